/*
 * Runs a timed arithmetic drill. It shows instructions, then a run of problems drawn at random
 * from a string resource array, takes answers from on-screen digit keys and scores the run.
 * onCreate reads preferences and shows the how-to-play screen. somready loads the problem set and
 * starts the clock, then novylevel shows each problem and wires the keypads. checkuj and the dot
 * keys hand control to cakaj, which after a delay either flips to the next problem through a
 * second timer back into novylevel, or calls ukazvysledky. That method computes the percentage,
 * time and score, then either cohram writes a result file and finishes (when inTarget is set) or
 * the result screen and high-score graph are shown.
 */
package brain.trainer.full;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.InflateException;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import brain.trainer.full.views.BarGraph;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Random;

public class game_new_addition extends BrainActivity {
	/**
	 * Passed to setGameId and used as the key for both the high-score write and the graph lookup.
	 */
	public static final int GAME_ID = 30;
	private String row;
	private String mode;
	// Anim
	private ViewFlipper flipper;
	private Animation flip_in_from_right;
	private Animation flip_out_to_left;
	private Resources res;
	private int level;
	/**
	 * Index of the current problem text in data; its expected answer sits at pozicia + 1.
	 */
	private int pozicia;
	private String correct;
	private String skill;
	/**
	 * Problems per run, parsed from the "row" preference; the run ends when bezanamlevel reaches
	 * it.
	 */
	private int settings_pocet_levelov;
	/**
	 * 1-based number of the problem on screen, shown as "n/row" on both flipper pages.
	 */
	private int bezanamlevel;
	private CountDownTimer mytimer;
	private CountDownTimer mytimer1;

	private String strvysledok = "";
	private String spravnyvysledok = "";
	private String[] data;
	private long starttime;
	private boolean koniechry = false;
	// Set by an answer or a skip until novylevel shows the next problem; no input counts meanwhile.
	private boolean cakanie = false;
	/**
	 * Milliseconds cakaj waits before advancing; its timer runs for waittime + 500 = 1200 ms.
	 */
	private long waittime = 700;
	private long finishtime;
	private Random random = new Random();
	/**
	 * Count of problems in the loaded array; nextInt picks 0 to pocetlevelov - 1, so the array
	 * needs at least 2 * pocetlevelov entries.
	 */
	private int pocetlevelov = 10;
	/**
	 * Seconds added to the displayed time, 30 per dot-key press; score1 does not include it.
	 */
	private int penalta = 0;
	private Intent intent = new Intent();
	private double score1 = 0;
	private int score2 = 0;
	private String playername = "Player";
	/**
	 * Count of correct answers, held as a double so the percentage division in ukazvysledky is not
	 * integer division.
	 */
	private double hravysledok = 0;

	/**
	 * Percentage shown on the result screen and written by cohram; mojcasint is elapsed seconds
	 * plus penalta.
	 */
	private int mojebody = 100;
	private int mojcasint = 0;

	@Override
	public void onBackPressed() {
		// Both timers are cancelled so a pending onFinish cannot call novylevel or ukazvysledky
		// after the activity is finished.
		setResult(106, intent);
		if (mytimer != null) mytimer.cancel();
		if (mytimer1 != null) mytimer1.cancel();
		finish();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setGameId(GAME_ID);
		super.onCreate(savedInstanceState);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// Defaults apply when a preference was never saved: skill "2", five problems per run,
		// correct-answer toasts on.
		skill = prefs.getString("skill", "2");
		row = prefs.getString("row", "5");
		correct = prefs.getString("correct", "1");
		mode = prefs.getString("mode", "5");
		playername = prefs.getString("name", "Player");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Inflating the layout can fail when memory is short; the early return keeps the view
		// lookups below from running on a missing layout.
		try {
			setContentView(R.layout.show_how_to_play);
		} catch (OutOfMemoryError | InflateException e) {
			Toast.makeText(
					this,
					this.getString(R.string.memory_error),
					Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		initShowHowToPlay();
		TextView infoska = (TextView) findViewById(R.id.howto_textview1);
		String beta = getResources().getString(R.string.pripravitsa_krat);
		// The instruction text is the resource string followed by a blank line and the two Util
		// summaries.
		beta = beta
				+ "\n"
				+ "\n"
				+ Util.vratStringInfo(getApplicationContext(), false, true,
						false, false, false) + "\n"
				+ Util.vratStringDif(getApplicationContext(), true, true, true);
		infoska.setText(beta);
		Button button_mad = (Button) findViewById(R.id.howto_button1);
		button_mad.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				somready();
			}
		});
	}

	/**
	 * Runs only after the how-to-play button is pressed, so the clock starts at that press and not
	 * when the activity opens.
	 */
	public void somready() {
		try {
			setContentView(R.layout.game_math_addition);
		} catch (OutOfMemoryError | InflateException e) {
			finish();
			return;
		}
		flipper = (ViewFlipper) findViewById(R.id.main_flipper);
		// Push animations used to switch between the flipper's views.
		flip_in_from_right = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.push_in_from_right);
		flip_out_to_left = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.push_out_to_left);
		res = getResources();
		// skill must be "1", "2" or "3" for data to be loaded before novylevel indexes it.
		if (skill.equals("1")) {
			data = res.getStringArray(R.array.math4);
			pocetlevelov = 68;
		} else if (skill.equals("2")) {
			data = res.getStringArray(R.array.math5);
			pocetlevelov = 68;
		} else if (skill.equals("3")) {
			data = res.getStringArray(R.array.math6);
			pocetlevelov = 68;
		}
		// parseInt throws NumberFormatException if the stored row is not numeric; the default "5"
		// gives five problems.
		settings_pocet_levelov = Integer.parseInt(row.toString());
		bezanamlevel = 1;
		// nanoTime is used only as a start mark; ukazvysledky subtracts it to get elapsed time.
		starttime = System.nanoTime();
		novylevel();
	}

	public void novylevel() {
		// Each draw is independent, so a problem can repeat within a run. For example, level 7
		// gives pozicia 14, showing data[14] and expecting data[15].
		level = this.random.nextInt(pocetlevelov);
		pozicia = level * 2;
		// Clearing the typed answer and cakanie here reopens input for the new problem.
		strvysledok = "";
		cakanie = false;
		EditText vysledok;
		TextView zadanie;
		// Every widget exists twice, a plain one and an "a" one, on the flipper's two pages; both
		// sets are filled so whichever page is showing has the current problem.
		TextView slide = (TextView) findViewById(R.id.math1_textview0);
		slide.setText(getString(R.string.informacia) + " "
				+ Integer.toString(bezanamlevel) + "/" + row);
		TextView slide2 = (TextView) findViewById(R.id.math1_textview2);
		slide2.setText(getString(R.string.informacia) + " "
				+ Integer.toString(bezanamlevel) + "/" + row);
		Button button0 = (Button) findViewById(R.id.math1_button0);
		Button button1 = (Button) findViewById(R.id.math1_button1);
		Button button2 = (Button) findViewById(R.id.math1_button2);
		Button button3 = (Button) findViewById(R.id.math1_button3);
		Button button4 = (Button) findViewById(R.id.math1_button4);
		Button button5 = (Button) findViewById(R.id.math1_button5);
		Button button6 = (Button) findViewById(R.id.math1_button6);
		Button button7 = (Button) findViewById(R.id.math1_button7);
		Button button8 = (Button) findViewById(R.id.math1_button8);
		Button button9 = (Button) findViewById(R.id.math1_button9);
		Button buttonclr = (Button) findViewById(R.id.math1_button_clear);
		final Button buttondot = (Button) findViewById(R.id.math1_button_dot);
		final EditText vysledoka;
		TextView zadaniea;
		vysledok = (EditText) findViewById(R.id.math1_edittext1);
		vysledoka = (EditText) findViewById(R.id.math1_edittext1a);
		zadanie = (TextView) findViewById(R.id.math1_textview1);
		zadaniea = (TextView) findViewById(R.id.math1_textview1a);
		Button button0a = (Button) findViewById(R.id.math1_button0a);
		Button button1a = (Button) findViewById(R.id.math1_button1a);
		Button button2a = (Button) findViewById(R.id.math1_button2a);
		Button button3a = (Button) findViewById(R.id.math1_button3a);
		Button button4a = (Button) findViewById(R.id.math1_button4a);
		Button button5a = (Button) findViewById(R.id.math1_button5a);
		Button button6a = (Button) findViewById(R.id.math1_button6a);
		Button button7a = (Button) findViewById(R.id.math1_button7a);
		Button button8a = (Button) findViewById(R.id.math1_button8a);
		Button button9a = (Button) findViewById(R.id.math1_button9a);
		Button buttonclra = (Button) findViewById(R.id.math1_button_cleara);
		final Button buttondota = (Button) findViewById(R.id.math1_button_dota);
		vysledok.setText(strvysledok);
		vysledoka.setText(strvysledok);
		zadanie.setText(data[pozicia]);
		zadaniea.setText(data[pozicia]);
		spravnyvysledok = data[pozicia + 1];
		// Skipping costs 30 seconds and moves on through cakaj without counting a correct answer;
		// the cakanie check stops a second press during the wait from adding another penalty.
		buttondot.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cakanie) return;
				Toast toast = Toast.makeText(getApplicationContext(),
						getString(R.string.secpenalty), Toast.LENGTH_SHORT);
				toast.show();
				buttondot.setEnabled(false);
				penalta = penalta + 30;
				cakaj();
			}
		});
		buttondota.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cakanie) return;
				Toast toast = Toast.makeText(getApplicationContext(),
						getString(R.string.secpenalty), Toast.LENGTH_SHORT);
				toast.show();
				buttondota.setEnabled(false);
				penalta = penalta + 30;
				cakaj();
			}
		});
		// Clearing resets only the shared strvysledok and the plain page's field.
		buttonclr.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				strvysledok = "";
				vysledok.setText(strvysledok);
			}
		});
		// Each digit appends to the shared answer and checks after every press, so a two-digit
		// answer matches only once both digits are typed; a wrong entry stays until cleared.
		button0.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				strvysledok = strvysledok + "0";
				vysledok.setText(strvysledok);
				checkuj();
			}
		});
		button1.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				strvysledok = strvysledok + "1";
				vysledok.setText(strvysledok);
				checkuj();
			}
		});
		button2.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				strvysledok = strvysledok + "2";
				vysledok.setText(strvysledok);
				checkuj();
			}
		});
		button3.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				strvysledok = strvysledok + "3";
				vysledok.setText(strvysledok);
				checkuj();
			}
		});
		button4.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				strvysledok = strvysledok + "4";
				vysledok.setText(strvysledok);
				checkuj();
			}
		});
		button5.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				strvysledok = strvysledok + "5";
				vysledok.setText(strvysledok);
				checkuj();
			}
		});
		button6.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				strvysledok = strvysledok + "6";
				vysledok.setText(strvysledok);
				checkuj();
			}
		});
		button7.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				strvysledok = strvysledok + "7";
				vysledok.setText(strvysledok);
				checkuj();
			}
		});
		button8.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				strvysledok = strvysledok + "8";
				vysledok.setText(strvysledok);
				checkuj();
			}
		});
		button9.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				strvysledok = strvysledok + "9";
				vysledok.setText(strvysledok);
				checkuj();
			}
		});
		buttonclr.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				strvysledok = "";
				vysledok.setText(strvysledok);
			}
		});
		// The "a" keys build the same shared strvysledok but show it in the second page's field.
		button0a.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				strvysledok = strvysledok + "0";
				vysledoka.setText(strvysledok);
				checkuj();
			}
		});
		button1a.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				strvysledok = strvysledok + "1";
				vysledoka.setText(strvysledok);
				checkuj();
			}
		});
		button2a.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				strvysledok = strvysledok + "2";
				vysledoka.setText(strvysledok);
				checkuj();
			}
		});
		button3a.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				strvysledok = strvysledok + "3";
				vysledoka.setText(strvysledok);
				checkuj();
			}
		});
		button4a.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				strvysledok = strvysledok + "4";
				vysledoka.setText(strvysledok);
				checkuj();
			}
		});
		button5a.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				strvysledok = strvysledok + "5";
				vysledoka.setText(strvysledok);
				checkuj();
			}
		});
		button0a.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				strvysledok = strvysledok + "0";
				vysledoka.setText(strvysledok);
				checkuj();
			}
		});
		button6a.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				strvysledok = strvysledok + "6";
				vysledoka.setText(strvysledok);
				checkuj();
			}
		});
		button7a.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				strvysledok = strvysledok + "7";
				vysledoka.setText(strvysledok);
				checkuj();
			}
		});
		button8a.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				strvysledok = strvysledok + "8";
				vysledoka.setText(strvysledok);
				checkuj();
			}
		});
		button9a.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				strvysledok = strvysledok + "9";
				vysledoka.setText(strvysledok);
				checkuj();
			}
		});
		buttonclra.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				strvysledok = "";
				vysledoka.setText(strvysledok);
			}
		});
		// The dot keys are re-enabled here because a skip disables the one pressed.
		buttondot.setEnabled(true);
		buttondota.setEnabled(true);
	}

	/**
	 * Compares strings exactly. For an answer "15", typing "1" does not match and "15" does, while
	 * "015" never matches. The cakanie check keeps an answer from being counted twice during the
	 * wait.
	 */
	public void checkuj() {
		if (!cakanie && strvysledok.equals(spravnyvysledok)) {
			if (correct.equals("1")) {
				Toast toast = Toast.makeText(getApplicationContext(),
						getString(R.string.spravne), Toast.LENGTH_SHORT);
				toast.show();
			}
			// hravysledok only grows, by one per correctly answered problem, so it never exceeds
			// the number of problems.
			hravysledok = hravysledok + 1;
			cakaj();
		}
	}

	public void cakaj() {
		// Raised before the timer starts, so no input counts until novylevel clears it.
		cakanie = true;
		// mytimer is replaced on each call; only the latest timer can be cancelled from
		// onBackPressed.
		mytimer = new CountDownTimer(waittime + 500, waittime) {

			public void onTick(long millisUntilFinished) {

			}

			public void onFinish() {// if value of playlevel = maxlevel then we
									// end play
				if (bezanamlevel == settings_pocet_levelov) {
					bezanamlevel = 1;
					koniechry = true;
					ukazvysledky();
				}
				if (!koniechry) {
					bezanamlevel = bezanamlevel + 1;
					flipper.setInAnimation(flip_in_from_right);
					flipper.setOutAnimation(flip_out_to_left);
					flipper.showNext();
					// The 450 ms delay lets the flipper animation play before novylevel fills in
					// the next problem.
					mytimer1 = new CountDownTimer(450, 400) {
						public void onTick(long millisUntilFinished) {
						}

						public void onFinish() {
							novylevel();
						}
					}.start();
				}
			}

		}.start();
	}

	/**
	 * Example: five problems, four correct, 40 s elapsed and one skip give vysledok 80, mojebody
	 * 80 and mojcasint 40 + 30 = 70. score1 = 10 * 80 * 5 - 10 * 40 = 3600, which becomes 1800 for
	 * skill "1" and 5400 for skill "3".
	 */
	public void ukazvysledky() {
		finishtime = System.nanoTime() - starttime;
		// Integer division drops the fraction, so 40.9 s counts as 40.
		finishtime = finishtime / 1000000000;
		mojcasint = (int) finishtime;
		mojcasint = mojcasint + penalta;
		double pomocnyvysledokhra = settings_pocet_levelov;
		double vysledok = hravysledok / pomocnyvysledokhra;
		vysledok = vysledok * 100;
		mojebody = (int) vysledok;
		String mojebodytext = Integer.toString(mojebody);
		mojebodytext = mojebodytext + "%";
		score1 = 10 * vysledok * Integer.parseInt(row) - 10 * finishtime;
		if (skill.equals("1")) {
			score1 = score1 * 0.5;
		} else if (skill.equals("3")) {
			score1 = score1 * 1.5;
		}
		// A slow run can make the time term exceed the accuracy term; the score is floored at
		// zero.
		if (score1 < 0) {
			score1 = 0;
		}
		// score1 is truncated to a whole number, and score1 is then set back to that value.
		score2 = (int) score1;
		score1 = score2;
		// cohram finishes the activity when inTarget is set, and the check below then skips
		// building the result screen.
		cohram();
		if (!inTarget) {
			try {
				setContentView(R.layout.ukazvysledky);
			} catch (OutOfMemoryError | InflateException e) {
				finish();
				return;
			}
			initAppBar();
			Button vysledkybutton = (Button) findViewById(R.id.ukazvysledky_button1);
			TextView mojcas = (TextView) findViewById(R.id.ukazvysledky_textview5);
			TextView ukazvysledky = (TextView) findViewById(R.id.ukazvysledky_textview3);
			ukazvysledky.setText(mojebodytext);
			ProgressBar myprogressbar = (ProgressBar) findViewById(R.id.ukazvysledky_progressbar1);
			myprogressbar.setProgress(mojebody);
			mojcas.setText(Integer.toString(mojcasint) + " " + getString(R.string.seconds));
			TextView score = (TextView) findViewById(R.id.ukazvysledky_textview7);
			score.setText(Integer.toString(score2));
			// The score is written before the graph for GAME_ID and this skill is drawn.
			zapisskore();
			highscores.zobrazGraf(GAME_ID, skill, this);
			BarGraph graph = (BarGraph) findViewById(R.id.ukazvysledky_graph);
			ScrollView scroll = (ScrollView) findViewById(R.id.ukazvysledky_scrollMain);
			Rect bounds = new Rect();
			graph.getHitRect(bounds);
			Rect scrollBounds = new Rect(scroll.getScrollX(),
					scroll.getScrollY(), scroll.getScrollX()
							+ scroll.getWidth(), scroll.getScrollY()
							+ scroll.getHeight());
			Rect.intersects(scrollBounds, bounds);
			vysledkybutton.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The result button returns the same result code that cohram sets.
					setResult(6, intent);
					finish();
				}
			});
		}
	}

	public void zapisskore() {
		highscores.zapisScore(GAME_ID, skill, score2, playername, settings_pocet_levelov);
	}

	/**
	 * When inTarget is set, writes mojebody + 100 followed by mojcasint + 1000 as one string: 80 %
	 * and 70 s give "180" + "1070" = "1801070". Since mojebody is 0 to 100, the first part is
	 * always three digits; the second part stays four digits while mojcasint is under 9000.
	 */
	public void cohram() {
		if (inTarget) {
			setResult(6, intent);
			try {
				String data = Integer.toString(mojebody + 100) + Integer.toString(mojcasint + 1000);
				// MODE_PRIVATE replaces any earlier contents of the file rather than appending.
				FileOutputStream fOut = openFileOutput("braintrainerdata.txt",
						MODE_PRIVATE);
				OutputStreamWriter osw = new OutputStreamWriter(fOut);
				osw.write(data);
				osw.flush();
				osw.close();
				fOut.close();
			} catch (IOException ioe) {
				// A write failure is only printed; finish still runs afterwards.
				ioe.printStackTrace();
			}
			finish();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Only delegates to the base class; drill state lives in fields and is not put into the
	 * Bundle.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
