/*
 * Runs one memory quiz round on Android. onCreate reads the user settings, picks a random pack and
 * level, and calls novylevel, which loads that level's record from a string-array resource. On the
 * first level the how-to screen comes first, then hrame shows the level image under a countdown.
 * When the countdown ends or the button is pressed, pytamesa shows up to four questions. Its next
 * button scores the answers in porovnajodpovede and either loads another level or, after `row`
 * levels, calls ukazvysledky. ukazvysledky computes percent, time and score, then shows them or,
 * when inTarget is set, has cohram write them to a private file and close.
 */
package brain.trainer.full;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.InflateException;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Random;

public class game_new extends BrainActivity {
	
	// ID hry
	public static final int GAME_ID = 5;
	
	// Nase premenne
	private int imageresource; 
	/**
	 * Levels to play in this round, parsed from the "row" preference in novylevel and compared
	 * with bezanamlevel after each level.
	 */
	private int settings_pocet_levelov;
	/**
	 * System.nanoTime() at onCreate; ukazvysledky subtracts it to get the round's duration.
	 */
	private long starttime;
	private long finishtime;
	/**
	 * Milliseconds the image stays on screen per level: 30000, 20000 or 10000 for skill "1", "2"
	 * or "3".
	 */
	private long cas3;
	/**
	 * Entries of the current pack; each level takes 22 consecutive entries, starting at pozicia.
	 */
	private String[] data; 
	private String[] parametre;
	/**
	 * Set when the last level is scored, so the next-button handler stops calling novylevel.
	 */
	private boolean koniechry = false;
	/**
	 * True until the first novylevel call, which uses it to show the how-to screen once.
	 */
	private boolean prvykrat = true;
	private int level = 0;
	/**
	 * Which pack array novylevel loads; 0 and 2 select pack0, 1 and 3 select pack1.
	 */
	private int kdesme = 0;
	/**
	 * Number of questions in the current level (1 to 4), read from entry pozicia+5; it picks which
	 * fields pytamesa shows and porovnajodpovede checks.
	 */
	private int levelquestions = 1;
	private int pozicia = 0; // index v poli data kde je zadanie levelu
	private String otazka1;
	private String otazka2;
	private String otazka3;
	private String otazka4;
	private String odpoved1;
	private String odpoved2;
	private String odpoved3;
	private String odpoved4;
	/**
	 * Text the user typed, copied in by the TextWatchers; stays NEZADANE if a field is never
	 * edited, so it only matches a real answer equal to that marker.
	 */
	private String mojaodpoved1;
	private String mojaodpoved2;
	private String mojaodpoved3;
	private String mojaodpoved4;
	private Resources res;
	/**
	 * Correct answers in the current level, reset by novylevel and set in porovnajodpovede.
	 */
	private double levelvysledok = 0; // vysledok moj v danom levely
	private int pomocnyvysledok = 0; // vysledok moj v danom levely ale ineho datoveho typu	
	/**
	 * Sum of correct answers over all levels; divided by pomocnyvysledokhra (sum of question
	 * counts) to get the final percent.
	 */
	private double hravysledok = 0; // aktualny vysledok cele hry
	private double pomocnyvysledokhra = 0; // vysledok ideal cele hry
	private int pocetlevelov = 1;
	/**
	 * One-based number of the level being played, shown as "n/row" on the image screen.
	 */
	private int bezanamlevel = 1;
	private int mojebody = 100; // konecne percenta mojich bodov za hru
	private int mojcasint = 0; // konecny cas co som potreboval na celu hru
	private Random random = new Random();
	/**
	 * Countdown for the image screen; kept as a field so the button handler and onBackPressed can
	 * cancel it.
	 */
	private CountDownTimer mytimer;
	private Intent resultIntent = new Intent();
	private double score1 = 0;
	private int score2 = 0;
	/**
	 * Player name from the "name" preference, passed to the high-score table.
	 */
	private String playername = "Player";
	
	// Nastavenia ktore si zadal uzivatel
	private String skill;
	private String row;
	private String correct;
	private String mode;
	
	// Premene k activite
	private static final String NEZADANE = "nezadane";
	private String mytoast;
	
	@Override
	public void onBackPressed() {
		// Result code 101 tells the caller the round was left early. The timer is cancelled so its
		// onFinish cannot open the question screen after the activity is gone.
		setResult(101, resultIntent);
		if (mytimer != null) mytimer.cancel();
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		
		// The game id is set before super.onCreate, which runs the inherited setup.
		setGameId(GAME_ID);
		
		super.onCreate(savedInstanceState);
		
		// Nacitaj nastavenia uzivatela
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// Preferences are strings; the defaults give normal skill, 5 levels, per-level result
		// toasts on, and mode "1".
		skill = prefs.getString("skill", "2");
		row = prefs.getString("row", "5");
		correct = prefs.getString("correct", "1");
		mode = prefs.getString("mode", "1");
		playername = prefs.getString("name", "Player");		
		
		// Must come before the first setContentView, which happens later in pripravitsa or hrame.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		res = getResources();
		parametre = res.getStringArray(R.array.parametre);
		
		if (skill.equals("1")) {cas3 = 30000;} // easy
		else if (skill.equals("2")) {cas3 = 20000;} // normal 
		else if (skill.equals("3")) {cas3 = 10000;} // hard
		
		// Entry 3 of parametre holds the number of levels in a pack; random level indexes are
		// drawn from 0 to that count minus 1.
		pocetlevelov = Integer.parseInt(parametre[3].toString()); // Zisti pocet levelov
		
		starttime = System.nanoTime(); // Zmeraj cas zaciatku hry
		
		// nextInt(2) yields 0 or 1, so the first level comes from pack0 or pack1.
		kdesme = random.nextInt(2); // Nahodne vyber balik
		level = random.nextInt(pocetlevelov); // Nahodne vyber level
		
		novylevel();
	}
	
	
	/*
	 * Metoda novylevel
	 * 
	 */
	public void novylevel() {

		// Loads the pack array each call, because the next-button handler may have switched
		// kdesme.
		if (kdesme == 0) {
			data = res.getStringArray(R.array.pack0);
		}
		else if (kdesme == 1) {
			data = res.getStringArray(R.array.pack1);
		}
		else if (kdesme == 2) {
			data = res.getStringArray(R.array.pack0);
		}
		else if (kdesme == 3) {
			data = res.getStringArray(R.array.pack1);
		}
		
		otazka1 = NEZADANE;
		otazka2 = NEZADANE;
		otazka3 = NEZADANE;
		otazka4 = NEZADANE;
		
		odpoved1 = NEZADANE;
		odpoved2 = NEZADANE;
		odpoved3 = NEZADANE;
		odpoved4 = NEZADANE;	
		
		mojaodpoved1 = NEZADANE;
		mojaodpoved2 = NEZADANE;
		mojaodpoved3 = NEZADANE;
		mojaodpoved4 = NEZADANE;
		
		levelvysledok = 0;
		pomocnyvysledok = 0;
		
		// pozicia je kde v poli data je zadanie levelu
		pozicia = level * 22;
		
		// Record layout relative to pozicia: +1 image resource name, +5 question count, +7..+10
		// questions, +14..+17 expected answers, +18..+21 answer input kinds. For example, level 3
		// starts at 66, so its first question is entry 73.
		otazka1 = data[pozicia + 7];
		otazka2 = data[pozicia + 8];
		otazka3 = data[pozicia + 9];
		otazka4 = data[pozicia + 10];
		
		odpoved1 = data[pozicia + 14];
		odpoved2 = data[pozicia + 15];
		odpoved3 = data[pozicia + 16];
		odpoved4 = data[pozicia + 17];
		
		// Kolko otazok bude potrebne levelu
		levelquestions = Integer.parseInt(data[pozicia + 5].toString());
		
		// Nacitaj nastavenia uzivatela
		settings_pocet_levelov = Integer.parseInt(row.toString()); 
		
		// Prepojenie obrazku
		imageresource = res.getIdentifier(data[pozicia + 1], null, getPackageName());
		
		// Pri prvom leveli ukaz navod
		if (prvykrat) {
			// Cleared before the how-to screen so later levels go straight to hrame.
			prvykrat = false;
			
			pripravitsa();

		}
		else {
			hrame();
		}
	}
	public void pripravitsa () {
		
		// If inflating the layout fails for lack of memory, a toast is shown and the activity
		// closes instead of crashing.
		try {setContentView(R.layout.show_how_to_play); }
		catch (OutOfMemoryError e) { Toast.makeText(getApplicationContext(), getString(R.string.memory_error), Toast.LENGTH_SHORT).show(); finish(); return;}
		catch (InflateException e) { Toast.makeText(getApplicationContext(), getString(R.string.memory_error), Toast.LENGTH_SHORT).show(); finish(); return;}
		
		initShowHowToPlay();
		
		TextView infoska = (TextView) findViewById(R.id.howto_textview1);
		infoska.setText(R.string.pripravitsa);
		
		String beta = getResources().getString(R.string.pripravitsa);
		beta += "\n";
		
		// The text is the "pripravitsa" string, a blank line, then round info and difficulty text
		// from Util; the earlier setText is replaced by this one.
		beta += "\n" + Util.vratStringInfo(getApplicationContext(), false, false, true, false, false) + "\n"
		+ Util.vratStringDif(getApplicationContext(), true, true, true);
		infoska.setText(beta);
		 
		// Pre pokracovanie
		Button button = (Button) findViewById(R.id.howto_button1);
		button.setOnClickListener(new View.OnClickListener() { 
		@Override
		public void onClick(View v) {
			// The round's first countdown starts only when the user taps continue.
			hrame(); 
		}
		});
		
	}
	/*
	 * Metoda hrame
	 * 
	 */
	public void hrame() {
		
		// An inflate failure closes the activity silently here, unlike the how-to screen.
		try {setContentView(R.layout.show); }
		catch (OutOfMemoryError e) {finish(); return;}
		catch (InflateException e) {finish(); return;}
		
		// Inicialicuj layout, textview a spusti casovac
		TextView infoktorylevel = (TextView) findViewById(R.id.game_textview2);
		// For example, the second of five levels shows the label followed by "2/5".
		infoktorylevel.setText(getString(R.string.informacia) + " " + Integer.toString(bezanamlevel) + "/" + row);
		main_new.rolujtexiview(infoktorylevel, 90L, this); //ROLUJEEEEEEEEE
		
		ImageView obrazok = (ImageView) findViewById(R.id.show_imageview1);
		final Button button_2 = (Button) findViewById(R.id.show_button2);
		main_new.rolujtexiview(button_2, 90L, this); //ROLUJEEEEEEEEE
		
		obrazok.setImageResource(imageresource);
		
		button_2.setOnClickListener(new View.OnClickListener() { 
			@Override
	        public void onClick(View v) {
				// The timer is cancelled first; otherwise its onFinish would call pytamesa a
				// second time and reset the answer fields.
				mytimer.cancel();
	            pytamesa();
	        }
		});
		
		// Ticks once per second until cas3 runs out; onFinish moves to the questions whatever the
		// user is doing.
		mytimer = new CountDownTimer(cas3, 1000) { // adjust the milli seconds here
		     public void onTick(long millisUntilFinished) {
		    	 
		    // The long is cast to int before dividing, which is fine for values up to 30000; 19500
		    // ms shows as 19 seconds.
		    int cas1 = (int)millisUntilFinished/1000;
		    String cas2 = Integer.toString(cas1);
		    button_2.setText(getString(R.string.dalej) + " (" + cas2 + " " + getString(R.string.seconds) + ") ");
		     }
		     public void onFinish() {
		    	 pytamesa();
		     }
		}.start();
		
	}	
	public void updatetask() {

	}	
	public void pytamesa (){
		
		// Loading a new layout creates fresh fields, so each level's TextWatchers attach to new
		// views and start from empty input.
		try {setContentView(R.layout.pytamesa); }
		catch (OutOfMemoryError e) {finish(); return;}
		catch (InflateException e) {finish(); return;}
		
		// Inicialicuj layout a textview
		
		TextView poleotazka1 = (TextView) findViewById(R.id.pytamesa_textview1);
		TextView poleotazka2 = (TextView) findViewById(R.id.pytamesa_textview2);
		TextView poleotazka3 = (TextView) findViewById(R.id.pytamesa_textview3);
		TextView poleotazka4 = (TextView) findViewById(R.id.pytamesa_textview4);
		final EditText poleodpoved1 = (EditText) findViewById(R.id.pytamesa_edittext1);
		final EditText poleodpoved2 = (EditText) findViewById(R.id.pytamesa_edittext2);
		final EditText poleodpoved3 = (EditText) findViewById(R.id.pytamesa_edittext3);
		final EditText poleodpoved4 = (EditText) findViewById(R.id.pytamesa_edittext4);
		
		Button nextlevelbutton = (Button) findViewById(R.id.pytamesa_button2);
		
		// An entry of "number" gives the field the phone keypad for digits; any other value gives
		// a normal text keyboard.
		if (data[pozicia + 18].equals("number")) {poleodpoved1.setInputType(InputType.TYPE_CLASS_PHONE);} 
		else {poleodpoved1.setInputType(InputType.TYPE_CLASS_TEXT);}
		if (data[pozicia + 19].equals("number")) {poleodpoved2.setInputType(InputType.TYPE_CLASS_PHONE);}
		else {poleodpoved2.setInputType(InputType.TYPE_CLASS_TEXT);}
		if (data[pozicia + 20].equals("number")) {poleodpoved3.setInputType(InputType.TYPE_CLASS_PHONE);}
		else {poleodpoved3.setInputType(InputType.TYPE_CLASS_TEXT);}
		if (data[pozicia + 21].equals("number")) {poleodpoved4.setInputType(InputType.TYPE_CLASS_PHONE);}
		else {poleodpoved4.setInputType(InputType.TYPE_CLASS_TEXT);}
		
		// Only the first levelquestions question and answer pairs stay visible and get watchers;
		// the rest are hidden with GONE so they take no space.
		if (levelquestions == 1) { // 1 otazka
			
			poleotazka1.setText(otazka1);
			poleotazka2.setVisibility(View.GONE); 
			poleotazka3.setVisibility(View.GONE); 
			poleotazka4.setVisibility(View.GONE); 
			
			poleodpoved2.setVisibility(View.GONE);
			poleodpoved3.setVisibility(View.GONE);
			poleodpoved4.setVisibility(View.GONE);
			
			// Nacitanie udajov z 1/4vstupneho fieldu
			poleodpoved1.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				// The answer is copied on every edit, so the last text before the next button is
				// pressed is what gets scored.
				mojaodpoved1 = s.toString();
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			});
			
	    }
		else if (levelquestions == 2) { // 2 otazky
			
			poleotazka1.setText(otazka1);
			poleotazka2.setText(otazka2);
			poleotazka3.setVisibility(View.GONE);
			poleotazka4.setVisibility(View.GONE); 
			
			poleodpoved3.setVisibility(View.GONE);
			poleodpoved4.setVisibility(View.GONE); 
			
			// Nacitanie udajov z 1/4vstupneho fieldu
			poleodpoved1.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				mojaodpoved1 = s.toString();
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			});
			
			// Nacitanie udajov z 2/4vstupneho fieldu
			poleodpoved2.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				mojaodpoved2 = s.toString();
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			});
	    }
		else if (levelquestions == 3) { // 3 otazky
			
			poleotazka1.setText(otazka1);
			poleotazka2.setText(otazka2);
			poleotazka3.setText(otazka3);
			poleotazka4.setVisibility(View.GONE); 
			
			poleodpoved4.setVisibility(View.GONE);
			
			// Nacitanie udajov z 1/4vstupneho fieldu
			poleodpoved1.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				mojaodpoved1 = s.toString();
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			});
			
			// Nacitanie udajov z 2/4vstupneho fieldu
			poleodpoved2.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				mojaodpoved2 = s.toString();
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			});
			
			// Nacitanie udajov z 3/4vstupneho fieldu
			poleodpoved3.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				mojaodpoved3 = s.toString();
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			});
	    }	
	    else if (levelquestions == 4) { // 4 otazky
			
			poleotazka1.setText(otazka1);
			poleotazka2.setText(otazka2);
			poleotazka3.setText(otazka3);
			poleotazka4.setText(otazka4);
			
			// Nacitanie udajov z 1/4vstupneho fieldu
			poleodpoved1.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				mojaodpoved1 = s.toString();
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			});
			
			// Nacitanie udajov z 2/4vstupneho fieldu
			poleodpoved2.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				mojaodpoved2 = s.toString();
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			});
			
			// Nacitanie udajov z 3/4vstupneho fieldu
			poleodpoved3.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				mojaodpoved3 = s.toString();
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			});
			
			// Nacitanie udajov z 4/4vstupneho fieldu
			poleodpoved4.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				mojaodpoved4 = s.toString();
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			});
	    }	
	    	    	    	    	    	    	
		// Vyhodnot odpovede a prejdi na dalsi level alebo na vysledky
	    nextlevelbutton.setOnClickListener(new View.OnClickListener() { 
			@Override
	        public void onClick(View v) {
				
				// Scoring runs before the level counter changes, so the final level is still
				// counted.
				porovnajodpovede();
				
				// When the counter reaches the chosen level count, it is reset and the results
				// screen is shown.
				if (bezanamlevel == settings_pocet_levelov) {
					bezanamlevel = 1;
					koniechry = true;
					ukazvysledky();
				}
				else {
					bezanamlevel++;
					// The new level index is drawn freely and may repeat an earlier one.
					level = random.nextInt(pocetlevelov);
					
					int kdesmepomoc = kdesme;
					kdesme = random.nextInt(2);
					// Redraws until the pack differs from the last one; with only 0 and 1
					// possible, packs alternate each level.
					while (kdesme == kdesmepomoc) {
						kdesme = random.nextInt(2);
					}
				}
				// After the last level koniechry is true, so no new level is loaded over the
				// results screen.
				if (!koniechry) novylevel();
			}
		}); 

    
	}	
	public void porovnajodpovede () {
		
    	// Hides the soft keyboard from whichever view has focus before the toast and next screen
    	// appear.
    	InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		
    	if(getCurrentFocus() != null)
    		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    	
		// Each expected answer is compared with the typed text by exact, case-sensitive
		// String.equals, so "Paris " or "paris" does not match "Paris". For example, with three
		// questions and two matches, the level scores 2.
		pomocnyvysledok = 0; // zakladna nastavenie na 0
		if (levelquestions == 1) {
			
			if (odpoved1.equals(mojaodpoved1)) {levelvysledok = 1;pomocnyvysledok = 1;} else {levelvysledok = 0;}
			
		}
		else if (levelquestions == 2) {
			
			if (odpoved1.equals(mojaodpoved1)) {pomocnyvysledok++;}
			if (odpoved2.equals(mojaodpoved2)) {pomocnyvysledok++;}
			levelvysledok = pomocnyvysledok;
			
		}
		else if (levelquestions == 3) {
			
			if (odpoved1.equals(mojaodpoved1)) {pomocnyvysledok++;}
			if (odpoved2.equals(mojaodpoved2)) {pomocnyvysledok++;}
			if (odpoved3.equals(mojaodpoved3)) {pomocnyvysledok++;}
			levelvysledok = pomocnyvysledok;
			
		}	
		else if (levelquestions == 4) {
			
			if (odpoved1.equals(mojaodpoved1)) {pomocnyvysledok++;}
			if (odpoved2.equals(mojaodpoved2)) {pomocnyvysledok++;}
			if (odpoved3.equals(mojaodpoved3)) {pomocnyvysledok++;}
			if (odpoved4.equals(mojaodpoved4)) {pomocnyvysledok++;}
			
			levelvysledok = pomocnyvysledok;
			
		}	
		
		// The round totals grow by the level score and the level's question count, so each
		// question counts equally across levels.
		hravysledok += levelvysledok;
		pomocnyvysledokhra += levelquestions;
		
		// Shows "result n / m" for the level only when the "correct" preference is "1".
		if (correct.equals("1")){
		// Vytlac
		mytoast = getString(R.string.result) + " " + Integer.toString(pomocnyvysledok) + " / " + Integer.toString(levelquestions);
		Toast toast = Toast.makeText(getApplicationContext(), mytoast, Toast.LENGTH_SHORT); toast.show();
		}
		
	}
	
	public void ukazvysledky() {
		
		// For example, 6 correct answers out of 8 questions give 75.0 percent.
		double vysledok = (hravysledok/pomocnyvysledokhra)*100;
		
		mojebody = (int)vysledok;
		
		// Nanoseconds are converted to whole seconds by integer division, dropping the fraction.
		finishtime = System.nanoTime() - starttime;
		finishtime = finishtime / 1000000000;// sekundy	
		mojcasint=(int)finishtime;
		
		// Score is percent*10*levels minus 10 points per second. For example, 75% over 5 levels in
		// 40 s gives 3750-400 = 3350.
		score1 = ((vysledok*10*Integer.parseInt(row)) -finishtime*10);
		
		// Easy halves the score and hard multiplies it by 1.5, so the example above gives 5025 on
		// hard; normal leaves it as is.
		if (skill.equals("1")) {score1 = score1*0.5;} // easy
		else if (skill.equals("3")) {score1 = score1*1.5;} // hard
		
		// Clamped to 0 so a slow round never shows or stores a negative score.
		if (score1 < 0) {score1 = 0;}
		
		score2 = (int)score1;
		// score1 is set to the truncated integer value that score2 holds.
		score1 = score2;
		
		// cohram runs first; when inTarget is set it closes the activity, and the screen below is
		// skipped.
		cohram();
		if (!inTarget) {

			try {setContentView(R.layout.ukazvysledky);}
			catch (OutOfMemoryError e) {finish(); return;}
			catch (InflateException e) {finish(); return;}
			
			initAppBar();
			final Button vysledkybutton = (Button) findViewById(R.id.ukazvysledky_button1);
			
			String mojebodytext = Integer.toString(mojebody);
			mojebodytext+="%";
			TextView polepercent = (TextView)findViewById(R.id.ukazvysledky_textview3);
			polepercent.setText(mojebodytext);
			
			final ProgressBar myprogressbar = (ProgressBar)findViewById(R.id.ukazvysledky_progressbar1);
			myprogressbar.setProgress(mojebody);
			
			TextView mojcas = (TextView)findViewById(R.id.ukazvysledky_textview5);
			mojcas.setText(Integer.toString(mojcasint) + " " + getString(R.string.seconds));
			
			TextView score = (TextView)findViewById(R.id.ukazvysledky_textview7);
			score.setText(Integer.toString(score2));
			
			// The score is written before the chart is drawn, so the chart includes this round.
			zapisskore();
			
			highscores.zobrazGraf(GAME_ID, skill, this);
			
	        vysledkybutton.setOnClickListener(new View.OnClickListener() { 
				@Override
		        public void onClick(View v) {
					// Result code 1 tells the caller the round finished normally.
					setResult(1, resultIntent);
		            finish();
		        }
			});    

		}
		
    }	
	public void cohram () {
		
        if (inTarget) {
        	
    		// Vysledok k celej hre
        	setResult(1, resultIntent);
        	
			// Percent plus 100 and seconds plus 1000 are joined into one string. Percent 0–100
			// gives three digits and times under 9000 s give four digits. For example, 75% in 40 s
			// gives "175" + "1040" = "1751040".
			try {

				// Zakoduj body a cas do jedneho retazca
				int mojebodyroundnarray = mojebody + 100;
				int mojcasintroundnarray = mojcasint + 1000;
			
				String data = "";
				data = Integer.toString(mojebodyroundnarray) + Integer.toString(mojcasintroundnarray);

				// MODE_PRIVATE replaces any earlier content of the file, which only this app can
				// read.
				FileOutputStream fOut = openFileOutput("braintrainerdata.txt", MODE_PRIVATE);
				OutputStreamWriter osw = new OutputStreamWriter(fOut);

				osw.write(data);
				osw.flush();
				osw.close();// Close the output stream

				fOut.close();
			} catch (IOException ioe) 
		{
			ioe.printStackTrace();
			}
        	// Closes the activity whether or not the write succeeded.
        	finish();
        }
        
	}
	public void zapisskore () {
		
		// Stores this game's integer score under the chosen skill, with the player name and the
		// level count of the round.
		highscores.zapisScore(GAME_ID, skill, score2, playername, settings_pocet_levelov);
		
	}
	
}
