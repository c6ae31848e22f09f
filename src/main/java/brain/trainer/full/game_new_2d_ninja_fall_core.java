/*
 * Runs a portrait, physics-driven slicing round in which the player swipes at falling sprites.
 * Preferences choose the release interval, the mistake limit, sound and the background;
 * onCreateResources then loads fonts, one built texture atlas and three sounds before
 * onCreateScene builds the scene. Fifteen falling sprites wait above the screen as inactive Box2D
 * bodies, and a per-frame update handler releases them one at a time, tests them against the swipe
 * trail drawn in onSceneTouchEvent and scores hits through kontrolaSpravnosti. Sprites that are
 * hit or that fall off are parked again and leave a fading blood or claw sprite taken from fixed
 * pools. When misses reach the limit, or on Back, PauseMe returns the score as the result code,
 * with elapsed seconds and misses as extras, and finishes the activity.
 */
package brain.trainer.full;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;

/**
 * Whole-scene touches draw the swipe trail; the only registered touch area is the sound icon
 * Repro, so onAreaTouched handles only that icon.
 */
public class game_new_2d_ninja_fall_core extends SimpleBaseGameActivity implements Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener
{
// ===========================================================
// Constants
// ===========================================================
private static final String[] spravneodpovede = new String[] {"1","2","3","4","5","6","7","8","9","0"};
	
/**
 * All positions are in this 480x720 scene space, which RatioResolutionPolicy scales to the screen;
 * the 770 off-screen bound and the wall positions are measured in it.
 */
private static final int CAMERA_WIDTH = 480;
private static final int CAMERA_HEIGHT = 720;

// ===========================================================
// Fields
// ===========================================================
private int pointCount = 0;
private boolean isDrawing = false;
/**
 * Created together with the activity on the main thread, so tasks posted to it, such as the
 * delayed PauseMe, run on the main thread and not on the engine update thread.
 */
private Handler handler = new Handler();

/**
 * Clock text as minutes and zero-padded seconds, rebuilt every running frame from myMinutes and
 * mySeconds.
 */
private String time;
private String timeup;

/**
 * Touch points stored as 1x1 rectangles; only their coordinates are read, to build trail segments.
 */
private List<Rectangle> rec= new ArrayList<Rectangle>();
/**
 * Segments of the current swipe trail; the update loop tests the falling sprites against these,
 * and a finger-up detaches and clears them all.
 */
private List<Line> ciara = new ArrayList<Line>();
/**
 * The fifteen falling sprites; index n holds user data n+1, which picks both the picture and how a
 * hit or a fall is scored.
 */
private List<Sprite> face = new ArrayList<Sprite>();
/**
 * Pool of 15 blood sprites, five of each of three pictures, shown where a sprite with user data
 * below 12 is parked.
 */
private List<Sprite> krvinky = new ArrayList<Sprite>();
/**
 * Pool of 5 claw sprites, shown where a sprite with user data 12 or above is parked.
 */
private List<Sprite> cmary = new ArrayList<Sprite>();

private EngineOptions engineOptions;

private Scene mScene;
private Sprite Repro;
/**
 * Holds System.nanoTime at scene creation; PauseMe overwrites it with the elapsed whole seconds.
 */
private long cas;

private BuildableBitmapTextureAtlas mBuildableTexture;
/**
 * A separate 256x256 atlas for the sound icon, so its image can be swapped without rebuilding the
 * main atlas.
 */
private BitmapTextureAtlas mReproTexture;

private ITextureRegion mBloodTextureRegion;
private ITextureRegion mBloodTextureRegion1;
private ITextureRegion mBloodTextureRegion2;
private ITextureRegion mClawTextureRegion;

private ITextureRegion mBoxTextureRegion1;
private ITextureRegion mBoxTextureRegion2;
private ITextureRegion mBoxTextureRegion3;
private ITextureRegion mBoxTextureRegion4;
private ITextureRegion mBoxTextureRegion5;
private ITextureRegion mBoxTextureRegion6;
private ITextureRegion mBoxTextureRegion7;
private ITextureRegion mBoxTextureRegion8;
private ITextureRegion mBoxTextureRegion9;
private ITextureRegion mBackgroundTextureRegion;
private ITextureRegion mReproTextureRegion;
private ITextureRegion mTickTextureRegion;
private ITextureRegion mTickTextureRegion2;

private ITextureRegion mMelonTextureRegion;
private ITextureRegion mSwordTextureRegion;
private ITextureRegion mShurikenTextureRegion;


private Font mFont;
private Font mFontinfo;
private Text correctText;
private Text incorrectText;
/**
 * Width and height of each falling sprite, set to 100 in onCreateResources.
 */
public float Boxsize;
private VertexBufferObjectManager vertexBufferObjectManager;
private PhysicsWorld mPhysicsWorld;


/**
 * Clock accumulator; it drops by 60 whenever a minute is carried into myMinutes.
 */
private float timeElapsed;
/**
 * Seconds since the last release; compared with casovaobtiaznost.
 */
private float timeElapsed2;
/**
 * Seconds since the last speed-up; every 15 s it triggers ukazcohram and is reset.
 */
private float timeElapsed3;
private int mySeconds;
private int myMinutes;

/**
 * Index into face of the sprite being released.
 */
private int myint;
private Random random = new Random();

@Override
public void onBackPressed() 
{   
    // Result code -1 lies below any score, since kontrolaSpravnosti never lets spravne go under 0.
    spravne =-1;
    PauseMe();
}

	@Override
	public EngineOptions onCreateEngineOptions() 
	{
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);  

		engineOptions = new EngineOptions(false, EngineOptions.ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);  
		// SoundFactory can only create the three sounds when the engine is built with sound
		// enabled.
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;

	}


	
	/**
	 * Skill preference: "1" and "2" pick the two gentler settings, and any other value picks the
	 * hardest.
	 */
	private String skill; //dif
	/**
	 * Seconds between two releases; the smaller it is, the faster sprites keep coming.
	 */
	private float casovaobtiaznost = 0.0f;
	private int casint = 0;
	/**
	 * Hits on user data 1 to 9; PauseMe also uses this value as the activity result code.
	 */
	private int spravne=0;
	/**
	 * Misses: hits on user data 10 to 15 plus picture sprites 1 to 9 that fell off the screen.
	 */
	private int nespravne=0;

	/**
	 * Miss count that ends the round: 10, 6 or 3, depending on skill.
	 */
	private int mistakes;//max chyb

	/**
	 * Once true, the update handler stops the clock and scoring, and the sound icon ignores taps.
	 */
	private boolean pause = false;
	private boolean match = false;
	private boolean contact = false;
	private boolean isChangingMode=false;
	/**
	 * True during the intro, until the first scene touch; the clock and releases wait for it.
	 */
	private boolean uvod=true;
	private String informacia;
	/**
	 * Scan index shared by showBlood and showCmary.
	 */
	private int ktorakrv=0;
	/**
	 * Cycles 1, 2, 3 so that successive createBlood calls rotate through the three blood pictures.
	 */
	private int kolkabije=0;
	private boolean sounds=true;
	private String vyberpozadie="ninja/wood1.jpg";
	/**
	 * Set by the first scene touch; the update handler then ends the intro.
	 */
	private  boolean prvydotyk=false;
	 /**
	  * Makes the intro sound play only once, on the first intro frame.
	  */
	 private boolean zaciatok=true;
	/**
	 * Sets the mode text, asks the update handler to pulse it on the next running frame, and trims
	 * the release interval by 0.1 while it is above 0.3; the call made at scene creation already
	 * turns 1.2 into 1.1.
	 */
	private  void ukazcohram(){
		
		informacia=getString(R.string. ninjagamemodefall );
		isChangingMode = true;
		if (casovaobtiaznost>0.3f) casovaobtiaznost-=0.1f;
	}
	
	@Override
	public void onCreateResources() 
	{
		SharedPreferences pref3 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		skill = pref3.getString("skill", "2"); //dif
		sounds = pref3.getBoolean("gamesound", true);
		
		vyberpozadie		 = pref3.getString("pozadia", "ninja/wood1.jpg");
		
		// Example: skill "2" gives a release every 1.2 s (1.1 after the first ukazcohram) and ends
		// the round at 6 misses.
		if (skill.equals("1")){
			casovaobtiaznost=1.5f;
			mistakes=10;
		}
		else if (skill.equals("2")){
			casovaobtiaznost=1.2f;
			mistakes=6;
		}
		else {
			casovaobtiaznost=1.0f;
			mistakes=3;
		}

		FontFactory.setAssetBasePath("font/");
		// Yellow 50 px font for the counters and the clock; mFontinfo below is the 40 px variant
		// for the info texts.
		this.mFont = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 512, 512, TextureOptions.BILINEAR, this.getAssets(), "Droid.ttf", 50, false, Color.rgb(255, 246, 0));
		this.mFont.load();		
		this.mFontinfo = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 512, 512, TextureOptions.BILINEAR, this.getAssets(), "Droid.ttf", 40, false, Color.rgb(255, 246, 0));
		this.mFontinfo.load();		
		
		this.Boxsize=100;
	
		
		
		// Every picture except the sound icon shares this 2048x2048 atlas, which is packed once by
		// build before it is loaded.
		this.mBuildableTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 2048, 2048, TextureOptions.DEFAULT);
		this.mBoxTextureRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/ninja1.png");
		this.mBoxTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/ninja2.png");
		this.mBoxTextureRegion3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/ninja3.png");
		this.mBoxTextureRegion4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/ninja4.png");
		this.mBoxTextureRegion5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/ninja5.png");
		this.mBoxTextureRegion6 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/ninja6.png");
		this.mBoxTextureRegion7 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/ninja7.png");
		this.mBoxTextureRegion8 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/ninja8.png");
		this.mBoxTextureRegion9 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/ninja9.png");
		
		// The background path comes from the preferences, so it must name an asset that exists.
		this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, vyberpozadie);

		mTickTextureRegion 	 	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this,"ninja/tick_green.png");
		mTickTextureRegion2 	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this,"ninja/tick_red.png");
		
		mBloodTextureRegion 	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this,"ninja/blood.png");
		mBloodTextureRegion1 	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this,"ninja/blood1.png");
		mBloodTextureRegion2 	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this,"ninja/blood2.png");
		 
		mMelonTextureRegion 	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this,"ninja/melon.png");
		mSwordTextureRegion 	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this,"ninja/sword.png");
		mShurikenTextureRegion 	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this,"ninja/shuriken.png");
		
		mClawTextureRegion 	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this,"ninja/claw.png");
		
		try 
		{
			// The Black Pawn builder uses 2 px of border, spacing and padding; if packing fails,
			// the activity finishes.
			this.mBuildableTexture.build(new BlackPawnTextureAtlasBuilder<>(2, 2, 2));
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
			this.finish();
		} 

		this.mBuildableTexture.load();
		this.mEngine.getTextureManager().loadTexture(this.mBuildableTexture);

		
		this.mReproTexture = new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		// A 1x1 tiled region over the icon atlas; onAreaTouched and vypnizvuk later replace its
		// source image at the same spot.
		this.mReproTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mReproTexture, this, "ninja/repro_yes.png", 0, 0, 1,1);
		this.mReproTexture.load();
        
		try 
		{
			// If any load throws, sounds are switched off; sounds created before the failure stay
			// assigned, and the later ones stay null.
			pushSound	= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, String.format("sounds/punch.wav"));
	        herewego	= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, String.format("sounds/herewego.wav"));
	        fallSound	= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, String.format("sounds/falling.wav"));
	    	
        }
	    catch (final Exception e) { sounds=false; } //vypni zvuky, ak sa nenaloadnu
	    
	}
	
	private SequenceEntityModifier mySequenceEntityModifier1;
	private SequenceEntityModifier mySequenceEntityModifier2;

@Override
	public Scene onCreateScene() 
	{
		// Start time for the elapsed seconds that PauseMe reports.
		cas = System.nanoTime(); //cas od zaciatku hry
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		this.mScene = new Scene();

		// Gravity of 25 along positive y, which points down the screen in scene coordinates.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, 25), false);
		this.mPhysicsWorld.setAutoClearForces(true);
		// No clear colour is drawn, because the full-screen background sprite covers the view.
		this.mScene.setBackgroundEnabled(false); 
		
        this.vertexBufferObjectManager = this.getVertexBufferObjectManager();
		
       this.Repro = new Sprite(450,70, 80, 50, this.mReproTextureRegion, getVertexBufferObjectManager());
	    // The icon is the only touch area, so onAreaTouched fires for it alone.
	    this.mScene.registerTouchArea(this.Repro);

	    // Attached first, so every later child is drawn over the background.
	    mScene.attachChild(new Sprite(0, 0, mBackgroundTextureRegion, vertexBufferObjectManager));
	    
	    mScene.attachChild(new Sprite(10, 10, 80, 50, mTickTextureRegion, //vlajka - pravda
	    		getVertexBufferObjectManager()));
	    mScene.attachChild(new Sprite(10,70, 80, 50, mTickTextureRegion2, //vlajka - nepravda
	    		getVertexBufferObjectManager()));
	    mScene.attachChild(Repro);

	    	/* Sides. */
	    Rectangle left = new Rectangle(-2, -CAMERA_HEIGHT, 2, CAMERA_HEIGHT*2, vertexBufferObjectManager);
	    // The two 2 px walls sit just outside each side edge and span y from -720 to 720.
	    Rectangle right = new Rectangle(CAMERA_WIDTH+2, -CAMERA_HEIGHT, 2, CAMERA_HEIGHT*2, vertexBufferObjectManager);

	    /* Sides Physics. */
	    final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
	    
	    // As static bodies, the walls keep the falling circles inside the screen width.
	    PhysicsFactory.createBoxBody(this.mPhysicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
	    PhysicsFactory.createBoxBody(this.mPhysicsWorld, right, BodyDef.BodyType.StaticBody, wallFixtureDef);
	    
	    mScene.attachChild(left);
	    mScene.attachChild(right);

	   // Templates only: a 1 s pulse (scale 1 to 1.5 to 1) and a 1.5 s fade; each use registers a
	   // deepCopy so that every entity runs its own timing.
	   this.mySequenceEntityModifier1 = new SequenceEntityModifier(new ScaleModifier(0.5f, 1, 1.5f), new ScaleModifier(0.5f, 1.5f, 1));
	   this.mySequenceEntityModifier2 = new SequenceEntityModifier(new AlphaModifier(1.5f, 1, 0));
	    
	    this.mySequenceEntityModifier1.setAutoUnregisterWhenFinished(true);
	    this.mySequenceEntityModifier2.setAutoUnregisterWhenFinished(true);
	    
	    /*kolko chyb*/
	    this.correctText = new Text(90,10, this.mFont, "0", "999".length(),  this.getVertexBufferObjectManager());
	    // Both counters have room for 3 characters, so values past 999 do not fit.
	    this.incorrectText = new Text(90,70, this.mFont, "0", "999".length(),  this.getVertexBufferObjectManager());
	    
	    final Text timeText = new Text(450,10, this.mFont, "00:00", "00:00".length(), this.getVertexBufferObjectManager());
	    
	    // The capacity is the length of ninjagamemode0 plus 5. Any later setText on infoText,
	    // including informacia and timeup, has to fit in that.
	    final Text infoText = new Text(0,CAMERA_HEIGHT/2, this.mFontinfo,  getString(R.string. tostart ), getString(R.string. ninjagamemode0 ).length()+5, this.getVertexBufferObjectManager());
	    
	    
	    // Its capacity is the length of ninjainfo; the longer ninjainfofall set at the end of the
	    // intro must fit within it.
	    final Text staticText = new Text(CAMERA_WIDTH/2, CAMERA_HEIGHT/2-infoText.getHeight()-15, this.mFontinfo, getString(R.string. touchthescreen  ),  getString(R.string. ninjainfo ).length(), vertexBufferObjectManager);
	    staticText.registerEntityModifier(this.mySequenceEntityModifier1.deepCopy());
	    
	    // Centering uses the measured width, so each later setText on these texts is followed by a
	    // new setPosition.
	    staticText.setPosition(CAMERA_WIDTH/2-staticText.getWidth()/2, CAMERA_HEIGHT/2-infoText.getHeight()-15);
	    infoText.setPosition(CAMERA_WIDTH/2-infoText.getWidth()/2, CAMERA_HEIGHT/2);
	    
	    // Right-aligns the clock 10 px from the edge; the sound icon below takes the same X.
	    timeText.setPosition(CAMERA_WIDTH-timeText.getWidth()-10, 10);
	    
	    Repro.setPosition(timeText.getX(), 70);
	    // sounds is false here when loading failed or the preference turned sound off; the icon
	    // then shows the muted image.
	    if(!sounds) vypnizvuk(); //ak nemozu spustit zvuk vypni ikonku
	    this.mScene.attachChild(this.correctText);
	    this.mScene.attachChild(this.incorrectText);
	    this.mScene.attachChild(infoText);
	    this.mScene.attachChild(timeText);
	    this.mScene.attachChild(staticText);
	   // Registering the world on the scene steps the physics every frame.
	   this.mScene.registerUpdateHandler(this.mPhysicsWorld);
	   
	   
		    this.mScene.setOnAreaTouchListener(this); //protoceh ikonky zvukov
		    this.mScene.setOnSceneTouchListener(this);

		    this.timeElapsed = 0;
		    this.timeElapsed2 = 0;
		    this.timeElapsed3 = 0;
		    this.time="00:00";
		    // This first call shortens the interval once before play and flags the mode text to
		    // pulse on the first running frame.
		    ukazcohram();
		 this.timeup=getString(R.string. finish);
		              	// Creates 15 sprites with user data 1 to 15 at X from 20 to 449 and Y
		              	// -100, all inactive and waiting above the screen.
		              	for(int e = 1; e <= 15; e++) 
		              	{   	  
		              		this.createObstruction(this.random.nextInt(CAMERA_WIDTH-50)+20, -100, e); //min max X pozicia
		            	}
		              	System.gc();
		              	// Builds the pools: 15 blood sprites (five of each picture) and 5 claws,
		              	// all parked at y -300.
		              	for(int e = 1; e <= 15; e++) {   this.createBlood(); } //sprite krvi
		              	for(int e = 1; e <= 5; e++) {   this.createCmary(); } //sprite cmary
						System.gc();
		              	
// The game loop: the intro, then the clock, releases, speed-ups, hit and fall scoring, and the end
// of the round.
this.mScene.registerUpdateHandler(new IUpdateHandler()
{
 @Override
  public void reset() { }
 @Override
   public void onUpdate(float pSecondsElapsed) //ta datova cast (hodnoty), ktore sa mneni... tu sa budu robit vypocty, appendy....
   {
	 // Intro: plays the start sound once, waits for the first touch, then shows the rules and mode
	 // texts.
	 if(uvod) {
	 
			 if ((sounds) && (zaciatok)) {   	herewego.play();  zaciatok=false; } //prehraj len ak sa nacita, a len raz
		 	 if(prvydotyk){
		 		 
		 		 uvod=false;
		 		 staticText.setVisible(true); 
	 	       	 staticText.setText(getString(R.string. ninjainfofall ));
	 	       	 staticText.setPosition(CAMERA_WIDTH/2-staticText.getWidth()/2, CAMERA_HEIGHT/2-infoText.getHeight()-15);
	 	       	 infoText.setVisible(true);
	    	     infoText.setText(informacia);
	   	         infoText.setPosition(CAMERA_WIDTH/2-infoText.getWidth()/2, CAMERA_HEIGHT/2);
	 	      }
		 
		 }
	 
	 
		 // The clock and the mistake check run only after the intro.
		 if(!uvod)
		 {
				 timeElapsed3 += pSecondsElapsed; //ci sa nema zmenit japonec
				 timeElapsed2 += pSecondsElapsed;
				 	timeElapsed += pSecondsElapsed;
				 		    mySeconds = (int) timeElapsed;
				 		    
				 			// The seconds wrap at 60 into myMinutes, also after a long frame.
				 			// timeElapsed and mySeconds drop by 60, so mySeconds restarts at 0.
				 			if (mySeconds >= 60) {
				 	 	 	    timeElapsed -= 60;
				 	 	 	    mySeconds -= 60;
				 	 	 	    myMinutes += 1;
				 	 	 	    }
				 	 	
				 			if (mySeconds<10) time = Integer.toString(myMinutes) + ":0" + Integer.toString(mySeconds);
				 		 	else time = Integer.toString(myMinutes) + ":" + Integer.toString(mySeconds);
				 	
		 	
					// Reaching the mistake limit for the skill (10, 6 or 3) ends the round, once, as
					// this sets pause. The screen shows the finish text, and after 3 s PauseMe
					// returns the result.
					if (nespravne>=mistakes && !pause)	{				
	 	    	
	 	    					    timeText.setText("--:--");
	 	    						staticText.setText("");
	 	    	            		infoText.setText(timeup);
	 	    	            		infoText.setPosition(CAMERA_WIDTH/2-infoText.getWidth()/2, CAMERA_HEIGHT/2);
	 	    	            		infoText.registerEntityModifier(mySequenceEntityModifier1.deepCopy()); 
									incorrectText.setText(Integer.toString(nespravne));
									pause=true;
									//pockaj chvilu
									Runnable task = new Runnable() {
									  public void run() { PauseMe();   } 
									};
									// The 3 s delay leaves the finish text on screen and pulsing
									// before PauseMe closes the activity.
									handler.postDelayed(task , 3000L);
						
										}
         }//END UVOD
   // Running phase: the counters, the clock, releases and collisions, all stopped once pause is
   // set.
   if(!pause && !uvod)
     {
	           timeText.setText(time);
			   correctText.setText(Integer.toString(spravne));
			   incorrectText.setText(Integer.toString(nespravne));
			   
			   // Example: with an interval of 1.1, a sprite is released once 1.1 s have passed;
			   // the counter resets to 0, so any time beyond the interval is dropped.
			   if(timeElapsed2 > casovaobtiaznost) {
			     /* Reset the time. */
			     timeElapsed2 = 0;
			     myint=random.nextInt(15);
			     // Picks again until the chosen sprite's bottom edge is at or above y 0, that is,
			     // until it picks one that is parked above the screen.
			     while (true)
			     {
			     	if ( face.get(myint).getY() + face.get(myint).getHeight() > 0)
			         myint=random.nextInt(15);
			         else {
			         	showObstruction(myint);
			            break;
			         }
			     }
			    }
			   
			   
			   // Every 15 s the interval shrinks by up to 0.2: 0.1 in ukazcohram while above 0.3,
			   // and another 0.1 here while above 0.5; for example 1.1 falls to 0.9.
			   if (timeElapsed3>15){
				   ukazcohram();
					if (casovaobtiaznost>0.5f) casovaobtiaznost-=0.1f; //zrychli prepinanie
					timeElapsed3=0; //tik sekundy do japonca

					  }
			   
				 	// Flag set by ukazcohram; the mode text is reset, recentred and pulsed
				 	// together with the rules text.
				 	if (isChangingMode) //japonec
				    {
					 	 	infoText.setText(informacia);
					 	 	infoText.setPosition(CAMERA_WIDTH / 2 - infoText.getWidth() / 2,CAMERA_HEIGHT / 2);
					 	 	infoText.registerEntityModifier(mySequenceEntityModifier1.deepCopy()); //larger na japonci
					 	 	staticText.registerEntityModifier(mySequenceEntityModifier1.deepCopy()); //larger na japonci
					 	 	isChangingMode = false;
				    }
			   
			   // For each sprite, the lines are scanned until the first hit; a hit scores the
			   // sprite, parks it and plays the punch sound.
			   for(int e = 0; e < face.size(); e++){ //defaultne velkost pola
			   	  contact=false;
			   	  for (int d = 0; contact == false && d < ciara.size(); d++)
			   	    	
		            	if (e<face.size() && d<ciara.size() && face.get(e).collidesWith(ciara.get(d))){

		            		// User data is the Integer set in createObstruction, so its string is
		            		// a number from "1" to "15".
		            		kontrolaSpravnosti(e, face.get(e).getUserData().toString());
		     			    hideObstruction(face.get(e), e); //hidenut skrytie ciary
		                    contact = true;
			                if (sounds) pushSound.play();  
		                }


			   	  
			   if(e<face.size() && face.get(e) != null)
        	  {//ak sa nedotkne spodnej ciary hraca a padne dole.. vymen to v pocte
        	      // Y is the top edge, so past 770 a sprite is wholly below the 720-high view.
        	      if (  face.get(e).getY() > 770   )
        	      { //padlo mi na zem nespravne
        		            // Only picture sprites 1 to 9 count as a miss when they fall; melons,
        		            // shuriken and swords may drop freely.
        		            if (Integer.parseInt(face.get(e).getUserData().toString())<10)
        		            {
        		            	if (sounds)		 fallSound.play();

           	                    nespravne ++;
           	                    incorrectText.registerEntityModifier(mySequenceEntityModifier1.deepCopy());	  
     				            
        		            }
				            // Parked either way, which also places a blood or claw sprite at that
				            // off-screen point.
				            hideObstruction(face.get(e), e); //hidennut skrytie
        	      }
        	      }
       	    }
		    } //uvod
   }//onupdate
   });
		
	    return this.mScene;
	}
	
	/**
	 * Ends the round: it sets pause, removes gravity, reports the result and finishes; callers are
	 * the Back button and the 3 s task.
	 */
	public void PauseMe(){
		 pause=true;
		 mPhysicsWorld.setGravity(new Vector2(0, 0)); //vyrad fyziku
			// Example: 95,700,000,000 ns of play divided by 1,000,000,000 as long values gives 95
			// seconds.
			cas = System.nanoTime() - cas ;
			cas = cas / 1000000000; //to seconds
			casint=(int) cas;
			i.putExtra("cas", casint);
			i.putExtra("nespravne",nespravne);
			// The result code is the hit count itself (or -1 after Back); the elapsed time and the
			// misses travel as extras.
			setResult(spravne, i);
			finish();
			
	}
	
	/**
	 * Restores the gravity set in onCreateScene and clears pause.
	 */
	public void unPauseMe()	{
    	pause=false;
    	mPhysicsWorld.setGravity(new Vector2(0, 25));
	}

	/**
	 * Toggles sound on a tap of the icon, unless the round has ended.
	 */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown() && !pause) 
		{
			// Sounds that failed to load (fallSound is loaded last) stay off.
			sounds=!sounds && fallSound!=null;
			// Replaces the icon image inside its atlas at the same spot, so the region keeps
			// drawing the new picture.
			this.mReproTexture.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mReproTexture, this, sounds ?  "ninja/repro_yes.png" : "ninja/repro_no.png", 0, 0, 1, 1);
			return true;
		} else return false;
	}
	
	/**
	 * Forces sound off and shows the muted icon; onCreateScene calls it when sounds start out
	 * false.
	 */
	public void vypnizvuk() //zrusime zvuky, co znamena, ze su uz vypnute
	{
		sounds=false;
		this.mReproTexture.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mReproTexture, this, sounds ?  "ninja/repro_yes.png" : "ninja/repro_no.png", 0, 0, 1, 1);
	}
	
    /**
     * Follows one finger at a time: a down claims fingerId, an up releases it and clears the
     * trail, and each tracked event adds a point to the trail.
     */
    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
    {        
        if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)	
	    {
        	  // The first touch of any kind ends the intro in the update handler.
        	  if(!prvydotyk){ 
        			prvydotyk=true;
        }
        	
                // A second finger going down while one is tracked is ignored.
                if(fingerId != -1) return true;

                fingerId = pSceneTouchEvent.getPointerID();

                isDrawing = true;
                pointCount = 0;

			} else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP) {
				// Only the tracked finger can lift and clear the trail.
				if(fingerId != pSceneTouchEvent.getPointerID())	return true;

	                fingerId	=-1;
	                isDrawing	=false;
	                pointCount	=0;
                
		           	 // Detaches every trail segment from the scene before clearing the list.
		           	 for (int b=0;b<ciara.size();b++)
		             	{  
		             		this.mScene.detachChild(ciara.get(b));
		            	}
		           	 ciara.clear();

			} else if((pSceneTouchEvent.getAction()==TouchEvent.ACTION_MOVE) && (fingerId != pSceneTouchEvent.getPointerID())) {
					// Moves made by an untracked finger add no point.
					return true;
            }
            // Events that get this far, including the tracked finger-up, add a point; after an up,
            // pointCount is 0, so that point forms no segment.
            isDrawing=true;

			// The point's coordinates are all that is used; the rectangle is never attached to the
			// scene.
			rec.add(new Rectangle(pSceneTouchEvent.getX() ,pSceneTouchEvent.getY() , 1, 1,vertexBufferObjectManager));
			// Only the last two points make a segment.
			if (rec.size()>2) rec.remove(0);
			  // The first point of a stroke has no previous point, so it adds no segment.
			  if (pointCount!=0)
		        {
			      ciara.add(new Line(rec.get(rec.size()-2).getX(), rec.get(rec.size()-2).getY(), rec.get(rec.size()-1).getX(), rec.get(rec.size()-1).getY(),vertexBufferObjectManager));
			      ciara.get(ciara.size()-1).setColor(1,1,1);
			      ciara.get(ciara.size()-1).setLineWidth(6);
			      this.mScene.attachChild(ciara.get(ciara.size()-1));
		    	}
			  pointCount++;
				// Trace: the ninth point makes the eighth segment and pointCount 9, so the oldest
				// is removed; from then on, 7 segments remain between events.
				if (pointCount>8) //stopa ma najviac 8 ciar, najstarsiu odober
			    {
	              	this.mScene.detachChild(ciara.get(0));
	             	ciara.remove(0);
			    }
				return true;
    }

//===========================================================
//MUSIC
//===========================================================

private Sound pushSound;
private Sound herewego;
private Sound fallSound;


@Override
public void onResumeGame()
{
	super.onResumeGame();
}

@Override
public void onPauseGame()
{
	super.onPauseGame();
}

/**
 * Pointer ID of the finger drawing the trail, or -1 when no finger is tracked.
 */
int fingerId = -1;

	/**
	 * Builds one falling sprite: the whichone value (1 to 15) picks its picture and becomes its
	 * user data, and the sprite gets a circle body that stays inactive until it is released.
	 */
	private void createObstruction(final float pX, final float pY  , final int whichone){
		int myrandom=whichone;
		Body body;

		// Density 1, elasticity 0.5, friction 0.5 for the falling circles.
		final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);

//===========================================================
// MONSTERS 
//===========================================================
		
		if (myrandom==1)		face.add(new Sprite(pX, pY, this.Boxsize, this.Boxsize, this.mBoxTextureRegion1, getVertexBufferObjectManager()));
		else if (myrandom==2)	face.add(new Sprite(pX, pY, this.Boxsize, this.Boxsize, this.mBoxTextureRegion2, getVertexBufferObjectManager()));
		else if (myrandom==3)	face.add(new Sprite(pX, pY, this.Boxsize, this.Boxsize, this.mBoxTextureRegion3, getVertexBufferObjectManager()));
		else if (myrandom==4)	face.add(new Sprite(pX, pY, this.Boxsize, this.Boxsize, this.mBoxTextureRegion4, getVertexBufferObjectManager()));
		else if (myrandom==5)	face.add(new Sprite(pX, pY, this.Boxsize, this.Boxsize, this.mBoxTextureRegion5, getVertexBufferObjectManager()));
		else if (myrandom==6)	face.add(new Sprite(pX, pY, this.Boxsize, this.Boxsize, this.mBoxTextureRegion6, getVertexBufferObjectManager()));
		else if (myrandom==7)	face.add(new Sprite(pX, pY, this.Boxsize, this.Boxsize, this.mBoxTextureRegion7, getVertexBufferObjectManager()));
		else if (myrandom==8)	face.add(new Sprite(pX, pY, this.Boxsize, this.Boxsize, this.mBoxTextureRegion8, getVertexBufferObjectManager()));
		else if (myrandom==9)	face.add(new Sprite(pX, pY, this.Boxsize, this.Boxsize, this.mBoxTextureRegion9, getVertexBufferObjectManager()));
		else if (myrandom==10)	face.add(new Sprite(pX, pY, this.Boxsize, this.Boxsize, this.mMelonTextureRegion, getVertexBufferObjectManager()));
		else if (myrandom==11)	face.add(new Sprite(pX, pY, this.Boxsize, this.Boxsize, this.mMelonTextureRegion, getVertexBufferObjectManager()));
		else if (myrandom==12)	face.add(new Sprite(pX, pY, this.Boxsize, this.Boxsize, this.mShurikenTextureRegion, getVertexBufferObjectManager()));
		else if (myrandom==13)	face.add(new Sprite(pX, pY, this.Boxsize, this.Boxsize, this.mSwordTextureRegion, getVertexBufferObjectManager()));
		else if (myrandom==14)	face.add(new Sprite(pX, pY, this.Boxsize, this.Boxsize, this.mSwordTextureRegion, getVertexBufferObjectManager()));
		else if (myrandom==15)	face.add(new Sprite(pX, pY, this.Boxsize, this.Boxsize, this.mShurikenTextureRegion, getVertexBufferObjectManager()));
		
		// Stored as an Integer; scoring later reads it through toString and parseInt.
		face.get(face.size()-1).setUserData(myrandom);
		    body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, face.get(face.size()-1), BodyDef.BodyType.DynamicBody, objectFixtureDef);
			
		    // The connector copies the body's position and rotation onto the sprite on each
		    // physics step.
		    this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face.get(face.size()-1), body, true, true));

			face.get(face.size()-1).registerUpdateHandler(new IUpdateHandler()
			{
			  @Override
			  public void reset() { }
			  @Override
			  public void onUpdate(final float pSecondsElapsed)
			  {
				  runOnUpdateThread(new Runnable() //threaded
				  {
		                  @Override
		                  public void run() {
		            	  }
		              });

			  }
			});
		    this.mScene.attachChild(face.get(face.size()-1));
		    // With culling on, parked sprites above the screen are not drawn.
		    face.get(face.size()-1).setCullingEnabled(true);
		    // An inactive body ignores gravity and collisions until showObstruction activates it.
		    body.setActive(false);
	}
	 
	/**
	 * Releases the sprite at index e from a random X just above the screen.
	 */
	private void showObstruction(int e)
    {
            Body mybody; 
              
            // Looks up the body through the connector registered for that sprite in
            // createObstruction.
            mybody = this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face.get(e)).getBody();
           
            mybody.setActive(true);
           
            	// Box2D works in metres at 32 px each: nextInt(430)+20 gives 20 to 449, and
            	// integer division by 32 gives 0 to 14; -3 m is 96 px above the top.
            	mybody.setTransform((this.random.nextInt(CAMERA_WIDTH-50)+20)/32, -3f, 0);
            	mybody.applyAngularImpulse(this.random.nextFloat()*15f*(  this.random.nextInt(1) * -1), true);
             
    } 
	
	/**
	 * Result intent sent back by PauseMe with the "cas" and "nespravne" extras.
	 */
	private Intent i = new Intent(); //chcem vratit povodnej aktivite hodnotu
	
   	/**
   	 * Parks a hit or fallen sprite: it leaves an effect at the sprite's spot, then moves its body
   	 * above the screen, stops it and deactivates it.
   	 */
   	private void hideObstruction(Sprite hideface, int e)
    {
            Body mybody; //objkety
            mybody = this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(hideface).getBody();
            // User data below 12 (pictures and melons) leaves blood; 12 to 15 (shuriken and
            // swords) leaves claws.
            if (Integer.valueOf(hideface.getUserData().toString())<12)
            { //nie si shuriken
            	showBlood(hideface.getX(),hideface.getY() );
            }
            else showCmary(hideface.getX(),hideface.getY() );
            mybody.setTransform((this.random.nextInt(CAMERA_WIDTH-50)+20)/32, -3f, 0); //pozicia ked je skryty
            // Clears the fall speed, so the next release starts from rest.
            mybody.setLinearVelocity(0f, 0f);
            mybody.setActive(false);
      
    }
	
	 /**
	  * Scores one hit: a value from 1 to 9 adds a point, and anything above 9 counts a miss; both
	  * pulse their counter.
	  */
	 private void kontrolaSpravnosti( final int e
			 , final String mSaveUserData
			 ) 
  {
	    	int pripocitaj=0;
	    	// Sets match when the string equals an entry of spravneodpovede.
	    	for (int a=0; a<10; a++ ) {
	    		if(mSaveUserData.equals(spravneodpovede[a])) {
	    			pripocitaj=1;
	    			match=true;
	    		}
	    	}
	    	
			// Values above 9 cancel any match, so 10 to 15 always count as mistakes.
			if (Integer.parseInt(mSaveUserData)>9) {
				pripocitaj=0;
				match=false;
			}
	    	
	    	if (match) {	 
			      spravne+=pripocitaj;
			      correctText.registerEntityModifier(mySequenceEntityModifier1.deepCopy()); 
	    	}
	    	else{
	    	   nespravne++;
	    	   incorrectText.registerEntityModifier(mySequenceEntityModifier1.deepCopy());  
	    	}
	    	
	    	if (spravne<0) spravne=0;
			// match is a field, so it must be cleared for the next call.
			match=false;
	}//FD KONTROLA
	
 /**
  * Adds one blood sprite, choosing among the three pictures by kolkabije.
  */
 private void createBlood()
    {
	  kolkabije++;
	   if (kolkabije==1){
	   krvinky.add(new Sprite(100, -300, this.mBloodTextureRegion, vertexBufferObjectManager));
	   } else if (kolkabije==2) {
	   krvinky.add(new Sprite(100, -300, this.mBloodTextureRegion1, vertexBufferObjectManager));   
	   } else if (kolkabije==3) {
	   krvinky.add(new Sprite(100, -300, this.mBloodTextureRegion2, vertexBufferObjectManager));  
	   }

	  // After the third picture the cycle restarts, so 15 calls yield five of each.
	  if (kolkabije==3) kolkabije=0; 
	  krvinky.get(krvinky.size()-1).setUserData("no");
	  mScene.attachChild(krvinky.get(krvinky.size()-1));
    }
 
/**
 * Adds one claw sprite to the pool, parked off-screen.
 */
private void createCmary()
    {

	   cmary.add(new Sprite(100, -300, this.mClawTextureRegion, vertexBufferObjectManager));
	   
	  cmary.get(cmary.size()-1).setUserData("no");
	  mScene.attachChild(cmary.get(cmary.size()-1));
    }
 	
/**
 * Reuses the first blood sprite that is unused (Y 0 or less) or fully faded (alpha 0); if none is
 * free, the scan stops at the last one, which is then moved.
 */
private void showBlood(float myx, float myy) {
	ktorakrv=0;
	 //najde krv neaktivnu
	 while(krvinky.get(ktorakrv).getY()>0 && ktorakrv <krvinky.size()-1 &&
		 krvinky.get(ktorakrv).getAlpha()>0) ktorakrv++;
	 krvinky.get(ktorakrv).setPosition(myx,myy);
	 // The copied fade runs alpha from 1 to 0 over 1.5 s, which makes the sprite free again.
	 krvinky.get(ktorakrv).registerEntityModifier(mySequenceEntityModifier2.deepCopy());
}

/**
 * Same search rule as showBlood, over the claw pool.
 */
private void showCmary(float myx, float myy) {
	ktorakrv=0;
	 //najde krv neaktivnu
	 while(cmary.get(ktorakrv).getY()>0 && ktorakrv <cmary.size()-1 &&
		 cmary.get(ktorakrv).getAlpha()>0) ktorakrv++;
	 cmary.get(ktorakrv).setPosition(myx,myy);
	 cmary.get(ktorakrv).registerEntityModifier(mySequenceEntityModifier2.deepCopy());
}
}
