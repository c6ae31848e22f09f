/*
 * Runs a memory game. After a how-to screen, each round flashes a series of distinct random values
 * one at a time under a draining progress bar, then shows one probe value and asks whether it was
 * in the series. The skill preference sets the display time, the series length and the value
 * range, and the row preference sets how many rounds make a game. Control goes from somready to
 * novylevel, whose timers chain novecislo and novylevel until the series ends in cekuj; each
 * answer goes to codalej, which either schedules the next round or calls ukazvysledky to score the
 * game.
 */
package brain.trainer.full;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.InflateException;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Random;

public class game_new_memory extends BrainActivity {

	public static final int GAME_ID = 40;
	// Game id, how-to text and target-mode result code; game_new_memory_letters sets its own.
	protected int gameId = GAME_ID;
	protected int howToText = R.string.pripravitsa_seq;
	protected int targetResult = 8;
	private int level;
	/**
	 * Current round, counted from 1 up to settings_pocet_levelov.
	 */
	private int bezanamlevel;
	private String skill;
	private String row;
	private String correct;
	private String mode;

	private int progressStep;
	private CountDownTimer mytimer;
	private boolean koniechry=false;
	private int settings_pocet_levelov;
	private boolean spravne=false;
	/**
	 * End index of the series: a round shows values at indices 1 to pocetlevelov-1, so 4, 9 or 14
	 * values by skill.
	 */
	private int pocetlevelov;
	private int pomocnyvysledok;
	/**
	 * Range for series values; hodnotaukazky is the range for the probe, and each skill sets both
	 * to the same number.
	 */
	private int hodnota;
	private int hodnotaukazky;
	private CountDownTimer mytimer1;
	/**
	 * Tells novylevel to draw the round's first value itself; the timer's onFinish draws the later
	 * ones.
	 */
	private boolean prvyraz=true;
	/**
	 * Values shown this round, from index 1 on; 100 marks an empty slot and lies outside every
	 * draw range, whose largest is 25.
	 */
	private int[] vyber=new int[30];
	private double score1=0;
	private int score2=0;
	private String playername="Player";
	private Random random=new Random();
	private long starttime;
	private long finishtime;
	private Intent i=new Intent();
	private int mojebody=100;
	/**
	 * Index in vyber of the value now on screen; codalej sets it back to 1 for each round.
	 */
	private int pocet=0;
	private int mojcasint=0;
	long cas;

	public void onBackPressed () {

		// The timers stop, or they would go on driving the rounds of the finished screen.
		if (mytimer!=null) mytimer.cancel();
		if (mytimer1!=null) mytimer1.cancel();

		// Result
		setResult(108, i);

		// Finish
		finish();
	}
	public void onCreate(Bundle savedInstanceState) {
		setGameId(gameId);
		super.onCreate(savedInstanceState);

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		skill = settings.getString("skill", "2");
		row = settings.getString("row", "5");
		correct= settings.getString("correct", "1");
		mode=settings.getString("mode","8");
		playername=settings.getString("name", "Player");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Set View
		try{
		// If the layout cannot be inflated, the activity shows a toast and closes instead of
		// running without views.
		setContentView(R.layout.show_how_to_play);
		} catch (OutOfMemoryError e) {
			// Toast
			Toast.makeText(getApplicationContext(), getString(R.string.memory_error) , Toast.LENGTH_SHORT).show();
			
			// Finish
			finish();
			return;
			
		} catch (InflateException e) {
			// Toast
			Toast.makeText(getApplicationContext(), getString(R.string.memory_error), Toast.LENGTH_SHORT).show();
			
			// Finish
			finish();
			return;
		}
		
		initShowHowToPlay();
		
		// Pouzivatel info
		final TextView infoska = (TextView) findViewById(R.id.howto_textview1);
	    String beta=  getResources().getString(howToText);
	    beta+="\n"+"\n"+Util.vratStringInfo(getApplicationContext(), true, false, false, false,false)+"\n"+Util.vratStringDif(getApplicationContext(), true, true, true);
	    infoska.setText(beta);

	    // Button ready?
	    final Button button_mad = (Button) findViewById(R.id.howto_button1);
	    button_mad.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	somready();
	        }
	    });
	}
	
	public void somready(){
		try{
		setContentView(R.layout.game_new_memory);
		} catch (OutOfMemoryError e) {
			finish();
			return;
		} catch (InflateException e) {
			finish();
			return;
		}
		pomocnyvysledok=0;
		// Skill picks cas, the display time per value in ms, a bar step that empties the bar over
		// that time, the series length and the value range.
		if (skill.equals("1")){
			cas=5000;

			progressStep=2;
			pocetlevelov=5; // level
			pocet=1;
			hodnota=8;
			hodnotaukazky=8;
		}
		else if (skill.equals("2")){
			cas=2000;

			progressStep=5;
			pocetlevelov=10;
			pocet=1;
			hodnota=16;
			hodnotaukazky=16;
		}
		else if (skill.equals("3")){
			cas=1000;

			progressStep=10;
			pocetlevelov=15;
			pocet=1;
			hodnota=25;
			hodnotaukazky=25;
		}
		// Slots 0 to pocetlevelov start at the 100 marker, so no leftover value counts as shown.
		for (int e=0; e<=pocetlevelov; e++){
			vyber[e]=100;
		}
		
		// row holds the number of rounds per game, parsed once here.
		settings_pocet_levelov=Integer.parseInt(row.toString());
		bezanamlevel=1;
		starttime=System.nanoTime();
		novylevel();
	}
	

	


	public void novecislo(){
		// This first draw is overwritten: the loop redraws until the value differs from every slot
		// 0 to pocet. Each range is larger than its series (8 > 4, 16 > 9, 25 > 14), so a free
		// value always exists and the loop ends.
		level=random.nextInt(hodnota);
		boolean rovny=false;
		while (rovny==false){
			rovny=true;
			level=random.nextInt(hodnota);
			for (int e=0; e<=pocet; e++){
			if (vyber[e]==level){
				rovny=false;
			}
			}
		}
		vyber[pocet]=level;
		TextView tohlavne=(TextView) findViewById(R.id.memory_textviewmain);
		tohlavne.setText(ukaz(level));
	}
	
	public void novylevel(){
		final TextView slide=(TextView) findViewById(R.id.memory_textview2);
		final TextView information=(TextView) findViewById(R.id.memory_textview3);
		information.setVisibility(View.INVISIBLE);
		final Button buttonmatch=(Button) findViewById(R.id.memory_button_match);
		final Button buttondonotmatch=(Button) findViewById(R.id.memory_button_donotmatch);
		buttonmatch.setClickable(true);
		buttonmatch.setVisibility(View.INVISIBLE);
		buttondonotmatch.setVisibility(View.INVISIBLE);
		buttondonotmatch.setClickable(true);
		slide.setText(getString(R.string.informacia)+" "+ Integer.toString(bezanamlevel)+"/"+Integer.toString(settings_pocet_levelov));
		final ProgressBar myprogressbar2=(ProgressBar) findViewById(R.id.memory_progressBar1);

		myprogressbar2.setProgress(100);
		myprogressbar2.setVisibility(View.VISIBLE);
		// Only the round's first call draws here; later calls come from onFinish, which has
		// already drawn.
		if (prvyraz==true){
			prvyraz=false;
			novecislo();
		}
		
		// Each tick, 99 ms apart, takes progressStep off the bar. For example, 2000 ms gives about
		// 20 ticks times 5, 1000 ms about 10 times 10 and 5000 ms about 50 times 2, so the bar
		// empties as the time runs out.
		mytimer= new CountDownTimer(cas, 99) {

			int tickCount = 0; // Number of times onTick has been called

		     public void onTick(long millisUntilFinished) {
		    	 myprogressbar2.setProgress(100-(tickCount*progressStep));
		    	 tickCount++;
		     }

		     public void onFinish(){
		    	 // Each expiry moves to the next slot. Below pocetlevelov the next value is drawn
		    	 // and novylevel starts a fresh timer; at pocetlevelov the series is over. With
		    	 // skill 2, values fill slots 1 to 9 and pocet reaching 10 brings the probe.
		    	 pocet++;
		    	 if (pocet<pocetlevelov){
		    	 novecislo();
		    	 novylevel();
		    	 }
		    	 if (pocet==pocetlevelov){
		    		 myprogressbar2.setVisibility(View.INVISIBLE);
		    		 information.setVisibility(View.VISIBLE);
		    		 cekuj();
		    	 }
		     }

		  };

		  mytimer.start();
	}
		public void cekuj(){
		mytimer.cancel();
		final Button buttonmatch=(Button) findViewById(R.id.memory_button_match);
		final Button buttondonotmatch=(Button) findViewById(R.id.memory_button_donotmatch);
		buttonmatch.setClickable(true);
		buttondonotmatch.setClickable(true);
		buttonmatch.setVisibility(View.VISIBLE);
		buttondonotmatch.setVisibility(View.VISIBLE);
		// The probe comes from the whole range, so it may or may not be one of the shown values.
		final int ukazka=random.nextInt(hodnotaukazky);
		TextView tohlavne=(TextView) findViewById(R.id.memory_textviewmain);
		tohlavne.setText(ukaz(ukazka));
		buttonmatch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Scans slots 1 to pocetlevelov-1, the ones filled this round; if none matches,
				// spravne stays false as codalej left it.
				for (int c=1; c<pocetlevelov; c++){
			if (vyber[c]==ukazka){
				spravne=true;
			}
				}
				

				codalej();

			}
		});
		buttondonotmatch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// d records whether any shown value equals the probe; the answer is right only
				// when none does.
				int d=0;
				for (int c=1; c<pocetlevelov; c++){
					if (vyber[c]==ukazka){
						d=1;
						spravne=false;
					}
				}
				if (d==0){
					spravne=true;
				}
				codalej();
			}
		});
	}
		public void codalej(){
			// Unclickable until novylevel enables the buttons again, so a second tap during the
			// pause cannot count the round twice.
			findViewById(R.id.memory_button_match).setClickable(false);
			findViewById(R.id.memory_button_donotmatch).setClickable(false);
			// Next round starts filling from slot 1 again.
			pocet=1;
			if (spravne==true){
				pomocnyvysledok++;
				if (correct.equals("1")){
				Toast toast = Toast.makeText(getApplicationContext(), R.string.spravne, Toast.LENGTH_SHORT);
				toast.show();
				}
			}
			if (spravne==false){
				if (correct.equals("1")){
				Toast toast = Toast.makeText(getApplicationContext(), R.string.nespravne, Toast.LENGTH_SHORT);
				toast.show();
				}
			}
			spravne=false;
			// The last round ends the game, and koniechry stops the next-round timer below.
			if (bezanamlevel==settings_pocet_levelov){
				bezanamlevel=1;
				koniechry=true;
				ukazvysledky();
			}
			if (koniechry==false){
					bezanamlevel++;

					 // A 350 ms pause whose ticks do nothing; onFinish clears the slots and sets
					 // prvyraz so novylevel draws the new round's first value.
					 mytimer1= new CountDownTimer(350, 300) {

					     public void onTick(long millisUntilFinished) {
					     }

					     public void onFinish(){
								for (int e=0; e<=pocetlevelov; e++){
					 				vyber[e]=100;
					 			}
								prvyraz=true;
								novylevel();
					     }

					  };

					  mytimer1.start();
				}
		}
	public void ukazvysledky(){
		double pr=pomocnyvysledok;

		double hr=settings_pocet_levelov;
		// Share of rounds answered right; 4 of 5 gives 80, and 2 of 3 gives 66 after truncation.
		double vysledok=pr/hr;
		vysledok=vysledok*100;
		mojebody=(int) vysledok;
		finishtime=System.nanoTime()-starttime;
		// Elapsed time in whole seconds, since integer division drops the fraction.
		finishtime=finishtime/1000000000;
		mojcasint=(int) finishtime;
		// Percent times 10 times rounds, minus 10 per second: 80% over 5 rounds in 60 s gives 4000
		// - 600 = 3400, halved for skill 1 and raised by half for skill 3, floored at 0.
		score1=(vysledok*10*Integer.parseInt(row)-(finishtime*10));
		if (skill.equals("1")){
			score1=score1*0.5;
		}
		if (skill.equals("3")){
			score1=score1*1.5;
		}
		if (score1<0){
			score1=0;
		}
		score2=(int) score1;
		score1=score2;
		// In target mode cohram sets the result and finishes, so the results screen appears only
		// otherwise.
		cohram();
		if (inTarget==false){
			try{
		setContentView(R.layout.ukazvysledky);
			} catch (OutOfMemoryError e) {
				finish();
				return;
			} catch (InflateException e) {
				finish();
				return;
			}
			
			initAppBar();

		Button vysledkybutton=(Button) findViewById(R.id.ukazvysledky_button1);
		String mojebodytext=Integer.toString(mojebody)+"%";
		TextView polepercent=(TextView) findViewById(R.id.ukazvysledky_textview3);
		polepercent.setText(mojebodytext);
		ProgressBar myprogressbar=(ProgressBar) findViewById(R.id.ukazvysledky_progressbar1);
		myprogressbar.setProgress(mojebody);
		TextView mojcas=(TextView) findViewById(R.id.ukazvysledky_textview5);
		mojcas.setText(Integer.toString(mojcasint)+" "+ getString(R.string.seconds));
		TextView score=(TextView) findViewById(R.id.ukazvysledky_textview7);
		score.setText(Integer.toString(score2));
		// Only the shown-results path records a score and draws the score graph.
		zapisskore();

		highscores.zobrazGraf(gameId, skill, game_new_memory.this);
		vysledkybutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 8 is the result code of a finished game outside target mode.
				setResult(8,i);
				finish();
			}
		});
		}
	}
	public void zapisskore(){
		highscores.zapisScore(gameId, skill, score2, playername, settings_pocet_levelov);
	}

	/** How a drawn value is shown. */
	protected String ukaz(int cislo){
		// Shows the value in decimal; subclasses can override this to show drawn values another
		// way.
		return Integer.toString(cislo);
	}

	public void cohram(){
		if (inTarget){
		setResult(targetResult,i);
		try{
			   // Offsets keep the two fields of fixed width for percents up to 100 and times under
			   // 9000 s: 80% in 45 s writes 1801045.
			   String data=Integer.toString(mojebody+100)+Integer.toString(mojcasint+1000);
			   FileOutputStream fOut = openFileOutput("braintrainerdata.txt", MODE_PRIVATE);
			   OutputStreamWriter osw = new OutputStreamWriter(fOut);

			   //---write the string to the file---
			   osw.write(data);
			   osw.flush();
			   osw.close();
			   fOut.close();
			   }
			   catch (IOException ioe){
			   ioe.printStackTrace();}
		finish();
		}
	}


	/**
	 * These lifecycle overrides only call the superclass; round state is not saved across a
	 * restart.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	  super.onConfigurationChanged(newConfig);
	}


	@Override
	protected void onPause()
	{
	  super.onPause();
	 
	}


	 @Override
	 protected void onSaveInstanceState(Bundle outState)
	 {
	   super.onSaveInstanceState(outState);
	   }

}
