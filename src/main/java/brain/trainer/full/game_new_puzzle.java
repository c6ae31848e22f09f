/*
 * Shows a how-to-play screen, then asks the system picker for an image and builds a sliding-puzzle
 * board from it, with a grid size chosen by the "skill" preference. The picked image is decoded in
 * two passes: bounds first, then a down-sampled decode. It is then stretched to the screen's width
 * and height before the board is built. The fields bitmap, board, skill and starttime link these
 * steps. createGameBoard must run before ukazvysledky, which reads the board's move count and the
 * start time to compute and record the score.
 */
package brain.trainer.full;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.InflateException;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class game_new_puzzle extends BrainActivity {
	/** Variable holding GAME_ID. */
    public static final int GAME_ID = 95;		// unikatne id pre kazdu hru
    /**
     * Elapsed play time in whole seconds, filled in by ukazvysledky.
     */
    private int mojcasint;
    /**
     * Final score after the skill multiplier and the clamp at zero; zapisskore writes this value.
     */
    private int score2;
    private String playername;
	private String skill;
	public static final int DIALOG_PICASA_ERROR_ID = 0;
    public static final int DIALOG_GRID_SIZE_ID = 1;
    public static final int DIALOG_COMPLETED_ID = 2;
    /**
     * Request code passed to the picker and matched again in onActivityResult.
     */
    public static final int IMAGEREQUESTCODE = 82;
    private Bitmap bitmap;
    private game_new_puzzle_hernadoska board;
    /**
     * Empty intent returned with result code 19 when the results screen is left.
     */
    private Intent i = new Intent();
    /**
     * Reset to false on every resume and pushed to the board whenever one is built.
     */
    private boolean numbersVisible = false;
    /**
     * starttime is taken when the board is built, so the time shown counts from then, not from the
     * instructions screen.
     */
    long starttime,finishtime;
 
    /** 
     * Called when the activity is first created.
     * Initializes the activity's member variables for later use.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The id is set before the base onCreate runs, so it is already in place during that call.
        setGameId(GAME_ID);
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before any content view is set, which
        // happens later in ukazinfo.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
        // With no stored value the skill is "2", which gives a 4x4 grid.
        skill = prefs.getString("skill", "2");
        playername = prefs.getString("name", "Player");
       	ukazinfo();

    }
    /**
     * On a failed inflate it shows a toast and finishes before touching any view, so the
     * findViewById calls below never run on a missing layout.
     */
    protected void ukazinfo(){
    	try {
			setContentView(R.layout.show_how_to_play);
		} catch (OutOfMemoryError  e) {
			Toast.makeText(getApplicationContext(), getString(R.string.memory_error), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}catch (InflateException e) {
			Toast.makeText(getApplicationContext(), getString(R.string.memory_error), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		initShowHowToPlay();
		
		TextView infoska = (TextView) findViewById(R.id.howto_textview1);
		String beta = getResources().getString(
				R.string.pripravitsa_puzzle);
		beta = beta + "\n"+ "\n"
				+ Util.vratStringInfo(getApplicationContext(), false, false,false, true, false) + "\n" +
				Util.vratStringDif(getApplicationContext(),false, false, true);
	    infoska.setText(beta);
		Button button_mad = (Button)findViewById(R.id.howto_button1);
		button_mad.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
				somready();
			}
		}); 
	 }
    
    
  /**
   * Switches to the empty board layout first, so createGameBoard can later find the table once an
   * image arrives.
   */
  protected void somready() {
	  try {
			setContentView(R.layout.game_new_puzzle_doska);
		} catch (OutOfMemoryError  e) {
		    finish();
		}catch (InflateException e) {
		    finish();
		}
        selectImageFromGallery();
    }
  private void selectImageFromGallery() {
      Intent intent = new Intent();
       intent.setType("image/*");
       intent.setAction(Intent.ACTION_GET_CONTENT);
       startActivityForResult(Intent.createChooser(intent, 
                       getResources().getString(R.string.vyber_picture)), IMAGEREQUESTCODE);
   }
  
  @Override
  protected final void onActivityResult(int requestCode, int resultCode, Intent i) {
     super.onActivityResult(requestCode, resultCode, i);
     // Only a successful pick is handled; a cancelled picker leaves the empty board layout on
     // screen.
     if (resultCode == Activity.RESULT_OK)
        {  	
     	switch(requestCode)
         {
         case IMAGEREQUESTCODE:
     		Uri imageUri = i.getData();
        	try {
        		 bitmap = createScaledBitmap(imageUri);

 			} catch (FileNotFoundException e) {
 	        	 // A missing file or an undecodable picture shows the error dialog, whose OK
 	        	 // button reopens the picker; an IOException ends the activity.
 	        	 showDialog(DIALOG_PICASA_ERROR_ID); 		
 			} catch (IOException e) {
 				e.printStackTrace();
 	            finish();
 			} catch (IllegalArgumentException  e) {
 	        	 showDialog(DIALOG_PICASA_ERROR_ID);
 			}   
 
      		// Skill "1" gives a 3x3 grid and "2" gives 4x4. Any other value gives 5x5. Without a
      		// decoded picture no board is built.
      		if (bitmap == null) break;
      		if(skill.equals("1"))
      		    createGameBoard((short) 3);
      		else if(skill.equals("2"))
        		createGameBoard((short) 4);
        	else
        		createGameBoard((short) 5);
         break;
         }
        }
    } 

    /**
     * The stream is opened twice because the bounds-only decode consumes it.
     */
    private Bitmap createScaledBitmap(Uri uri) throws FileNotFoundException, IOException,IllegalArgumentException {
    	InputStream is = getContentResolver().openInputStream(uri);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
        BitmapFactory.Options boundingBox = new BitmapFactory.Options();
        boundingBox.inJustDecodeBounds = true;
        boundingBox.inDither = true;
        boundingBox.inScaled = false;
        BitmapFactory.decodeStream(is, null, boundingBox);
        is.close();
        
        // Areas are compared, not sides, so a tall narrow image is down-sampled only if its total
        // pixel count exceeds the screen's.
        int screenSize = metrics.widthPixels * metrics.heightPixels;
        int imageSize = boundingBox.outWidth * boundingBox.outHeight;
        
        BitmapFactory.Options pictureOptions = new BitmapFactory.Options();
        if(imageSize > screenSize) {  //IF PICTURE IS LARGER THEN SCREEN RESCALE
	        // Integer division happens before the float conversion, so the ratio is truncated.
	        // Example: a 4000x3000 image (12,000,000 px) on a 1080x1920 screen (2,073,600 px)
	        // gives 5, not 5.79. The sample size divides each side, so it comes from the square
	        // root of the pixel ratio: 2.24, rounded up to 3.
	        float scale = (float) Math.sqrt(imageSize / screenSize);
	        int sampleSize = (int) Math.ceil(scale);
	        // This rounds down to a power of two, so the example's 3 becomes 2. That divides
	        // each side by 2 and the pixel count by 4.
	        pictureOptions.inSampleSize = Integer.highestOneBit(sampleSize);
        }
        // When the image is not larger than the screen, inSampleSize keeps its default and the
        // picture is decoded at full size.
        pictureOptions.inDither = true;
	    pictureOptions.inScaled = false;
	    
	    is = getContentResolver().openInputStream(uri);
	    Bitmap scaledBitmap = BitmapFactory.decodeStream(is, null, pictureOptions);
	    is.close();
	    // null when the file is no picture the decoder reads
	    if (scaledBitmap == null) throw new IllegalArgumentException("not a picture: " + uri);
	    // Height and width are passed in the order getResizedBitmap declares, so the result
	    // matches the screen exactly.
	    scaledBitmap = getResizedBitmap(scaledBitmap,metrics.heightPixels,metrics.widthPixels);
	    
	    return scaledBitmap;
    }
    
    /**
     * Each axis is scaled on its own, so the aspect ratio is not kept. For example, 2000x1500 to a
     * 1080x1920 screen gives factors 0.54 and 1.28. The true flag turns on filtering while
     * scaling.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
	    int width = bm.getWidth();
	    int height = bm.getHeight();
	    float scaleWidth = ((float) newWidth) / width;
	    float scaleHeight = ((float) newHeight) / height;
	    Matrix matrix = new Matrix();
	    matrix.postScale(scaleWidth, scaleHeight);
	    Bitmap resizedBitmap = Bitmap.createBitmap(
	        bm, 0, 0, width, height, matrix, true);
	    return resizedBitmap;
	}
    
    /**
     * Creates a puzzle of the specified grid size and populates it with puzzle
     * pieces.
     * 
     * @param gridSize
     *            The size of the grid to create
     */
    private final void createGameBoard(short gridSize) {
        starttime = System.nanoTime();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final TableLayout tableLayout = (TableLayout) findViewById(R.id.parentLayout);
        // Clearing the table first keeps a rebuilt board from being added after an older one.
        tableLayout.removeAllViews();
        board = game_new_puzzle_hernadoska.createGameBoard(this, bitmap, tableLayout,
                metrics.widthPixels, metrics.heightPixels, gridSize);
        board.setNumbersVisible(numbersVisible);
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	// Number hints are hidden again after every return to the activity.
    	numbersVisible = false;
    	if(board != null)
    		board.setNumbersVisible(numbersVisible);
    }

    /**
     * Builds each dialog by id. Only the picture-error and completed ids produce a dialog, and any
     * other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        Dialog dialog = null;
        switch (id) {
            case DIALOG_PICASA_ERROR_ID:
                builder.setMessage(R.string.picasa_error)
                       .setCancelable(false)
                       .setNeutralButton(R.string.ok, new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The picker is opened again so the player can choose another
                                // picture after a failure.
                                selectImageFromGallery();
                            }
                       });                 
                dialog = builder.create();
                break;
            case DIALOG_COMPLETED_ID:
                builder.setMessage(createCompletionMessage())
                       .setCancelable(false)
                       .setNeutralButton(R.string.ok, new DialogInterface.OnClickListener(){
                               @Override
                               public void onClick(DialogInterface dialog, int which) {
                                   dialog.dismiss();
                                   ukazvysledky();
                                   return;
                             }
                       });                     
                dialog = builder.create();         
        }
        return dialog;
    }    
    
    /**
     * The message is set again on each showing, so a cached completed dialog still gets the
     * current text.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {       
            case DIALOG_COMPLETED_ID:
                ((AlertDialog) dialog).setMessage(createCompletionMessage());
        }
    }
    
    private String createCompletionMessage() {
        String completeMsg = getResources().getString(R.string.congratulations);
        return completeMsg;
    }
    
    public void ukazvysledky(){
    	// The score is skill times 1000 minus 5 per move, then halved for "1" or raised by half
    	// for "3". For example, skill "2" with 40 moves gives 2000 - 200 = 1800, and skill "1"
    	// with 250 moves gives -250 * 0.5 = -125, which clamps to 0. A skill that is not a number
    	// makes parseInt throw.
    	double score1 = (  (Integer.parseInt(skill)) * 1000 - ( board.getMoveCount() * 5) );
		if(skill.equals("1"))
			score1 = score1 * 0.5;
		if(skill.equals("3"))
			score1 = score1 * 1.5;
		if(score1<0)
			score1=0;
		finishtime = System.nanoTime() - starttime;
		// Integer division drops the fraction, so 95.7 seconds shows as 95.
		finishtime = finishtime / 1000000000;   //(nano) na sekundy 
		mojcasint = (int) (finishtime);
		score2 = (int) (score1);  
		try {
			setContentView(R.layout.ukazvysledky);
		} catch (OutOfMemoryError  e) {
		    finish();
		    return;
		}catch (InflateException e) {
		    finish();
		    return;
		}
		initAppBar();
		Button vysledkybutton = (Button)findViewById(R.id.ukazvysledky_button1);
		TextView text1 = (TextView)findViewById(R.id.ukazvysledky_textview2);
		// The percentage text and progress bar are hidden because this game reports only time,
		// moves and score.
		text1.setVisibility(View.GONE);
		TextView polepercent = (TextView)findViewById(R.id.ukazvysledky_textview3);
		polepercent.setVisibility(View.GONE);
		ProgressBar myprogressbar = (ProgressBar)findViewById(R.id.ukazvysledky_progressbar1);
		myprogressbar.setVisibility(View.GONE);
		TextView mojcas = (TextView)findViewById(R.id.ukazvysledky_textview5);
		mojcas.setText(Integer.toString(mojcasint) + " seconds" + " , " + Integer.toString(board.getMoveCount()) + " moves");
		TextView score = (TextView)findViewById(R.id.ukazvysledky_textview7);
		score.setText(Integer.toString(score2));
		// score2 is already set above, so the saved score matches the one shown.
		this.zapisskore();
		highscores.zobrazGraf(GAME_ID, skill, this);
		vysledkybutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Returns result code 19 with the empty intent held in the field.
				setResult(19, i);
				finish();
			}
		});
	}
	
	public void zapisskore(){
		// The score is stored under this game's id and the current skill, with null as the last
		// argument.
		highscores.zapisScore(GAME_ID, skill, score2, playername, null);
	}
}
