/*
 * Runs a timed mental-arithmetic quiz: an instructions screen, then a series of tasks drawn at
 * random from a resource array, then a results screen with a percentage, a time and a score.
 * onCreate reads the preferences and waits for the ready button, which calls somready to load the
 * task set; novylevel then shows one task and wires the keypad. Each digit press goes through
 * checkuj, and a correct answer or a skip goes through cakaj, which either flips to the next task
 * or calls ukazvysledky. The cakanie flag, shared by these methods, blocks input between an answer
 * and the next task, and bezanamlevel counts tasks against the number the player chose.
 */
package brain.trainer.full;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Random;

public class game_new_times extends BrainActivity {

	// General variables
	private Resources res;
	/**
	 * Slide animations for the ViewFlipper, loaded once in somready and reapplied on every flip.
	 */
	private Animation flip_in_from_right, flip_out_to_left;
	private ViewFlipper flipper;
	private String skill;
	/**
	 * Index of the current task pair, in 0 to pocetlevelov-1; pozicia is twice this.
	 */
	private int level;
	private String[] data;
	private int pozicia;
	private String strvysledok = "", spravnyvysledok = "";
	/**
	 * Set once the last task is answered so that cakaj stops flipping and showing further tasks.
	 */
	private boolean koniechry = false;
	// Set by an answer or a skip until novylevel shows the next task; no input counts meanwhile.
	private boolean cakanie = false;
	/**
	 * Base delay in milliseconds; cakaj finishes after waittime + 500 = 1200 ms.
	 */
	private long waittime = 700;
	private Random random = new Random();	
	/**
	 * Number of task pairs available for drawing; somready replaces the default for skills "1" to
	 * "3".
	 */
	private int pocetlevelov = 10;
	/**
	 * Seconds added to the reported time, 30 for each skip.
	 */
	private int penalta = 0;
	
	// Quiz mode variables
	private String row;
	private String correct;
	private String mode;
	
	/**
	 * One-based number of the task on screen, compared with settings_pocet_levelov to detect the
	 * end.
	 */
	private int bezanamlevel;
	/**
	 * Taken from System.nanoTime when play starts, so only its difference with a later reading has
	 * meaning.
	 */
	private long starttime;
	private long finishtime;
	private CountDownTimer mytimer;
	private CountDownTimer mytimer1;
	private Intent i = new Intent();
	private int mojebody =100;
	private int mojcasint =0;
	private double hravysledok =0;
	private double score1 = 0;
	private int score2 = 0;
	private String playername = "Player";
	
	/**
	 * Number of tasks per game, parsed from the "row" preference string.
	 */
	private int settings_pocet_levelov;
	public static final int GAME_ID = 25;
	
	@Override
	public void onBackPressed() {
		// Result code 105 marks a game left with Back; the finished paths use 5.
		setResult(105,i);
		// Pending timers are cancelled so their onFinish cannot call novylevel or ukazvysledky
		// after the activity is finishing.
		if (mytimer != null) mytimer.cancel();
		if (mytimer1 != null) mytimer1.cancel();
		finish();
		};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The game id is set before super.onCreate, so the base class has it during its own
		// creation.
		setGameId(GAME_ID);
        super.onCreate(savedInstanceState);
        
		// Preferences are stored as strings, so skill, row, correct and mode are compared or
		// parsed as text; "row" must hold an integer or the parse in somready throws
		// NumberFormatException.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences( getBaseContext() );
		skill = settings.getString("skill", "2");
		row = settings.getString("row", "5");
		correct =  settings.getString("correct", "1");
		mode = settings.getString("mode", "5");
		playername = settings.getString("name", "Player");

				
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Inflation failing from low memory ends the activity with a toast instead of crashing.
		try {
			setContentView(R.layout.show_how_to_play);
		} catch (OutOfMemoryError e1) {
			Toast.makeText(getApplicationContext(), getString(R.string.memory_error), Toast.LENGTH_SHORT).show();
			finish();
			return;
		} catch (InflateException e2) {
			Toast.makeText(getApplicationContext(), getString(R.string.memory_error), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		
		initShowHowToPlay();
		
		TextView infoska =(TextView) findViewById(R.id.howto_textview1);
		// The instruction text is the preparation string followed by general info and difficulty
		// lines built by Util.
		String beta =  getResources().getString(R.string.pripravitsa_krat);
		beta = beta + "\n" + "\n" + Util.vratStringInfo(getApplicationContext(),false, true, false, false, false) + "\n"
				+ Util.vratStringDif(getApplicationContext(), true, true, true);
		infoska.setText(beta);
	    
	    Button button_mad = (Button)findViewById(R.id.howto_button1);	    
	    button_mad.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	somready();
                	
                }
            });

	}	

	/**
	 * Switches to the game layout, chooses the task set by skill, resets the counters and starts
	 * the clock before the first task. It runs only from the ready button.
	 */
	public void somready()
	{
	//General initialization
		
	    try {
			setContentView(R.layout.game_math_addition);
		} catch (OutOfMemoryError e1) {
			finish();
			return;
		} catch (InflateException e2) {
			finish();
			return;
		}
	    
	    flipper=(ViewFlipper)findViewById(R.id.main_flipper);
	    flip_in_from_right=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_in_from_right);
	    flip_out_to_left=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_out_to_left);
	    
	    	    
	    res = getResources();
	    // Each array alternates tasks and answers, so pocetlevelov is the number of pairs, not the
	    // array length; for skill "3" that is 51 pairs, or 102 entries.
	    if (skill.equals("1")) {data = res.getStringArray( R.array.math1); pocetlevelov=70;}
	    else if (skill.equals("2")) {data = res.getStringArray( R.array.math2); pocetlevelov=70;}
	    else if (skill.equals("3")) {data = res.getStringArray( R.array.math3); pocetlevelov=51;}
	    
	    settings_pocet_levelov = (Integer.parseInt(row.toString()));
	    bezanamlevel = 1;
	    starttime = System.nanoTime();
		
	    novylevel();
	}
	
	/**
	 * Shows a randomly chosen task and rebinds every keypad listener, clearing the typed answer
	 * and reopening input.
	 */
	public void novylevel()
	{
		// Tasks are drawn with replacement, so the same task can come up more than once in one
		// game.
		level = random.nextInt(pocetlevelov);
		// data holds pairs: the task at an even index, its answer right after it
		pozicia = level *2;
		strvysledok = "";
		// Clearing the flag here, not in cakaj, keeps input blocked for the whole transition to
		// this task.
		cakanie = false;


		final EditText vysledok  = (EditText)findViewById(R.id.math1_edittext1);
		final TextView zadanie = (TextView)findViewById(R.id.math1_textview1);
		
		final TextView slide = (TextView)findViewById(R.id.math1_textview0);
		// Progress shows as, for example, "<informacia> 3/5" for the third of five tasks.
		slide.setText(getString(R.string.informacia) + " " + Integer.toString(bezanamlevel) + "/" + row);
		final TextView slide2 = (TextView)findViewById(R.id.math1_textview2);
		slide2.setText(getString(R.string.informacia) + " " + Integer.toString(bezanamlevel) + "/" + row);
		
		final Button button0 = (Button)findViewById(R.id.math1_button0);
	    final Button button1 = (Button)findViewById(R.id.math1_button1);
	    final Button button2 = (Button)findViewById(R.id.math1_button2);
	    final Button button3 = (Button)findViewById(R.id.math1_button3);
	    final Button button4 = (Button)findViewById(R.id.math1_button4);
	    final Button button5 = (Button)findViewById(R.id.math1_button5);
	    final Button button6 = (Button)findViewById(R.id.math1_button6);
	    final Button button7 = (Button)findViewById(R.id.math1_button7);
	    final Button button8 = (Button)findViewById(R.id.math1_button8);
	    final Button button9 = (Button)findViewById(R.id.math1_button9);
	    final Button buttonclr = (Button)findViewById(R.id.math1_button_clear);
	    final Button buttondot = (Button)findViewById(R.id.math1_button_dot);
	    
	    
	    // The second set of views, suffixed with "a", receives the same task text and the same
	    // keypad handling.
	    final EditText vysledoka = (EditText)findViewById(R.id.math1_edittext1a);
		final TextView zadaniea = (TextView)findViewById(R.id.math1_textview1a);	
		final Button button0a = (Button)findViewById(R.id.math1_button0a);
		final Button button1a = (Button)findViewById(R.id.math1_button1a);
	    final Button button2a = (Button)findViewById(R.id.math1_button2a);
	    final Button button3a = (Button)findViewById(R.id.math1_button3a);
	    final Button button4a = (Button)findViewById(R.id.math1_button4a);
	    final Button button5a = (Button)findViewById(R.id.math1_button5a);
	    final Button button6a = (Button)findViewById(R.id.math1_button6a);
	    final Button button7a = (Button)findViewById(R.id.math1_button7a);
	    final Button button8a = (Button)findViewById(R.id.math1_button8a);
	    final Button button9a = (Button)findViewById(R.id.math1_button9a);
	    final Button buttonclra = (Button)findViewById(R.id.math1_button_cleara);
	    final Button buttondota = (Button)findViewById(R.id.math1_button_dota);
	    
	    

	    vysledok.setText(strvysledok);	    
	    vysledoka.setText(strvysledok);	    
	    zadanie.setText(data[pozicia]);
	    zadaniea.setText(data[pozicia]);
	    // The expected answer is kept as a string and matched to the typed digits exactly,
	    // character for character.
	    spravnyvysledok = data[pozicia+1];
	    
	    
	    // Listeners are reassigned on every task; setOnClickListener replaces the previous
	    // listener rather than adding another.
	    buttondot.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if (cakanie) return;
            	Toast toast = Toast.makeText(getApplicationContext(), "30 seconds penalty",Toast.LENGTH_SHORT);
				toast.show();
				// Skipping disables its button until the end of novylevel re-enables it for the
				// next task, and counts as a pass with no point.
				buttondot.setEnabled(false);
				penalta= (penalta + 30);
				cakaj();
            }
        });

	    buttondota.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if (cakanie) return;
            	Toast toast = Toast.makeText(getApplicationContext(), "30 seconds penalty",Toast.LENGTH_SHORT);
				toast.show();
				buttondota.setEnabled(false);
				penalta= (penalta + 30);
				cakaj();
            }
        });
	    		
		buttonclr.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	strvysledok ="";
        	    vysledok.setText(strvysledok);
            }
        });

	    button0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Digits are appended to one shared answer string, and each press rechecks the
            	// whole string.
            	strvysledok = strvysledok + "0";
        	    vysledok.setText(strvysledok);
        	    checkuj();
            }
        });

	    button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	strvysledok = strvysledok + "1";
        	    vysledok.setText(strvysledok);
        	    checkuj();
            }
        });

	    
	    button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	strvysledok = strvysledok + "2";
        	    vysledok.setText(strvysledok);
        	    checkuj();
            }
        });

	    button3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	strvysledok = strvysledok + "3";
        	    vysledok.setText(strvysledok);
        	    checkuj();
            }
        });

	    button4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	strvysledok = strvysledok + "4";
        	    vysledok.setText(strvysledok);
        	    checkuj();
            }
        });

	    button5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	strvysledok = strvysledok + "5";
        	    vysledok.setText(strvysledok);
        	    checkuj();
            }
        });

	    button6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	strvysledok = strvysledok + "6";
        	    vysledok.setText(strvysledok);
        	    checkuj();
            }
        });

	    button7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	strvysledok = strvysledok + "7";
        	    vysledok.setText(strvysledok);
        	    checkuj();
            }
        });

	    button8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	strvysledok = strvysledok + "8";
        	    vysledok.setText(strvysledok);
        	    checkuj();
            }
        });

	    button9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	strvysledok = strvysledok + "9";
        	    vysledok.setText(strvysledok);
        	    checkuj();
            }
        });

	    buttonclr.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	strvysledok ="";
        	    vysledok.setText(strvysledok);
            }
        });

	    button0a.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	strvysledok = strvysledok + "0";
        	    vysledoka.setText(strvysledok);
        	    checkuj();
            }
        });

	    button1a.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	strvysledok = strvysledok + "1";
        	    vysledoka.setText(strvysledok);
        	    checkuj();
            }
        });

	    button2a.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	strvysledok = strvysledok + "2";
        	    vysledoka.setText(strvysledok);
        	    checkuj();
            }
        });

	    button3a.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	strvysledok = strvysledok + "3";
        	    vysledoka.setText(strvysledok);
        	    checkuj();
            }
        });

	    button4a.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	strvysledok = strvysledok + "4";
        	    vysledoka.setText(strvysledok);
        	    checkuj();
            }
        });

	    button5a.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	strvysledok = strvysledok + "5";
        	    vysledoka.setText(strvysledok);
        	    checkuj();
            }
        });

	    button0a.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	strvysledok = strvysledok + "0";
        	    vysledoka.setText(strvysledok);
        	    checkuj();
            }
        });

	    button6a.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	strvysledok = strvysledok + "6";
        	    vysledoka.setText(strvysledok);
        	    checkuj();
            }
        });

	    button7a.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	strvysledok = strvysledok + "7";
        	    vysledoka.setText(strvysledok);
        	    checkuj();
            }
        });

	    button8a.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	strvysledok = strvysledok + "8";
        	    vysledoka.setText(strvysledok);
        	    checkuj();
            }
        });

	    button9a.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	strvysledok = strvysledok + "9";
        	    vysledoka.setText(strvysledok);
        	    checkuj();
            }
        });

	    buttonclra.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	strvysledok ="";
        	    vysledoka.setText(strvysledok);
            }
        });

	    // Both skip buttons are re-enabled only after the listeners are in place for the new task.
	    buttondot.setEnabled(true);
	    buttondota.setEnabled(true);

	}

	/**
	 * Counts a point only when the typed string equals the stored answer exactly. For the answer
	 * "12", "1" does not match and "12" does. A wrong answer has no penalty here; the player must
	 * clear it or skip.
	 */
	public void checkuj()
	{
		// The cakanie test stops a second match from scoring again during the pause after a
		// correct answer.
		if (!cakanie && strvysledok.equals(spravnyvysledok))
		{
			// A "1" in the "correct" preference enables the confirmation toast; scoring is the
			// same either way.
			if (correct.equals("1"))
				{
				Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.spravne),Toast.LENGTH_SHORT);
				toast.show();
				}
				hravysledok = hravysledok + 1;
				cakaj();
				} 
	}
	
	
	/**
	 * Locks input and, about 1.2 s later, either ends the game or flips the view and, after a
	 * further 450 ms, shows the next task.
	 */
	public void cakaj()
	{
		cakanie = true;
		// The total duration is 1200 ms with a 700 ms tick interval; only onFinish does work.
		mytimer = new CountDownTimer(waittime + 500,waittime) {
			@Override
			public void onTick(long millisUntilFinished) {}	
			@Override
			public void onFinish() {
					
				// With five tasks, the end is reached when the answer or skip on task 5 finishes
				// its timer; bezanamlevel is reset and koniechry is set before results are shown.
				if (bezanamlevel == settings_pocet_levelov)
				{
					bezanamlevel = 1;						
					koniechry = true;
					ukazvysledky();
				}
				// After the end branch koniechry is true, so the flip and the next task are
				// skipped.
				if (koniechry == false){
				bezanamlevel = bezanamlevel + 1;
				flipper.setInAnimation(flip_in_from_right);
			    flipper.setOutAnimation(flip_out_to_left);
			    flipper.showNext();
			    
				// A second short timer lets the flip animation run before novylevel repaints the
				// views.
				mytimer1 = new CountDownTimer(450, 400) {
					@Override
					public void onTick(long millisUntilFinished) {}
					@Override
					public void onFinish() {			
						novylevel();}
					}.start();
				}
				}
		}.start();

	}

	
	/**
	 * Computes the percentage, time and score, then either hands the result back through cohram or
	 * shows the results screen.
	 */
	public void ukazvysledky()
	 {	 
		finishtime = System.nanoTime() - starttime;
		// Integer division on the long truncates to whole seconds, for example 65.9 s becomes 65.
		finishtime = finishtime/1000000000;
		mojcasint = (int)finishtime;
		// The reported time includes skip penalties; the score below uses finishtime, which has no
		// penalty added.
		mojcasint += penalta;
		
		double pomocnyvysledokhra =settings_pocet_levelov;
		// Percentage of tasks answered, for example 4 of 5 gives (4/5)*100 = 80.0; hravysledok is
		// a double, so the division is not truncated.
		double vysledok = ((hravysledok/(pomocnyvysledokhra))*100);
		mojebody = (int)vysledok;
		
		String mojebodytext = Integer.toString(mojebody) + "%";
		
		// SCORE COUNTING
		// 10 * correct percentage * howmany - sec*10
		score1 = 10.0 * vysledok * Integer.parseInt(row) - (finishtime*10);
		
		if (skill.equals("1")) score1 = score1 * 0.5;
		else if (skill.equals("3")) score1 = score1 * 1.5;
		// Slow games cannot score below zero.
		if (score1 < 0) score1 = 0;
		
		// The score is truncated to an int, and score1 is set to the same whole value.
		score2 = (int) score1;
		score1 = score2;
		
	    cohram();
	    // inTarget comes from BrainActivity; when it is true, cohram has already ended the
	    // activity and no results screen is built.
	    if (inTarget == false) {
		    try {
					setContentView(R.layout.ukazvysledky);
				} catch (OutOfMemoryError e1) {
					finish();
					return;
				} catch (InflateException e2) {
					finish();
					return;
				}
  
			initAppBar();
	
			Button vysledkybutton = (Button) findViewById(R.id.ukazvysledky_button1);
	
			final TextView mojcas = (TextView) findViewById(R.id.ukazvysledky_textview5);
			final TextView ukazvysledky = (TextView) findViewById(R.id.ukazvysledky_textview3);
			ukazvysledky.setText(mojebodytext);
			final ProgressBar myprogressbar = (ProgressBar) findViewById(R.id.ukazvysledky_progressbar1);
			myprogressbar.setProgress(mojebody);
			mojcas.setText(Integer.toString(mojcasint) + " " +getString(R.string.seconds));
			
			final TextView score = (TextView) findViewById(R.id.ukazvysledky_textview7);
			score.setText(Integer.toString(score2));
	
			// The score is saved before the chart is drawn, so the chart can include this game.
			zapisskore();
			
			highscores.zobrazGraf(GAME_ID, skill, this);
	
			vysledkybutton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Result code 5 marks a completed game.
					setResult(5,i);
			        finish();
				}
			});	        
	       }
	}
	
	/**
	 * In target mode, sets result 5, saves the percentage and time to a private file and finishes
	 * without showing results.
	 */
	public void cohram()
	{
	      if (inTarget == true)
	      {
	    	  setResult(5,i);	    	  
	    	  try {
				// Offsets give fixed widths for the usual ranges: 80% and 75 s give "180" followed
				// by "1075", that is "1801075". A percentage from 0 to 100 gives three digits and
				// a time below 9000 s gives four.
				String data = Integer.toString(mojebody + 100) +  Integer.toString(mojcasint + 1000);
				// MODE_PRIVATE replaces any earlier contents of the file, so it holds only the
				// latest result.
				FileOutputStream fOut = openFileOutput("braintrainerdata.txt",MODE_PRIVATE);
				OutputStreamWriter osw = new OutputStreamWriter(fOut); 
	            //---write the string to the file---
	            osw.write(data);
	            osw.flush();
	            osw.close();
	            //---close the file---
	            fOut.close();	            
			} catch (IOException ioe) {
				// A failed write is only logged; the activity still finishes.
				ioe.printStackTrace();
				}
	    	  finish();      
		  }
	}
	
	public void zapisskore()
	{	
	// The game id, the skill and the task count are passed with the score, so scores are recorded
	// per game and setting.
	highscores.zapisScore(GAME_ID, skill, score2, playername, settings_pocet_levelov);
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
		super.onSaveInstanceState(outState);
	}
}
