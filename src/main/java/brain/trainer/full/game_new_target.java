/*
 * Shows an intro screen, then a list of nineteen training sessions; tapping one, in the paid
 * version, writes fixed row/skill/correct preferences and launches a game activity for result. The
 * request code is the list position. onActivityResult uses it, with each game's result code, to
 * either launch the next game in that session's chain or finish the session. After each game,
 * zistibody reads a score/time record from a private file into running totals. At the end of a
 * session, ukazvysledky shows the average score and the total time. The preferences captured in
 * onCreate are written back by zapisnastavenia when the user leaves through back or the menu.
 */
package brain.trainer.full;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import brain.trainer.full.views.BarGraph;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class game_new_target extends Activity {
	
	/**
	 * Snapshot of the user's own row/skill/correct preferences, taken before any session
	 * overwrites them, so that zapisnastavenia can restore them.
	 */
	private String betarow;
	private String betaskill;
	private String betacorrect;
	/**
	 * One intent is reused for every launch. The target-mode extra set in onCreate stays on it,
	 * and setClass only changes which game it starts.
	 */
	private Intent i = new Intent();
	/**
	 * List position of the last session chosen. ajedeme passes it to setSelection so that the list
	 * reopens where the user left it after viewing results.
	 */
	private int lastposition = 0 ;
	private ListView listView1;
	private String skill, row, correct;
	/**
	 * Session accumulators filled by zistibody: cislohry counts the games read, hrapocet sums
	 * their scores until it is divided into an average, and celkovycas sums the seconds.
	 * pocetbodov1 and cas hold only the last game's values.
	 */
	private double cislohry=0;
	private double pocetbodov1=0;
	private double hrapocet=0;
	private int cas=0;
	private int celkovycas=0;
	
	@Override
	public void onBackPressed() {
		 // Restores the saved preferences before closing, so session-specific values do not
		 // outlive this screen.
		 zapisnastavenia();
		 finish();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.mygamemenu, menu);
		return true;

	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		if (item.getItemId() == R.id.goback) {
			zapisnastavenia();
			setResult(0);
			finish();
		}

		else if (item.getItemId() == R.id.menuhowto) {
			// Opens Statistics and then closes this screen with result 0, restoring preferences
			// first.
			startActivity(new Intent(game_new_target.this, Statistics.class));
			zapisnastavenia();
			setResult(0);
			finish();
		}
		else if (item.getItemId() == R.id.menumore) {
			// Opens PrintScreen while this screen stays open underneath.
			startActivity(new Intent(game_new_target.this, PrintScreen.class));
		}
		else
		{
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView or the window feature cannot be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// ziskava nastavenia 
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// The defaults apply only when the user has never stored these keys.
		skill = prefs.getString("skill", "2");
        row = prefs.getString("row", "5");
        correct = prefs.getString("correct", "1");
		
        betarow = row;
		betaskill = skill;
		betacorrect = correct;
		

		
		// If the layout cannot be inflated or memory runs out, the activity is asked to finish.
		try {
			setContentView(R.layout.show_how_to_play);	

		}
		catch (OutOfMemoryError e)
        {
		finish();	
        }
		catch (InflateException e)
        {
			finish();	
        }
		
		// The intro text is built from string resources plus the difficulty text from Util, with
		// blank lines between the parts.
		TextView infoska = (TextView) findViewById(R.id.howto_textview1);
		String beta  = getResources().getString(R.string.pripravitsa_target);
		beta  += "\n"+"\n";
		beta  += getResources().getString(R.string.improves);
		beta  += " ";
		beta  += getResources().getString(R.string.applyAll);
		beta += "\n";
		beta += Util.vratStringDif(getApplicationContext(), false, false, false);
		

		infoska.setText(beta);
		
		// Set once here; every game started through i carries this extra, including games launched
		// later in a chain.
		i.putExtra(BrainActivity.EXTRA_TARGETMODE_BOOLEAN, true);
		
		Button button_mad = (Button) findViewById(R.id.howto_button1);
		button_mad.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Replaces the intro layout with the session list.
				ajedeme();
			}

		});
	}
	
	public void ajedeme() {
		// These preferences are captured by the list click listener, which passes them to
		// startNewTimes.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		try 
		{ 
			setContentView(R.layout.game_new_target);	
		}
		
		catch (OutOfMemoryError e)
	    {
			finish();	
	    }
		
		catch (InflateException e)
	    {
			finish();	
	    }
		
		
			
		// Nineteen entries. The array index equals the position handled by the click branches
		// below and the request code handled in onActivityResult, so all three must stay in the
		// same order.
		game_new_target_weather data[] = new game_new_target_weather[] {
				       new game_new_target_weather("Session 0", 
				       R.drawable.tachometer1, 
				       getString(R.string.target_memoryTraining)),
				       new game_new_target_weather("Session 1", 
						R.drawable.tachometer3, 
						getString(R.string.target_memory2Training)),
						new game_new_target_weather("Session 2",
						R.drawable.tachometer6, 
						getString(R.string.target_memory3Traing)),
						new game_new_target_weather("Session 3", 
						R.drawable.tachometer1, 
						getString(R.string.target_reasoningTraining)),
						new game_new_target_weather("Session 4",
								R.drawable.tachometer3, 
								getString(R.string.target_reasoning2Training)),
								new game_new_target_weather("Session 5",
								R.drawable.tachometer6, 
								getString(R.string.target_reasoning3Training)),
								new game_new_target_weather("Session 6",
								R.drawable.tachometer1, 
								getString(R.string.target_observationTraining)),
								new game_new_target_weather("Session 7",
								R.drawable.tachometer3, 
								getString(R.string.target_observation2Training)),
								new game_new_target_weather("Session 8",
								R.drawable.tachometer6, 
								getString(R.string.target_observation3Training)),
								new game_new_target_weather("Session 9",
								R.drawable.tachometer3, 
								getString(R.string.target_counting)),
								new game_new_target_weather("Session 10",
								R.drawable.tachometer6, 
								getString(R.string.target_counting2)),
								new game_new_target_weather("Session 11",
								R.drawable.tachometer1, 
								getString(R.string.target_memoryAndOrder)),
								new game_new_target_weather("Session 12",
								R.drawable.tachometer3, 
								getString(R.string.target_memoryAndOrder2)),
								new game_new_target_weather("Session 13",
								R.drawable.tachometer6, 
								getString(R.string.target_memoryAndOrder3)),
								new game_new_target_weather("Session 14",
						        R.drawable.tachometer6, 
						        getString(R.string.target_concentrationTraining)),
						        new game_new_target_weather("Session 15",
						        R.drawable.tachometer6, 
						        getString(R.string.target_hemisphereTraining)),
						        new game_new_target_weather("Session 16", 
						        R.drawable.tachometer1, 
						        getString(R.string.target_mathTraining)),
						        new game_new_target_weather("Session 17", 
						        R.drawable.tachometer3, 
						        getString(R.string.target_mathTraining2)),
						        new game_new_target_weather("Session 18",
								R.drawable.tachometer6, 
								getString(R.string.target_matTraining3)),
				       };

				game_new_target_adapter adapter = new game_new_target_adapter(
				      this, R.layout.game_new_target_listview, data);
				listView1 = (ListView)findViewById(R.id.listView1);
				listView1.setAdapter(adapter);

				// Scrolls back to the session the user last picked; it is 0 on first display.
				listView1.setSelection(lastposition);
				listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v, int position,
				       long id) {
				     // Pokazat hlasku ze nas obmedzuje paid verzia
				     if(!Build.isPaidVersion(game_new_target.this)) {
				         startActivity(new Intent(game_new_target.this,PrintScreen.class));
				     } 
				     else
				     {
				         // pozicia v ktorej sme naposledy stali
				         lastposition = position;
				    	 // Clears the totals so that a session's average and time cover only the
				    	 // games played in that session.
				    	 hrapocet = 0;
				 		 pocetbodov1=0;
					     cislohry =  0;
					     cas = 0;
					     celkovycas = 0;
				    	// ulozi sa pocet riadkov,skill,pocet spravnych
				    	if (position == 0)
				    	{
				    		// Arguments are rows, skill, correct, request code and game class. For
				    		// example, position 4 stores row "5", skill "2" and correct "0", then
				    		// starts game_new_numbers with request code 4.
				    		startNewTimes(prefs, 2, 1, 0, position, game_new_phones.class);
				    	}
				    	
				    	else if (position == 1)
				    	{
				    		startNewTimes(prefs, 3, 2, 0, position, game_new_phones.class);	
				    	}
				    	
				    	else if (position == 2)
				    	{
				    		startNewTimes(prefs, 5, 3, 0, position, game_new_phones.class);	
				    	}
				    	
				    	else if (position == 3)
				    	{
				    		startNewTimes(prefs, 3, 1, 0, position, game_new_numbers.class);
				    	}
				    	
				    	else if (position == 4)
				    	{
				    		startNewTimes(prefs, 5, 2, 0, position, game_new_numbers.class);	
				    	}
				    	
				    	else if (position == 5)
				    	{
				    		startNewTimes(prefs, 7, 3, 0, position, game_new_numbers.class);	
				    	}
				    	else if (position == 6)
				    	{
				    		startNewTimes(prefs, 3, 1, 0, position, game_new.class);
				    	}
				    	
				    	else if (position == 7)
				    	{
				    		startNewTimes(prefs, 5, 2, 0, position, game_new.class);	
				    	}
				    	
				    	else if (position == 8)
				    	{
				    		startNewTimes(prefs, 7, 3, 0, position, game_new.class);	
				    	}
				    	else if (position == 9)
						{
							startNewTimes(prefs, 3, 2, 0, position, game_new_3d.class);
						}
						
						else if (position == 10)
						{
							startNewTimes(prefs, 3, 3, 0, position, game_new_3d.class);	
						}
						else if (position == 11)
				    	{
				    		startNewTimes(prefs, 3, 1, 0, position, game_new_memorize_numbers.class);
				    	}
				    	
				    	else if (position == 12)
				    	{
				    		startNewTimes(prefs, 5, 2, 0, position, game_new_memorize_numbers.class);	
				    	}
				    	
				    	else if (position == 13)
				    	{
				    		startNewTimes(prefs, 7, 3, 0, position, game_new_memorize_numbers.class);	
				    	}
				    	else if (position == 14)
				    	{
				    		startNewTimes(prefs, 10, 3, 0, position, game_new_shapes.class);	
				    	}
				    	else if (position == 15)
				    	{
				    		startNewTimes(prefs, 10, 3, 0, position, game_new_colors.class);	
				    	}
				    	else if (position == 16)
					    {
					    	startNewTimes(prefs, 3, 1, 0, position, game_new_times.class);
						}
						
						else if (position == 17)
						{
							startNewTimes(prefs, 3, 2, 0, position, game_new_times.class);	
						}
						
						else if (position == 18)
						{
							startNewTimes(prefs, 5, 3, 0, position, game_new_times.class);	
				    	}
				     }
				   }

				 }); // listener	       
		
	}

	private void startNewTimes(SharedPreferences prefs, int numberOfRow, int skill, int correct, int position, Class<?> myclass)
	{
		// Each key is committed separately and synchronously, before the game starts, so the game
		// can read the values. Every call in this file passes correct as 0.
		prefs.edit().putString("row", Integer.toString(numberOfRow)).commit();
    	prefs.edit().putString("skill", Integer.toString(skill)).commit();
    	prefs.edit().putString("correct", Integer.toString(correct)).commit();
    	// startni novu aplikaciu
		i.setClass(this, myclass);
		// The request code is the list position. Chained games launched from onActivityResult
		// reuse the same code, so every game in a session reports back to the same branch.
		startActivityForResult(i, position);	
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  super.onActivityResult(requestCode, resultCode, data);
	  
	  // Sessions 0 to 2 share one chain: result 13 continues with game_new_memory_letters, 10
	  // continues with game_new, and 1 ends the session.
	  if (requestCode == 0) // zahral prvu hru
	  {
	  
		// ak uspokojil v plusovom zmysle v prvom ukole ajedem na druhy
		  if (resultCode == 13) {
			  zistibody();
		      i.setClass(this, game_new_memory_letters.class);
		      startActivityForResult(i, requestCode);
		    }
		  
		// ak uspokojil v plusovom zmysle v druhom  ukole ajedem na treti
		  else if (resultCode == 10) {
			  zistibody();
		      i.setClass(this, game_new.class);
		      startActivityForResult(i, requestCode);
		    }

		  
		   // hra je dohrana, zobraz vysledky
		  else if (resultCode ==  1) {
			  zistibody();
			  // Turns the summed score into an average. For example, scores of 80 and 60 over two
			  // games give 140 / 2 = 70. If no record was ever read, 0.0 / 0 gives NaN, which
			  // ukazvysledky shows as 0%.
			  hrapocet = hrapocet / cislohry;
			  // zobraz vysledky
		      ukazvysledky();
		    }

	  }
	  
	  else if (requestCode == 1) // zahral druhu hru
	  {
	  
		// ak uspokojil v plusovom zmysle v prvom ukole ajedem na druhy
		  if (resultCode == 13) {
			  zistibody();
		      i.setClass(this, game_new_memory_letters.class);
		      startActivityForResult(i, requestCode);
		    }
		  
		// ak uspokojil v plusovom zmysle v druhom  ukole ajedem na treti 
		  else if (resultCode == 10) {
			  zistibody();
		      i.setClass(this, game_new.class);
		      startActivityForResult(i, requestCode);
		    }

		  
		   // hra je dohrana, zobraz vysledky
		  else if (resultCode ==  1) {
			  zistibody();
			  hrapocet = hrapocet / cislohry;
			  // zobraz vysledky
		      ukazvysledky();
		    }

	  }
	  
	  else if (requestCode == 2) // zahral tretiu hru
	  {
	  
		// ak uspokojil v plusovom zmysle v prvom ukole ajedem na druhy
		  if (resultCode == 13) {
			  zistibody();
		      i.setClass(this, game_new_memory_letters.class);
		      startActivityForResult(i, requestCode);
		    }
		  
		// ak uspokojil v plusovom zmysle v druhom  ukole ajedem na treti 
		  else if (resultCode == 10) {
			  zistibody();
		      i.setClass(this, game_new.class);
		      startActivityForResult(i, requestCode);
		    }

		  
		   // hra je dohrana, zobraz vysledky
		  else if (resultCode ==  1) {
			  zistibody();
			  hrapocet = hrapocet / cislohry;
			  // zobraz vysledky
		      ukazvysledky();
		    }

	  }
	  
	  else if (requestCode == 3) // zahral dalsiu hru
	  {
	  
		  // Sessions 3 to 5: result 2 continues with game_new_letters, and 3 ends the session. Any
		  // other code leaves the session list showing with no results.
		  if (resultCode ==  2) {
			  zistibody();
		      i.setClass(this, game_new_letters.class);
		      startActivityForResult(i, requestCode);
		    }
		  
		   else if (resultCode ==  3) 
		   {
			   zistibody();
			   hrapocet = hrapocet / cislohry;
			   ukazvysledky();
		   }
	  }
	  
	  else if (requestCode == 4) // zahral dalsiu hru
	  {
	  
		  if (resultCode ==  2) {
			  zistibody();
		      i.setClass(this, game_new_letters.class);
		      startActivityForResult(i, requestCode);
		    }
		  
		   else if (resultCode ==  3) 
		   {
			   zistibody();
			   hrapocet = hrapocet / cislohry;
			   ukazvysledky();
		   }
	  }
	  
	  else if (requestCode == 5) // zahral dalsiu hru
	  {
	  
		  if (resultCode ==  2) {
			  zistibody();
		      i.setClass(this, game_new_letters.class);
		      startActivityForResult(i, requestCode);
		    }
		  
		   if (resultCode ==  3) 
		   {
			   zistibody();
			   hrapocet = hrapocet / cislohry;
			   ukazvysledky();
		   }
	  }
	  
	  else if (requestCode == 6) // zahral dalsiu hru
	  {
		  // Sessions 6 to 8 end after a single game, whatever result code is returned.
		  zistibody();
		  hrapocet = hrapocet / cislohry;
		  ukazvysledky();
	  }
	  
	  else if (requestCode == 7) // zahral dalsiu hru
	  {
		  zistibody();
		  hrapocet = hrapocet / cislohry;
		  ukazvysledky();
	  }
	  
	  else if (requestCode == 8) // zahral dalsiu hru
	  {
		  zistibody();
		  hrapocet = hrapocet / cislohry;
		  ukazvysledky();
	  }
	  
	  else if (requestCode == 9)
	  {
		  // Sessions 9 and 10: 0, the same value as Activity.RESULT_CANCELED, continues with
		  // game_new_memorize_numbers, and 12 ends the session.
		  if (resultCode ==  0) {
			  zistibody();
		      i.setClass(this, game_new_memorize_numbers.class);
		      startActivityForResult(i, requestCode);
		    }
		  
		   if (resultCode ==  12) 
		   {
			   zistibody();
			   hrapocet = hrapocet / cislohry;
			   ukazvysledky();
		   }
		  
	  }
	  
	  else if (requestCode == 10)
	  {
		  if (resultCode ==  0) {
			  zistibody();
		      i.setClass(this, game_new_memorize_numbers.class);
		      startActivityForResult(i, requestCode);
		    }
		  
		   if (resultCode ==  12) 
		   {
			   zistibody();
			   hrapocet = hrapocet / cislohry;
			   ukazvysledky();
		   }
		  
	  }
	  
	  else if (requestCode == 11)
	  {

		  // Code 12 continues the chain with game_new_memory and code 8 ends it.
		  if (resultCode ==  12) {
			  zistibody();
		      i.setClass(this, game_new_memory.class);
		      startActivityForResult(i, requestCode);
		    }
		  
		   if (resultCode ==  8) 
		   {
			   zistibody();
			   hrapocet = hrapocet / cislohry;
			   ukazvysledky();
		   }
		  
	  }
	  
	  else if (requestCode == 12)
	  {

		  // Same chain as session 11: 12 goes on to game_new_memory, and 8 ends the session.
		  if (resultCode ==  12) {
			  zistibody();
		      i.setClass(this, game_new_memory.class);
		      startActivityForResult(i, requestCode);
		    }
		  
		   if (resultCode ==  8) 
		   {
			   zistibody();
			   hrapocet = hrapocet / cislohry;
			   ukazvysledky();
		   }
		  
	  }
	  
	  else if (requestCode == 13)
	  {
		  if (resultCode ==  12) {
			  zistibody();
		      i.setClass(this, game_new_memory.class);
		      startActivityForResult(i, requestCode);
		    }
		  
		   if (resultCode ==  8) 
		   {
			   zistibody();
			   hrapocet = hrapocet / cislohry;
			   ukazvysledky();
		   }
		  
	  }
	  
	  else if (requestCode == 14)
	  {
		  // Session 14 ends only on result 7. Any other code returns to the list with no results
		  // shown.
		  if (resultCode ==  7) 
		   {
			   zistibody();
			   hrapocet = hrapocet / cislohry;
			   ukazvysledky();
		   }
		  
	  }
	  
	  else if (requestCode == 15)
	  {
		  // Session 15 ends only on result 11.
		  if (resultCode ==  11) 
		   {
			   zistibody();
			   hrapocet = hrapocet / cislohry;
			   ukazvysledky();
		   }
		  
	  }
	  
	  else if (requestCode == 16)
	  {
		  // Sessions 16 to 18: result 5 continues with game_new_addition, 6 with game_new_madnes,
		  // and 4 ends the session. Each game's result therefore decides which game comes next.
		  if (resultCode ==  5) {
			  zistibody();
		      i.setClass(this, game_new_addition.class);
		      startActivityForResult(i, requestCode);
		    }
		  if (resultCode ==  6) {
			  zistibody();
		      i.setClass(this, game_new_madnes.class);
		      startActivityForResult(i, requestCode);
		    }
		  
		   if (resultCode ==  4) 
		   {
			   zistibody();
			   hrapocet = hrapocet / cislohry;
			   ukazvysledky();
		   }
		  
	  }
	  
	  else if (requestCode == 17)
	  {
		  if (resultCode ==  5) {
			  zistibody();
		      i.setClass(this, game_new_addition.class);
		      startActivityForResult(i, requestCode);
		    }
		  if (resultCode ==  6) {
			  zistibody();
		      i.setClass(this, game_new_madnes.class);
		      startActivityForResult(i, requestCode);
		    }
		  
		   if (resultCode ==  4) 
		   {
			   zistibody();
			   hrapocet = hrapocet / cislohry;
			   ukazvysledky();
		   }
		  
	  }
	  
	  else if (requestCode == 18)
	  {
		  if (resultCode ==  5) {
			  zistibody();
		      i.setClass(this, game_new_addition.class);
		      startActivityForResult(i, requestCode);
		    }
		  if (resultCode ==  6) {
			  zistibody();
		      i.setClass(this, game_new_madnes.class);
		      startActivityForResult(i, requestCode);
		    }
		  
		   if (resultCode ==  4) 
		   {
			   zistibody();
			   hrapocet = hrapocet / cislohry;
			   ukazvysledky();
		   }
		  
	  }
	  
	}
	
    public void ukazvysledky() {
		
		try 
		{ 
			// The results layout replaces the session list in this same activity.
			setContentView(R.layout.ukazvysledky);	
		}
		
		catch (OutOfMemoryError e)
        {
			finish();	
        }
		
		catch (InflateException e)
        {
			finish();	
        }

		Button vysledkybutton = (Button)findViewById(R.id.ukazvysledky_button1);
		
		// The cast drops the fraction, so an average of 66.7 shows as 66%. The same value sets the
		// progress bar.
		int mojebody = (int) hrapocet;
		String mojebodytext = Integer.toString(mojebody) + "%";
		
		TextView polepercent = (TextView)findViewById(R.id.ukazvysledky_textview3);
		polepercent.setText(mojebodytext);
		ProgressBar myprogressbar = (ProgressBar)findViewById(R.id.ukazvysledky_progressbar1);
		myprogressbar.setProgress(mojebody);
		
		// celkovycas is the sum of every game's time in the session, in seconds.
		String cassek = Integer.toString(celkovycas)+ " " + getString(R.string.seconds);
		
		TextView mojcas = (TextView)findViewById(R.id.ukazvysledky_textview5);
		
		mojcas.setText(cassek);
		
		TextView score1 = (TextView)findViewById(R.id.ukazvysledky_textview6);
		TextView score2 = (TextView)findViewById(R.id.ukazvysledky_textview7);
		// The score fields and the bar graph in this shared results layout are hidden in target
		// mode.
		score1.setVisibility(View.GONE);
	    score2.setVisibility(View.GONE);
		BarGraph graph = (BarGraph) findViewById(R.id.ukazvysledky_graph);
		graph.setVisibility(View.GONE);
		
		vysledkybutton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Rebuilds the session list, which reopens at lastposition.
				ajedeme();
			}

		});

	}

    public void zistibody() {
	    	
    	FileInputStream fIn = null;

		try {

			// Each game leaves its result in this private file. Its first seven characters are
			// three digits of score plus 100, followed by four digits of seconds plus 1000.
			fIn = openFileInput("braintrainerdata.txt");
			
			InputStreamReader isr = new InputStreamReader(fIn);
		
			char[] inputBuffer = new char[7];
		
		    // Reads at most seven characters in a single call; the rest of the file is ignored.
		    isr.read(inputBuffer);

			String readString = new String(inputBuffer);

			// 3 znaky body (+100), 4 znaky cas (+1000)
			String body = readString.substring(0,3);
			String scas = readString.substring(3,7);

			pocetbodov1 = Double.parseDouble(body);
			// Removes the offset. For example, the record "1701045" gives score 170 − 100 = 70 and
			// time 1045 − 1000 = 45 seconds.
			pocetbodov1 = pocetbodov1 - 100.0;
			
			cas = Integer.parseInt(scas);
			cas = cas - 1000;
			
			// The totals change only after both fields parse, so a failed read adds nothing and
			// does not count as a game.
			cislohry = cislohry + 1;
			hrapocet = hrapocet + pocetbodov1;
			celkovycas = celkovycas + cas;
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} finally {
			// zatvor subor
			try {
				// fIn is still null if openFileInput threw. The resulting exception, like any
				// error from closing, is swallowed here.
				fIn.close();
			} catch (Exception e) {
			}
		}
}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}




	public void zapisnastavenia ()
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// Writes the snapshot from onCreate back over whatever the last session stored.
		prefs.edit().putString("row", betarow).commit();
		prefs.edit().putString("skill", betaskill).commit();
		prefs.edit().putString("correct", betacorrect).commit();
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
