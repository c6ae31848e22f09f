/*
 * Runs a memory pair-matching game inside a BrainActivity. onCreate reads the player settings and
 * shows an instructions screen; its button calls ideme, which inflates the game layout and a size
 * spinner. Each spinner choice calls newGame, which builds a grid of face-down buttons and
 * shuffles pair values into cards. Taps go through ButtonListener under the shared lock; a second
 * card schedules a timer task that posts to UpdateCardsHandler, which hides a matching pair or
 * turns both cards back. When every pair is found, ukazvysledky computes the score and, unless
 * mode is "-1", shows results and stores a highscore.
 */
package brain.trainer.full;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.InflateException;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class game_new_pexeso extends BrainActivity {
	/**
	 * Display width in pixels, read from the display in newGame; the starting value is only used
	 * before the first game.
	 */
	private int sirka=320; //premenna pre sirku obrny
	private int vyska=320;
	/**
	 * Tile side in pixels; createRow uses it for both width and height, so tiles are square.
	 */
	private int celestlpce=0; //velkost jednej dlazdice
	private int celeriadky=0;
	private int vyskaspinner=0;
	private double stlpce=0; //sirka jedneho stlpca
	private double riadky=0;
	TextView mytext;
	Spinner s;
	private Intent i=new Intent();
	/**
	 * Score multiplier set by the spinner choice, from 2 for 4x4 up to 10 for 6x6.
	 */
	private int obtiaznost; //do premennej si ulozim aktualnu obtiaznost na vypocet 
	private long finishtime;
	private int score2;
	private double score1;
	private long starttime;
	private String playername="Player";
	private String mode;
	private String skill;
	/**
	 * Matched pairs so far; the game ends when it reaches pocetodpovedi, the number of pairs in
	 * the chosen grid.
	 */
	private int spravne=0;
	private int pocetodpovedi=0;
	/**
	 * Grid label such as "6x5", used as the highscore category key.
	 */
	private String obtizne="";	
	
	 public static final int GAME_ID = 75;
	 
 @Override
 public void onBackPressed() {
        // Back leaves with result code 115, while the results button uses 15.
        setResult(115, i);
        finish();
        return;
	}
 
    @Override 
    public void onCreate(Bundle savedInstanceState) {
     setGameId(GAME_ID);
     super.onCreate(savedInstanceState);
     SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	 // Defaults apply when a key is unset; mode "-1" later suppresses the results screen.
	 mode = prefs.getString("mode", "4");
	 skill = prefs.getString("skill", "2");
	 playername = prefs.getString("name", "Player");
	 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Created on the main thread, so handleMessage runs there even though the timer thread
		// sends the message.
		handler=new UpdateCardsHandler();
		pripravitsa();
    }
    
    public void pripravitsa() {
		try {
			// On failure the activity shows a toast and finishes; the return skips lookups of
			// views that were never inflated.
			setContentView(R.layout.show_how_to_play); 
			
		}
		catch (OutOfMemoryError | InflateException e){
			Toast toast=Toast.makeText(getApplicationContext(), getString(R.string.memory_error), Toast.LENGTH_SHORT);
			toast.show();
			finish();
			return;
		}

		initShowHowToPlay();
		TextView infoska=(TextView) findViewById(R.id.howto_textview1);
		String beta=getResources().getString(R.string.pripravitsa_pexeso);
		beta+="\n\n"+Util.vratStringInfo(getApplicationContext(),true,false,true,false,false)+"\n"+Util.vratStringDif(getApplicationContext(),false,false,false);
		infoska.setText(beta);
		Button button=(Button) findViewById(R.id.howto_button1);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ideme();
			}
		});	
	}
    
    public void ideme() {
		try {
			setContentView(R.layout.game_new_pexeso);
		}
		
		//ak pride OutOfMemoryError
		catch (OutOfMemoryError | InflateException e) {
			finish();
			return;
		}		
    mytext=(TextView) findViewById(R.id.tv1);
	backImage = getResources().getDrawable(R.drawable.pexeso_pozadie);
	buttonListener = new ButtonListener();
	mainTable = (TableLayout) findViewById(R.id.TableLayout03);
	context = mainTable.getContext();
	// flip2 is started as the second half of each card's flip in turnCard.
	flip = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
	flip2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip2);
	s = (Spinner) findViewById(R.id.Spinner01); //vytvor spinner s nastaveniami
	ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
            this, R.array.type, android.R.layout.simple_spinner_item); //vytvor adapter pre spinner
	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	System.gc();
	s.setAdapter(adapter); //pouzi spinner
	
	// Position 0 matches no case, so no game starts until a grid size is picked. For example,
	// position 4 gives 5 columns by 6 rows, 30 cards and 15 pairs.
	s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { //ak sa zmeni hodnota selectora
		public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) 
		{
		 int x; //premenne pre rozmery mriezky
		 int y;
       switch(pos) {
       case 1: //moj stlpci, moj riadky
    	 x = 4; y = 4; obtiaznost=2;
    	 pocetodpovedi=8;
    	 obtizne="4x4";
    	 newGame(x, y);    	   	 
       break;
       case 2: //moj stlpci, moj riadky
    	x = 4; y = 5; obtiaznost=4;
    	pocetodpovedi=10;
    	obtizne="5x4";
    	newGame(x, y);
           
       break;
       case 3: //moj stlpci, moj riadky
    	x = 4; y = 6; obtiaznost=6;
    	pocetodpovedi=12;
    	obtizne="6x4";
    	newGame(x, y);
          
       break;
       case 4: //moj stlpci, moj riadky
    	 x = 5; y = 6; obtiaznost=8;
    	 pocetodpovedi=15;
    	 obtizne="6x5";
    	 newGame(x,y);    	   	 
       break;
       case 5: //moj stlpci, moj riadky
    	x = 6; y = 6; obtiaznost=10;
    	pocetodpovedi=18;
    	obtizne="6x6";
    	newGame(x, y);
          
       break;
     }
		} //metoda onItemSelected
		public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
    }

	private Drawable backImage;

	private TableLayout mainTable;

	private TableLayout childTable;

	private Animation flip;

	private Animation flip2;

	private List<Drawable> images;

	/**
	 * Indexed [column][row]; each entry is a pair index into images, in 0 to size/2-1.
	 */
	private int[][] cards;

	/**
	 * Static, so shared by every instance of this activity; -1 until newGame sets them.
	 */
	private static int ROW_COUNT = -1;
	private static int COL_COUNT = -1;
	/**
	 * Guards firstCard and seconedCard between the UI thread and the timer thread.
	 */
	private static Object lock = new Object();

	private int turns;

	private Context context;

	private ButtonListener buttonListener;

	private UpdateCardsHandler handler;

	// One thread waits out every pair shown; onDestroy ends it.
	private Timer timer = new Timer(false);

	/**
	 * Both set means a pair is waiting for its check, and further taps are ignored until
	 * checkCards clears them.
	 */
	private game_new_pexeso_card firstCard; 

	private game_new_pexeso_card seconedCard;

	private void newGame(int columns, int rows) {
		loadImages(columns*rows);
		TableRow tr2 = (TableRow) findViewById(R.id.TableRow03);
		tr2.removeAllViews();
		starttime=System.nanoTime(); //zmeraj cas		
		ROW_COUNT = rows;
		COL_COUNT = columns;
		//zisti rozmery
		Display display = getWindowManager().getDefaultDisplay(); 	
		sirka = display.getWidth();
		vyska = display.getHeight();
		// Space taken by the title text and spinner, plus a 26 pixel margin, removed from the grid
		// height below.
		vyskaspinner=mytext.getHeight()+s.getHeight()+26;
		//vypocitaj velkosti dlazdic
		stlpce=sirka/(columns);
		LinearLayout mypexesolayout=(LinearLayout) findViewById(R.id.pexesolinear);
		// Layout height minus the spinner area, split over the rows: 700 minus 100 over 6 rows
		// gives 100, so celeriadky becomes 95.
		vyska=mypexesolayout.getHeight();
		vyska-=vyskaspinner;
		riadky=vyska/(rows);
		celestlpce=(int)stlpce-5;
		celeriadky=(int)riadky-5;
		cards = new int[COL_COUNT][ROW_COUNT];
		
		// For tall grids the row-based size is used if it fits across the width. With 4 columns
		// and 6 rows, 95*4=380 fits in 480, so tiles shrink from 115 to 95 and all six rows fit
		// vertically.
		if((rows>columns)&&(celeriadky*COL_COUNT<=sirka)) {
			celestlpce=celeriadky;
					}
		

		childTable = new TableLayout(context);
		tr2.addView(childTable);
		for (int y = 0; y < ROW_COUNT; y++) {
			TableRow row = createRow(y);
			childTable.addView(row);
		}
		// Clearing the pending pair makes a check already scheduled for the old grid return early.
		firstCard = null;
		seconedCard = null;
		loadCards();
		turns = 0;
		spravne = 0;
        TextView mytitle=(TextView)this.findViewById(R.id.tv1);
        mytitle.setText(getString(R.string.pexeso_tries)+turns);
	}

	/**
	 * Loads one asset per grid cell, named memory/image0.jpg upward. An IOException shows the
	 * toast only once and finishes the activity, but the loop keeps going through the remaining
	 * indices.
	 */
	private void loadImages(int pocetnost) {
		images = new ArrayList<Drawable>();
		String strvysledok="";
		boolean chyba=false;
		for(int i = 0; i < pocetnost; i++) {
			try {						
			strvysledok="memory/image"+Integer.toString(i)+".jpg";
			images.add(new BitmapDrawable(Util.getDownsampledBitmapPercentage(this, strvysledok, 2)));
			}
			//chyta vynimku
			catch (IOException e) {
				if(chyba==false)
					{
					Toast toast=Toast.makeText(getApplicationContext(), "Sorry, i have technical problems..", Toast.LENGTH_SHORT);
					toast.show();
					chyba=true;
					finish();
					}
				else finish();
			}
		//chyta vynimku OOMERROR
		catch (OutOfMemoryError e) {
			finish();
			}
		}
	}

	/**
	 * Fills cards from the last position to the first, each time removing a random remaining
	 * number from 0..size-1. Taking it modulo size/2 makes each pair value appear exactly twice;
	 * for size 16, the numbers 0 to 15 map to 0 through 7, twice each.
	 */
	private void loadCards() {
		try {
			
			int size = ROW_COUNT * COL_COUNT;
			
			Log.i("loadCards()", "size=" + size);
			
			ArrayList<Integer> list = new ArrayList<Integer>();
			for(int i = 0; i < size; i++) {
				list.add(new Integer(i));
			}
			
			Random r = new Random();
			for(int i = size-1; i >= 0; i--) {
				int t = 0;
				if(i > 0) {
					t = r.nextInt(i);					
				}
				t = list.remove(t).intValue();
				// Position i maps to column i % COL_COUNT and row i / COL_COUNT; with 4 columns,
				// position 9 is column 1, row 2.
				cards[i % COL_COUNT][i / COL_COUNT] = t % (size / 2);
			}
		} catch(Exception e) {
			Log.e("loadCards()", e+"");
		}
	}

	private TableRow createRow(int y) {
		TableRow row = new TableRow(context);
		row.setHorizontalGravity(Gravity.CENTER);
		for(int x = 0; x < COL_COUNT; x++) {
			row.addView(createImageButton(x,y),celestlpce,celestlpce);
		}
		return row;
	}

	private View createImageButton(int x, int y) {
		Button button = new Button(context);
		button.setBackgroundDrawable(backImage);
		// The id 100*x+y encodes the cell and is decoded in onClick; this works because every grid
		// has fewer than 100 rows.
		button.setId(100*x+y);
		button.setOnClickListener(buttonListener);
		return button;
	}

	class ButtonListener implements View.OnClickListener {
		
		public void onClick(View v) {
			synchronized (lock) {
				// Ignores taps while two cards are already face up and waiting for the timer.
				if(firstCard != null && seconedCard != null) {
					return;
				}
		 
				int id = v.getId();
				int x = id/100;
				int y = id%100;
				turnCard((Button)v,x,y);
			}
		}

		private void turnCard(Button button, int x, int y) {
			final Button mybutton=button;
			final int mxx=x; //musia byt final kvoli animacii
			final int myy=y;
			// Each card flips with its own animation, so a quick second tap cannot take over the
			// first card's listener. The face image is set when the first half of the flip ends,
			// followed by the second half.
			final Animation flip = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
			flip.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation arg0) {
					mybutton.startAnimation(flip2);
					mybutton.setBackgroundDrawable(images.get(cards[mxx][myy]));
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationStart(Animation arg0) {
					
				}
			});
			button.startAnimation(flip);
			// The first tap only records the card; the second, on a different cell, counts a turn
			// and schedules the check.
			if(firstCard == null) {
				firstCard = new game_new_pexeso_card(button, x, y);
			}
			else {
				// Tapping the already-open card leaves the state unchanged, though its flip
				// animation has already started.
				if(firstCard.x == x && firstCard.y == y) {
					return; //Kartu niet omdraaien
				}
				seconedCard = new game_new_pexeso_card(button, x, y);
				turns++;
		   	    TextView mytitle=(TextView)findViewById(R.id.tv1);
		   	    mytitle.setText("Tries: "+turns);
		   	    
		   	    TimerTask tt = new TimerTask() {
				
					@Override
					public void run() {
						try {
							synchronized(lock) {
								handler.sendEmptyMessage(0);
							}
						} catch (Exception e) {
							Log.e("E1", e.getMessage());
						}
					}
				};

				// The 1300 ms delay keeps both faces visible before the handler hides the pair or
				// turns it back on the main thread.
				timer.schedule(tt, 1300);

			}
		}
	}

	class UpdateCardsHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
        	synchronized (lock) {
				checkCards();
			}
        }

		public void checkCards() {
			// A new game may have dropped the pair this check was waiting for.
			if(firstCard == null || seconedCard == null) return;
			// Equal pair indices mean a match: both buttons are hidden and the pair is counted,
			// and the last pair opens the results.
			if(cards[seconedCard.x][seconedCard.y] == cards[firstCard.x][firstCard.y]) {
				firstCard.button.setVisibility(View.INVISIBLE);
				seconedCard.button.setVisibility(View.INVISIBLE);
				spravne++;
				if(spravne==pocetodpovedi) ukazvysledky(); //ak tam je posledna karta
			}
			else {
				// On a mismatch both buttons get the shared back image again.
				seconedCard.button.setBackgroundDrawable(backImage);	
				firstCard.button.setBackgroundDrawable(backImage);	
			}
			firstCard = null;
			seconedCard = null;
		}
	}
	
	/**
	 * Percentage is matched pairs over turns. For 8 pairs in 10 turns it is 80%; with obtiaznost 2
	 * and 45 seconds, the score is 2*80*5-45=755, clamped at 0. turns is never zero here, because
	 * each match needs a counted turn.
	 */
	public void ukazvysledky(){ //tu mi ukaze moje vysledky...
		 finishtime=System.nanoTime()-starttime;	//ukonci meranie casu			
		 // Integer division truncates to whole seconds, so 45.9 s counts as 45.
		 finishtime/=1000000000; //aby som to mal v sekundach						
		 int mojcasint=(int)finishtime;
		 double pr=spravne;
		 double hr=turns;
		 double vysledok=(pr/hr)*100;
		 int mojebody=(int)vysledok;
		 double body=vysledok;
		 score1=(obtiaznost*body*5)-(finishtime*1); 
		 if(score1<0) score1=0; 
		 score2=(int)score1;
		 score1=score2; 
		 // With mode "-1" no results screen is shown and no highscore is written.
		 if(!mode.equals("-1"))
		 {
		 try {
				setContentView(R.layout.ukazvysledky); //pouzi content ukazvysledky
			}

			catch (OutOfMemoryError | InflateException e) {
			finish();
			return;
			}			 			
		 
		 initAppBar();
		 
		 Button vysledkybutton=(Button) findViewById(R.id.ukazvysledky_button1);
		 String mojebodytext=Integer.toString(mojebody)+"%";
		 TextView polepercent=(TextView)findViewById(R.id.ukazvysledky_textview3);
		 polepercent.setText(mojebodytext);
		 ProgressBar myprogressbar=(ProgressBar)findViewById(R.id.ukazvysledky_progressbar1);
		 myprogressbar.setProgress(mojebody);
		 TextView mojcas=(TextView)findViewById(R.id.ukazvysledky_textview5);
		 mojcas.setText(Integer.toString(mojcasint)+" "+getString(R.string.seconds)); //aby som to zobrazil v textview	
		
		 TextView score=(TextView) findViewById(R.id.ukazvysledky_textview7);
		 score.setText(Integer.toString(score2));		 
		 // The score is written before the graph for this category is drawn.
		 zapisskore();
		 highscores.zobrazGraf(GAME_ID, obtizne, this);
		 vysledkybutton.setOnClickListener(new View.OnClickListener(){
				   public void onClick(View v){
			            setResult(15,i);
			            finish();
			            return; 
				    	  }
				  }); //vysledkybutton.setOn..
		 				
		 } //ak mode nie je -1, tak zobraz vysledky
	} //metoda ukazvysledky
	
	public void zapisskore(){
			highscores.zapisScore(GAME_ID, obtizne, score2, playername, null);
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
	protected void onDestroy() {
	super.onDestroy();
	// Cancelling stops the timer thread and drops any pending check.
	timer.cancel();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
