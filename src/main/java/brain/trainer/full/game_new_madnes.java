/*
 * Runs a sum game: the player taps numbered tiles to reach an exact target number over a chosen
 * count of levels, then sees a percentage, a time and a score. onCreate shows a how-to-play screen
 * whose button calls somready, which picks the tile value range from skill and calls najdibuttony.
 * najdibuttony fills 30 tiles once for the whole game and calls novylevel for the first target.
 * Each tap adds to pomocnyvysledok and goes through checkuj, which calls cakaj on a hit, an
 * overshoot or the last tile; cakaj then schedules either novylevel or, after the last level,
 * ukazvysledky. The tiles are never refilled, so tiles hidden in one level stay gone in the next.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class game_new_madnes extends BrainActivity {

    /**
     * Passed to setGameId and to highscores when scores are written and charted.
     */
    public static final int GAME_ID = 20;
	
    private String	mode,skill,row;
    /**
     * Start and end come from System.nanoTime, and ukazvysledky turns finishtime into whole
     * seconds; waittime sets the pause before the results.
     */
    private long	starttime,finishtime,waittime;
    /**
     * pomocnyvysledok is the running sum of the current level, bezanamlevel the 1-based current
     * level, nahodnecislo the exclusive bound for tile values and generovanylevel the target sum.
     */
    private int		Int,pomocnyvysledok,bezanamlevel,nahodnecislo,
    				settings_pocet_levelov,generovanylevel;
	
    private Random	random;
    /**
     * cisielka holds the value of each of the 30 tiles by index; penalta is the seconds added to
     * the shown time for skipped levels.
     */
    private int 	cisielka[],penalta;
	
    private List<Button> buttons = new ArrayList<Button>();
	
    /**
     * The level count is held as a double so that hravysledok/celkom divides in floating point.
     */
    private double	celkom;
    private String	strvysledok;
    /**
     * Once set, cakaj starts no further level.
     */
    private boolean	koniechry;
    // Set by cakaj until novylevel shows the next level; no number or skip counts meanwhile.
    private boolean	cakanie;

    private CountDownTimer	mytimer,mytimer1,mytimer2;
	
    private Intent i;
    /**
     * pressed counts taps over the whole game, not per level, because the tiles are never
     * refilled.
     */
    private int		mojebody,mojcasint,pressed;
    /**
     * hravysledok counts levels solved exactly; score1 is the score before truncation.
     */
    private double	hravysledok,score1;
    /**
     * pridavok shifts tile values up so that no tile is zero; score2 is the final whole-number
     * score.
     */
    private int		pridavok,score2;
    private Animation 	flip;
    private String 	playername;
    
    @Override
    public void onBackPressed() {
    	// Result code 104 goes to the caller, and both pending timers are cancelled so that no
    	// level or results screen appears after finish.
    	setResult(104, i);		
    	if (mytimer1 != null) mytimer1.cancel();
    	if (mytimer2 != null) mytimer2.cancel();
		finish();
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) {

    	setGameId(GAME_ID);
    	
		super.onCreate(savedInstanceState);
		
		strvysledok = "";
		cisielka = new int[30];
		Int=0;
		koniechry = false;
		celkom = 0;
		penalta = 0;		
		// Results appear waittime+500 ms after the last level ends, which is 1200 ms here.
		waittime = 700;
		random = new Random();
		i = new Intent();	
		mojebody = 100;
		mojcasint = 0;
		hravysledok = 0;
		pressed = 0;
		pridavok = 1;

		score1 = 0;
		score2 = 0;

		// Preferences are read as strings: skill is "1" to "3", row is the level count, and name
		// is used for the highscore table.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		skill = prefs.getString("skill", "2");	
		row = prefs.getString("row", "5");
		mode = prefs.getString("mode", "4");	
		playername = prefs.getString("name", "Player");	

		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		try{
			// An inflation failure ends the activity with a toast instead of crashing.
			setContentView(R.layout.show_how_to_play);
		}catch (OutOfMemoryError e){	
			Toast.makeText(getApplicationContext(), getString(R.string.memory_error), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}catch (InflateException e){
			Toast.makeText(getApplicationContext(), getString(R.string.memory_error), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}	
		initShowHowToPlay();
		
		TextView infoska = (TextView)findViewById(R.id.howto_textview1);
		
		flip = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);

		String beta = getResources().getString(R.string.pripravitsa_mad);
		
		beta += "\n";
		
		beta += "\n"+Util.vratStringInfo(getApplicationContext(), true, true, false, false, true);
		beta += "\n"+Util.vratStringDif(getApplicationContext(), true, true, false);
		
		infoska.setText(beta);

		Button button_mad = (Button)findViewById(R.id.howto_button1);
		
		// The game and its timing start only when the player taps this button.
		button_mad.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
				somready();
			}			
		});		
    }
    
    public void somready(){
		if (skill.equals("1")){
			try{
				setContentView(R.layout.game_math_madnes);
			}catch (OutOfMemoryError e){	
				finish();
				return;
			}catch (InflateException i){
				finish();
				return;
			}
			// Tile values are random.nextInt(nahodnecislo)+1, so they are 1..5 here, 1..9 at skill
			// 2 and 1..13 at skill 3.
			nahodnecislo=5;
		}
		if (skill.equals("2")){
			try{
				setContentView(R.layout.game_math_madnes);
			}catch (OutOfMemoryError e){	
				finish();
				return;
			}catch (InflateException e){
				finish();
				return;
			}
			nahodnecislo=9;
		}
    	if (skill.equals("3")){
			try{
				setContentView(R.layout.game_math_madnes);
			}catch (OutOfMemoryError e){	
				finish();
				return;
			}catch (InflateException i){
				finish();
				return;
			}
			nahodnecislo=13;
		}		
		// row must parse as an integer, or NumberFormatException is thrown here.
		settings_pocet_levelov=Integer.parseInt(row.toString());
		celkom = settings_pocet_levelov;
		bezanamlevel = 1;
		// Timing starts after the tiles layout is set, so time spent on the how-to-play screen is
		// not counted.
		starttime = System.nanoTime();
		najdibuttony();
    }
    /**
     * Fills the 30 tiles once per game; later levels change only the target, never the tiles.
     */
    protected void najdibuttony(){

		// NAHRAJTE DANE BUTTONY DO ARRAYLISTU BUTTONS
		buttons.add( (Button) findViewById(R.id.madnes1_button1) );
		buttons.add( (Button) findViewById(R.id.madnes1_button2) );
		buttons.add( (Button) findViewById(R.id.madnes1_button3) );
		buttons.add( (Button) findViewById(R.id.madnes1_button4) );
		buttons.add( (Button) findViewById(R.id.madnes1_button5) );
		buttons.add( (Button) findViewById(R.id.madnes1_button6) );
		buttons.add( (Button) findViewById(R.id.madnes1_button7) );
		buttons.add( (Button) findViewById(R.id.madnes1_button8) );
		buttons.add( (Button) findViewById(R.id.madnes1_button9) );
		buttons.add( (Button) findViewById(R.id.madnes1_button10) );
		buttons.add( (Button) findViewById(R.id.madnes1_button11) );
		buttons.add( (Button) findViewById(R.id.madnes1_button12) );
		buttons.add( (Button) findViewById(R.id.madnes1_button13) );
		buttons.add( (Button) findViewById(R.id.madnes1_button14) );
		buttons.add( (Button) findViewById(R.id.madnes1_button15) );
		buttons.add( (Button) findViewById(R.id.madnes1_button16) );
		buttons.add( (Button) findViewById(R.id.madnes1_button17) );
		buttons.add( (Button) findViewById(R.id.madnes1_button18) );
		buttons.add( (Button) findViewById(R.id.madnes1_button19) );
		buttons.add( (Button) findViewById(R.id.madnes1_button20) );
		buttons.add( (Button) findViewById(R.id.madnes1_button21) );
		buttons.add( (Button) findViewById(R.id.madnes1_button22) );
		buttons.add( (Button) findViewById(R.id.madnes1_button23) );
		buttons.add( (Button) findViewById(R.id.madnes1_button24) );
		buttons.add( (Button) findViewById(R.id.madnes1_button25) );
		buttons.add( (Button) findViewById(R.id.madnes1_button26) );
		buttons.add( (Button) findViewById(R.id.madnes1_button27) );
		buttons.add( (Button) findViewById(R.id.madnes1_button28) );
		buttons.add( (Button) findViewById(R.id.madnes1_button29) );
		buttons.add( (Button) findViewById(R.id.madnes1_button30) );

		for(int index = 0; index<30; index++){	  
			
		    // napln buttony nahodnymi cislami
		    cisielka[index] = random.nextInt(nahodnecislo)+pridavok;
		    buttons.get(index).setText(Integer.toString(cisielka[index]));
		    // nastav pozadie buttonu        				    
		    nastavPozadie(buttons.get(index));
		    
		    // A final copy of the loop index, so that each listener adds its own tile's value.
		    final int ktorybutton = index;
			
		    buttons.get(index).setOnClickListener(new View.OnClickListener() {
		    	public void onClick(View v){
		    		// A tap ignored here is neither counted nor hidden, so the tile stays
		    		// available for a later level.
		    		if (cakanie) return;
		    		pomocnyvysledok += cisielka[ktorybutton];
		    		// Each tap gets its own flip, so a second tap before this one ends cannot take
		    		// over its listener and leave this button shown.
		    		flip = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
		    		flip.setAnimationListener(new Animation.AnimationListener() {
		    			public void onAnimationRepeat(Animation animation) {
					}				
					public void onAnimationStart(Animation animation) {
					}
					public void onAnimationEnd(Animation animation) {
						// From here on the tile stays hidden for the rest of the game.
						buttons.get(ktorybutton).setVisibility(View.INVISIBLE);			
					}
		    		});		    		
		    		buttons.get(ktorybutton).startAnimation(flip);    		
		    		// checkuj runs at once and does not wait for the flip to end.
		    		checkuj();
		    	}
		    });
		}
		novylevel(); 
    }
	
    /**
     * Shows the level counter and a new target, zeroes the running sum and reopens input; it runs
     * for the first level and 450 ms after each later level ends.
     */
    public void novylevel(){
		TextView zadanie = (TextView)findViewById(R.id.madnes1_textview1);
		TextView slide = (TextView)findViewById(R.id.madnes1_textview0);
		Button buttonclr = (Button)findViewById(R.id.madnes1_button_clear);
		Button buttondot = (Button)findViewById(R.id.madnes1_button_dot);
		slide.setText(getString(R.string.informacia)+ " " + Integer.toString(bezanamlevel) + "/" + row);
		main_new.rolujtexiview(slide,90,this);
		
		main_new.rolujtexiview(buttonclr,90,this);
		main_new.rolujtexiview(buttondot,180,this);
		if (skill.equals("1")){
			// Only level counts 1, 2, 3, 5, 7 and 10 set a target; for any other count
			// generovanylevel keeps its previous value. Fewer levels get larger targets from the
			// same 30 tiles, and skill 1 with 5 levels gives nextInt(10)+11, that is 11..20.
			if (settings_pocet_levelov ==1){
				generovanylevel = random.nextInt(10)+80;
			}
			if (settings_pocet_levelov ==2){
				generovanylevel = random.nextInt(10)+30;
			}
			if (settings_pocet_levelov ==3){
				generovanylevel = random.nextInt(10)+21;
			}
			if (settings_pocet_levelov ==5){
				generovanylevel = random.nextInt(10)+11;
			}
			if (settings_pocet_levelov ==7){
				generovanylevel = random.nextInt(10)+5;
			}
			if (settings_pocet_levelov ==10){
				generovanylevel = random.nextInt(9)+5;
			}
		}
		if (skill.equals("2")){
			if (settings_pocet_levelov ==1){
				generovanylevel = random.nextInt(10)+120;
			}
			if (settings_pocet_levelov ==2){
				generovanylevel = random.nextInt(10)+65;
			}
			if (settings_pocet_levelov ==3){
				generovanylevel = random.nextInt(10)+36;
			}
			if (settings_pocet_levelov ==5){
				generovanylevel = random.nextInt(10)+21;
			}
			if (settings_pocet_levelov ==7){
				generovanylevel = random.nextInt(10)+13;
			}
			if (settings_pocet_levelov ==10){
				generovanylevel = random.nextInt(9)+6;
			}
		}
		if (skill.equals("3")){
			if (settings_pocet_levelov ==1){
				generovanylevel = random.nextInt(10)+160;
			}
			if (settings_pocet_levelov ==2){
				generovanylevel = random.nextInt(10)+80;
			}
			if (settings_pocet_levelov ==3){
				generovanylevel = random.nextInt(10)+52;
			}
			if (settings_pocet_levelov ==5){
				generovanylevel = random.nextInt(10)+31;
			}
			if (settings_pocet_levelov ==7){
				generovanylevel = random.nextInt(10)+21;
			}
			if (settings_pocet_levelov ==10){
				// nextInt(9) gives 0..8, so the target is 16..24 for 10 levels at skill 3.
				generovanylevel = random.nextInt(9)+16;
			}
		}
		zadanie.setText(Integer.toString(generovanylevel));
		
		main_new.rolujtexiview(zadanie,90,this);
		
		pomocnyvysledok = 0;
		strvysledok="";
		// Input reopens only after the new target and the zeroed sum are in place.
		cakanie = false;
		// Skips the level at a cost of 30 penalty seconds; the level counts as not solved, and the
		// button stays disabled until the next novylevel re-enables it.
		buttondot.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v){
		    	if (cakanie) return;
		    	Toast toast = Toast.makeText(getApplicationContext(), R.string.secpenalty, Toast.LENGTH_SHORT);
		    	toast.show();  		    	
		    	penalta = penalta + 30;
		    	buttondot.setEnabled(false);
		    	cakaj();
		    }
		});
		
		// Clears only the running sum; tiles already tapped stay hidden and their values are not
		// returned.
		buttonclr.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v){  		    	
		    	Toast toast = Toast.makeText(getApplicationContext(), R.string.cleared, Toast.LENGTH_SHORT);
		    	toast.show();  		    	
		    	strvysledok = "";
		    	pomocnyvysledok = 0;
		    }
		});
		buttondot.setEnabled(true);
    }
    private void nastavPozadie(Button buttonodk){
		// Each of the five backgrounds is equally likely, and the colour does not affect play.
		int color = random.nextInt(5);
		// nastav pozadie buttonu
		if (color == 0){
		    buttonodk.setBackgroundResource(R.drawable.button_main_normal);
		}else if (color ==1){
		    buttonodk.setBackgroundResource(R.drawable.button_main_yellow);
		}else if (color ==2){
		    buttonodk.setBackgroundResource(R.drawable.button_main_blue);
		}else if (color ==3){
		    buttonodk.setBackgroundResource(R.drawable.button_main_green);
		}else if (color == 4){
		    buttonodk.setBackgroundResource(R.drawable.button_main_pressed);
		}
    }
    /**
     * Checks the sum after a tap in this order: all 30 tiles used, exact hit, overshoot. For
     * example, with target 25 and sum 22, tapping a 5 gives 27, which is an overshoot; it scores
     * nothing and ends the level.
     */
    public void checkuj(){

		// The comparison is by string, which matches pomocnyvysledok == generovanylevel.
		strvysledok = Integer.toString(pomocnyvysledok);
		pressed++;
		
		// All 30 buttons are used, so the game ends: marked as on its last level, cakaj shows the
		// results after 450 ms, and koniechry keeps it from starting another level.
		if (pressed ==30 && !strvysledok.equals( Integer.toString(generovanylevel))){
		
		    Toast toast = Toast.makeText(getApplicationContext(), R.string.usedall, Toast.LENGTH_SHORT);
		    toast.show();  		    				
		    koniechry = true;
		    bezanamlevel = settings_pocet_levelov;
		    pomocnyvysledok = 0;
		    mytimer1 = new CountDownTimer(450,400){
				
		    	public void onFinish() {
		    		cakaj();
				}		
				public void onTick(long millisUntilFinished) {
				}		    
		    }.start();			    
		}    
		// If the last tile makes an exact hit before the last level, the remaining levels are
		// given up; the hit is still counted below, because strvysledok was set before
		// pomocnyvysledok was cleared.
		if (pressed ==30 && strvysledok.equals( Integer.toString(generovanylevel)) && bezanamlevel < settings_pocet_levelov){
		
		    Toast toast = Toast.makeText(getApplicationContext(), R.string.usedall, Toast.LENGTH_SHORT);
		    toast.show();  		    				
		    koniechry = true;
		    bezanamlevel = settings_pocet_levelov;
		    pomocnyvysledok = 0;
		    mytimer1 = new CountDownTimer(450,400){
				
		    	public void onFinish() {
		    		cakaj();
				}		
				public void onTick(long millisUntilFinished) {
				}		    
		    }.start();		    
		}    
		// An exact hit counts one level as solved, and cakaj ends the level.
		if (strvysledok.equals( Integer.toString(generovanylevel))){
		    pomocnyvysledok =0;
		    hravysledok = hravysledok + 1;    			    			    			    			    			   
		    Toast toast = Toast.makeText(getApplicationContext(), R.string.smallcorrect, Toast.LENGTH_SHORT);
		    toast.show();
		    cakaj();
		}
		// An overshoot ends the level with no point, and the tapped tiles stay used.
		if (pomocnyvysledok > generovanylevel ){
		    pomocnyvysledok = 0;	    			    			    			    			    			   
		    Toast toast = Toast.makeText(getApplicationContext(), R.string.toomuch, Toast.LENGTH_SHORT);
		    toast.show();
		    cakaj();
		}		 
    }

    /**
     * Ends the current level by blocking input first. On the last level it schedules ukazvysledky
     * after waittime+500 ms; otherwise it moves on to the next level after 450 ms. With 5 levels,
     * a call at level 5 resets bezanamlevel to 1 and sets koniechry, so the second branch is
     * skipped.
     */
    public void cakaj(){	
		cakanie = true;
		if (bezanamlevel == settings_pocet_levelov){
			bezanamlevel = 1;			
			koniechry = true;
			mytimer2= new CountDownTimer(waittime+500, waittime){

				public void onFinish() {
					ukazvysledky();
				}

				public void onTick(long millisUntilFinished) {
				}
			}.start();	    		
		}    		
		if(!koniechry){
		    bezanamlevel = bezanamlevel +1;
		    mytimer1 = new CountDownTimer(450,400){
				
		    	public void onFinish() {
		    		novylevel();
				}		
				public void onTick(long millisUntilFinished) {
				}		    
		    }.start();		    
		}
    }

    /**
     * Show display my results after finish
     */
    public void ukazvysledky(){

		// The nanosecond difference divided by 1e9 truncates to whole seconds, so 61.8 s becomes
		// 61.
		finishtime = (System.nanoTime() - starttime);    		
		finishtime = finishtime /1000000000;
		mojcasint = (int) finishtime;
		// PREPOCITAJ CELKOVY CAS S PRIDANYMI SEKUNDAMI ZA PENALTU
		mojcasint = mojcasint + penalta;		
		// This is the percentage of levels solved: 4 of 5 gives 80.0, which is shown as 80%.
		double vysledok = (hravysledok/celkom)*100;		
		mojebody = (int) vysledok;
		String mojebodytext = Integer.toString(mojebody)+"%";
		// The score uses the raw seconds without the penalty: 80% over 5 levels in 60 s gives
		// 80*10*5-600 = 3400. It is then halved at skill 1 or multiplied by 1.5 at skill 3, and
		// floored at 0.
		score1 = (vysledok*10*Integer.parseInt(row))-(finishtime*10);
	
		if (skill.equals("1")){
			score1=score1*0.5;
		}
		if (skill.equals("3")){
			score1=score1*1.5;
		}
		if (score1 < 0){
			score1 = 0;
		}		
		// The cast truncates toward zero, and score1 is kept equal to the stored integer.
		score2 = (int) score1;
		score1 = score2;
		// cohram finishes the activity when inTarget is set, so the results screen is built only
		// when it is not.
		cohram();
	
		if (inTarget){
			return;
		}
		
		// INAK ZOBRAZ VYSLEDKY
		try{
			setContentView(R.layout.ukazvysledky);
		}catch (OutOfMemoryError e){	
			finish();
			return;
		}catch (InflateException i){
			finish();
			return;
		}
    	
		initAppBar();
		
		Button vysledkybutton = (Button)findViewById(R.id.ukazvysledky_button1);
		
		TextView mojcas = (TextView)findViewById(R.id.ukazvysledky_textview5);
		TextView polepercent = (TextView)findViewById(R.id.ukazvysledky_textview3);
		polepercent.setText(mojebodytext);
		ProgressBar myprogressbar = (ProgressBar)findViewById(R.id.ukazvysledky_progressbar1);
		myprogressbar.setProgress(mojebody);
		mojcas.setText(Integer.toString(mojcasint) + " " +getString(R.string.seconds));		
		
		TextView score = (TextView)findViewById(R.id.ukazvysledky_textview7);
		score.setText(Integer.toString(score2));
		
		zapisskore();
	
		highscores.zobrazGraf(GAME_ID, skill, this);
	
		vysledkybutton.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		// Result code 4 goes to the caller after a completed game.
	    		setResult(4, i);
	    		finish();			
	    	}
		});    	
    }   
    
    public void zapisskore(){
    	// Stored under this game's id and skill, with this game's level count as the last
    	// argument.
    	highscores.zapisScore(GAME_ID, skill, score2, playername, settings_pocet_levelov);
    }
    
    /**
     * When inTarget is set, writes the percentage and time to a private file and finishes with
     * result 4 instead of showing results.
     */
    public void cohram(){
	    if (inTarget) {				
			setResult(4, i);	
			// DAJ SKORE DO SUBORU KTORY SA CITA
			try {
				// The offsets give fixed widths: a percent of 0..100 becomes 100..200 (three
				// digits) and a time up to 8999 s becomes four digits, so 80% in 75 s writes
				// 1801075.
				String data = Integer.toString(mojebody+100)+ Integer.toString(mojcasint+1000);
			     FileOutputStream fOut;
				// MODE_PRIVATE replaces the file's contents on each write.
				fOut = openFileOutput("braintrainerdata.txt",MODE_PRIVATE);
				 OutputStreamWriter osw = new OutputStreamWriter(fOut); 
				    //WRITE DATA
				 osw.write(data);
				   //FLUSH BUFFER AND CLOSE OBJECT
				 osw.flush();
				 osw.close();
				   //CLOSE FILE
				 fOut.close();
			} catch (IOException ioe) {
				// A failed write is only logged, and finish still runs afterwards.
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
		// No game state is saved, so a recreated activity starts again at the how-to-play screen.
		super.onSaveInstanceState(outState); 
	} 
	
}
