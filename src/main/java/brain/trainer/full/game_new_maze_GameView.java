/*
 * Draws and runs a timed maze game on an Android view, reading walls, the player's cell and the
 * goal from a game_new_mazesource and passing fling gestures back to it as moves. The constructor
 * sets up paints and gradients from the display size; onSizeChanged then fits a square board into
 * the view, loads and scales the bitmaps and starts a once-a-second Handler clock. That clock
 * advances the shown time, hides and moves three coloured splash images and asks for a redraw.
 * onDraw paints the board, walls, splashes, status text, goal and player, and on its first run
 * builds the gesture detector that onTouchEvent needs. An accepted move raises the move count, and
 * when the maze reports completion it sets finished and shows a dialog.
 */
package brain.trainer.full;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class game_new_maze_GameView extends View
{
	private static final float WALL_WIDTH = 5;
	
	/**
	 * Size of each splash image in cells: with cellWidth 47 a splash is 47 * 5 = 235 pixels wide.
	 */
	private int konstanta2 = 5;
	/**
	 * Bound for the one-in-30 draw that lets onDraw add or remove an inner wall, checked only
	 * while zmena is true.
	 */
	private int konstanta3 = 30;
	private Random random = new Random();
	private Handler handler = new Handler();
	/**
	 * Gate for the random wall changes in onDraw; the clock sets it false on every tick.
	 */
	private boolean zmena = false;
	/**
	 * zmena3 and zmena2 mark that a wall of the current cell was just removed, so the same pass
	 * does not put it back; onDraw resets both for every cell.
	 */
	private boolean zmena2 = false;
	private boolean zmena3 = false;
	/**
	 * Cleared by the clock on the 8th and 9th tick of each splash cycle, which hides the splashes.
	 */
	private boolean machuleviditelne = true;
	/**
	 * Public flag set to true once maze.isGameComplete returns true after an accepted move.
	 */
	public boolean finished = false;
	
	/**
	 * Splash bitmaps in load order red, blue, yellow; dajmachule and onDraw address them by index
	 * 0 to 2, so all three loads must succeed.
	 */
	List<Bitmap> machule = new ArrayList<Bitmap>();
	
	private Activity context;
	private game_new_mazesource maze;
	private Paint line;
	private Paint red;
	private Paint strongred;
	private Paint background;
	private Paint circlePaint, recPaint;
    private Paint textPaint;  //this is basically a paint for a text
    /**
     * mySeconds and myMinutes make up the shown clock, mySeconds1 counts ticks of the splash
     * cycle, and myMoves counts accepted moves.
     */
    int mySeconds,mySeconds1,myMinutes,myMoves;
    private Display display;
    private int konstanta = 0; //odsadenie hracej plochy zhora
    
    private String time;
    /**
     * Top-left corners of the three splashes, chosen by dajmachule.
     */
    float splashbluex,splashbluey,splashredx,splashredy,splashyellowx,splashyellowy;
	
	private int mazeFinishX;
	private int mazeFinishY;
	private int mazeSizeX;
	private int mazeSizeY;
	private int viewheight;   //vyska hracej plochy
	/**
	 * Pixel size of one cell without and with the one-pixel line gap.
	 */
	float cellWidth, totalCellWidth, cellHeight, totalCellHeight;
	private int width;
	private int height;
	private int lineWidth;
	private int manHeight;
	private int vyska,sirka;	//vyska a sirka displeja
	
	private Bitmap boardBitmap;
	private Bitmap targetBitmap;
	private Bitmap headBitmap;
	private Bitmap einBitmap;
	private Bitmap mMachula;

	public GestureDetector mGestureDetector;

	public game_new_maze_GameView(Context context,
			game_new_mazesource maze) {
		super(context);

		this.context = (Activity) context;
		this.maze = maze;
		mazeFinishX = maze.getFinalX();
		mazeFinishY = maze.getFinalY();
		mazeSizeX = maze.getMazeWidth();
		mazeSizeY = maze.getMazeHeight();
		
		line = new Paint();
		line.setColor(getResources().getColor(R.color.line));
		line.setStrokeWidth(WALL_WIDTH);
		line.setStrokeCap(Paint.Cap.ROUND);
		
		red = new Paint();
		red.setColor(getResources().getColor(R.color.position));
		
		strongred = new Paint();
		strongred.setColor(getResources().getColor(R.color.outsideline));	
		strongred.setStrokeWidth(WALL_WIDTH);
		
		background = new Paint();
		background.setColor(getResources().getColor(R.color.game_bg));
		
		setFocusable(true);
		setFocusableInTouchMode(true);
		
		display = ((Activity)getContext()).getWindowManager().getDefaultDisplay();
		sirka = display.getWidth();
		vyska = display.getHeight();
		
		circlePaint = new Paint();
		recPaint = new Paint();
		
		int startcolor = Color.parseColor(getResources().getString(R.color.main_gradient_start));
        int finishcolor = Color.parseColor(getResources().getString(R.color.main_gradient_end));
        int darkcolor= Color.parseColor("#727275");	  //pevne farby
        int lightcolor= Color.parseColor("#cccbcd");
        
        RadialGradient radGrad = new RadialGradient(sirka/2, vyska/2, vyska,
                startcolor, finishcolor, Shader.TileMode.CLAMP);
        
        RadialGradient radGrad1 = new RadialGradient(sirka/2, vyska/2, vyska/2,
                lightcolor, darkcolor, Shader.TileMode.CLAMP);
        

        circlePaint.setShader(radGrad);
        recPaint.setShader(radGrad1);      
		
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(20);
        
		mySeconds=0;
		mySeconds1=0;
		myMinutes=0;
		myMoves=0;		
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		viewheight = h;
		width = w < h ? w : h;
		
		height = width;
		lineWidth = 1;
		cellWidth = (width - ((float)mazeSizeX * (float)lineWidth))	/ (float)mazeSizeX;
		totalCellWidth = cellWidth + lineWidth;
		cellHeight = (height - ((float)mazeSizeY * (float)lineWidth)) / (float)mazeSizeY;
		totalCellHeight = cellHeight + lineWidth;
	
		red.setTextSize(cellHeight*0.75f);
		
		// Space left under the board minus 50, kept between 100 and 200; with the numbers above,
		// 800 - 480 - 50 = 270 is capped at 200.
		manHeight = (int) ((viewheight - mazeSizeY * totalCellHeight) - 50);
	
		if (manHeight <= 0) {
			manHeight = 100;
		}
		if (manHeight > 200) {
			manHeight = 200;
		}

		// decode z image a nastavit velkost z cellWidth a Height
		Bitmap tempTargetBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.game_icon_target);			
		
		targetBitmap = Bitmap.createScaledBitmap(tempTargetBitmap, (int) cellWidth,
				(int) cellHeight, true);
			
		tempTargetBitmap.recycle();		

		Bitmap tempBitmapBackground = BitmapFactory.decodeResource(getResources(),R.drawable.chalkboardblack);

		// The display size is read again so the background bitmap is scaled to cover the whole
		// display.
		display = ((Activity)getContext()).getWindowManager().getDefaultDisplay();
		sirka = display.getWidth();
		vyska = display.getHeight();
		
		boardBitmap = Bitmap.createScaledBitmap(tempBitmapBackground, sirka, vyska, true);		

		// Text size steps with display width: 20 from the constructor up to 400 pixels, 30 above
		// 400, 45 above 600.
		if (sirka>400){textPaint.setTextSize(30);}
		if (sirka>600){textPaint.setTextSize(45);}
            
		headBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.head);

		headBitmap = Bitmap.createScaledBitmap(headBitmap, (int) cellWidth,(int) cellHeight, true);
		
		// With the numbers above, (800 - 480) / 2 = 160, so the board sits centred vertically and
		// the status text gets the top margin.
		konstanta = (int)((viewheight-mazeSizeY*totalCellHeight)/2);  //nastavime "konstantu" - odsadenie hracej plochy zhora
		
		// Cleared first so that a reload on a later size change keeps exactly three entries at
		// indices 0 to 2.
		machule.clear();
		nacitajobrazky("bludisko/splash_red.png");
		nacitajobrazky("bludisko/splash_blue.png");
		nacitajobrazky("bludisko/splash_yellow.png");
		
		Runnable r = new Runnable() {         //runnable pre casovanie hry a dalsich udalosti
		    public void run() 
		    {
		        // mySeconds wraps to 0 after 59 and carries a minute. mySeconds1 hides the
		        // splashes when it reaches 8 and 9, and on reaching 16 returns to 0 and moves
		        // them.
		        mySeconds++;	
		        mySeconds1++;
		        zmena = false;		        
		        
		        if (mySeconds>59){
		        	mySeconds=0;
		        	myMinutes++;
		        }
		        if ((mySeconds1>7 && mySeconds1<10)){
		        	machuleviditelne=false;	        	
		        }
		        else{
		        	machuleviditelne=true;		        	
		        }
		        if (mySeconds1>15){
		        	mySeconds1=0;
		        	dajmachule();
		        }
		        invalidate(); 
		        // Reposting itself keeps the clock running; it stops only when the handler's
		        // callbacks are removed, as just below and in onDetachedFromWindow.
		        handler.postDelayed(this, 1000); 
		    }
		};
		handler.removeCallbacksAndMessages(null);   // one clock, even when the size changes again
		handler.postDelayed(r, 1000);		
			
		// Places the splashes at once instead of after the first full cycle; this needs the three
		// bitmaps loaded just above.
		dajmachule();
			
		super.onSizeChanged(w, h, oldw, oldh);
	}	
	
	/**
	 * Picks random top-left corners: x in [0, sirka - splash width) and y in [konstanta, konstanta
	 * + board height - splash height), so each splash lies within the display width and the
	 * board's height band. nextInt needs a positive bound, so a splash as wide as the display or
	 * as tall as the board makes it throw.
	 */
	protected void dajmachule() {
		int mojavyska=(int) ((mazeSizeY*totalCellHeight));			
		
		splashredx = random.nextInt(sirka-machule.get(0).getWidth());
		splashredy = random.nextInt(mojavyska-machule.get(0).getHeight())+konstanta;
		splashbluex = random.nextInt(sirka-machule.get(1).getWidth());
		splashbluey = random.nextInt(mojavyska-machule.get(1).getHeight())+konstanta;
		splashyellowx =  random.nextInt(sirka-machule.get(2).getWidth());
		splashyellowy = random.nextInt(mojavyska-machule.get(2).getHeight())+konstanta;					
	}

	/**
	 * Recycles every splash bitmap and logs any exception; recycled bitmaps cannot be drawn, so
	 * this belongs after the view has stopped drawing.
	 */
	public void cleanUpMemory()		
	{
		try
		{
			if (machule != null)
			{
				for (Bitmap machula : machule)
					machula.recycle();
			}
		}
		catch (Exception ex)
		{
			Log.e("maze", ex.getMessage());
		}
	}

	/**
	 * Loads one asset image, scales it to konstanta2 cells on each side and appends it to machule.
	 * The cast applies to cellWidth before the multiply, so 47.8 becomes 47 and then 235. If
	 * opening the asset throws IOException, nothing is appended and the stack trace is printed.
	 */
	protected void nacitajobrazky(final String filename) {		
				 
		try
        {
            AssetManager mngr = context.getAssets();
            InputStream ins = mngr.open(filename);
            Bitmap mMachulaTemp = BitmapFactory.decodeStream(ins);
    
            machule.add(Bitmap.createScaledBitmap(mMachulaTemp, (int) cellWidth*konstanta2, (int) cellHeight*konstanta2, true));
    
            mMachulaTemp.recycle();
            
            ins.close();
           
        }
        catch (IOException e)
        {
            e.printStackTrace();
            Toast.makeText(context, R.string.sorry, Toast.LENGTH_SHORT);
        }	
	}	
		
	@Override
	protected void onDraw(Canvas canvas) {	
		
		zmena2 = false;
		zmena3 = false;

		canvas.drawBitmap(boardBitmap, 0, 0, background);  //nakreslime pozadie
		
		// The frame spans the full display width, from one pixel above the board to two pixels
		// below it.
		canvas.drawRect(0, konstanta-1, sirka, mazeSizeY*totalCellHeight+konstanta+2 ,recPaint);  //okraje hracej plochy
		
		canvas.drawLine (0, 0+konstanta , 0, mazeSizeY*totalCellHeight+konstanta , strongred);  //steny v okoli hracej plochy
		canvas.drawLine (0, 0+konstanta , totalCellWidth*mazeSizeX, 0+konstanta , strongred);
		canvas.drawLine (0, mazeSizeY*totalCellHeight+konstanta, totalCellWidth*mazeSizeX, mazeSizeY*totalCellHeight+konstanta, strongred);
		canvas.drawLine (mazeSizeX*totalCellWidth, 0+konstanta , mazeSizeX*totalCellWidth, mazeSizeY*totalCellHeight+konstanta , strongred);
		
		boolean[][] hLines = maze.getHorizontalLines();
		boolean[][] vLines = maze.getVerticalLines();		
		
		// i indexes rows (y) and j columns (x). A vertical wall sits on the right edge of cell
		// [i][j] and a horizontal wall on its bottom edge; the last column and row are skipped
		// because the outer walls already close them.
		for (int i = 0; i < mazeSizeX; i++) {
			for (int j = 0; j < mazeSizeY; j++) {
				
				float x = j * totalCellWidth;
				float y = i * totalCellHeight;
				
				zmena2 = false;
				zmena3 = false;				
								
				// While zmena is set, each present wall has a one-in-konstanta3 chance of being
				// removed from the maze arrays, and each missing wall the same chance of being
				// added and drawn.
				if (j < mazeSizeX - 1 && vLines[i][j]==true) {
					if (random.nextInt(konstanta3)==0 && zmena) {
						vLines[i][j] =false;
						zmena3=true;
					}
					else{
						canvas.drawLine(x + cellWidth, y+konstanta, x + cellWidth,
						cellHeight + y +konstanta, line);          // Vertical Lines						
					}
				}
				if (j < mazeSizeX - 1 && vLines[i][j]==false) {
					if (zmena3==false && random.nextInt(konstanta3)==0 && zmena) {
						vLines[i][j] =true;
						canvas.drawLine(x + cellWidth, y+konstanta, x + cellWidth,
								cellHeight + y +konstanta, line);          // Vertical Lines						
					}						
				}				
				if (i < mazeSizeY - 1 && hLines[i][j]==true) {
					if (random.nextInt(konstanta3)==0 && zmena) {
						hLines[i][j] =false;
						zmena2 = true;
					}					
					else{
						canvas.drawLine(x, cellHeight + y+konstanta, x + cellWidth,
								cellHeight + y +konstanta, line);          // Horizontal Lines	
					}
				}
				if (i < mazeSizeY - 1 && hLines[i][j]==false) {
					if (zmena2!=true && random.nextInt(konstanta3)==0 && zmena) {
						hLines[i][j] =true;
						canvas.drawLine(x, cellHeight + y+konstanta, x + cellWidth,
								cellHeight + y +konstanta, line);          // Horizontal Lines	
					}
				}
			}	
		}
		
		int manX = maze.getCurrentX();
		int manY = maze.getCurrentY();
	
		// Pads seconds to two digits, so 3 minutes 7 seconds shows as 3:07.
		if (mySeconds<10) 
		{
			time = String.format(getContext().getString(R.string.maze_status),
					myMinutes+":0"+mySeconds, myMoves);
		} else {		
			time = String.format(getContext().getString(R.string.maze_status), myMinutes+":"+mySeconds, myMoves);
		}
		
		//nakreslenie machule
		if (machuleviditelne){		
			canvas.drawBitmap(machule.get(0), splashredx, splashredy, background);
			canvas.drawBitmap(machule.get(1), splashbluex, splashbluey, background);
			canvas.drawBitmap(machule.get(2), splashyellowx, splashyellowy, background);
		}
		
		// Drawn at half the top offset, in the gap above the board.
		canvas.drawText(time,  50,  konstanta/2,  textPaint); 		
		
		// Cell to pixel: cell (3, 2) with 48-pixel cells and an offset of 160 is drawn at (144,
		// 256).
		canvas.drawBitmap(targetBitmap, mazeFinishX * totalCellWidth, mazeFinishY * totalCellHeight+konstanta, background);
		canvas.drawBitmap(headBitmap, manX * totalCellWidth, manY
				* totalCellHeight+konstanta, background);
		
		// Built once on the first draw; onTouchEvent depends on it, so a touch before the first
		// draw would meet a null detector.
		if (mGestureDetector == null) mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector go on to report the fling.
                return true;
            }
            @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                       boolean gotomove=false;
            	  	 
            	// The larger velocity axis picks the direction.
            	if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    // Screen y grows downward, so a negative velocityY means up. For velocityX
                    // -800 and velocityY 300 the horizontal axis wins and the move is LEFT; equal
                    // magnitudes fall to the vertical branch.
                    if (velocityX < 0) {
                        gotomove = maze.move(game_new_mazesource.LEFT);
                   }
                   else {                      
                       gotomove = maze.move(game_new_mazesource.RIGHT);
                   }
              }
             else {                
                 if (velocityY < 0) {
                     gotomove = maze.move(game_new_mazesource.UP);
                 }
                 else {
                     gotomove = maze.move(game_new_mazesource.DOWN);
                }
             }
            	// Only a move the maze accepts is counted and redrawn.
            	if (gotomove) {
        		myMoves++;
    		
       	 	     invalidate();      // Invalidate everything on the screen
       	 	     

       	 // Completion is checked only after an accepted move, and the dialog shows just a title.
       	 if (maze.isGameComplete()) {
       		finished = true;
       		
       		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			alertDialogBuilder.setTitle(context.getText(R.string.finished_title));
			alertDialogBuilder.show();
       	 }
                   }	        
               return true;
           }
       });
		mGestureDetector.setIsLongpressEnabled(false);  //vypnutie drzania
	}		

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacksAndMessages(null);   // the clock stops with the view
		super.onDetachedFromWindow();
	}

	/**
	 * Every touch goes to the detector built in onDraw.
	 */
	public boolean onTouchEvent(MotionEvent event) {	
		return mGestureDetector.onTouchEvent(event);
	}
}
