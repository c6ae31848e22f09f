/*
 * Runs one round of a game around a separate core activity. It shows a how-to-play screen,
 * launches game_new_2d_core when the button is pressed, and turns the core's answer into a
 * percentage, a time and a score. The core's result code is read as the correct count, and its
 * "nespravne" and "cas" extras as the wrong count and the seconds. The mode preference decides the
 * ending: mode "-1" writes a compact result file and finishes with code 15. Any other mode shows a
 * results screen, stores the score under GAME_ID and draws its chart. The one Intent field both
 * starts the core and carries every result set here.
 */
package brain.trainer.full;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class game_new_2d extends BrainActivity {
	/**
	 * Passed to setGameId and used as the key for both saving the score and drawing the chart, so
	 * the two must agree.
	 */
	public static final int GAME_ID = 70;
	/**
	 * mojebody is the whole-number percentage of correct answers, and mojcasint is the seconds
	 * reported by the core.
	 */
	private int mojebody = 100, mojcasint = 0;
	private double score1 = 0;
	/**
	 * spravne receives the core's result code itself, so the correct count and the activity result
	 * code are the same number.
	 */
	private int score2 = 0,
			nespravne = 0, spravne = 0;
	private String playername = "Player";
	private String skill;
	private String mode;
	/**
	 * Reused for launching the core and as the data of each setResult call, so any extras put on
	 * it travel both ways.
	 */
	private Intent i = new Intent();

	@Override
	public void onBackPressed() {
		// Leaving from the instruction or results screen reports 114 to the caller instead of a
		// score result.
		setResult(114, i);
		finish();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}


	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setGameId(GAME_ID);
		super.onCreate(savedInstanceState);
		// Must run before any setContentView, which happens next inside zaciname.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// Defaults apply when a key was never saved: skill "2", mode "0", name "Player".
		skill = prefs.getString("skill", "2");
		mode = prefs.getString("mode", "0");
		playername = prefs.getString("name", "Player");
		zaciname();
	}

	// Hlavna funkcia kde sa moze zacat hra.
	public void zaciname() {
		try {
			setContentView(R.layout.show_how_to_play);
		} catch (OutOfMemoryError | android.view.InflateException e) {
			Toast.makeText(this, this.getString(R.string.memory_error),
					Toast.LENGTH_SHORT).show();
			this.finish();
			return;
		}
		initShowHowToPlay();
		TextView infoska = (TextView) findViewById(R.id.howto_textview1);
		// The instruction text, then a blank line, then the info and difficulty lines from Util,
		// each on its own line.
		String beta = getResources().getString(R.string.pripravitsa_boxes);
		beta = beta + "\n" + "\n"
				+ Util.vratStringInfo(getApplicationContext(), false, true, false, false, false) + "\n"
						+ Util.vratStringDif(getApplicationContext(), false, false, false);

		((TextView) findViewById(R.id.howto_textview1)).setText(beta);
		infoska.setText(beta);
		final Button button_mad = (Button) findViewById(R.id.howto_button1);
		button_mad.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int requestCode = 0;
				// The label changes before the core starts, because the core may take a moment to
				// appear.
				button_mad.setText(R.string.loading);
				i.setClass(game_new_2d.this, game_new_2d_core.class);
				startActivityForResult(i, requestCode);
			}
		});
	}

	// ak sa vratime z druhej aktivity tak sa to vykona
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i) {
		super.onActivityResult(requestCode, resultCode, i);

		// Stored before the null check so the field is set even when the method finishes early.
		spravne = resultCode;
		// A core that ended with no result intent is left like an abandoned round.
		if (i == null) {
			finish();
			return;
		}
		// Missing extras count as 0 wrong answers and 0 seconds.
		nespravne = i.getIntExtra("nespravne", 0);
		mojcasint = i.getIntExtra("cas", 0);

		// ak bol resultCode -1 vratime sa hlavne menu
		if (spravne == -1) {
			finish();
			return;
		}
		ukazvysledky();

	}

	// Tato funkcia mi ukaze vysledky
	public void ukazvysledky() {
		// percenta
		double pr = spravne;
		// With 8 correct and 2 wrong, 8/10*100 gives 80. When both are 0 the division yields NaN,
		// and the int cast turns it into 0 percent.
		double hr = (spravne + nespravne);
		double vysledok = (pr / hr) * 100;
		mojebody = (int) vysledok;
		// nastavovacky
		score1 = (3 * vysledok) + (mojcasint * 2);
		if (score1 < 0)
			score1 = 0;
		// Truncates the score, for example 270.9 to 270, and writes the whole number back to
		// score1.
		score2 = (int) score1;
		score1 = score2;
		// Runs before any screen is built. In mode "-1" it finishes the activity, and the check
		// below then keeps the results layout from being shown.
		cohram();
			if (!mode.equals("-1")) {
				try {
					setContentView(R.layout.ukazvysledky);
				} catch (OutOfMemoryError | android.view.InflateException e) {
					this.finish();
					return;
				}
				initAppBar();
				// text spriehladneny
				TextView text1 = (TextView) findViewById(R.id.ukazvysledky_textview2);
				text1.setText(R.string.boxes_result1);

				// gombiik
				final Button vysledkybutton = (Button) findViewById(R.id.ukazvysledky_button1);

				// vypoctene %
				String mojebodytext = Integer.toString(mojebody) + "%";
				// value pre % text
				TextView polepercent = (TextView) findViewById(R.id.ukazvysledky_textview3);
				polepercent.setText(mojebodytext);

				// progresbar
				final ProgressBar myprogressbar = (ProgressBar) findViewById(R.id.ukazvysledky_progressbar1);
				myprogressbar.setProgress(mojebody);

				// koli casu na riesenie
				final TextView mojcas = (TextView) findViewById(R.id.ukazvysledky_textview5);
				final TextView mojcas1 = (TextView) findViewById(R.id.ukazvysledky_textview4);
				mojcas1.setText(R.string.boxes_result2);
				mojcas.setText(Integer.toString(mojcasint) + " "
						+ this.getString(R.string.seconds));

				final TextView score = (TextView) findViewById(R.id.ukazvysledky_textview7);
				score.setText(Integer.toString(score2));

				// The score, saved without a skill, is stored before this game's chart is drawn.
				zapisskore();
				highscores.zobrazGraf(game_new_2d.GAME_ID, null, this);
				
				// button
				vysledkybutton.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// Uses the Intent field, not the onActivityResult parameter, which is out
						// of scope here.
						setResult(14, i);
						finish();
					}
				});}
			
	}

	// zapise skore
	public void zapisskore() {
		// The skill argument is null, so the score is stored under the game id alone, the same key
		// the chart reads.
		highscores.zapisScore(game_new_2d.GAME_ID, null, score2, playername, null);
	}

	public void cohram() {
		if (mode.equals("-1")) {

			setResult(15, i);

			try {
				// Offsets give fixed widths while values stay in range: 80 percent and 15 seconds
				// become "180" + "1015" = "1801015". A percentage of 0 to 100 gives 3 digits, and
				// 0 to 8999 seconds gives 4.
				String data = Integer.toString(mojebody + 100)
						+ Integer.toString(mojcasint + 1000);
				FileOutputStream fOut = openFileOutput(
						"braintrainerdata.txt", Context.MODE_PRIVATE);
				OutputStreamWriter osw = new OutputStreamWriter(fOut);
				// Write the string to the file
				osw.write(data);
				osw.flush();
				osw.close();
				fOut.close();

			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
			// finish() does not leave the method. Control returns to ukazvysledky, whose mode test
			// then skips the results UI.
			finish();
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

}
