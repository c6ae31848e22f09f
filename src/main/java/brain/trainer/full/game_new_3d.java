/*
 * Runs a multi-round session of the 3D counting exercise and scores it. Each round shows an
 * instruction screen with a slide counter, then launches game_new_3d_core. That activity's result
 * code is the digit sum to guess, or -1 when the player backed out. The answer screen compares the
 * typed number with that sum and counts hits in pomocnyvysledok. It loops back to the instruction
 * screen until bezanamlevel passes the configured round count, and then ukazvysledky turns the
 * hits into a percentage and a score.
 */
package brain.trainer.full;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.InflateException;
import android.view.Menu;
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

public class game_new_3d extends BrainActivity {

	/**
	 * 1-based number of the round about to start; it is incremented when a round launches, so
	 * after the last round it equals the round count plus one.
	 */
	private int bezanamlevel;
	private String skill;

	/**
	 * Final percentage of correct answers, 0..100; the initial 100 is replaced in ukazvysledky.
	 */
	private int mojebody = 100;
	/**
	 * Never changed here, so it is written as 0 (offset to 1000) in the data file.
	 */
	private int mojcasint = 0;		
	private String row;			         
	private String correct;
	private String mode;
	
	/**
	 * Result code of the last core run: the sum of the shown digits, or -1.
	 */
	private int sucet = 0;
	/**
	 * Count of rounds answered correctly.
	 */
	private int pomocnyvysledok = 0;
	private double score1=0;
	private int score2=0;
		
	public static final int GAME_ID = 0;
	
	private String playername = "Player";
	
	private int settings_pocet_levelov;
	
	/**
	 * One intent is reused both to launch the core activity and as the result data passed to
	 * setResult.
	 */
	private Intent i = new Intent();
	
    @Override
    public void onBackPressed() {
    	// Result code 100 reports an abandoned session; a finished one reports 0.
    	setResult(100,i);
    	finish();		        
    }
		
    @Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		
		setGameId(GAME_ID);
		
		super.onCreate(savedInstanceState);
		
		// Requesting the window feature has to happen before any setContentView, which zaciname
		// calls below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());		
	        
		skill = prefs.getString("skill", "2");		
		row = prefs.getString("row", "5");						
		correct = prefs.getString("correct", "1");
		mode = prefs.getString("mode", "0");
		playername = prefs.getString("name", "Player");
		
		// The "row" preference must hold a decimal integer, or parseInt throws; it is the number
		// of rounds.
		settings_pocet_levelov = Integer.parseInt(row.toString());
		
		bezanamlevel = 1;
		zaciname();
	}
	
	//To je pre classic menu
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return false; // you can be explicit disable it if you want
	}
	
	/**
	 * Shows the instruction screen for the next round; if the layout fails with out-of-memory or
	 * an inflate error, it shows a toast and ends the activity instead of using views that are
	 * missing.
	 */
	public void zaciname() {

    	try {
			setContentView(R.layout.show_how_to_play);
		}
		catch (final OutOfMemoryError e) {
			Toast.makeText(this, getString(R.string.memory_error), Toast.LENGTH_SHORT).show();
	        finish();
	        return;
		}
		catch (final InflateException e) {
			Toast.makeText(this, getString(R.string.memory_error), Toast.LENGTH_SHORT).show();
	        finish();
	        return;
		}
		
		initShowHowToPlay();
		
		final TextView infoska = (TextView) findViewById(R.id.howto_textview1);		
		String info = "";
			
		// For round 2 of 5 this reads "Slide 2/5" followed by a blank line.
		info = "Slide " + Integer.toString(bezanamlevel) + "/" + Integer.toString(settings_pocet_levelov) + "\n" + "\n";						
		String beta = getResources().getString(R.string.pripravitsa_3d);			
		
		beta = beta  + "\n" + "\n" + Util.vratStringInfo(getApplicationContext(), false, true, false, false, false) + "\n" + Util.vratStringDif(getApplicationContext(), true, true, true);
		
		infoska.setText(beta);						
		info = info + beta; 					
		infoska.setText(info);
		
		Button button_mad = (Button) findViewById(R.id.howto_button1);
		
		button_mad.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {				
				int requestCode = 0;                
                // Incremented before launching, so the counter already points at the next round
                // when the result comes back; koncime relies on this.
                bezanamlevel = bezanamlevel + 1;
                
    			i.setClass(game_new_3d.this, game_new_3d_core.class);
                startActivityForResult(i, requestCode);
			}        		
		});	
		
	}
	
	@Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        sucet = resultCode;
                
        if (sucet == -1) {
        	finish();
        }
        else {
            try { 
            	setContentView(R.layout.game_new_3db);
            } 
            catch (final OutOfMemoryError e) { finish(); return; } 
            catch (final InflateException e) { finish(); return; }
            
            vyhodto();
            return;
        }           
    }
    
    /**
     * Shows the empty answer field and wires the check button; sucet must already hold this
     * round's sum.
     */
    public void vyhodto() {
		
		final EditText odpoved = (EditText) findViewById(R.id.min3d_memorize_edittext1);
		odpoved.setVisibility(EditText.VISIBLE);
		odpoved.requestFocus();
		
		odpoved.setText("");
		
		// vyskakovacia klavesnica
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
        	// Toggled only when something has focus, so the keyboard opens for the field just
        	// focused.
        	imm.toggleSoftInput(0, 0);
        }
		
		Button buttonmatch = (Button) findViewById(R.id.min3d_memorize_button1);
		
		buttonmatch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Exact string comparison: for a sum of 17 only "17" counts, while " 17" or "017"
				// is scored wrong. The hit is counted whatever the correct setting is; that
				// setting only controls the feedback toasts.
				if (odpoved.getText().toString().equals(Integer.toString(sucet))) 					
						pomocnyvysledok = pomocnyvysledok + 1;
				
				if (correct.equals("1")) {
					if (odpoved.getText().toString().equals(Integer.toString(sucet))) {
						final Toast toast = Toast.makeText(getApplicationContext(), 
				    			 getString(R.string.spravne), Toast.LENGTH_SHORT);    				
				    	toast.show();						
					}
					else {
						final Toast toast = Toast.makeText(getApplicationContext(), 
				    			 getString(R.string.nespravne), Toast.LENGTH_SHORT);    				
				    	toast.show();	
					}
				}				
				koncime();    				
			}        		
		});	

	}
    
    /**
     * Hides the keyboard, then either shows results or starts the next round; with 5 rounds,
     * bezanamlevel is 6 after the fifth answer, 6 > 5, so results are shown.
     */
    public void koncime() {
    	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
        	imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
        }
        if (bezanamlevel > settings_pocet_levelov) ukazvysledky();
        else {
        	zaciname();
        }
    }
	
	public void ukazvysledky() {
		
		// Both operands are doubles, so 3 hits of 5 gives 60 rather than the 0 that integer
		// division would give.
		double pr = pomocnyvysledok;
		double hr = settings_pocet_levelov;
		
		final double vysledok = pr/hr * 100;
		mojebody = (int) vysledok;
		
		
		// Score scales with percentage and round count: 60% over 5 rounds gives 10*60*5 = 3000,
		// halved to 1500 on skill 1 or raised to 4500 on skill 3.
		score1 = 10*vysledok*(Integer.parseInt(row));
		
		if (skill.equals("1")) score1=score1*0.5;
		if (skill.equals("3")) score1=score1*1.5;
		if (score1 < 0) score1=0;
		
		// Truncates toward zero and writes the value back, so both fields hold the same whole
		// score.
		score2=(int) score1;
		score1 = score2;


		// When inTarget is set, cohram finishes the activity, and the results screen below is
		// built only otherwise.
		cohram();
		
		if (! inTarget) {
			try { 
				setContentView(R.layout.ukazvysledky);
			} 
			catch (final OutOfMemoryError e) { finish(); return; } 
			catch (final InflateException e) { finish(); return; }
			
			initAppBar();

			

			final Button vysledkybutton = (Button) findViewById(R.id.ukazvysledky_button1);
			final String mojebodytext = Integer.toString(mojebody) + "%";
			
			final TextView polepercent = (TextView) findViewById(R.id.ukazvysledky_textview3);
			polepercent.setText(mojebodytext);
			
			final ProgressBar myprogressbar = (ProgressBar) findViewById(R.id.ukazvysledky_progressbar1);
			myprogressbar.setProgress(mojebody);
			
			final TextView mojcas = (TextView) findViewById(R.id.ukazvysledky_textview5);
			// Both time rows are hidden; no time is measured in this game.
			mojcas.setVisibility(TextView.GONE);
			
			final TextView mojcas1 = (TextView) findViewById(R.id.ukazvysledky_textview4);
			mojcas1.setVisibility(TextView.GONE);
			
			final TextView score = (TextView) findViewById(R.id.ukazvysledky_textview7);
			score.setText(Integer.toString(score2));
			
			zapisskore();
        	highscores.zobrazGraf(GAME_ID, skill, this);
			
			vysledkybutton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(final View v) {					
					// Result 0 marks a completed session.
					setResult(0, i);
					finish();
				}        		
			});	
		}
	}
	
	public void zapisskore() {
        highscores.zapisScore(GAME_ID, skill, score2, playername, settings_pocet_levelov);
	}
    
	/**
	 * When inTarget is set, it reports completion with result 0 and writes the percentage and time
	 * to braintrainerdata.txt in private storage, replacing earlier content, then finishes.
	 */
	public void cohram() {
				
			 if (inTarget) {
				 setResult(0,i);	
				 try {
						// The offsets keep the parts at a fixed width: 60% and time 0 give "160" +
						// "1000" = "1601000".
						String data = Integer.toString(mojebody+100) + Integer.toString(mojcasint+1000);
						FileOutputStream fOut = openFileOutput("braintrainerdata.txt",MODE_PRIVATE);
						OutputStreamWriter osw = new OutputStreamWriter(fOut); 
						osw.write(data);
						osw.flush();
						osw.close();
						fOut.close();
					}
					catch (IOException ioe){
						// A write failure is only logged, and the activity still finishes.
						ioe.printStackTrace();
					}			 
			   finish();
		   }
	}
	
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    }
}
