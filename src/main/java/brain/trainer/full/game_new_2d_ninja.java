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

public class game_new_2d_ninja extends BrainActivity {
		
	/**
	 * Passed to setGameId, zapisScore and zobrazGraf, so changing it moves saved scores and the
	 * graph to a different key.
	 */
	public static final int GAME_ID = 85;
	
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
		// Back leaves without a score, and the caller gets 117 here rather than the 17 sent after
		// a finished round.
		setResult (117, i);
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
		        // Set before the base onCreate runs, so the id is already in place during base
		        // initialisation.
		        super.setGameId(GAME_ID);
			    super.onCreate(savedInstanceState);
				
				
				//Disable title
				requestWindowFeature(Window.FEATURE_NO_TITLE);
		

				//Retrieve preferences
		        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				// Skill "1" halves the score and "3" triples it. "2", the default, and any other
				// value leave it unchanged.
				skill = prefs.getString("skill", "2");
				// Mode "-1" hands the result back to the caller instead of showing the results
				// screen. Any other value shows it.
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
			String beta = getResources().getString(R.string.pripravitsa_ninja);
						
			beta += "\n" + "\n"; //empty line
						
			//Personalize according to settings
			beta += Util.vratStringInfo(getApplicationContext(), false, true, false, false, false);
			beta += "\n";
			beta += Util.vratStringDif(getApplicationContext(), false, true, false);
						
			//Show in TextView
			infoska.setText(beta);
						
						
			//Set button start
			final Button button_mad = (Button) findViewById(R.id.howto_button1);
				
			button_mad.setOnClickListener(new View.OnClickListener()
			{
				
				public void onClick(View v)
				{
					
										
					// The label changes before the core starts, so the tap gives visible feedback
					// while it loads.
					button_mad.setText(R.string.loading);
					
					//Create activity full core
					i.setClass(game_new_2d_ninja.this, game_new_2d_ninja_core.class);
					
			
					// The request code is never checked in onActivityResult, so any returning
					// activity is treated as the core.
					startActivityForResult(i, 0);
					}
			});
			
			
			
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i) {
	super.onActivityResult(requestCode, resultCode, i);
	
			// The core reports the number of correct answers through the result code, not a
			// status.
			spravne = resultCode;
			if (spravne == RESULT_OK || i == null)
			{
				finish();
				return;
			}
															
			// This i is the returned intent parameter, which shadows the field. Missing extras
			// read as 0.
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
		// Percent correct is truncated: 12 right and 3 wrong give 80, and 2 of 3 gives 66. With no
		// answers, 0/0 is NaN and the int cast yields 0.
		double vysledok = (pr / hr) * 100;
		mojebody = (int) vysledok;
		
		//Last score = SCORE FOR THIS GAME
		score1 = ((double) spravne * 5) - (nespravne * 2);
		
		//Adjust score or skill level
		if (skill.equals("1")) score1 *= 0.5;
		// Example: 12 right and 3 wrong give 60 - 6 = 54. Skill "3" makes that 162, and skill "1"
		// makes it 27.
		if (skill.equals("3")) score1 *= 3;
	
		//If less than 0 -> 0
		if (score1 < 0) score1 = 0;
		
		// This drops any fraction left by halving (33 * 0.5 = 16.5 becomes 16) and writes it back
		// so score1 and score2 agree.
		score2 = (int) score1; score1 = score2;
		
		
		//Coming from A) or from D)?
		//If A) =  0 -> Show Results and restart
		//If D) = -1 -> Send result to A) and restart
		cohram();
		
		// cohram must follow the calculations above because it writes mojebody and mojcasint. In
		// mode "-1" it has already called finish, and this check skips building the results
		// screen.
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
			// Gets the same truncated percent that the text field shows.
			myprogressbar.setProgress(mojebody);
			
	    TextView mojcas = (TextView)findViewById(R.id.ukazvysledky_textview5);
			
	    TextView mojcas1 = (TextView)findViewById(R.id.ukazvysledky_textview4);
		mojcas1.setText(R.string.boxes_result2);
			
		mojcas.setText(Integer.toString(mojcasint) + " " + getString(R.string.seconds));
	    
		
		//Show score
		TextView score = (TextView)findViewById(R.id.ukazvysledky_textview7);
		// Shows the integer score. The same score2 is what zapisskore stores.
		score.setText(Integer.toString(score2));
		
		//Save highscore
		zapisskore();
		
		//Write graph of recent player's points
		highscores.zobrazGraf(GAME_ID, skill, this);
				
		

		
		
				vysledkybutton.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
														
					// The result goes out on the same intent field that launched the core.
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
	 * Acts only in mode "-1": it sets result 17, stores percent and time in a private file, and
	 * finishes.
	 */
	public void cohram ()
	{
				//If D) send result to A) and restart
				if (mode.equals("-1"))
				{
					setResult (17, i);
								
				//Write to file
				try {
					    // The offsets keep each part fixed-width while the percent stays 0..100
					    // and the time stays below 9000. For example, 80% and 45 s give "180" +
					    // "1045" = "1801045".
					    String data = Integer.toString(mojebody+100) + Integer.toString(mojcasint+1000);
					    // Without MODE_APPEND the file is overwritten, so it holds only the latest
					    // round.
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
