/*
 * Shows the preference screen from the mypreferences resource inside a custom layout that adds a
 * score button, plus a menu to leave, open statistics or open PrintScreen. While resumed, the
 * activity listens for preference changes and reschedules notifications when the notification
 * interval changes; onPause removes the listener, so it is active only between onResume and
 * onPause.
 */
package brain.trainer.full;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;

public class settings extends PreferenceActivity
		implements OnSharedPreferenceChangeListener {
	private String skill;
	private String row;
	private String mode;
	/**
	 * One intent reused by the menu, its target class set just before each start.
	 */
	private Intent i = new Intent();

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.mygamemenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		if (item.getItemId() == R.id.goback) {
			finish();
		} else if (item.getItemId() == R.id.menuhowto) {
			// Opens statistics and closes this screen, unlike the score button, which keeps it on
			// the back stack.
			i.setClass(this, Statistics.class);
			startActivity(i);
			finish();
		} else if (item.getItemId() == R.id.menumore) {
			Intent intent = new Intent(this, PrintScreen.class);
			startActivity(intent);

		} else {
			// Unhandled items go to the framework, and its answer is returned.
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Preferences are added first; as this is a list-based activity, the later layout must
		// contain the list view that getListView looks up.
		addPreferencesFromResource(R.xml.mypreferences);

		setTheme(R.style.Theme2);

		// If the layout cannot be inflated or memory runs out, the activity closes instead of
		// crashing.
		try {
			setContentView(R.layout.preferences_bar);
			// Color 0 is transparent, so the list shows the theme background, including while
			// scrolling.
			getListView().setBackgroundColor(0);
			getListView().setCacheColorHint(0);

		} catch (OutOfMemoryError ex) {
			finish();
			return;
		} catch (InflateException ex) {
			finish();
			return;
		}

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		skill = prefs.getString("skill", "2");
		row = prefs.getString("row", "5");
		mode = prefs.getString("mode", "2");

		ImageButton btn = (ImageButton) findViewById(R.id.main_btnScore);
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(settings.this, Statistics.class));
			}
		});
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// Only the interval key triggers rescheduling; other keys are ignored.
		if (key.equals(Notifications.PREFERENCE_NOTIFICATION_INTERVAL_IN_DAYS)) {
			Notifications n = new Notifications(this);
			n.rescheduleNotification();
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the registration in onResume so no callbacks arrive while paused.
		getPreferenceScreen().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Set up a listener whenever a key changes
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		skill = prefs.getString("skill", "1");
		row = prefs.getString("row", "5");
		mode = prefs.getString("mode", "2");
		getPreferenceScreen().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
	}

}
