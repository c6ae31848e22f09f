/*
 * Runs a timed multiple-choice letters quiz: preferences choose the difficulty array and round
 * count, and each round shows one randomly picked question with four answer buttons. novylevel
 * loads a question and on the first round shows a how-to screen whose button calls hrame; later
 * rounds go straight to hrame. A press flows through spracuj, a short timer in cakaj and
 * porovnajodpovede, which tallies the answer and either starts the next round or calls
 * ukazvysledky. Round counters and running totals live in fields shared across rounds, and results
 * are written to a private file when inTarget is set, otherwise shown and saved as a high score.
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
import android.view.View.OnClickListener;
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

public class game_new_letters extends BrainActivity {
	
	/**
	 * Passed to setGameId before super.onCreate, and used as the key for the high-score write and
	 * the graph.
	 */
	public static final int GAME_ID = 15;
	
/**
 * Set once the last round is scored, so porovnajodpovede stops calling novylevel.
 */
private boolean koniechry = false;				// pomocna premenna
/**
 * Cleared in the first novylevel call, so only the first round shows the how-to screen.
 */
private boolean prvykrat = true;				//Urci ci bude prvykrat takze sa nebudu resetovat priebezne info o hre
private int level = 0;
/**
 * Each round adds this to pomocnyvysledokhra, so one round counts as one question in the
 * percentage.
 */
private int levelquestions = 1;					// pocet otazok v tomjto leveli
private String zadanie;
private int pozicia = 0;
private double levelvysledok = 0;
private int pomocnyvysledok = 0;
private double hravysledok = 0;
private double pomocnyvysledokhra = 0;			// slzi vlastne ako pocet vsetkych otazok
/**
 * Number of questions in the chosen array, so novylevel picks level from 0 to 51 and the array
 * needs at least 52 * 7 entries.
 */
private int pocetlevelov = 52; 		// predvolena hodnota
/**
 * Round number starting at 1; it is shown as "n/row" and compared with settings_pocet_levelov to
 * detect the last round.
 */
private int bezanamlevel = 1;					// je bezanylevel klasicky

private Button button_moznost1;
private Button button_moznost2;
private Button button_moznost3;
private Button button_moznost4;
private String moznost1;
private String moznost2;
private String moznost3;
private String moznost4;
private String[] data;
private Resources res;
/**
 * 0 while waiting for an answer, 1 from a press until the timer fires, so extra presses in that
 * gap are ignored.
 */
private int stlacene = 0;						// pri hre jako by nemozes stlacit dva button naraz
private String spravnaodpoved;
private String vybranamoznost;
private int mojebody = 100;
private int mojcasint = 0;
private Random random = new Random();

private Intent i = new Intent();		// pre intenty
private CountDownTimer mytimer;			// celkovo tu bude vola iba jeden timer - rozlisuje si to sem tam hra - poradi si to elegantnym sposobom


private long starttime;
private long finishtime;
/**
 * The timer in cakaj runs for waittime + 500 ms before the answer is scored.
 */
private long waittime = 700;				// cas co sa ukaze v zelenej a co caka


private double score1 = 0;
private int score2 = 0;
private String skill;
private String row;
private String correct;
private String mode;
private String playername = "Player";
private int settings_pocet_levelov;

@Override
public void onBackPressed() {
  // Result code 103 marks a back press; the timer is cancelled so a pending onFinish cannot score
  // a round after finish.
  setResult(103, i);
  if (mytimer != null) mytimer.cancel();
  finish();
}

@SuppressWarnings("deprecation")
@Override
public void onCreate(Bundle savedInstanceState) {
    setGameId(GAME_ID);
	super.onCreate(savedInstanceState);
	
	
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
    skill         = prefs.getString("skill", "2");	
    row         = prefs.getString("row", "5");	
    correct         = prefs.getString("correct", "1");	
    mode       = prefs.getString("mode", "3");
    playername    = prefs.getString("name", "Player");
	
	
	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	// hrame reassigns these fields from the show_letters layout, and spracuj only colours those
	// later references.
	button_moznost1 = (Button) findViewById(R.id.game_colors_show_button1);
	button_moznost2 = (Button) findViewById(R.id.game_colors_show_button2);
	button_moznost3 = (Button) findViewById(R.id.game_colors_show_button3);
	button_moznost4 = (Button) findViewById(R.id.game_colors_show_button4);
	
    res = getResources();
    if (skill.equals("1")) data = res.getStringArray(R.array.letters_easy);
    else if (skill.equals("2")) data = res.getStringArray(R.array.letters_medium);
    else if (skill.equals("3")) data = res.getStringArray(R.array.letters_hard); 
    
    pocetlevelov = 52;
    // The clock starts before the how-to screen, so reading the instructions counts toward the
    // finish time.
    starttime = System.nanoTime();
	
	novylevel(); //prvy level
}

	public void novylevel() {
	    int kdesmepomoc = level;
	    // The loop rerolls until the question differs from the previous one; on the first call the
	    // previous value is 0, so question 0 is never first.
	    level = random.nextInt(pocetlevelov);
	    while (level == kdesmepomoc) level = random.nextInt(pocetlevelov); 	// eliminacia, aby sa levely po leve ne ide, to je nudne.
	    
	    stlacene = 0; 							// pri hre jako by nemozes stlacit dva button naraz
	    zadanie = "nezadane";
	    levelvysledok = 0; 						// vysledok z levelu
	    pomocnyvysledok = 0;
	    
		// Each question takes seven entries: offset +1 is the prompt, +2 to +5 the four options,
		// +6 the correct letter. For level 3 this reads entries 22 to 27.
		pozicia = level * 7;
	    
	    zadanie			=	data[pozicia + 1];
	    
	    moznost1  = data[pozicia+2];  
	    moznost2  = data[pozicia+3]; 
	    moznost3  = data[pozicia+4];
	    moznost4  = data[pozicia+5];
	    spravnaodpoved = data[pozicia+6];
	    
	    // Total rounds for the game, read again each round from the row preference.
	    settings_pocet_levelov = Integer.parseInt(row.toString());
	    
	    if (prvykrat) {
	      prvykrat = false;
	      pripravitsa();
	    }
	    else hrame();
	    
	}

	/**
	 * If the layout cannot be inflated the activity just finishes, and no round is played.
	 */
	public void pripravitsa() {
	    try {
	        setContentView(R.layout.show_how_to_play);
	      } catch (OutOfMemoryError e) {
	        finish();
	        return;
	      } catch (InflateException e) {
	        finish();
	        return;
	      }
	      
	      initShowHowToPlay();
	      
	      TextView infoska = (TextView) findViewById(R.id.howto_textview1);      
	      String beta = getResources().getString(R.string.pripravitsa2);
	      beta = beta + "\n" + "\n" + Util.vratStringInfo(getApplicationContext(), false, false, false, true, false) + "\n" + Util.vratStringDif(getApplicationContext(), true, true, true);    
	      infoska.setText(beta);
	      
	      Button button = (Button) findViewById(R.id.howto_button1);
	      button.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            hrame();   
	        }
	      });
	}
	
	/**
	 * The layout is inflated again every round, so the buttons and listeners are rebuilt and the
	 * yellow and green colours from the last round are cleared.
	 */
	public void hrame() {
	    try {
	        setContentView(R.layout.show_letters);
	      } catch (OutOfMemoryError e) {
			Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.memory_error), Toast.LENGTH_SHORT);
			toast.show(); 
	        finish();
	        return;
	      } catch (InflateException e) {
				Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.memory_error), Toast.LENGTH_SHORT);
				toast.show(); 
	        finish();
	        return;
	      }
	    
	    TextView infoktorylevel = (TextView) findViewById(R.id.game_textview2);
	    infoktorylevel.setText(getString(R.string.informacia) + " " + Integer.toString(bezanamlevel) + "/" + row);

	    TextView instrukcie2 = (TextView) findViewById(R.id.show_zadanie);
	    main_new.rolujtexiview(infoktorylevel, 99, this);
	    
	    instrukcie2.setText(zadanie); 
	    
	    
	    button_moznost1 = (Button) findViewById(R.id.show_button1);
	    button_moznost2 = (Button) findViewById(R.id.show_button2);
	    button_moznost3 = (Button) findViewById(R.id.show_button3);
	    button_moznost4 = (Button) findViewById(R.id.show_button4);
	    
	    // rolovanietextu button
        main_new.rolujtexiview(button_moznost1, 40, this);
        main_new.rolujtexiview(button_moznost2, 80, this);
        main_new.rolujtexiview(button_moznost3, 120, this);
        main_new.rolujtexiview(button_moznost4, 160, this);
	    
	    button_moznost1.setText(moznost1); 
	    button_moznost2.setText(moznost2); 
	    button_moznost3.setText(moznost3); 
	    button_moznost4.setText(moznost4); 

	    // Each listener stores its letter before calling spracuj, and porovnajodpovede compares
	    // that letter with spravnaodpoved.
	    button_moznost1.setOnClickListener(new OnClickListener() {
	      @Override
	      public void onClick(View v) {
	          vybranamoznost = "A";
	          spracuj(button_moznost1); 
	      }
	    });  

	    button_moznost2.setOnClickListener(new OnClickListener() {
	      @Override
	      public void onClick(View v) {
	          vybranamoznost = "B";
	          spracuj(button_moznost2); 
	      }
	    });  

	    button_moznost3.setOnClickListener(new OnClickListener() {
	      @Override
	      public void onClick(View v) {
	          vybranamoznost = "C";
	          spracuj(button_moznost3); 
	      }
	    });  
 
	    button_moznost4.setOnClickListener(new OnClickListener() {
	      @Override
	      public void onClick(View v) {
	          vybranamoznost = "D";
	          spracuj(button_moznost4); 
	      }
	    });  
	    
	}
	
    private void spracuj(Button stlacenybutton) {
        // Only the first press of a round is handled; it turns the pressed button yellow and then
        // schedules scoring.
        if (stlacene == 0) {
            stlacenybutton.setBackgroundResource(R.drawable.button_long_yellow);  
        	// With the correct preference "1" the right button turns green; if the player chose
        	// it, green replaces the yellow on that same button.
        	if (correct.equals("1")) {
		        if (spravnaodpoved.equals("A")) {
		        	button_moznost1.setBackgroundResource(R.drawable.button_long_green);
		        } 
		        else if (spravnaodpoved.equals("B")) {
		        	button_moznost2.setBackgroundResource(R.drawable.button_long_green);
		        } 
		        else if (spravnaodpoved.equals("C")) {
		        	button_moznost3.setBackgroundResource(R.drawable.button_long_green);
		        } 
		        else if (spravnaodpoved.equals("D")) {
		        	button_moznost4.setBackgroundResource(R.drawable.button_long_green);
		        } 		    	
        	}
		    stlacene = 1;
		    cakaj(); 
        }
    }

	
	public void cakaj() {
		// onTick does nothing, so the only effect is onFinish calling porovnajodpovede after about
		// 1200 ms.
		mytimer = new CountDownTimer(waittime+500, waittime) {
				public void onTick(long millisUntilFinished) {
				}
			public void onFinish() {
					porovnajodpovede();

				}	
			}.start();
	}
    
	public void porovnajodpovede() {
	    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	    if (getCurrentFocus() != null) imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	    stlacene = 0;
	    pomocnyvysledok = 0;
	    // The round scores 1 for a matching letter and 0 otherwise.
	    if (vybranamoznost.equals(spravnaodpoved)) pomocnyvysledok++;
	    
	    levelvysledok = pomocnyvysledok; 
		hravysledok += levelvysledok;
		pomocnyvysledokhra = pomocnyvysledokhra + levelquestions;
	    // With row "5", rounds 1 to 5 are played and the fifth answer ends the game; bezanamlevel
	    // is reset to 1 for that case.
	    if (bezanamlevel == settings_pocet_levelov) {
	      bezanamlevel = 1;
	      koniechry = true;
	      ukazvysledky();
	    }
	    if (!koniechry) {
	    
	    bezanamlevel++;
	    novylevel();
	    }
	}
	

	public void ukazvysledky() {    
	    // Correct answers over rounds played, as a percent: 4 of 5 gives 80.0, and mojebody keeps
	    // the truncated integer.
	    double vysledok = hravysledok / pomocnyvysledokhra * 100;                      //vypocitane %percent skore hraca
	    mojebody = (int) vysledok;
	    finishtime =  System.nanoTime() - starttime;
	    // Integer division turns nanoseconds into whole seconds, dropping any fraction.
	    finishtime = finishtime/1000000000L;
	    mojcasint = (int) finishtime;
	    
	    // Example: 80 percent, 5 rounds, 30 seconds gives 80 * 10 * 5 - 300 = 3700; skill "3"
	    // makes it 5550 and skill "1" makes it 1850. Negative totals are clamped to 0 and the
	    // value is truncated to an integer.
	    score1 = (vysledok * 10 * Integer.parseInt(row)) - (finishtime*10);
	    if (skill.equals("1")) score1 *= 0.5;
	    else if (skill.equals("3")) score1 *= 1.5;

	    if (score1 < 0) score1 = 0;
	    score2 = (int) score1;
	    score1 = score2;

	    
	    // When inTarget is set, cohram finishes the activity and the check below skips the results
	    // screen.
	    cohram();

	  if (!inTarget) {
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
	        //Percento
	        String mojebodytext = Integer.toString(mojebody) + "%";

	        TextView polepercent = (TextView) findViewById(R.id.ukazvysledky_textview3);
	        polepercent.setText(mojebodytext);
	        
	        ProgressBar myprogressbar = (ProgressBar) findViewById(R.id.ukazvysledky_progressbar1);
	        myprogressbar.setProgress(mojebody);
	          
	        TextView mojcas = (TextView) findViewById(R.id.ukazvysledky_textview5); 
	        mojcas.setText(Integer.toString(mojcasint) + " " + getString(R.string.seconds));
	        
	        TextView score = (TextView) findViewById(R.id.ukazvysledky_textview7);
	        score.setText(Integer.toString(score2));

	        
	        // The score is written with the current skill and round count before the graph for
	        // this game and skill is drawn.
	        zapisskore();
	        highscores.zobrazGraf(GAME_ID, skill, this);
	        //tu sa ukaze graf pomocou funkcie z highscores zobraz graf


	        vysledkybutton.setOnClickListener(new OnClickListener() {
	          @Override
	          public void onClick(View v) {
	          // Result code 3 reports a finished game, unlike 103 from a back press.
	          setResult(3, i);
	            finish();  
	          }
	        }); 
	    }
	}






  public void zapisskore() {

	  // The round count is stored with the score, next to game id, skill and player name.
	  highscores.zapisScore(GAME_ID, skill, score2, playername, settings_pocet_levelov);
  }
  

  @SuppressWarnings("deprecation")
  public void cohram() {
  	if (inTarget) {
  		setResult(3, i);
	      try {
			  // Both values are offset and joined as text: 80 percent and 45 seconds give "180"
			  // followed by "1045", that is "1801045".
			  String data = Integer.toString(mojebody + 100) + Integer.toString(mojcasint + 1000);
			  FileOutputStream fOut;
			  fOut = openFileOutput("braintrainerdata.txt", Context.MODE_PRIVATE );
			  OutputStreamWriter osw = new OutputStreamWriter(fOut);     
			  osw.write(data);
			  osw.flush();
			  osw.close();
			  fOut.close();
  		} 
  		catch (IOException e) {
		e.printStackTrace();
  		}
  	// The activity finishes even when the write failed, after result code 3 was set.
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
 * Only the superclass state is saved; round counters and scores are not put in the bundle.
 */
@Override 
protected void onSaveInstanceState(Bundle outState){
    super.onSaveInstanceState(outState);


}

}
