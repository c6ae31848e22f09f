/*
 * Runs a memory game in which digits flash one at a time under a countdown, then the player types
 * the whole sequence and either submits it or skips. onCreate shows instructions, and their button
 * calls somready, which sets the difficulty and starts novylevel. Each timer finish in novylevel
 * adds a digit through novecislo until the sequence is complete, and then cekuj shows the answer
 * controls. Both answer buttons lead to codalej, which tallies the round and, after a short pause,
 * starts the next one, or calls ukazvysledky after the last. The methods share the digit history
 * in usedValues, the expected text in answers, and numberIndex, which is reset to 1 each round.
 */
package brain.trainer.full;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.InflateException;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Random;

public class game_new_memorize_numbers extends BrainActivity {
	/**
	 * mytimer paces the digit display in novylevel; mytimer1 is the short pause between rounds in
	 * codalej.
	 */
	private CountDownTimer mytimer, mytimer1;
	/**
	 * firstRound makes novylevel draw a digit only on a round's first call; isCorrect and skipped
	 * describe the last answer and are cleared in codalej.
	 */
	private boolean gameOver = false, isCorrect = false, firstRound = true, skipped = false;
	/**
	 * numberIndex is the usedValues slot of the digit on screen; penalty collects extra seconds,
	 * 30 per skip.
	 */
	private int currentLevel, totalLevels, correctCount, levelCount, numberIndex, valueRange, number, displayRange, penalty =0;
	private String skill, row, correct, playername = "Player", answers = "";
	private long levelTime, finishTime, startTime;
	private int progressStep; // progress bar step
	private double scoreDouble = 0.0;
	private int score = 0, percentScore = 100, timeSeconds=0;
	public static final int GAME_ID = 60;
	/**
	 * Digits drawn this round sit from slot 1 upward, and 100 marks a free slot because drawn
	 * digits are 0 to 8.
	 */
	private int usedValues[] = new int[30];
	private Random random = new Random();
	private Intent resultIntent = new Intent();
	@Override
	public void onBackPressed() {
		// The timers stop, or they would go on driving the rounds of the finished screen.
		if (mytimer != null) mytimer.cancel();
		if (mytimer1 != null) mytimer1.cancel();
		// Result code 112 here differs from the 12 set when the game completes.
		setResult(112, resultIntent);
		finish();
	}	
@Override
public void onCreate(Bundle savedInstanceState) {
	setGameId(GAME_ID);
	super.onCreate(savedInstanceState);	
	// get our shared preferences
	SharedPreferences beta = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	skill = beta.getString("skill", "2");
	row = beta.getString("row", "5");
	correct = beta.getString("correct", "1");
	playername = beta.getString("name", "Player");
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	// If the instructions layout cannot be inflated, the activity simply closes.
	try {
		setContentView(R.layout.show_how_to_play);
	}
	catch(OutOfMemoryError e) {
		finish();
		return;
	}
	catch(InflateException e) {
		finish();
		return;
	}
	initShowHowToPlay();
	TextView infoska = (TextView)findViewById(R.id.howto_textview1);
	String beta1 = getResources().getString(R.string.pripravitsa_memorize);
	beta1 = beta1 + "\n" + "\n";
	beta1 = beta1+ Util.vratStringInfo(getApplicationContext(),true,false,false,false,false)+ "\n";
	beta1 = beta1+ Util.vratStringDif(getApplicationContext(),true, true, true);			
	infoska.setText(beta1);
	Button button_mad = (Button)findViewById(R.id.howto_button1);

	// The game itself starts only when the player taps the instructions button.
	button_mad.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			somready();
		}
	});
}








	public void somready() {
		
		try {
			setContentView(R.layout.game_new_memorize_numbers);
		}
		catch(OutOfMemoryError e) {
			Toast.makeText(getApplicationContext(), getString(R.string.memory_error), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		catch(InflateException e) {
			Toast.makeText(getApplicationContext(), getString(R.string.memory_error), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		correctCount = 0;
		//setup difficulty
		if (skill.equals("1")) {
			levelTime = 2000;
			progressStep = 5;
			levelCount = 6;
			numberIndex = 1;
			valueRange = 9;
			displayRange = 9;
		} else if (skill.equals("2")) {
			levelTime = 1000;
			progressStep = 10;
			levelCount = 7;
			numberIndex = 1;
			valueRange = 9;
			displayRange = 9;
		} else if (skill.equals("3")) {
			levelTime = 1000;
			progressStep = 10;
			levelCount = 8;
			numberIndex = 1;
			valueRange = 9;
			displayRange = 9;
		}
		// mark all slots as unused
		for (int i = 0; i <= levelCount; i++) {
			usedValues[i] = 100;
		}
		// row sets the number of rounds; a non-numeric preference throws NumberFormatException
		// here.
		totalLevels = Integer.parseInt(row.toString());
		currentLevel = 1;
		startTime = System.nanoTime();
		novylevel();
	}

	/**
	 * Draws a digit from 0 to 8 that is not already used this round, stores it at
	 * usedValues[numberIndex], shows it and appends it to answers. The draw before the loop is
	 * overwritten inside it. A round uses at most 7 of the 9 values, so a free value always
	 * exists.
	 */
	public void novecislo(){
		// random select number and check if not in array 							
		number = random.nextInt(valueRange);		
		boolean rovny = false;
		while (rovny == false) {
			rovny = true;
			number = random.nextInt(valueRange);
			for (int i = 0; i <= numberIndex; i++) {
				if (usedValues[i] == number) {
					rovny = false;
				}
			}
		}
		usedValues[numberIndex] = number;	
		
		
		// show random selected number
		final TextView tohlavne= (TextView)findViewById(R.id.memorize_textviewmain);						
		tohlavne.setVisibility(View.VISIBLE);
		tohlavne.setText(Integer.toString(number));
		// Digits are joined without separators, so for 3, 7 and 0 the expected answer is the text
		// 370.
		answers = answers + Integer.toString(number);					
}	
	
	
	
	

/**
 * Runs once per displayed digit: it resets the screen, and the timer it starts either shows the
 * next digit and calls novylevel again or, when numberIndex reaches levelCount, ends the display
 * phase. For skill 1 the first digit goes to index 1 on the first call, indexes 2 to 5 follow from
 * onFinish, and at 6 cekuj runs.
 */
public void novylevel() {
			


	
		final EditText odpoved = (EditText)findViewById(R.id.memorize_edittext1);
		odpoved.setVisibility(View.GONE);

		final TextView slide = (TextView)findViewById(R.id.memorize_textview2);
		
		final TextView information = (TextView)findViewById(R.id.memorize_textview3);
		information.setVisibility(View.GONE);
				
		final Button buttonmatch = (Button) findViewById(R.id.memorize_button1);
		final Button buttondonotmatch = (Button) findViewById(R.id.memorize_button2);
		
		// The buttons are enabled again after codalej disabled them, but they stay hidden until
		// cekuj.
		buttonmatch.setClickable(true);
		buttonmatch.setVisibility(View.GONE);
		buttondonotmatch.setVisibility(View.GONE);
		buttondonotmatch.setClickable(true);
		
		slide.setText(getString(R.string.informacia) + " " + Integer.toString(currentLevel) + "/" + Integer.toString(totalLevels));												
		final ProgressBar myprogressbar2 = (ProgressBar)findViewById(R.id.memorize_progressBar1);												
		myprogressbar2.setProgress(100);
		myprogressbar2.setVisibility(View.VISIBLE);
		
						
		// Later digits come from the timer's onFinish, so only the first call of a round draws
		// here.
		if (firstRound == true) {
			firstRound = false;
		novecislo();}
		   
				
		mytimer = new CountDownTimer(levelTime,99) {
			int ticks = 0;
			
			
			
			@Override
			public void onTick(long arg0) {				
				
				// With 99 ms ticks, skill 1 lowers the bar by 5 about 20 times over 2000 ms, and
				// skills 2 and 3 lower it by 10 about 10 times over 1000 ms.
				myprogressbar2.setProgress(100-(ticks*progressStep));
				ticks++;
				}

			@Override
			public void onFinish() {
				numberIndex = numberIndex + 1;				
				
				if (numberIndex < levelCount) {
				novecislo();
				novylevel();				
				} else if (numberIndex == levelCount) {
					
					
					myprogressbar2.setVisibility(View.INVISIBLE);
					information.setVisibility(View.VISIBLE);
					cekuj();
				}				

			}
			
			
			
		}.start();
		
		
		
		
		
	}


/**
 * Switches to the answer phase: shows the input and both buttons, opens the keyboard, and wires
 * the buttons to judge or skip the round before handing over to codalej.
 */
public void cekuj() {
	
	mytimer.cancel();
		
	final Button buttonmatch = (Button) findViewById(R.id.memorize_button1);
	final Button buttondonotmatch = (Button) findViewById(R.id.memorize_button2);
	
	buttonmatch.setClickable(true);
	buttondonotmatch.setClickable(true);
	buttonmatch.setVisibility(View.VISIBLE);
	buttondonotmatch.setVisibility(View.VISIBLE);
	
	final EditText odpoved = (EditText)findViewById(R.id.memorize_edittext1);
	odpoved.setVisibility(View.VISIBLE);
	odpoved.requestFocus();
	final InputMethodManager imm = (InputMethodManager) this
			.getSystemService(Context.INPUT_METHOD_SERVICE);
	if (this.getCurrentFocus() != null) {
		imm.showSoftInput(odpoved, 5);					}
	
	
	
	
	
	int ukazka = random.nextInt(displayRange);
	
	
	
	
	
	
	
	// show random selected number
	final TextView tohlavne= (TextView)findViewById(R.id.memorize_textviewmain);						
	tohlavne.setText(Integer.toString(ukazka));	
	tohlavne.setVisibility(View.GONE);
	
	buttonmatch.setOnClickListener(new OnClickListener() {
		
		public void onClick(View arg0) {
			
			// The typed text must equal the whole digit string exactly; any other input leaves
			// isCorrect false, so the round counts as wrong.
			if (answers.equals(odpoved.getText().toString())) {
				
				isCorrect = true;
				
				
				}
			
			

			odpoved.setText("");
			codalej();
		}
	});
	

	buttondonotmatch.setOnClickListener(new OnClickListener() {
		
		public void onClick(View arg0) {
			
			isCorrect = false;
			

			odpoved.setText("");
			// Each skip adds 30 seconds to the reported time, and skipped stops codalej from
			// showing the wrong-answer toast.
			penalty = penalty+30;
			skipped = true;
			Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.skippedpenalty),Toast.LENGTH_SHORT);
			toast.show();			
			codalej();
			
		}
	});
	
	
	
	
}
		
	
	
	
/**
 * Closes a round: tallies the answer, clears the per-round flags, and either shows results after
 * the last round or starts the next round after a 350 ms pause.
 */
public void codalej() {
	//Hide keyboard when we go to next level
	final InputMethodManager imm = (InputMethodManager) this
			.getSystemService(Context.INPUT_METHOD_SERVICE);
	if (this.getCurrentFocus() != null) {
		imm.hideSoftInputFromWindow(
				this.getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
	// Unclickable until novylevel enables the buttons again, so a second tap during the pause
	// cannot count the round twice.
	findViewById(R.id.memorize_button1).setClickable(false);
	findViewById(R.id.memorize_button2).setClickable(false);
	// The reset makes the next round's digits start again at slot 1.
	numberIndex = 1;
	
	if (isCorrect) {
		correctCount++;
		if (correct.equals("1")) {
			Toast toast = Toast.makeText(getApplicationContext(), R.string.spravne, Toast.LENGTH_SHORT);
			toast.show();
		}
	}
	if (!isCorrect && !skipped) {
		if (correct.equals("1")) {
			Toast toast = Toast.makeText(getApplicationContext(), R.string.nespravne, Toast.LENGTH_SHORT);
			toast.show();
		}
	}
	isCorrect = false;
	skipped = false;

	// If current count equals total count then end game
	if (currentLevel == totalLevels) {
		currentLevel = 1;
		gameOver = true;
		ukazvysledky();
	}
	// Change the current count to the next level. Current level is
	// increased and displayed.
	if (gameOver == false) {
		currentLevel = currentLevel + 1;
		
		
		mytimer1 = new CountDownTimer(350,300) {
			@Override
			public void onTick(long millisUntilFinished) {
					}

			
			
			
			
			@Override
			public void onFinish() {
				// The history, the answer string and firstRound are reset, so novylevel begins the
				// new round by drawing a fresh first digit.
				for (int i = 0; i <= levelCount; i++) {
					usedValues[i] = 100;
				}
				answers = "";
				firstRound = true;
				novylevel();	
			}
			
			
			
		}.start();
		
		
		
		
		
		
		
		
		
		
		
		
		
		
		
		
			
	}
}
	/**
	 * The percentage is correctCount over totalLevels, truncated. The score is that percentage
	 * times 10 times the round count, minus 10 per elapsed second, scaled by 0.5 for skill 1 or
	 * 1.5 for skill 3, and floored at zero. Example: 4 of 5 right in 60 s gives 80*10*5 - 600 =
	 * 3400, or 5100 at skill 3. Skip penalties raise only the shown time, not the score.
	 */
	public void ukazvysledky() {
		// compute the results and show them
		double pr = correctCount;
		double hr = totalLevels;
		double vysledok =pr / hr * 100;
		percentScore = (int) vysledok;
		//calculate time
		finishTime = System.nanoTime()-startTime;
		// Integer division drops the fraction, so 59.9 s counts as 59.
		finishTime = finishTime/1000000000;
	    timeSeconds = (int)finishTime;
	    // add penalty seconds
	    timeSeconds = timeSeconds+penalty;
	    
	    
	    
		scoreDouble = (vysledok*10*Integer.parseInt(row))-(finishTime*10);
		if (skill.equals("1")) {
			scoreDouble = scoreDouble*0.5;
		} else if (skill.equals("3")) {
			scoreDouble = scoreDouble*1.5;
		}
		if (scoreDouble<0) {
			scoreDouble = 0;
		}
		score = (int)scoreDouble;
		scoreDouble = score;
		
		
		
		
		
		
		
		
		
		
		
		
		// cohram finishes the activity when inTarget is set; the results screen below is built
		// only otherwise.
		cohram();
		
	if (inTarget == false) {
		try {
			setContentView(R.layout.ukazvysledky);
		}
		catch(OutOfMemoryError e) {
			finish();
			return;
		}
		catch(InflateException e) {
			finish();
			return;
		}	
		initAppBar();
	Button vysledkybutton = (Button) findViewById(R.id.ukazvysledky_button1);
	String  mojebodytext = Integer.toString(percentScore) + "%"; 
	final TextView polepercent = (TextView) findViewById(R.id.ukazvysledky_textview3);
	polepercent.setText(mojebodytext);
	
	final ProgressBar myprogressbar =(ProgressBar) findViewById(R.id.ukazvysledky_progressbar1);
	myprogressbar.setProgress(percentScore);		
	final TextView mojcas = (TextView)findViewById(R.id.ukazvysledky_textview5);				
	mojcas.setText(Integer.toString(timeSeconds) + " "+ getString (R.string.seconds));
	
	final TextView score = (TextView)findViewById(R.id.ukazvysledky_textview7);				
	score.setText(Integer.toString(this.score));	
	
	
	
	
	
	
	
	zapisskore();
	
	
	
	
	highscores.zobrazGraf(GAME_ID, skill, this);
	
	vysledkybutton.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			setResult(12, resultIntent);
			finish();
		}
		
	});
	}
	
	}
	
	/**
	 * Stores the score under GAME_ID and skill, together with the player name and the round count.
	 */
	public void zapisskore() {
		
		highscores.zapisScore(GAME_ID, skill, score, playername, totalLevels);
		}
	
	
	
	public void cohram() {
		
		if (inTarget == true) {
			setResult(12, resultIntent);
			try
	        {
	            // Both values are offset to keep fixed widths: 80% and 45 s become 180 and 1045,
	            // written together as 1801045.
	            String data = Integer.toString(percentScore+100) + Integer.toString(timeSeconds+1000);
	            FileOutputStream fOut = openFileOutput("braintrainerdata.txt",Context.MODE_PRIVATE);
	            OutputStreamWriter osw = new OutputStreamWriter(fOut); 

	            osw.write(data);
	            osw.flush();
	            osw.close();
	            fOut.close();
	        }

	        catch(IOException ioe)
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
		super.onSaveInstanceState(outState);
	}
}
