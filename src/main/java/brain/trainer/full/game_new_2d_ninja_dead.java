package brain.trainer.full;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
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

public class game_new_2d_ninja_dead extends BrainActivity {
		
	/**
	 * Passed to setGameId, zapisScore and zobrazGraf, so this id keys this game's saved scores and
	 * graph.
	 */
	public static final int GAME_ID = 105;
	
	int mojebody = 100; int mojcasint=0;
	int cislo;		
	
	int remaining=0;
	int body=0;
	
	int pomocnyvysledok=0;
	double score1 = 0.0;
	int score2 = 0;
	int nespravne=0;
	int spravne=0;

	String playername = "Player";

	private String skill;	
	private String mode;

	int settings_pocet_levelov;
	

	
	// Intent used to start the game core and to return results
	Intent i = new Intent();
					
	@Override
	public void onBackPressed() {
		// Back leaves without a score and returns 121, which differs from the 17 and 21 this
		// screen sends after a round.
		setResult (121, i);
		finish();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();

	}
	
	@Override
	protected void onPause()
	{
		super.onPause();


	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		        // Set before the base onCreate runs, so the id exists while the base class
		        // initialises.
		        super.setGameId(GAME_ID);
			    super.onCreate(savedInstanceState);
				
				//Disable title
				requestWindowFeature(Window.FEATURE_NO_TITLE);
		

				//Retrieve preferences
		        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				// Skill "1" halves the score and "3" triples it. Default "2" and any other value
				// keep it as is.
				skill = prefs.getString("skill", "2");
				// Mode "-1" returns the result to the caller without a results screen. The default
				// "0" shows the screen.
				mode = prefs.getString("mode", "0");

				//Get playername
		        playername = prefs.getString("name", "Player");
				
				//Start with the intro screen
				zaciname();

	}
	
	//A) zaciname (some title and info)
	public void zaciname()
	{
		
		//Set layout
		try {
			    //found in file /res/layout/show_how_to_play.xml
				 setContentView (R.layout.show_how_to_play);     
			} 	    
			//Handling memory error
			catch (OutOfMemoryError | InflateException E) {
				Toast.makeText(this, getString(R.string.memory_error), Toast.LENGTH_SHORT).show();
                finish();
                return;
			}
		
		
		initShowHowToPlay();
						
			//fill info
		    TextView infoska = (TextView) findViewById(R.id.howto_textview1);
			String beta = getResources().getString(R.string.pripravitsa_ninja_dead);
						
			beta += "\n" + "\n"; //empty line
						
			//Personalize according to settings
			beta += Util.vratStringInfo(getApplicationContext(), false, true, false, false, false);
			beta += "\n";
			beta += Util.vratStringDif(getApplicationContext(), false, true, false);
						
			//Show in TextView
			infoska.setText(beta);
						
						
			//Set button start
			final Button button_mad = (Button) findViewById(R.id.howto_button1);
				
			button_mad.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v)	{
															
					// Shows the loading text before the core activity starts.
					button_mad.setText(R.string.loading);
					
					//Create activity full core
					i.setClass(game_new_2d_ninja_dead.this, game_new_2d_ninja_dead_core.class);
					
					// requestCode is ignored on return, so whatever comes back is read as the
					// core's result.
					startActivityForResult(i, 0);
					
				}
			});
			
			
			
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i) {
	super.onActivityResult(requestCode, resultCode, i);
	
			// The result code carries the count of correct answers rather than a status.
			spravne = resultCode;
			if (spravne == RESULT_OK || i == null)
			{
				finish();
				return;
			}
															
			// i is the returned intent, shadowing the field. Absent extras count as 0.
			nespravne = i.getIntExtra("nespravne",0);
			mojcasint = i.getIntExtra("cas",0);
		   
			//After getting all the info, show the results
			ukazvysledky();
	}
	
	//Handling of results
	public void ukazvysledky()
	{
		
		//How many right?
		double pr = spravne;
		// Truncated percent: 9 right and 1 wrong give 90, and 1 of 3 gives 33. Zero answers give
		// NaN, which the int cast turns into 0.
		double hr = (spravne + nespravne);
		double vysledok = (pr / hr) * 100;
		mojebody = (int) vysledok;
		
		//Last score = SCORE FOR THIS GAME
		score1 = ((double) spravne * 5) - (nespravne * 2);
		
		//Adjust score or skill level
		if (skill.equals("1")) score1 *= 0.5;
		// Example: 9 right and 1 wrong give 45 - 2 = 43, which becomes 129 at skill "3" and 21.5
		// at skill "1".
		if (skill.equals("3")) score1 *= 3;
	
		//If less than 0 -> 0
		if (score1 < 0) score1 = 0;
		
		// Truncation turns 21.5 into 21, and score1 is reset so both fields hold the same whole
		// number.
		score2 = (int) score1; score1 = score2;
		
		
					
		//Coming from A) or from D)?
		//If A) =  0 -> Show Results and restart
		//If D) = -1 -> Send result to A) and restart
		cohram();
		
		// cohram must run after percent and time are computed because it writes them. In mode "-1"
		// it has finished the activity, so the results screen is skipped.
		if (!mode.equals("-1")) {
			
		//Layout
		try {
			     setContentView (R.layout.ukazvysledky);     
			} 	    
			//Handling memory error
			catch (OutOfMemoryError | InflateException E) {
				finish();	
				return;
			}
		
		//Initialize AppBar
		initAppBar ();
		
		TextView text1 = (TextView)findViewById(R.id.ukazvysledky_textview2);
		text1.setText(R.string.boxes_result1);
		
		
		final Button vysledkybutton = (Button) findViewById(R.id.ukazvysledky_button1);
				
		String mojebodytext = Integer.toString(mojebody) + "%";
			
		TextView polepercent = (TextView)findViewById(R.id.ukazvysledky_textview3);
	    polepercent.setText(mojebodytext);
			
	    ProgressBar myprogressbar = (ProgressBar)findViewById(R.id.ukazvysledky_progressbar1);
			// The bar and the percent text use the same truncated value.
			myprogressbar.setProgress(mojebody);
			
	    TextView mojcas = (TextView)findViewById(R.id.ukazvysledky_textview5);
			
	    TextView mojcas1 = (TextView)findViewById(R.id.ukazvysledky_textview4);
		mojcas1.setText(R.string.boxes_result2);
			
		mojcas.setText(Integer.toString(mojcasint) + " " + getString(R.string.seconds));
	    
		
		//Show score
		TextView score = (TextView)findViewById(R.id.ukazvysledky_textview7);
		// This displayed score2 is also the value zapisskore records.
		score.setText(Integer.toString(score2));
		
		//Save highscore
		zapisskore();
		
		//Write graph of recent player's points
		highscores.zobrazGraf(GAME_ID, skill, this);
				
			
				vysledkybutton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v)	{
														
					// The results button returns 17, while cohram returns 21 in mode "-1".
					setResult (17, i);
												
					finish();
							
					}
			});
				
		}
				
	}
	    
	//Save highscores
	public void zapisskore ()
	{    
		highscores.zapisScore(GAME_ID, skill, score2, playername, null);
		
	}
				
	/**
	 * Only in mode "-1": returns 21, saves percent and time to a private file, and finishes.
	 */
	public void cohram ()
	{
				//If D) send result to A) and restart
				if (mode.equals("-1"))
				{
					setResult (21, i);
								
				//Write to file
				try {
					    // Offsets fix the width of each part for percent 0..100 and time under
					    // 9000. For example, 90% and 120 s give "190" + "1120" = "1901120".
					    String data = Integer.toString(mojebody+100) + Integer.toString(mojcasint+1000);
					    // Without MODE_APPEND the file is replaced, keeping only the last round.
					    FileOutputStream fOut = openFileOutput("braintrainerdata.txt",MODE_PRIVATE);
					    OutputStreamWriter osw = new OutputStreamWriter(fOut); 
						osw.write(data);
						osw.flush();
						osw.close();
						fOut.close();
				    }  catch (IOException ioe)   { ioe.printStackTrace(); } 
								
					//End this activity and return control back to A)
					finish();
								
					}
				}
	    
	    
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	}
}
