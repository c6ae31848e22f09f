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

public class game_new_2d_ninja_fall extends BrainActivity {
		
	/**
	 * Passed to setGameId, zapisScore and zobrazGraf, so this id ties together this game's scores
	 * and graph.
	 */
	public static final int GAME_ID = 100;
	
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
		// Back returns 120 with no score, unlike the 17 sent after a finished round.
		setResult (120, i);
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
		        // Assigned before the base onCreate, so the id is set while the base class
		        // initialises.
		        super.setGameId(GAME_ID);
			    super.onCreate(savedInstanceState);				
				
				//Disable title
				requestWindowFeature(Window.FEATURE_NO_TITLE);
		

				//Retrieve preferences
		        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				// Here skill sets the number of allowed mistakes shown in the intro, not a score
				// multiplier.
				skill = prefs.getString("skill", "2");
				// Mode "-1" passes the result to the caller and skips the results screen. Default
				// "0" shows it.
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
			String beta = getResources().getString(R.string.pripravitsa_ninja_fall);
			
			//Nr. of mistakes
		    int mistakes;
			// Skill "1" allows 10 mistakes and "2" allows 6. "3" and any other value fall through
			// to 3.
			if (skill.equals("1")) mistakes = 10;
			else if (skill.equals("2")) mistakes = 6;
			else mistakes = 3;
						
			
			// Appended straight after the intro text, so skill "2" adds "6 " followed by the
			// mistakes string.
			beta += Integer.toString(mistakes) + " " + getResources().getString(R.string.mistakes);
			
			
			//Personalize according to settings
			beta += "\n" + "\n"; //empty line		
			beta += Util.vratStringInfo(getApplicationContext(), false, false, false, false, true);
			beta += "\n";
			beta += Util.vratStringDif(getApplicationContext(), false, true, false);
						
			//Show in TextView
			infoska.setText(beta);
						
						
			//Set button start
			final Button button_mad = (Button) findViewById(R.id.howto_button1);
				
			button_mad.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v)	{
															
					// The loading text appears before the core activity is launched.
					button_mad.setText(R.string.loading);
					
					//Create activity full core
					i.setClass(game_new_2d_ninja_fall.this, game_new_2d_ninja_fall_core.class);
					
							
					// onActivityResult does not look at the request code, so any return is handled
					// as the core's.
					startActivityForResult(i, 0);
					}
			});
			
			
			
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i) {
	super.onActivityResult(requestCode, resultCode, i);
	
			// The core sends back the number of correct answers as its result code.
			spravne = resultCode;
			if (spravne == RESULT_OK || i == null)
			{
				finish();
				return;
			}
															
			// This i is the intent parameter, shadowing the field. Missing extras become 0.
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
		double hr = (spravne + nespravne);
		double vysledok = (pr / hr) * 100;
		// Truncated percent: 7 right and 3 wrong give 70, and 2 of 3 gives 66. No answers at all
		// give NaN, and the cast makes it 0.
		mojebody = (int) vysledok;
		
		//Last score = SCORE FOR THIS GAME
		score1 = ((double) spravne * 5) - (nespravne * 2);
		
		//No score adjustment by skill level here
	
		//If less than 0 -> 0
		if (score1 < 0) score1 = 0;
		
		// Without a skill factor the score is always a whole number here: 7 right and 3 wrong give
		// 35 - 6 = 29. Both fields are kept equal.
		score2 = (int) score1; score1 = score2;
		
		
		//Coming from A) or from D)?
		//If A) =  0 -> Show Results and restart
		//If D) = -1 -> Send result to A) and restart
		cohram();
		
		// cohram needs the percent and time above, which it writes. In mode "-1" it has already
		// finished, so the results screen is not built.
		if (!mode.equals("-1"))
		{
			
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
			// Uses the same truncated percent as the text above.
			myprogressbar.setProgress(mojebody);
			
	    TextView mojcas = (TextView)findViewById(R.id.ukazvysledky_textview5);
			
	    TextView mojcas1 = (TextView)findViewById(R.id.ukazvysledky_textview4);
		mojcas1.setText(R.string.boxes_result2);
			
		mojcas.setText(Integer.toString(mojcasint) + " " + getString(R.string.seconds));
	    
		
		//Show score
		TextView score = (TextView)findViewById(R.id.ukazvysledky_textview7);
		// score2 shown here is the same value zapisskore stores.
		score.setText(Integer.toString(score2));
		
		//Save highscore
		zapisskore();
		
		//Write graph of recent player's points
		highscores.zobrazGraf(GAME_ID, skill, this);

		
		
		
				vysledkybutton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v)	{
														
					// Returns 17 to the caller, the same code cohram uses in mode "-1".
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
	 * Only for mode "-1": returns 17, saves percent and time to a private file, and finishes.
	 */
	public void cohram ()
	{
				//If D) send result to A) and restart
				if (mode.equals("-1"))
				{
					setResult (17, i);
								
				//Write to file
				try {
					    // Offsets keep the parts fixed-width for percent 0..100 and time below
					    // 9000. For example, 70% and 30 s give "170" + "1030" = "1701030".
					    String data = Integer.toString(mojebody+100) + Integer.toString(mojcasint+1000);
					    // Without MODE_APPEND each write replaces the file, so only the latest
					    // round is kept.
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
	public void onConfigurationChanged(Configuration newConfig)	{

		super.onConfigurationChanged(newConfig);
		
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {

	    super.onSaveInstanceState(outState);
	}
}
