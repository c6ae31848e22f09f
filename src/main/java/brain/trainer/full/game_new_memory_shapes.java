/*
 * Runs a picture memory game: after an intro screen, each round shows a series of random,
 * non-repeating pictures one at a time on a timer, then shows one probe picture and asks whether
 * it was among them. The skill preference sets how long each picture stays, how many are shown and
 * the pool they come from, and the row preference sets the number of rounds. Timers chain the
 * steps: novylevel's countdown calls novecislo and novylevel again until the round is full, then
 * cekuj asks the question and codalej scores the answer and starts the next round after a short
 * pause. After the last round ukazvysledky turns the share of right answers and the elapsed time
 * into a score. The score goes either to the result screen and high scores or, when the inherited
 * inTarget flag is set, to a private file.
 */
package brain.trainer.full;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.InflateException;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Random;

public class game_new_memory_shapes extends BrainActivity {
	public static final int GAME_ID = 45;

    private String strvysledok = "";
	private String skill, row, correct, mode, playername = "Player";

    private CountDownTimer mytimer, mytimer1;
	
	private boolean koniechry = false;
	private boolean spravne = false;
	private boolean prvyraz = true;
	
	private int settings_pocet_levelov;
	
	private int bezanamlevel;
	
	/**
	 * Indices of the pictures shown this round, kept in slots 1 to pocetlevelov-1. Slot 0 and
	 * unused slots hold 100, which no index reaches because the largest pool is 25, so they never
	 * match a draw.
	 */
	private int[] vyber = new int[30];
	
	private Random random = new Random();
	
	private Intent i = new Intent();
	
	/**
	 * hodnota and hodnotaukazky are the pool sizes for shown and probe pictures, pocetlevelov is
	 * one more than the pictures per round, and pomocnyvysledok counts right answers.
	 */
	private int progressStep,hodnota,hodnotaukazky, level, pocetlevelov, pomocnyvysledok;

    private int mojebody = 100;

	/**
	 * Slot in vyber for the next picture; it starts at 1 each round, and reaching pocetlevelov
	 * ends the showing.
	 */
	private int pocet = 0;

	private int mojcasint= 0;
	private double score1 = 0;
	private int score2 = 0;

	/**
	 * cas is each picture's display time in ms; starttime and finishtime are nanoseconds until
	 * ukazvysledky turns finishtime into whole seconds.
	 */
	private long cas, starttime, finishtime;
	
	@Override
    public void onBackPressed() {
        // The timers stop, or they would go on driving the rounds of the finished screen.
        if (mytimer != null) mytimer.cancel();
        if (mytimer1 != null) mytimer1.cancel();
        // Result code 109 marks a game left with Back, unlike 9 after a finished game.
        setResult(109, i);
        finish();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	setGameId(GAME_ID);
        super.onCreate(savedInstanceState);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
				getBaseContext());
        skill = prefs.getString("skill", "2");
    	row = prefs.getString("row", "5");
    	correct = prefs.getString("correct", "1");
    	mode = prefs.getString("mode", "8");
    	playername = prefs.getString("name", "Player");
		// no title bar:
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// If the intro layout cannot be inflated, for example when memory runs out, the activity
		// closes instead of crashing.
		try {
			setContentView(R.layout.show_how_to_play);
		} catch (OutOfMemoryError | InflateException ignored) {
			finish();
			return;
		}
        initShowHowToPlay();
        TextView infoska = (TextView) findViewById(R.id.howto_textview1);
        String beta = getResources().getString(R.string.pripravitsa_memory_shapes);
		beta += "\n" + "\n" + Util.vratStringInfo(getApplicationContext(), true, false, false, false, false);
		beta += "\n" + Util.vratStringDif(getApplicationContext(), true, true, true);
        infoska.setText(beta);
		Button button_mad = (Button) findViewById(R.id.howto_button1);
		button_mad.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				somready();
			}
		});
	}
    
    public void somready() {
    	/// Set content view:
    	try {
    		setContentView(R.layout.game_new_memory_shapes);
		} catch (OutOfMemoryError | InflateException ignored) {
			Toast.makeText(getApplicationContext(), getString(R.string.memory_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
		}

        pomocnyvysledok = 0;
        // Skill 1 shows 4 pictures (slots 1 to 4) from a pool of 8 for 5 s each, skill 2 shows 9
        // of 17 for 2 s, and skill 3 shows 14 of 25 for 1 s.
        if (skill.equals("1")) {
        	cas = 5000;
            progressStep=2;
            pocetlevelov = 5;
            pocet = 1;
            hodnota = 8;
            hodnotaukazky = 8;
        } else if (skill.equals("2")) {
        	cas = 2000;
        	progressStep = 5;
          	pocetlevelov = 10;
        	pocet = 1;
            hodnota = 17;
            hodnotaukazky = 17;
        } else if (skill.equals("3")) {
        	cas = 1000;
            progressStep=10;
            pocetlevelov=15;
            pocet = 1;
            hodnota = 25;
            hodnotaukazky = 25;
        }
        for (int e=0; e <= pocetlevelov; e++) {
        	vyber[e] = 100;
        }

    	// The round count comes from the row preference; parseInt throws on a non-numeric value.
    	settings_pocet_levelov = Integer.parseInt(row.toString());
    	bezanamlevel= 1;
        starttime = System.nanoTime();
    	novylevel();
    }
    
    public void novecislo() {
        level = random.nextInt(hodnota);
    	
        boolean rovny = false;
    	
    	// Redraws until the index differs from every slot from 0 to pocet, so no picture repeats
    	// within a round. Slot pocet still holds 100 here, and each pool is larger than the number
    	// shown, so the loop ends.
    	while (!(rovny)) {
    		rovny = true;
    		level = random.nextInt(hodnota);
    		for (int e=0; e <= pocet; e++) {
	    		if (vyber[e]==level) {
	    			rovny = false;
	    		}
   			}
    	}

   		vyber[pocet] = level;
    	strvysledok = "memory/image" + Integer.toString(level) + ".jpg";

        ImageView mainimage = (ImageView) findViewById(R.id.memory_shapes_imageview1);

        // A failed load only shows a message; the index is already stored, so the picture still
        // counts as shown.
        try {
            Util.recycleImageviewBitmap(mainimage);
            Bitmap bitmap = Util.getDownsampledBitmap(this, strvysledok);
            mainimage.setImageBitmap(bitmap);
        } catch (IOException e) {
            Toast toast = Toast.makeText(getApplicationContext(), "Sorry, i have technical problems..", Toast.LENGTH_SHORT);
            toast.show();
        }

	}
    	
    public void novylevel() {
    	TextView slide = (TextView) findViewById(R.id.memory_shapes_textview2);
    	final TextView information = (TextView) findViewById(R.id.memory_shapes_textview3);
    	information.setVisibility(View.INVISIBLE);
    	

    	Button buttonmatch = (Button) findViewById(R.id.memory_shapes_button_match);
    	Button buttondonotmatch = (Button) findViewById(R.id.memory_shapes_button_donotmatch);
    	
    	buttonmatch.setClickable(true);
    	buttonmatch.setVisibility(View.INVISIBLE);
    	buttondonotmatch.setVisibility(View.INVISIBLE);
    	buttondonotmatch.setClickable(true);
    	
    	slide.setText(getString(R.string.informacia) + " " + Integer.toString(bezanamlevel) + "/" + Integer.toString(settings_pocet_levelov));
    	
    	final ProgressBar myprogressbar2 = (ProgressBar) findViewById(R.id.memory_shapes_progressBar1);
        myprogressbar2.setProgress(100);
        myprogressbar2.setVisibility(View.VISIBLE);
    	
    	// Only a round's first picture is drawn here; later ones are drawn in the timer's onFinish
    	// before it calls novylevel again.
    	if (prvyraz) {
            prvyraz = false;
    		novecislo();
    	}

    	// Each tick, every 99 ms, lowers the bar by progressStep, so the bar empties as the time
    	// runs out. At skill 2, 2000 ms gives about 20 ticks of 5. At skill 1, 5000 ms gives about
    	// 50 ticks of 2. At skill 3, 1000 ms gives about 10 ticks of 10.
    	mytimer = new CountDownTimer(cas, 99) {
		     int tickCount=0;
		     public void onTick(long millisUntilFinished) {
		    	 myprogressbar2.setProgress(100-tickCount*progressStep);
		    	 tickCount++;
		     }
		     // With skill 1 (pocetlevelov 5), finishes raise pocet to 2, 3 and 4, each drawing a
		     // picture and restarting novylevel. The fourth finish makes pocet 5, which moves on
		     // to the question.
		     public void onFinish() {
		    	 pocet = pocet + 1;
		    	 if (pocet < pocetlevelov) {
		    		 novecislo();
		    		 novylevel();
		    	 }
		    	 if (pocet == pocetlevelov) {
		    		 myprogressbar2.setVisibility(View.INVISIBLE);
		    		 information.setVisibility(View.VISIBLE);
		    		 cekuj();
		    	 }
		     }
		};
		mytimer.start();
    }
    
    public void cekuj() {
    	mytimer.cancel();

        Button buttonmatch = (Button) findViewById(R.id.memory_shapes_button_match);
        final Button buttondonotmatch = (Button) findViewById(R.id.memory_shapes_button_donotmatch);

        buttonmatch.setClickable(true);
        buttondonotmatch.setClickable(true);
        buttonmatch.setVisibility(View.VISIBLE);
        buttondonotmatch.setVisibility(View.VISIBLE);
        // The probe comes from the same pool, so whether it was shown depends only on the draw.
        final int ukazka = random.nextInt(hodnotaukazky);
        strvysledok = "memory/image" + Integer.toString(ukazka) + ".jpg";

        ImageView mainimage = (ImageView) findViewById(R.id.memory_shapes_imageview1);

        try {
            Util.recycleImageviewBitmap(mainimage);
            Bitmap bitmap = Util.getDownsampledBitmap(this, strvysledok);
            mainimage.setImageBitmap(bitmap);
        } catch (IOException e1) {
            Toast toast = Toast.makeText(getApplicationContext(), "Sorry, i have technical problems..", Toast.LENGTH_SHORT);
            toast.show();
        }
    		
		buttonmatch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Scans the slots filled this round. spravne was reset to false by the previous
				// codalej, so it turns true only if the probe was shown.
				for (int c=1; c < pocetlevelov; c++) {
		    		if (vyber[c]==ukazka) {
		    			spravne = true;
		    		}
		    	}
                codalej();
			}
		});
		buttondonotmatch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int d = 0;
				// d records whether the probe was shown; this answer is right only when it was
				// not.
				for (int c=1; c < pocetlevelov; c++) {
		    		if (vyber[c]==ukazka) {
		    			d = 1;
		    			spravne = false;
		    		}
		    	}
				if (d==0) {
					spravne = true;
				}
                codalej();
			}
		});
    }
    
    public void codalej() {
    	// Unclickable until novylevel enables the buttons again, so a second tap during the pause
    	// cannot count the round twice.
    	findViewById(R.id.memory_shapes_button_match).setClickable(false);
    	findViewById(R.id.memory_shapes_button_donotmatch).setClickable(false);
    	// Resetting pocet lets the next round fill vyber from slot 1 again.
    	pocet = 1;
        if (spravne == true) {
        	pomocnyvysledok=pomocnyvysledok+1;
        	if (correct.equals("1")) {
                    Toast toast = Toast.makeText(getApplicationContext(), R.string.spravne, Toast.LENGTH_SHORT);
        	        toast.show();
        	}
        }
        else if (spravne == false) {
        	if (correct.equals("1")) {
                    Toast toast = Toast.makeText(getApplicationContext(), R.string.nespravne, Toast.LENGTH_SHORT);
        	        toast.show();
        	}
        }
        
        spravne = false;

        // On the last round the results are shown, and koniechry keeps the pause timer below from
        // starting another round.
        if (bezanamlevel== settings_pocet_levelov) {
        	bezanamlevel = 1;
            koniechry = true;
        	ukazvysledky();
        }
        if (koniechry == false) {
        	bezanamlevel++;
        	mytimer1 = new CountDownTimer (350, 300) {
	    		public void onTick(long millisUntilFinished) {

	    		}
	    		public void onFinish() {
	    			// Clearing the slots and setting prvyraz makes novylevel draw a fresh first
	    			// picture into slot 1.
	    			for (int e=0; e <= pocetlevelov; e++) {
	    				vyber[e] = 100;
	    			}
	                prvyraz = true;
		    		novylevel();
	    		}
	        };
	        mytimer1.start();
        }
    }
    
    public void ukazvysledky() {
		double pr = pomocnyvysledok;
		double hr = settings_pocet_levelov;
		// Share of right answers in percent: 4 right of 5 rounds gives 4/5*100 = 80.
		double vysledok = pr/hr*100;
        mojebody = (int) vysledok;
		
    	finishtime = System.nanoTime()-starttime;
		// Integer division drops the fraction, so 30.9 s counts as 30.
		finishtime /= 1000000000;


		mojcasint = (int) finishtime;

		// Each percent point is worth 10 per round, and each second costs 10. For example, 80 %
		// over 5 rounds in 30 s gives 80*10*5 - 300 = 3700. That is halved to 1850 at skill 1 or
		// raised to 5550 at skill 3.
		score1 = vysledok*10*Integer.parseInt(row) - finishtime*10;
    	if (skill.equals("1"))
    		score1 *= 0.5;
    	else if (skill.equals("3"))
    		score1 *= 1.5;
    	// A slow game can drive the score below zero, so it is held at 0.
    	if (score1 < 0)
    		score1 = 0;

		// The score is truncated to a whole number, and score1 is kept equal to score2.
		score2 = (int) score1;
		score1 = score2;
    	
		// When inTarget is set, cohram writes the result and finishes the activity, so the result
		// screen below is built only when it is not set.
		cohram();
        if (!inTarget) {
        	try {
        		setContentView(R.layout.ukazvysledky);
        	} catch (OutOfMemoryError | InflateException ignored) {
        		finish();
        		return;
        	}
            initAppBar();
        	Button vysledkybutton = (Button) findViewById(R.id.ukazvysledky_button1);
        	String mojebodytext = Integer.toString(mojebody)+"%";

        	TextView polepercent = (TextView) findViewById(R.id.ukazvysledky_textview3);
        	polepercent.setText(mojebodytext);

	        ProgressBar myprogressbar = (ProgressBar) findViewById(R.id.ukazvysledky_progressbar1);
	        myprogressbar.setProgress(mojebody);

	        TextView mojcas = (TextView) findViewById(R.id.ukazvysledky_textview5);
	        String mojcasstring = Integer.toString(mojcasint)+ " " + getString(R.string.seconds);

	        mojcas.setText(mojcasstring);

	        TextView score = (TextView) findViewById(R.id.ukazvysledky_textview7);
	        String scorestring = Integer.toString(score2);
	        score.setText(scorestring);

			zapisskore();
			highscores.zobrazGraf(GAME_ID, skill, this);

	        vysledkybutton.setOnClickListener(new View.OnClickListener() {
	   		public void onClick(View v) {
	            setResult(9, i);
	            finish();
	   		}
	       });
       }
    }

    public void zapisskore() {
        // Stores the whole score with the skill and round count read at the start, plus the player
        // name.
        highscores.zapisScore(GAME_ID, skill, score2, playername, settings_pocet_levelov);
    }

    public void cohram() {
        if (inTarget) {
		    setResult(9, i);
			// Offsets give fixed-width parts: 80 % and 30 s become "180" and "1030", joined as
			// "1801030". This holds while the percent is 0 to 100 and the time is under 9000 s.
			String data = Integer.toString(mojebody+100)+Integer.toString(mojcasint+1000); 
				
  	        try {
  	        FileOutputStream fOut = openFileOutput("braintrainerdata.txt",
  	                                                        MODE_PRIVATE);
  	        OutputStreamWriter osw = new OutputStreamWriter(fOut); 

  	        // Write the string to the file
  	        osw.write(data);
  	        osw.flush();
  	        osw.close();
  	        fOut.close();
  	        }
  	        catch (IOException ioe)  {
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
        super.onSaveInstanceState(outState);
    }

}
