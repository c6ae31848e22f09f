/*
 * Runs a colour-word quiz over a set number of rounds. Each round shows one colour's name painted
 * in a different colour's ink, and the player picks the ink colour's name from four buttons.
 * onCreate reads preferences and the colour table, then novylevel builds a round and shows the
 * instructions screen the first time and the play screen after that. A press goes through spracuj,
 * a timed pause in cakaj and then porovnajodpovede, which tallies the answer and either starts the
 * next round or calls ukazvysledky. When inTarget is set the result is written to a private file
 * and returned to the caller; otherwise it is shown on a results screen and saved as a high score.
 */
package brain.trainer.full;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.InflateException;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Random;

public class game_new_colors extends BrainActivity {

	public static final int GAME_ID = 55;

	/**
	 * Pending pause after an answer, kept so onBackPressed can cancel it before its onFinish
	 * scores and builds another round.
	 */
	private CountDownTimer mytimer;

	private String skill;
	private String row;
	private String correct;
	private String mode;
	/**
	 * Flat colour table read in pairs: entry 2k holds a hex RGB value and entry 2k+1 holds that
	 * colour's name.
	 */
	private String[] data;
	/**
	 * Name shown as the word on screen; it always comes from a different pair than the ink colour.
	 */
	private String zadanie;
	/**
	 * Holds the ink colour's name while a round is built, then the letter A to D of the button
	 * that carries it.
	 */
	private String spravnaodpoved;
	private String vybranamoznost;	
	private String moznost1;
	private String moznost2;
	private String moznost3;
	private String moznost4;
	private int nahodnecislo;
	private Resources res;
	
	private Button button_moznost1;
	private Button button_moznost2;
	private Button button_moznost3;
	private Button button_moznost4;

	/**
	 * Set once the last round is scored, so porovnajodpovede builds no further round.
	 */
	private boolean koniechry = false;
	/**
	 * True only until the first round is built, so the instructions screen appears once.
	 */
	private boolean prvykrat = true;

	private int level = 0;
	/**
	 * Added to the running total on each answer, so that total counts the rounds played.
	 */
	private int levelquestions = 1;
	private int pozicia = 0;
	private double levelvysledok = 0;
	private int pomocnyvysledok = 0;
	/**
	 * Running count of correct answers, divided by pomocnyvysledokhra at the end to get the
	 * percentage.
	 */
	private double hravysledok = 0;
	private double pomocnyvysledokhra = 0;
	private int pocetlevelov = 52;
	/**
	 * 1-based number of the round on screen, compared with settings_pocet_levelov to detect the
	 * last round.
	 */
	private int bezanamlevel = 1;
	private int settings_pocet_levelov;
	/**
	 * Press guard: it is 1 from the first press until the pause ends, so later taps in that round
	 * are ignored.
	 */
	private int stlacene = 0;
	private int mojebody = 100;
	private int mojcasint = 0;
	private long starttime;
	private long finishtime;
	private Random random = new Random();
	/**
	 * Pause in milliseconds between an answer and the next round.
	 */
	private long waittime = 700;
	private double score1 = 0;
	private int score2 = 0;
	private String playername = "Player";
	
	/**
	 * Index 0 to 3 of the button that holds the correct answer; the distractor word must not
	 * overwrite it.
	 */
	private int pomocka;
	private int lentak;
	private int lentak2;
	
	/**
	 * Shared intent, used to launch the settings and statistics screens and also as the result
	 * returned to the caller.
	 */
	private Intent i = new Intent();

	@Override
	public void onBackPressed() {
		// Result code 111 marks a game that was left early, unlike the 11 set after a finished
		// game.
		setResult(111,i);
		if (mytimer != null) mytimer.cancel();
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setGameId(GAME_ID);
		super.onCreate(savedInstanceState);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		skill = prefs.getString("skill", "2");
		row = prefs.getString("row", "5");
		correct = prefs.getString("correct", "1");
		mode = prefs.getString("mode", "11");
		playername = prefs.getString("name", "Player");
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		res = getResources();// pouzite na zobratie dat z array v res
		if (skill.equals("1")) {
			data = res.getStringArray(R.array.colors);
		} else if (skill.equals("2")) {
			data = res.getStringArray(R.array.colors);
		} else if (skill.equals("3")) {
			data = res.getStringArray(R.array.colors);
		}
		
		// Only the first 18 colour pairs take part, so pair indices 0 to 17 are used and the array
		// needs at least 36 entries.
		pocetlevelov= 18;
		
		// Timing starts when the activity is created, so time spent on the instructions screen
		// counts toward the final time.
		starttime = System.nanoTime();
		
		novylevel();
	}

	public void novylevel() {
		// Drawing again until the index differs keeps the ink colour from repeating in consecutive
		// rounds; because level starts at 0, the first round never uses pair 0.
		int kdesmepomoc = level;
		level = random.nextInt(pocetlevelov);
		while (level==kdesmepomoc){
			level = random.nextInt(pocetlevelov);
		}

		stlacene = 0;//znovu pripravene na stisk
		levelvysledok = 0;
		pomocnyvysledok = 0;
		// The ink colour comes from pair level: entry level*2 colours the word and entry level*2+1
		// is the answer, e.g. level 3 uses entries 6 and 7.
		pozicia = level * 2;
		spravnaodpoved = data[pozicia + 1];
		
		// The displayed word uses another pair's name, so the word and the ink never come from the
		// same pair.
		lentak = random.nextInt(pocetlevelov);
		while (lentak==level){
			lentak = random.nextInt(pocetlevelov);
		}
		lentak2 = lentak * 2;
		zadanie=data[lentak2 + 1];
		
		
		// Four candidate options are drawn from pairs other than the shown word, each one distinct
		// from those drawn before it; any of them may be the answer itself.
		nahodnecislo = random.nextInt(pocetlevelov);
		while (nahodnecislo ==lentak){
			nahodnecislo = random.nextInt(pocetlevelov);
		}
		int odlozenecislo = nahodnecislo;
		moznost1=data[(nahodnecislo*2)+1];
		
		nahodnecislo = random.nextInt(pocetlevelov);
		while (nahodnecislo ==odlozenecislo || nahodnecislo ==lentak){
			nahodnecislo = random.nextInt(pocetlevelov);
		}
		int odlozenecislo1 = nahodnecislo;
		moznost2=data[(nahodnecislo*2)+1];

		nahodnecislo = random.nextInt(pocetlevelov);
		while (nahodnecislo ==odlozenecislo1 || nahodnecislo ==odlozenecislo || nahodnecislo ==lentak){
			nahodnecislo = random.nextInt(pocetlevelov);
		}
		int odlozenecislo2 = nahodnecislo;
		moznost3=data[(nahodnecislo*2)+1];
		
		nahodnecislo = random.nextInt(pocetlevelov);
		while (nahodnecislo ==odlozenecislo2 || nahodnecislo ==odlozenecislo1 || nahodnecislo ==odlozenecislo || nahodnecislo ==lentak){
			nahodnecislo = random.nextInt(pocetlevelov);
		}
		moznost4=data[(nahodnecislo*2)+1];

		
		pomocka=5;
		boolean uztamje = false;
		int komuspravnaodpoved = random.nextInt(4);
		// If a drawn option already holds the answer, that slot's letter is recorded; otherwise a
		// random slot from 0 to 3 is overwritten with the answer below.
		if (spravnaodpoved.equals(moznost1)){
			spravnaodpoved = "A";
			uztamje = true;
			pomocka = 0;
		} else if (spravnaodpoved.equals(moznost2)){
			spravnaodpoved = "B";
			uztamje = true;
			pomocka = 1;
		} else if (spravnaodpoved.equals(moznost3)){
			spravnaodpoved = "C";
			uztamje = true;
			pomocka = 2;
		} else if (spravnaodpoved.equals(moznost4)){
			spravnaodpoved = "D";
			uztamje = true;
			pomocka = 3;
		}
		
		if (uztamje == false){
			if (komuspravnaodpoved == 0){
				moznost1 = spravnaodpoved;	
				spravnaodpoved = "A";
				pomocka = 0;
			} else
			if (komuspravnaodpoved == 1){
				moznost2 = spravnaodpoved;
				spravnaodpoved = "B";
				pomocka = 1;
			} else
			if (komuspravnaodpoved == 2){
				moznost3 = spravnaodpoved;
				spravnaodpoved = "C";
				pomocka = 2;
			} else
			if (komuspravnaodpoved == 3){
				moznost4 = spravnaodpoved;
				spravnaodpoved = "D";
				pomocka = 3;
			}			
		}
		// the shown word goes to one of the wrong options
		nahodnecislo = random.nextInt(4);
		// Drawing again until the slot differs from pomocka keeps the correct answer on screen
		// while the shown word replaces a wrong option.
		while (nahodnecislo==pomocka){
			nahodnecislo = random.nextInt(4);
		}
		if (nahodnecislo==0){	
			moznost1 = zadanie;
		} else if (nahodnecislo==1){
			moznost2 = zadanie;
		} else if (nahodnecislo==2){
			moznost3 = zadanie;
		} else if (nahodnecislo==3){
			moznost4 = zadanie;
		}
			
		// The round count is re-read from the row preference each round; a value that is not a
		// number would throw NumberFormatException here.
		settings_pocet_levelov = Integer.parseInt(row.toString());
		
		// Only the first call shows instructions; their start button then calls hrame with this
		// round already built.
		if (prvykrat) {
			prvykrat = false;

			pripravitsa();
		} else {
			

			hrame();
		}
	}

	public void pripravitsa() {

		try {
			// If inflation fails for memory or layout reasons, a message is shown and the activity
			// ends instead of crashing.
			setContentView(R.layout.show_how_to_play);
		} catch (OutOfMemoryError e) {
			Toast myToast = Toast.makeText(getApplicationContext(),
					R.string.memory_error, Toast.LENGTH_SHORT);
			myToast.show();
			finish();
			return;
		} catch (InflateException i) {
			Toast myToast = Toast.makeText(getApplicationContext(),
					R.string.memory_error, Toast.LENGTH_SHORT);
			myToast.show();
			finish();
			return;
		}

		initShowHowToPlay();


		TextView instrukcie = (TextView) findViewById(R.id.howto_textview1);

		String beta = this.getResources().getString(R.string.pripravitsa_colors);

		beta += "\n" + "\n"
				+ Util.vratStringInfo(getApplicationContext(), false, false, false, false, true) + "\n"
				+ Util.vratStringDif(getApplicationContext(), true, false, true);

		instrukcie.setText(beta);

		final Button button = (Button) findViewById(R.id.howto_button1);
		
		ImageButton settings = (ImageButton) findViewById(R.id.main_btnSettings);
		settings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The shared intent is reused, so its target class is switched before each launch.
				i.setClass(game_new_colors.this, settings.class);
				startActivity(i);
			}
			});
		
		
		ImageButton score = (ImageButton) findViewById(R.id.main_btnScore);
		score.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				i.setClass(game_new_colors.this, Statistics.class);
				startActivity(i);
			}
			});

		button.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				hrame();
			}
		});
	}

	public void hrame() {

		try {
			// Each round inflates the whole play layout again, so the buttons and listeners are
			// looked up and set every time.
			setContentView(R.layout.game_new_colors);
		} catch (OutOfMemoryError o) {
			finish();
			return;
		} catch (InflateException i) {
			finish();
			return;
		}

		button_moznost1 = (Button) findViewById(R.id.game_colors_show_button1);
		button_moznost2 = (Button) findViewById(R.id.game_colors_show_button2);
		button_moznost3 = (Button) findViewById(R.id.game_colors_show_button3);
		button_moznost4 = (Button) findViewById(R.id.game_colors_show_button4);
		
		//nastavim texi view s aktualnym levelom novz
		TextView infoktorylevel = (TextView) findViewById(R.id.colors_textview2);
		// Shows progress as the current round over the total, e.g. 3/5.
		infoktorylevel.setText(this.getString(R.string.informacia) + " "
				+ Integer.toString(bezanamlevel) + "/"+row);	
		main_new.rolujtexiview(infoktorylevel,99, this);

		
		TextView instrukcie2 = (TextView) findViewById(R.id.colors_show_zadanie);
		// fully transparent white
		instrukcie2.setBackgroundColor(0x00FFFFFF);
		instrukcie2.setText(zadanie);
		// Parsing the hex value and subtracting 2^24 sets the alpha byte to FF in two's
		// complement, e.g. FF0000 gives 16711680 - 16777216 = -65536, which is opaque red
		// 0xFFFF0000.
		instrukcie2.setTextColor(Integer.parseInt(data[pozicia], 16)-16777216);
		
//		rolovanie na tlacidla
		main_new.rolujtexiview(button_moznost1,40, this);
		main_new.rolujtexiview(button_moznost2,80, this);
		main_new.rolujtexiview(button_moznost3,120, this);
		main_new.rolujtexiview(button_moznost4,160, this);
				
		button_moznost1.setText(moznost1);
		button_moznost2.setText(moznost2);
		button_moznost3.setText(moznost3);
		button_moznost4.setText(moznost4);
		
		button_moznost1
				.setOnClickListener(new android.view.View.OnClickListener() {

					public void onClick(View v) {
						// Each button stores its own letter before the shared handler compares it
						// with spravnaodpoved.
						vybranamoznost = "A";
						spracuj(button_moznost1);
					}
				});
		
		button_moznost2
				.setOnClickListener(new android.view.View.OnClickListener() {

					public void onClick(View v) {
						vybranamoznost = "B";
						spracuj(button_moznost2);
					}
				});

		button_moznost3
				.setOnClickListener(new android.view.View.OnClickListener() {

					public void onClick(View v) {
						vybranamoznost = "C";
						spracuj(button_moznost3);
					}
				});
		button_moznost4
		.setOnClickListener(new android.view.View.OnClickListener() {

			public void onClick(View v) {
				vybranamoznost = "D";
				spracuj(button_moznost4);
			}
		});

	}
	private void spracuj(Button stlacenybutton){
		if (stlacene == 0){
			stlacenybutton.setBackgroundResource(R.drawable.button_long_yellow);
			// With the correct preference at 1 the right button is painted green after the yellow,
			// so a correct pick ends up green.
			if (correct.equals("1")){
				if (spravnaodpoved.equals("A")){
					button_moznost1.setBackgroundResource(R.drawable.button_long_green);
				} else if (spravnaodpoved.equals("B")){
					button_moznost2.setBackgroundResource(R.drawable.button_long_green);
				} else if (spravnaodpoved.equals("C")){
					button_moznost3.setBackgroundResource(R.drawable.button_long_green);
				} else if (spravnaodpoved.equals("D")){
					button_moznost4.setBackgroundResource(R.drawable.button_long_green);
				}
			}
			stlacene = 1;
			cakaj();
		}
	}
	public void cakaj() {

		// The timer runs 1200 ms with 700 ms ticks; onTick does nothing, so this only delays
		// onFinish by about 1.2 seconds.
		mytimer = new CountDownTimer(waittime + 500, waittime) {

			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {

				
				porovnajodpovede();

			}
		}.start();
	}

	public void porovnajodpovede() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// Re-arming the press guard here lets the next round accept a tap.
		stlacene = 0;//znovu pripravene na stisk
		pomocnyvysledok = 0;


		// One point for a matching letter and none otherwise.
		if (vybranamoznost.equals(spravnaodpoved)) {

			pomocnyvysledok++;
		}

		levelvysledok = pomocnyvysledok;

		hravysledok = hravysledok + levelvysledok;// mame levelove vysledky

		pomocnyvysledokhra = pomocnyvysledokhra + levelquestions;

		// On the last round the counter resets and the results path runs; koniechry then stops a
		// new round from being built below.
		if (bezanamlevel == settings_pocet_levelov) {
			bezanamlevel = 1;
			koniechry = true;
			ukazvysledky();
		}

		if (koniechry == false) {
			bezanamlevel++;
			novylevel();
		}

	}

	public void ukazvysledky() {
		//pocitani skore, bodov
		double vysledok = hravysledok / pomocnyvysledokhra * 100;
		mojebody = (int) vysledok;
		finishtime=System.nanoTime()-starttime;//dame rozdiel nanosekund
		// Integer division drops the fraction, e.g. 30.9 seconds becomes 30.
		finishtime=finishtime/1000000000;//prevod nanosekund na sekundy
		mojcasint=(int)finishtime;
		
		// The score rewards accuracy scaled by the round count and takes away 10 points per
		// second, e.g. 80% over 5 rounds in 30 s gives 80*10*5 - 300 = 3700; a negative result
		// becomes 0.
		score1 = (vysledok * 10 * Integer.parseInt(row))-(finishtime*10);
		if (skill.equals("1")) {
			score1 *= 1.0;
		} else if (skill.equals("3")) {
			score1 *= 1.0;
		}
		if (score1 < 0){
			score1 = 0;
		}

		// Truncated to an int, and score1 then keeps the same whole value.
		score2 = (int) score1;
		score1 = score2;
		
		// nastavime ze v cohrame je typ hry, vysledok a basy
		cohram();

		// nastavime uvodny contentview
		if (inTarget == false) {
			// The results screen is built only when inTarget is off; otherwise cohram has already
			// set the result and finished the activity.
			try {
				setContentView(R.layout.ukazvysledky);
			} catch (OutOfMemoryError o) {
				finish();
				return;
			} catch (InflateException i) {
				finish();
				return;
			}
			
			// Show the Up button in the action bar.
			initAppBar();
					
			/* This button is clicked */
			final Button vysledkybutton = (Button) findViewById(R.id.ukazvysledky_button1);
			

			String mojebodytext = Integer.toString(mojebody) + "%";
			TextView polepercent = (TextView) findViewById(R.id.ukazvysledky_textview3);
			polepercent.setText(mojebodytext);
			
			ProgressBar myprogressbar = (ProgressBar) findViewById(R.id.ukazvysledky_progressbar1);
			myprogressbar.setProgress(mojebody);

			
			TextView mojcas = (TextView) findViewById(R.id.ukazvysledky_textview5);
			mojcas.setText(Integer.toString(mojcasint)+" " +this.getString(R.string.seconds));
			
			TextView score = (TextView) findViewById(R.id.ukazvysledky_textview7);
			score.setText(Integer.toString(score2));
			
			
			// Stores the score under this game's id with the player name and round count before
			// highscores.zobrazGraf is called.
			zapisskore();
			
			highscores.zobrazGraf(GAME_ID, null, this);

			vysledkybutton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Result code 11 reports a completed game to the caller.
					setResult(11,i);
					finish();
				}
			});
		}// keby ano inTarget, tak nic, lebo setResult uz je vystaveny a
			// "kupime" ukonceny

	}
	
	public void zapisskore(){
		
		highscores.zapisScore(GAME_ID, null, score2, playername, settings_pocet_levelov);
		
	}

	public void cohram() {

		if (inTarget) {
			setResult(11,i);

			try {
				// Packs the percentage plus 100 and the seconds plus 1000 into one string, e.g.
				// 80% in 30 s gives 180 then 1030, i.e. 1801030.
				String data = Integer.toString(mojebody + 100)
						+ Integer.toString(mojcasint + 1000);
				// MODE_PRIVATE replaces any earlier contents, so the file holds only the latest
				// result.
				FileOutputStream fOut = openFileOutput("braintrainerdata.txt",
						MODE_PRIVATE);
				OutputStreamWriter osw = new OutputStreamWriter(fOut);
				osw.write(data);
				osw.flush();
				osw.close();
				fOut.close();

			} catch (IOException ioe) {
				ioe.printStackTrace();

			}
			finish();
		}
	}

	// hlavne metody
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
