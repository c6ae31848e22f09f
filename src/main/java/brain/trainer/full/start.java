/*
 * Starts main_new at once with a transition that keeps the screen still, then finishes so it
 * leaves no entry on the back stack. In builds that are not paid, it first starts a background
 * thread that, until the db_initialized preference is true, creates a billing service and asks it
 * to restore transactions if billing is supported. onDestroy unbinds that service when it exists.
 */
package brain.trainer.full;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import brain.trainer.full.inapp.BillingService;

/*
 * Launch activity: restores in-app purchases for the free version
 * and forwards to the main screen.
 */

public class start extends Activity {

	private BillingService mBillingService;
	private LinearLayout mContainer;

	private Intent i = new Intent();
	private Handler handler = new Handler();

	@Override
	public void onBackPressed() {
		// Back is ignored while this screen is shown.
		return;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		if (!Build.isPaidVersion(getApplicationContext())) {
			restoreInAppPurchase();
		}

		i.setClass(start.this, main_new.class);
		startActivity(i);
		overridePendingTransition(R.anim.stay_still, R.anim.stay_still);
		finish();
	}

	private void restoreInAppPurchase() {
		new Thread() {
			@Override
			public void run() {
				// Reads preferences on the worker thread, keeping disk access off the main thread.
				SharedPreferences settings = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());

				boolean isDBInitialized = settings.getBoolean(
						"db_initialized", false);
				if (!isDBInitialized) {
					mBillingService = new BillingService();
					mBillingService.setContext(start.this);
					if (mBillingService.checkBillingSupported()) {
						mBillingService.restoreTransactions();
					}
				}
			}
		}.start();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Still null when the thread skipped the service or has not created it yet.
		if (mBillingService != null) {
			mBillingService.unbind();
		}
	}

}
