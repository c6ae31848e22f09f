/*
 * Runs the sudoku game inside the shared BrainActivity shell. It first shows a how-to-play screen,
 * then loads a random puzzle in the background from a difficulty-specific asset file and passes it
 * to a SudokuFragment. A listener on the shared Sudoku registry counts moves, and when the grid is
 * solved it switches to a results screen. That screen works out a score from elapsed seconds and
 * move count and stores it with the player's skill and name from preferences. The initialized flag
 * is saved in the instance state, so a recreated activity skips the intro.
 */
package brain.trainer.full;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Random;

import us.blanshard.sudoku.android.SudokuFragment;
import us.blanshard.sudoku.core.Grid;
import us.blanshard.sudoku.game.Move;
import us.blanshard.sudoku.game.Sudoku;

public class SudokuBrainActivity extends BrainActivity {

	public static final int GAME_ID = 110;
    private static final String INITIALIZED = "initialized";
    /**
     * Set only in somready, so ukazvysledky and the registry listener rely on somready having run
     * first.
     */
    SudokuFragment mFragment;
    private boolean initialized = false;
    /**
     * Starts at 1, not 0, and grows by one for each move in the current game. Each count costs 2
     * points in the final score.
     */
    private int pocettahov = 1;
    private String skill;
    /**
     * Shared registry instance, so it reports events from every Sudoku game, not only this
     * activity's own games.
     */
    Sudoku.Registry mRegistry;
    private Sudoku.Listener mListener;
    private String playername="Player";

    public SudokuBrainActivity() {
        mRegistry = Sudoku.getRegistryInstance();
    }

    public void setPuzzle(Grid puzzle) {
        mFragment.setGame(
                new Sudoku(puzzle, mRegistry));
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	//no menu
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	setGameId(GAME_ID);
        super.onCreate(savedInstanceState);

        //if bolo znovu povdredene, tak preskoc info
        if (savedInstanceState != null && savedInstanceState.getBoolean(INITIALIZED) ) {
        	// True only when an earlier instance had already left the intro, as saved by
        	// onSaveInstanceState.
        	somready();        }      
        else {
        	ukazinfo();
        }
    	
    
    }
    
    /**
     * Sets the board layout before looking up the fragment, because the fragment lives in that
     * layout. The puzzle arrives later through LoadPuzzle, so the board stays without a game until
     * then.
     */
    private void somready(){
        setContentView(R.layout.sudoku_main);
        mFragment = (SudokuFragment)
                getSupportFragmentManager().findFragmentById(R.id.board_fragment);
        new LoadPuzzle().execute(Util.Difficulty.loadFromPreferences(this));
        initialized = true;

        // The listener is kept in a field so that onDestroy can remove the same object from the
        // shared registry.
        mRegistry.addListener(mListener = new Sudoku.Adapter() {
            @Override public void moveMade(Sudoku game, Move move) {
                // the shared registry also reports the moves of later games
                if (game != mFragment.getGame()) return;
                pocettahov++;
                if (mFragment.getState() == Grid.State.SOLVED) {
                    ukazvysledky();
                }
            }
            @Override public void gameCreated(Sudoku game) {
                super.gameCreated(game);
            }
        });
    	
    }
    
    protected void ukazinfo(){
    	setContentView(R.layout.show_how_to_play);
    	initShowHowToPlay();
		TextView infoska = (TextView) findViewById(R.id.howto_textview1);
    	
		String beta = getResources().getString(R.string.pripravitsa_sudoku);
		
		beta = beta + "\n"+"\n" +
				   Util.vratStringInfo(getApplicationContext(),false,true,false,true,false)
				   		+ "\n" + Util.vratStringDif(getApplicationContext(),false,true,false);
		
		
		infoska.setText(beta);
		
		Button button_mad = (Button) findViewById(R.id.howto_button1);
	    button_mad.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	somready();
	        }
	    });
		
    }
    
    
    /**
     * For example, 300 seconds and a counter of 81 give 10000 - 3000 - 162 = 6838. Long or
     * move-heavy solves can make the score negative.
     */
    protected void ukazvysledky(){
    	setContentView(R.layout.ukazvysledky);
    	initAppBar(); 
    	
        Button vysledkybutton = (Button) findViewById(R.id.ukazvysledky_button1);
        
        // Integer division drops the fractional second, so 59.9 seconds counts as 59.
        long mytime = mFragment.getGame().elapsedMillis()/1000;
        
        int mySeconds = (int) mytime;
        
        int score2 = 10000 - (mySeconds*10) - 2*pocettahov;
    	
        //vyrataj body
		TextView introtext=(TextView)findViewById(R.id.ukazvysledky_textview2);		
		introtext.setVisibility(View.GONE);		
	
		TextView polepercent = (TextView)findViewById(R.id.ukazvysledky_textview3);
		polepercent.setVisibility(View.GONE);		
		
		ProgressBar myprogressbar = (ProgressBar)findViewById(R.id.ukazvysledky_progressbar1);
		myprogressbar.setVisibility(View.GONE);		
		
		TextView casinfo=(TextView)findViewById(R.id.ukazvysledky_textview4);		
		casinfo.setText(R.string.timesolved);
		
		//tu daj aj pocet sekund hore
		TextView mojcas = (TextView)findViewById(R.id.ukazvysledky_textview5);
		mojcas.setText(Integer.toString(mySeconds) + " "+ getString(R.string.seconds));
		
		TextView score= (TextView)findViewById(R.id.ukazvysledky_textview7);
		score.setText(Integer.toString(score2));
		
		// citaj skill a player name z nastaveni
        SharedPreferences ukladanie = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // When no preferences are saved, the skill defaults to "1" and the name to "Player".
        skill = ukladanie.getString("skill", "1");
        playername = ukladanie.getString("name","Player");
		
        highscores.zapisScore(GAME_ID,skill,score2,playername,null);
		highscores.zobrazGraf(GAME_ID,skill,this);
		
		ImageView obrujo = (ImageView) findViewById(R.id.main_imageview1);
		main_new.rolujobrazok(obrujo, 100,this);
	
        main_new.rolujbutton(vysledkybutton, 100);       
        vysledkybutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	setResult(Activity.RESULT_CANCELED);
           	    finish();            									
            }
          });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Storing the flag here is what lets onCreate skip the intro after a configuration change.
        outState.putBoolean(INITIALIZED, initialized);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The registry outlives this activity, so the listener has to be removed here or it would
        // keep getting moves from other games.
        mRegistry.removeListener(mListener);
        super.onDestroy();
    }

    private class LoadPuzzle extends AsyncTask<Util.Difficulty, Void, Grid> {
        @Override protected Grid doInBackground(Util.Difficulty... params) {
            InputStream is = null;
            String filename;
            try {
                if (params[0].equals(Util.Difficulty.HARD)) {
                    filename = "sudoku/sudoku-hard.txt";
                } else if (params[0].equals(Util.Difficulty.MEDIUM)) {
                    filename = "sudoku/sudoku-medium.txt";
                } else {
                    filename = "sudoku/sudoku-easy.txt";
                }
                is = getAssets().open(filename);
                LineNumberReader rdr = new LineNumberReader(new InputStreamReader(is));
                int numLines = count(filename);
                Random r = new Random();
                // skip to a random line of the file
                int lineNumber = r.nextInt(numLines);
                for (int line = 0; line < lineNumber; line++) {
                    rdr.readLine();
                }
                return Grid.fromString(rdr.readLine());
            } catch (IOException e) {
                // Any read failure is turned into an unchecked exception, which ends the
                // background task with an error.
                throw new RuntimeException("Failed to load sudoku file");
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
            }
        }

        @Override protected void onPostExecute(Grid result) {
            // Leaves a game the fragment already holds untouched, and only sets the loaded puzzle
            // when there is none.
            if (mFragment.getGame() == null) {
                setPuzzle(result);
            }
        }

        /**
         * Opens the asset a second time, separately from the reader, and counts newline bytes in 1
         * KB blocks. A last line without a trailing newline is therefore not counted and never
         * picked.
         */
        public int count(String filename) throws IOException {
            InputStream is = getAssets().open(filename);
            try {
                byte[] c = new byte[1024];
                int count = 0;
                int readChars = 0;
                while ((readChars = is.read(c)) != -1) {
                    for (int i = 0; i < readChars; ++i) {
                        if (c[i] == '\n')
                            ++count;
                    }
                }
                return count;
            } finally {
                is.close();
            }
        }
    }    
    
    
}
