/*
 * Runs a multiple-choice number quiz of several rounds, then shows a percentage, the time and a
 * score. onCreate reads the preferences and picks a question array by skill, and novylevel loads a
 * random puzzle. The first round goes through pripravitsa's instruction screen and later rounds go
 * straight to hrame. A tap in hrame goes to spracuj, which colours the buttons and starts a timer.
 * The timer calls porovnajodpovede, which scores the round and either loads the next puzzle or
 * ends in ukazvysledky. The round counter, running totals and start time are fields shared by all
 * rounds.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Random;

public class game_new_numbers extends BrainActivity {
	/**
	 * Set once the last round is scored, so that porovnajodpovede stops loading new puzzles.
	 */
	private boolean koniechry = false;
	private boolean prvykrat = true;


	private int level = 0;

	private long finishtime;
	private int pozicia = 0;

	private String[] data;
	private double levelvysledok = 0;
	private String skill;

	private String row;

	private int pomocnyvysledok = 0;

	private double hravysledok = 0;
	private double pomocnyvysledokhra = 0;
	private String correct;
	private String playername = "Player";

	/**
	 * Number of puzzles that novylevel draws from; each puzzle takes seven entries in data, so the
	 * array needs at least 455 entries.
	 */
	private int pocetlevelov = 65;
	private int bezanamlevel = 1;


	private Resources res;

	private long starttime;

	private String zadanie;
	private String moznost1;
	private String moznost2;
	private String moznost3;
	private String moznost4;
	private String spravnaodpoved;
	private String vybranamoznost;

	private Button button_moznost1, button_moznost2, button_moznost3, button_moznost4;
	private int settings_pocet_levelov;

	private Random random = new Random();
	/**
	 * Set to 1 after the first tap in a round, so that further taps before the timer fires are
	 * ignored.
	 */
	private int stlacene = 0;
	private long waittime = 700;
	private int mojebody = 100;
	private int mojcasint =0;
	private CountDownTimer mytimer;

	public static final int GAME_ID = 10;

	private double score1 = 0;
	private int score2 = 0;
	private int levelquestions = 1;
	private Intent i = new Intent();

	@Override
	public void onBackPressed() {
		// The timer is cancelled so that a pending onFinish cannot score a round after the
		// activity has finished.
		setResult(102, i);
		if (mytimer != null) mytimer.cancel();
		finish();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setGameId(GAME_ID);
		super.onCreate(savedInstanceState);
		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		skill = settings.getString("skill", "2");
		// The round count is kept as text: it is shown in the header as given and parsed whenever
		// a number is needed.
		row = settings.getString("row", "5");
		correct = settings.getString("correct", "1");
		playername = settings.getString("name", "Player");

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// These lookups run before any layout is set; hrame assigns the fields again once the play
		// layout is inflated.
		button_moznost1 = (Button) findViewById(R.id.game_colors_show_button1);
		button_moznost2 = (Button) findViewById(R.id.game_colors_show_button2);
		button_moznost3 = (Button) findViewById(R.id.game_colors_show_button3);
		button_moznost4 = (Button) findViewById(R.id.game_colors_show_button4);
		res = getResources();
		
	
		if (skill.equals("1")) data = res.getStringArray(R.array.numbers_easy);
		else if (skill.equals("2")) data = res.getStringArray(R.array.numbers_medium);
		else if (skill.equals("3")) data = res.getStringArray(R.array.numbers_hard);
		pocetlevelov = 65;
	
	


		// Time is measured from here, so the instruction screen counts toward the final time.
		starttime = System.nanoTime();
		novylevel();
	}



	public void novylevel() {
		int kdesmepomoc = level;
		// Redraws until the index differs from the previous one, so the same puzzle never comes
		// twice in a row; on the first call level is still 0, so puzzle 0 cannot be first.
		level = random.nextInt(pocetlevelov);
		while (level == kdesmepomoc) {
			level = random.nextInt(pocetlevelov);
		}
		stlacene = 0;
		zadanie = "nezadane";
		levelvysledok = 0;
		pomocnyvysledok = 0;
		// Puzzle blocks are seven entries wide: for level 3, pozicia is 21, the prompt is
		// data[22], the four options are data[23] to data[26] and the answer letter is data[27];
		// entry +0 is not read here.
		pozicia = level * 7;
		zadanie = data[pozicia + 1];
		moznost1 = data[pozicia + 2];
		moznost2 = data[pozicia + 3];
		moznost3 = data[pozicia + 4];
		moznost4 = data[pozicia + 5];
		spravnaodpoved = data[pozicia + 6];

		// For example, a row of "5" gives five rounds before porovnajodpovede ends the game.
		settings_pocet_levelov = Integer.parseInt(row.toString());
		if (prvykrat) {
			prvykrat = false;
			pripravitsa();
		} else {
			hrame();
		}
	}



	public void pripravitsa() {

		// If the layout cannot be inflated, the user gets a short message and the activity closes
		// instead of crashing.
		try {
			setContentView(R.layout.show_how_to_play);
		} catch (OutOfMemoryError e) {
			Toast.makeText(getApplicationContext(), getString(R.string.memory_error), Toast.LENGTH_SHORT).show();
			finish();
			return;
		} catch (InflateException e) {
			Toast.makeText(getApplicationContext(), getString(R.string.memory_error), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		initShowHowToPlay();
		TextView infoska = (TextView) findViewById(R.id.howto_textview1);
		String beta = getResources().getString(R.string.pripravitsa2);
		beta += "\n" + "\n" + Util.vratStringInfo(getApplicationContext(), false, false, false, true,
				false)
				+ "\n" + Util.vratStringDif(getApplicationContext(), true, true, true);
		
		infoska.setText(beta);
		Button button = (Button) findViewById(R.id.howto_button1);
		// The puzzle is already loaded by novylevel, so this button only has to show it.
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hrame();
			}
		});

	}

	public void hrame() {
		
		try {
			setContentView(R.layout.show_letters);
		} catch (OutOfMemoryError e) {
			finish();
			return;
		} catch (InflateException e) {
			finish();
			return;
		}
		TextView infoktorylevel = (TextView) findViewById(R.id.game_textview2);
		// The header shows the current round against the total, for example "3/5".
		infoktorylevel.setText(getString(R.string.informacia) + " " + Integer.toString(bezanamlevel) + "/" + row);
		main_new.rolujtexiview(infoktorylevel, 99L, this);
		TextView instrukcie2 = (TextView) findViewById(R.id.show_zadanie);
	
		instrukcie2.setText(zadanie);
		button_moznost1 = (Button) findViewById(R.id.show_button1);
		button_moznost2 = (Button) findViewById(R.id.show_button2);
		button_moznost3 = (Button) findViewById(R.id.show_button3);
		button_moznost4 = (Button) findViewById(R.id.show_button4);
		// The option buttons are passed with delays of 40, 80, 120 and 160 in their screen order.
		main_new.rolujtexiview(button_moznost1, 40L, this);
		main_new.rolujtexiview(button_moznost2, 80L, this);
		main_new.rolujtexiview(button_moznost3, 120L, this);
		main_new.rolujtexiview(button_moznost4, 160L, this);
		button_moznost1.setText(moznost1);
		button_moznost2.setText(moznost2);
		button_moznost3.setText(moznost3);
		button_moznost4.setText(moznost4);
		button_moznost1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				vybranamoznost = "A";
				spracuj(button_moznost1);

			}
		});

		button_moznost2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				vybranamoznost = "B";
				spracuj(button_moznost2);
			}
		});

		button_moznost3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				vybranamoznost = "C";
				spracuj(button_moznost3);
			}
		});

		button_moznost4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				vybranamoznost = "D";
				spracuj(button_moznost4);
			}
		});

	}
	private void spracuj(Button stlacenybutton) {
		if (stlacene == 0) {
			// The chosen button turns yellow first; if it is the correct one and the "correct"
			// setting is "1", the green set below replaces it.
			stlacenybutton.setBackgroundResource(R.drawable.button_long_yellow);
			if (correct.equals("1")) {

				if (spravnaodpoved.equals("A")) {
					button_moznost1.setBackgroundResource(R.drawable.button_long_green);
				} else if (spravnaodpoved.equals("B")) {
					button_moznost2.setBackgroundResource(R.drawable.button_long_green);
				} else if (spravnaodpoved.equals("C")) {
					button_moznost3.setBackgroundResource(R.drawable.button_long_green);
				} else if (spravnaodpoved.equals("D")) {
					button_moznost4.setBackgroundResource(R.drawable.button_long_green);
				}


			}

			stlacene = 1;
			cakaj();
		}
	}

public void cakaj() {
	// The total of waittime+500 gives 1200 ms with the default 700, so the colours stay visible
	// for about that long before onFinish scores the round; the single tick is not used.
	mytimer =  new CountDownTimer(waittime+500, waittime) {

	     public void onTick(long millisUntilFinished) {
	    
	     }

	     public void onFinish() {
	    	porovnajodpovede();
	     }
	  }.start();
	}
	
	public void porovnajodpovede() {
		
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// The soft keyboard is hidden only when some view has focus.
		if(getCurrentFocus()!=null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		stlacene = 0;
		pomocnyvysledok = 0;
		// vybranamoznost and spravnaodpoved are both letters A to D, so a match scores the round
		// as 1 and anything else as 0.
		if (vybranamoznost.equals(spravnaodpoved)) pomocnyvysledok += 1;

		levelvysledok = pomocnyvysledok;
		hravysledok += levelvysledok;
		// levelquestions is 1, so after n rounds the divisor used in ukazvysledky is n.
		pomocnyvysledokhra += levelquestions;
		// After the last round the counter goes back to 1 and koniechry blocks the increment
		// below.
		if (bezanamlevel == settings_pocet_levelov) {
			bezanamlevel = 1;
			koniechry = true;
			ukazvysledky();
		}
		if (koniechry == false) {
			bezanamlevel += 1;
			novylevel();
		}

	}
	public void ukazvysledky() {
		// Worked case: 4 of 5 correct gives 80; with row "5" and 30 s, score1 = 10*80*5 - 10*30 =
		// 3700, which becomes 1850 on skill 1 and 5550 on skill 3.
		double vysledok = hravysledok / pomocnyvysledokhra * 100;
		mojebody = (int) vysledok;
		finishtime = System.nanoTime() - starttime;
		// Integer division truncates the time to whole seconds, so 30.9 s counts as 30.
		finishtime = finishtime / 1000000000;
		mojcasint = (int) finishtime;
		score1 = ((10 * vysledok * Integer.parseInt(row)) - (10 * finishtime));
		if (skill.equals("1")) score1 = score1*0.5;
		if (skill.equals("3")) score1 = score1*1.5;
		// A long playing time can make the score negative, so it is clamped to 0 and then
		// truncated to an int.
		if (score1 < 0) score1 = 0;
		score2 = (int) score1;
		score1 = score2;
		// When inTarget is set, cohram finishes the activity, and the results screen below is
		// skipped.
		cohram();
		if (!inTarget)	{
			try {
				setContentView(R.layout.ukazvysledky);
			} catch (OutOfMemoryError e) {
				finish();
				return;
			} catch (InflateException e) {
				finish();
				return;
			}
			initAppBar();
			Button vysledkybutton = (Button) findViewById(R.id.ukazvysledky_button1);
			String mojebodytext = Integer.toString(mojebody) + "%";
			TextView polepercent = (TextView) findViewById(R.id.ukazvysledky_textview3);
			polepercent.setText(mojebodytext);
			ProgressBar myprogressbar = (ProgressBar) findViewById(R.id.ukazvysledky_progressbar1);
			myprogressbar.setProgress(mojebody);
			TextView mojcas = (TextView) findViewById(R.id.ukazvysledky_textview5);
			mojcas.setText(Integer.toString(mojcasint) + " " + getString(R.string.seconds));
			TextView score = (TextView) findViewById(R.id.ukazvysledky_textview7);
			score.setText(Integer.toString(score2));
			zapisskore();
			highscores.zobrazGraf(GAME_ID, skill, this);
			vysledkybutton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					setResult(2, i);
					finish();
				}
			});
		}
	}
	

	
	public void zapisskore() {
			// The number of rounds is stored with the score.
			highscores.zapisScore(GAME_ID, skill, score2, playername, settings_pocet_levelov);
			
	}
	
	public void cohram() {
		if (inTarget) {
			setResult(2, i);
			try {
				// The percentage is offset by 100 and the seconds by 1000 before the two are
				// joined: 80% in 30 s gives "180" + "1030" = "1801030".
				String data = (Integer.toString(100+mojebody) + Integer.toString(1000+mojcasint));
				FileOutputStream fOut = openFileOutput("braintrainerdata.txt", MODE_PRIVATE);
				OutputStreamWriter osw = new OutputStreamWriter(fOut); 
				osw.write(data);
				osw.flush();
				osw.close();
				fOut.close();
			} catch (IOException ioe) 
			{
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

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the base class state is saved; none of the game fields are written to outState.
		super.onSaveInstanceState(outState);


	}
}
