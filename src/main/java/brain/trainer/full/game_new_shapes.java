/*
 * Runs a timed memory game in which each new picture must be judged the same as or different from
 * the picture shown just before it. onCreate reads skill, row count and player name from the
 * default preferences and shows an instructions screen, whose start button calls prvyraz to show
 * the first picture for three seconds. Each round then runs novylevel, then cakaj, then the flip
 * animation, then novylevel again, and mytimer ends a round if the player is too slow. After row
 * times three rounds, ukazvysledky turns the right answers and elapsed time into a percent and a
 * score, then either writes them to a file and finishes (inTarget) or shows and saves them.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Random;

public class game_new_shapes extends BrainActivity {
	
	/**
	 * Passed to setGameId and to every highscores call.
	 */
	public static final int GAME_ID = 35;
	
	/**
	 * Asset path of the picture shown in the current round.
	 */
	private String strvysledok = "";
	/**
	 * Asset path of the previous round's picture, compared against strvysledok when a different
	 * picture is needed.
	 */
	private String lastvysledok = "";
	private boolean koniechry = false;
	private Animation flip, flip2;
	private CountDownTimer mytimer, mytimer1;
	/**
	 * Random level of the previous round; a round shows the same picture exactly when its level
	 * equals this value.
	 */
	private int predchadzajucilevel;
	/**
	 * Count of correct answers, used as the numerator of the final percent.
	 */
	private int pomocnyvysledok;
	private int settings_pocet_levelov;
	private double score1 = 0;
	private int score2 = 0;
	private String playername = "Player";
	private Random generator = new Random();
	private long cas;
	private int tickStep;
	private Intent passData = new Intent();
	private long finishtime;
	private int mojebody = 100;
	private int mojcasint = 0;
	/**
	 * One-based number of the current round, compared with settings_pocet_levelov to detect the
	 * last round.
	 */
	private int bezanamlevel;
	private int level, nahodnecislo;
	private long starttime;

	private String row, skill, mode;
	
	@Override
	public void onBackPressed(){
		// The timer stops, or it would go on driving the rounds and results of the finished screen.
		if (mytimer != null) mytimer.cancel();
		setResult(107, passData);
		this.finish();
	}
	
	public void onCreate(Bundle savedInstanceState) {
		setGameId(GAME_ID);
		super.onCreate(savedInstanceState);
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		skill = preferences.getString("skill", "2");
		row = preferences.getString("row", "5");
		mode = preferences.getString("mode", "4");
		playername = preferences.getString("name", "Player");
		
		// Must run before any setContentView, which first happens in pripravitsa.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		
		flip = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
		flip2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip2);
		pomocnyvysledok = 0;
		
		// Rounds tick every 99 ms and lower the bar by tickStep per tick. On easy about 20 ticks
		// of 5 take it from 100 to about 0, and on hard about 10 ticks of 10 do the same. Any
		// other skill value leaves cas and tickStep at 0.
		if (skill.equals("1")) { cas = 2000; tickStep = 5; } // easy
		else if (skill.equals("2")) { cas = 1500; tickStep = 10; } // medium
		else if (skill.equals("3")) { cas = 1000; tickStep = 10; } // hard
		
		// A non-numeric row throws NumberFormatException here. With the default "5" the game has 5
		// × 3 = 15 rounds.
		settings_pocet_levelov = Integer.parseInt(row.toString());
		settings_pocet_levelov = settings_pocet_levelov * 3;
		
		bezanamlevel = 1;
		// Taken before the instructions screen, so the final time also counts time spent reading
		// it.
		starttime = System.nanoTime();
		
		pripravitsa();
	}
	
	/*
	* pripravitsa() - slide h1j, ki n1s u4 zbehaj1 informujeme o tom ako sa ta hra hr1
	*/ 
		
	public void pripravitsa() {
		// If the layout cannot be inflated, the activity shows a memory error toast and closes
		// instead of continuing.
		try { setContentView(R.layout.show_how_to_play); }
		catch (OutOfMemoryError ignore1) { Toast.makeText(getApplicationContext(), getString(R.string.memory_error), Toast.LENGTH_SHORT).show(); this.finish(); return; }
		catch (InflateException ignore1) { Toast.makeText(getApplicationContext(), getString(R.string.memory_error), Toast.LENGTH_SHORT).show(); this.finish(); return; }
		
		initShowHowToPlay();
			
		TextView Infoska = (TextView) findViewById(R.id.howto_textview1);
		String beta = getResources().getString(R.string.shapewatch);
		beta = beta + "\n" + "\n" + Util.vratStringInfo(getApplicationContext(), false, false, false, false, true) + "\n" + Util.vratStringDif(getApplicationContext(), true, true, false);
		Infoska.setText(beta);

   		Button Start1 = (Button) findViewById(R.id.howto_button1);
		Start1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				prvyraz();
			}
		});

	}	
	
	public void prvyraz() {
		try { setContentView(R.layout.game_new_shapes); }
		catch (OutOfMemoryError ignore1) { this.finish(); return; }
		catch (InflateException ignore1) { this.finish(); return; }
		
		TextView mytext = (TextView) findViewById(R.id.shapes_textview3);
		mytext.setText(R.string.shapeinfo2);
		
		// The first level only seeds predchadzajucilevel, so the first answered round compares
		// against it.
		level = generator.nextInt(2); // premen1 pre generator levelu
		nahodnecislo = generator.nextInt(25); // 25 je pocet check obr1zkov - toto treba miernit aby tam nebolo preved obr1zkov
		predchadzajucilevel = level;
		// nahodnecislo in 0–24 picks one of image0.jpg to image24.jpg under memory/.
		strvysledok = "memory/image" + Integer.toString(nahodnecislo)+".jpg";
		lastvysledok = strvysledok;
		
		final ImageView mainimage = (ImageView) findViewById(R.id.shapes_imageview2);
		final Button buttonmatch = (Button) findViewById(R.id.shapes_button_match);
		final Button buttonnotmatch = (Button) findViewById(R.id.shapes_button_donotmatch);
		 
		// Answers are blocked while the first picture is memorised, and the dashes stand in for
		// the button labels until then.
		buttonmatch.setClickable(false);
		buttonnotmatch.setClickable(false);
		buttonmatch.setBackgroundResource(R.drawable.button_long_green);
		buttonnotmatch.setBackgroundResource(R.drawable.button_long_pressed);
		
		buttonmatch.setText("-----");
		buttonnotmatch.setText("-----");
		
		TextView slide = (TextView) findViewById(R.id.shapes_textview2);
		slide.setText(getString(R.string.informacia) + " " + Integer.toString(0) + "/" + Integer.toString(settings_pocet_levelov));
		
		try {
			Util.recycleImageviewBitmap(mainimage);
			mainimage.setImageBitmap(Util.getDownsampledBitmap(this, strvysledok, 0.25f));
			mainimage.startAnimation(flip2);
		} catch (IOException e) {
			Toast pes = Toast.makeText(getApplicationContext(), "Sorry, i have technical problems..",Toast.LENGTH_SHORT); pes.show();
		}
	
		final ProgressBar	myprogressbar2 = (ProgressBar) findViewById(R.id.shapes_progressBar1);
	
			myprogressbar2.setProgress(100);
			
			// Shows the first picture for 3000 ms: about 30 ticks of 99 ms, each lowering the bar
			// by 3, from 100 to about 10, then onFinish sets 0.
			mytimer = new CountDownTimer(3000, 99) {
		
			int tickCount = 0;

			public void onTick(long millisUntilFinished) {
				myprogressbar2.setProgress(100 - tickCount*3);
					tickCount++;
			}
		
			public void onFinish() {
				myprogressbar2.setProgress(0);
				buttonmatch.setClickable(true);
				buttonnotmatch.setClickable(true);
				buttonmatch.setText(R.string.match);
				buttonnotmatch.setText(R.string.donotmatch);
				// An Animation holds one listener, so this one is replaced by the one cakaj sets
				// later; both start the next round when the flip ends.
				flip.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationEnd(Animation anim) {
						novylevel();
					}
					public void onAnimationRepeat(Animation animation) { }
					public void onAnimationStart(Animation animation) { }
				});
				mainimage.startAnimation(flip);
			}
		}.start();
		
	}
	
	/*
	* novylevel(), je to najzakladnejsia metoda, tu sa cele magicke deje
	*/
	
	public void novylevel() {
		
		TextView mytext1 = (TextView) findViewById(R.id.shapes_textview3);
		mytext1.setText(R.string.shapesinfo);
		
		final ProgressBar	myprogressbar2 = (ProgressBar) findViewById(R.id.shapes_progressBar1);
		
			myprogressbar2.setProgress(100);
			
			// The answer window for this round. If it runs out, cakaj advances the game without
			// counting a correct answer.
			mytimer = new CountDownTimer(cas, 99) {
		
			int tickCount = 0;

			public void onTick(long millisUntilFinished) {
				myprogressbar2.setProgress(100 - tickCount*tickStep);
					tickCount++;
			}
		
			public void onFinish() {
				myprogressbar2.setProgress(0);
				cakaj();
			}
		}.start();
		
		
		level = generator.nextInt(2); // premen1 pre generator levelu
		nahodnecislo = generator.nextInt(25); // 25 je pocet check obr1zkov - toto treba miernit aby tam nebolo preved obr1zkov
		
		// Differing levels force a new path, redrawing until it differs from lastvysledok. Equal
		// levels reuse the previous picture, so the match chance is the chance two random bits
		// agree.
		if (level != predchadzajucilevel) {
			while (strvysledok.equals(lastvysledok)) {
				nahodnecislo = generator.nextInt(25); 
				strvysledok = "memory/image" + Integer.toString(nahodnecislo)+".jpg";
			}
		}
			else {
			strvysledok = lastvysledok;
		}
		
		ImageView mainimage2 = (ImageView) findViewById(R.id.shapes_imageview2);
		mainimage2.setVisibility(View.VISIBLE);
		
		try {
			Util.recycleImageviewBitmap(mainimage2);
			Bitmap bitmap = Util.getDownsampledBitmap(this, strvysledok);
			mainimage2.setImageBitmap(bitmap);
			mainimage2.startAnimation(flip2);
		} catch (IOException e) {
			Toast pes = Toast.makeText(getApplicationContext(), "Sorry, i have technical problems..",Toast.LENGTH_SHORT); pes.show();
		}
	
		TextView slide = (TextView) findViewById(R.id.shapes_textview2);
		Button buttonmatch = (Button) findViewById(R.id.shapes_button_match);
		Button buttondonotmatch = (Button) findViewById(R.id.shapes_button_donotmatch);
		// Re-enabled because cakaj disabled both buttons at the end of the last round.
		buttonmatch.setClickable(true);
		buttondonotmatch.setClickable(true);
		slide.setText(getString(R.string.informacia) + " " + Integer.toString(bezanamlevel) + "/" + Integer.toString(settings_pocet_levelov));
		
	   	// Listeners are set again every round; each set replaces the earlier one, so one click
	   	// counts once.
	   	buttonmatch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {			
				// Equal levels mean the picture was reused, so "match" is the right answer here,
				// and "do not match" is right in the opposite case.
				if (predchadzajucilevel == level) {
					pomocnyvysledok++;	
				}
				cakaj();
     		}
        });
    
	    buttondonotmatch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (predchadzajucilevel != level) {
					pomocnyvysledok++;
				}
				cakaj();
			}
		});	

	}	
	
	public void cakaj() {
		// Stops the round timer so a click does not also get a timeout call to cakaj. When the
		// timer itself called cakaj, cancelling is harmless.
		mytimer.cancel();
		
		Button buttonmatch = (Button) findViewById(R.id.shapes_button_match);
		Button buttondonotmatch = (Button) findViewById(R.id.shapes_button_donotmatch);
		
		// Blocks more clicks during the flip, so one round cannot be scored twice.
		buttonmatch.setClickable(false);
		buttondonotmatch.setClickable(false);
			
			// After the last round, koniechry stops the branch below from starting another round.
			if (bezanamlevel == settings_pocet_levelov) {
				bezanamlevel = 1;
				koniechry = true;
				ukazvysledky();
			}
			
			if (!koniechry) {
				bezanamlevel = bezanamlevel + 1;
				// The current round becomes the reference that the next round's level and picture
				// are compared with.
				predchadzajucilevel = level;
				lastvysledok = strvysledok;
				
				
				final ImageView mainimage2 = (ImageView) findViewById(R.id.shapes_imageview2);
				flip.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationEnd(Animation anim) {
						novylevel();
					}
					public void onAnimationRepeat(Animation animation) { }
					public void onAnimationStart(Animation animation) { }
				});
				mainimage2.startAnimation(flip);
			}
	}
	
	public void ukazvysledky() {
		// Integer division gives whole seconds, so 40.9 s becomes 40.
		finishtime = (System.nanoTime() - starttime) / 1000000000;
		mojcasint = (int) finishtime;
		
		double pr =  pomocnyvysledok;
		double hr = settings_pocet_levelov;
		// The percent of rounds answered right, e.g. 12 of 15 gives 80.
		double vysledok = (pr / hr) * 100;
		mojebody = (int) vysledok;
		
		// For 80 percent, row 5 and 40 s: 80·10·5 − 40·10 = 3600. Easy halves this to 1800 and
		// hard raises it to 5400.
		score1 = (vysledok * 10) * Integer.parseInt(row) - (finishtime * 10);
		
		if (skill.equals("1")) {
			score1 = score1 * 0.5;
		} else if (skill.equals("3")) {
			score1 = score1 * 1.5;
		}
		
		// A long time can push the score below zero, so it is floored at 0 and then cut to a whole
		// number.
		if (score1 < 0 ) { score1 = 0; }
		score2 = (int) score1;
		score1 = score2;
		
		// In target mode cohram has already called finish, so the results screen below is skipped.
		cohram();
		
		if (!inTarget) {
		try { setContentView(R.layout.ukazvysledky); }
		catch (OutOfMemoryError ignore1) { this.finish(); return; }
		catch (InflateException ignore1) { this.finish(); return; }
		
		initAppBar();
		
		Button vysledkybutton = (Button) findViewById(R.id.ukazvysledky_button1);

		String mojebodytext = Integer.toString(mojebody) + "%";
		
		TextView polepercent = (TextView) findViewById(R.id.ukazvysledky_textview3);
		polepercent.setText(mojebodytext);
		
		ProgressBar	myprogressbar = (ProgressBar) findViewById(R.id.ukazvysledky_progressbar1);
		myprogressbar.setProgress(mojebody);
		
		TextView mojcas = (TextView) findViewById(R.id.ukazvysledky_textview5);
		mojcas.setText(Integer.toString(mojcasint) + " " + getString(R.string.seconds));
		
		TextView score = (TextView) findViewById(R.id.ukazvysledky_textview7);
		score.setText(Integer.toString(score2));
		
		// Saves the score before the chart is drawn, so the chart can include this game.
		zapisskore();
		highscores.zobrazGraf(GAME_ID, skill, this);
		
		vysledkybutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(7, passData);
				finish();
			}
		});
		}
	}
	
	public void zapisskore() {
		highscores.zapisScore(GAME_ID, skill, score2, playername, settings_pocet_levelov);
	}
	
	public void cohram() {
		 // Writes the percent plus 100 and then the seconds plus 1000 as one digit string. For
		 // example, 80 percent and 40 s give "180" + "1040" = "1801040", with three and four
		 // digits for percents up to 100 and times under 9000 s.
		 if (inTarget) {
   			setResult(7,passData);
   			try {
   	   		String data = Integer.toString(mojebody+100) + Integer.toString(mojcasint+1000);
   			FileOutputStream fOut = openFileOutput("braintrainerdata.txt", MODE_PRIVATE);
   			OutputStreamWriter osw = new OutputStreamWriter(fOut); 
   			osw.write(data);
   			osw.flush();
   			osw.close();
   			fOut.close();
	   			} catch (IOException ioe) 
	   				{ioe.printStackTrace();}
   			// Runs even when writing failed, since the exception is only printed.
   			finish();
		}
	}
	
	/**
	 * Only passes the change to the superclass, so this class keeps no extra handling for rotation
	 * or other configuration changes.
	 */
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
		// Only the superclass state is saved. Round, score and timer fields are not put into the
		// bundle here.
		super.onSaveInstanceState(outState);
  }


}
