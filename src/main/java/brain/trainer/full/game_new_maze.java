package brain.trainer.full;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.InflateException;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

/**
 * Maze game played over several slides. A polling task on the main thread detects when each
 * slide's maze is done.
 */
public class game_new_maze extends BrainActivity {

    public static final int GAME_ID = 90;

    private game_new_maze_GameView view;
    private String   row;       // here will be saved option number of slides from shared preferences
    private String   skill;      // here will be saved option difficulty from shared preferences
    private int     settings_pocet_levelov; // here will be saved option number of levels from shared preferences
    private String  playername;
    private Handler  handler;
    private Random   random;           // random global object
    private Intent   i;                // global intent from activity
    private int	    bezanamlevel;        // this integer here represents actual slide

    // here the counters from children class
    private int 	totalminutes,
    totalseconds,
    totalmoves;

    private game_new_mazesource maze; // here is variable for maze source (maze location)
    private int	score2;
    // constructor here
    public 	game_new_maze()
    {
	handler = new Handler(); // global handler for object
	random = new Random();   // global random generator
	i = new Intent();        // global result intent
	bezanamlevel =1;         // first slide
	totalminutes =0;         // null this values for dont corrupting saved score
	totalseconds=0;
	totalmoves=0;
    }

    @Override
    public void onBackPressed()
    {
	setResult(118, i);  // result Main activity 118
	finish();           // finish game_new_maze activity
    }
    @Override
    public void onCreate(Bundle bundle)
    {
	// set game ID
	setGameId(GAME_ID);

	super.onCreate(bundle);
	// This is called once, after super.onCreate and before the first setContentView in ukazinfo.
	requestWindowFeature(Window.FEATURE_NO_TITLE);

	// get values from shared preferences
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	skill = prefs.getString("skill", "2");
	row = prefs.getString("row", "5");
	playername = prefs.getString("name", "Player");

	// get number of levels
	settings_pocet_levelov =Integer.parseInt(row.toString());

	// show info about game
	ukazinfo();
    }

    /**
     *
     * function here for showing information about game
     *
     */

    protected void ukazinfo() {

	// This runs again before every slide, so it shows the current slide number each time.
	try{ // try to set view show how to play
	    setContentView(R.layout.show_how_to_play);
	}catch (OutOfMemoryError e){
	    // error for no enaugh memory
	    Toast.makeText(getApplicationContext(), getString(R.string.memory_error), Toast.LENGTH_SHORT).show();
	    // finish anyway
	    finish();
	    return;
	}catch (InflateException e){
	    // inflate error
	    Toast.makeText(getApplicationContext(), getString(R.string.memory_error), Toast.LENGTH_SHORT).show();
	    // finish anyway
	    finish();
	    return;
	}

	// initialize info layout here
	initShowHowToPlay();

	// here take info id
	TextView infoska = (TextView)findViewById(R.id.howto_textview1);

	// here are prepared strings
	String beta  = "Slide "+ Integer.toString(bezanamlevel)+"/"+row;
	       beta += "\n\n";
	       beta += getResources().getString(R.string.pripravitsa_maze);
	       beta += "\n";
	       beta += "\n"+Util.vratStringInfo(getApplicationContext(), true, false, true, false, false);
	       beta += "\n"+Util.vratStringDif(getApplicationContext(), true, true, false);

	// here show them
	infoska.setText(beta);

	// find button
	Button button_mad = (Button)findViewById(R.id.howto_button1);

	button_mad.setOnClickListener(new View.OnClickListener()
	{
	    // when button start clicked
	    public void onClick(View v){
		// start game
		somready();
	    }
	});

    }

    @Override
    protected void onDestroy()
    {
	// super destroy
	super.onDestroy();
	// release game view resources
	if(view   != null) view.cleanUpMemory();
	// stop the polling of a slide left unfinished
	handler.removeCallbacksAndMessages(null);
    }

    /**
     *
     * Main game content is here
     *
     */

    protected void somready(){

	// ask garbage collector to clean memory
	System.gc();

	// select level function
	vyberlevel();

	// create new game view here
	view = new game_new_maze_GameView(this, maze);

	// polling task checking whether the level is finished
	Runnable r = new Runnable()
	{
	    // The task re-posts itself every 100 ms until the view reports it is finished, then stops.
	    // The next slide's somready posts a new one.
	    public void run()
	    {
		if(view.finished && bezanamlevel < settings_pocet_levelov)
		{
		    bezanamlevel++;       // increment levels
		    // The totals add up the counters of every finished slide.
		    totalminutes +=view.myMinutes;     // store total result minutes
		    totalseconds +=view.mySeconds;     // store total result seconds
		    totalmoves += view.myMoves;        // store overall moves in finished levels

		    // This returns to the info screen, and its start button begins the next slide.
		    ukazinfo();                   // go to next level
		}
		else if(view.finished && bezanamlevel == settings_pocet_levelov)  // check if was finished last level
		{
		    // last minutes, seconds, moves
		    totalminutes +=view.myMinutes;
		    totalseconds +=view.mySeconds;
		    totalmoves += view.myMoves;

		    ukazvysledky(); // ukaz vysledky
		}
		else
		{

		    // check again after 100 ms
		    handler.postDelayed(this, 100);
		}
	    }
	};
	// The first check runs 100 ms after the view is shown.
	handler.postDelayed(r, 100);
	setContentView(view);
    }

    /**
     * Function here for showing result of last game
     */

    protected void ukazvysledky() {

	// Each slide is worth 150 points.
	double celkom = settings_pocet_levelov*150;
	// Only whole minutes count here, because seconds are folded into minutes further down for
	// display only. Example: 3 slides, 120 moves and 2 minutes give 450-120-60 = 270, and skill
	// "1" halves that to 135.
	double score1 = (celkom-totalmoves-totalminutes*30); // get score one from moves and minutes  (number of steps is max points)

	// score one return
	if(skill.equals("1")) score1 = score1*0.5;
	else
	if(skill.equals("3")) score1 = score1*1.5;

	// if you have negative values set them to zero
	if(score1<0) score1=0;
	// convert double to integer
	score2 = (int) score1;
	score1 = score2;

	/**
	 * Show result on the screen
	 */

	try{
		// set show result view and inflate to new memory
		setContentView(R.layout.ukazvysledky);
	}catch (OutOfMemoryError e){
		// if there is error for memory end this game
		finish();
		return;
	}catch (InflateException i){
		// inflate error hurts too
		finish();
		return;
	}

	// initialize top view
	initAppBar();

	// find finish button
	Button vysledkybutton = (Button)findViewById(R.id.ukazvysledky_button1);

	// hide texts from progress bar and points, because they are not needed for maze game
	TextView text1 = (TextView)findViewById(R.id.ukazvysledky_textview2);
	text1.setVisibility(View.GONE);
	TextView polepercent = (TextView)findViewById(R.id.ukazvysledky_textview3);
	polepercent.setVisibility(View.GONE);
	ProgressBar myprogressbar = (ProgressBar)findViewById(R.id.ukazvysledky_progressbar1);
	myprogressbar.setVisibility(View.GONE);

	// set text view
	TextView mojcas = (TextView)findViewById(R.id.ukazvysledky_textview5);

	// from seconds take minutes
	int remaindermin = totalseconds/60;
	totalminutes +=remaindermin;

	// and from seconds exclude minutes
	if (remaindermin >0) {
		int remaindersec = totalseconds-(remaindermin*60);
		totalseconds=remaindersec;
	}

	// finalize for output
	String totaltime;
	// Single-digit seconds are zero-padded, so the time reads 2:05.
	if(totalseconds<10){
		totaltime = Integer.toString(totalminutes)+":0"+Integer.toString(totalseconds);
	}
	else{
		totaltime = Integer.toString(totalminutes)+":"+Integer.toString(totalseconds);
	}
	mojcas.setText(totaltime); // show them

	TextView score = (TextView)findViewById(R.id.ukazvysledky_textview7); // get 7 text view
	score.setText(Integer.toString(score2));  // show score to screen

	// save this score
	zapisskore();

	// finaly show high score graphic
	highscores.zobrazGraf(GAME_ID, skill, this);

	// button for closing view (finish activity)
	vysledkybutton.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			// Closing the results returns result code 0.
			setResult(0, i);
			finish();
		}
	});
    }

    protected void vyberlevel(){

        // if easy difficulty, choose appropriate strategy
    	if (skill.equals("1")){
    		// The argument ranges are 3..12 for skill "1", 14..21 for skill "2" and 22..29 for
    		// skill "3". Any other skill leaves maze unchanged, which is null on the first slide.
    		maze = game_new_maze_creator.getMaze( random.nextInt(10)+3);
    	}

    	// if medium difficulty, choose appropriate strategy
    	if (skill.equals("2")){
    		maze = game_new_maze_creator.getMaze( random.nextInt(8)+14);
    	}

    	// if hard, choose appropriate strategy
    	if (skill.equals("3")){
    		maze = game_new_maze_creator.getMaze( random.nextInt(8)+22);
    	}
    }


    public void zapisskore(){
    	highscores.zapisScore(GAME_ID, skill, score2, playername, settings_pocet_levelov);
    }
}
