/*
 * Runs a timed slicing game on a 480x720 portrait scene. Twelve physics-backed sprites wait
 * inactive above the screen and are relaunched in waves from below. The player cuts them by
 * dragging one finger, which leaves a short trail of Line segments. After the first touch, the
 * scene update handler counts the clock down, launches waves and picks a new rule every 10
 * seconds. It also tests every trail segment against every sprite, passing hits to
 * kontrolaSpravnosti for scoring and hideObstruction for parking. When time runs out or Back is
 * pressed, PauseMe returns the score as the result code, with elapsed seconds and miss count as
 * extras, and closes the activity.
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
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;

/**
 * Serves as its own scene touch listener, which draws the trail, and its own area touch listener,
 * which toggles sound through the speaker icon.
 */
public class game_new_2d_ninja_core extends SimpleBaseGameActivity implements Scene.IOnSceneTouchListener,Scene.IOnAreaTouchListener {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 480;
	/**
	 * Scene positions below are in these pixels. Box2D bodies work in metres at AndEngine's
	 * default 32 pixels per metre, which is why showObstruction and hideObstruction divide by 32.
	 */
	private static final int CAMERA_HEIGHT = 720;

	
	private BuildableBitmapTextureAtlas mBuildableTexture;
	private Sound pushSound,herewego,gong;

	/**
	 * Holds System.nanoTime() from scene creation until PauseMe overwrites it with the elapsed
	 * whole seconds.
	 */
	private long cas;
		
	private EngineOptions engineOptions;
	private Scene mScene;
	private ITextureRegion mBoxTextureRegion1,mBoxTextureRegion2,mBoxTextureRegion3,mBoxTextureRegion4,mBoxTextureRegion5,mBoxTextureRegion6,mBoxTextureRegion7,mBoxTextureRegion8,mBoxTextureRegion9,mBackgroundTextureRegion,
	mBloodTextureRegion,mBloodTextureRegion1,mBloodTextureRegion2,mMelonTextureRegion,mSwordTextureRegion,mShurikenTextureRegion,mClawTextureRegion,mReproTextureRegion,mTickTextureRegion,mTickTextureRegion2;

	private PhysicsWorld mPhysicsWorld;
	
	/**
	 * Each rule lists the tile numbers from 1 to 9 that count as correct, padded with "0" to ten
	 * entries because ukazcohram always copies ten. Sprite user data runs from 1 to 12, so the "0"
	 * padding never matches.
	 */
	private static final String[] odpovede0 = new String[]{"2","4","6","8","0","0","0","0","0","0"};
	private static final String[] odpovede1 = new String[]{"3","6","9","0","0","0","0","0","0","0"};
	private static final String[] odpovede2 = new String[]{"5","6","7","8","9","0","0","0","0","0"};
	private static final String[] odpovede3 = new String[]{"1","2","3","4","5","0","0","0","0","0"};
	private static final String[] odpovede4 = new String[]{"0","2","0","4","0","6","0","8","0","0"};
	private static final String[] odpovede5 = new String[]{"1","0","3","0","5","0","7","0","9","0"};
	private static final String[] odpovede6 = new String[]{"1","2","0","0","0","6","7","0","9","0"};
	private static final String[] odpovede7 = new String[]{"0","0","3","4","5","0","0","8","0","0"};
	private static final String[] odpovede8 = new String[]{"1","2","0","0","5","0","0","8","9","0"};
	
	
	private Font mFont;
	private Font mFontRed;
	private Font mFontinfo;
	private Text correctText;
	private Text incorrectText;
	private VertexBufferObjectManager vertexBufferObjectManager;
	
	/**
	 * Points recorded in the current stroke. A segment is drawn only from the second point on, and
	 * the trail is trimmed once the count passes 8.
	 */
	private int pointCount=0;
	private boolean isDrawing = false;

	private Handler handler = new Handler();  

	/**
	 * Holds at most the last two touch points. They only supply coordinates for the next segment
	 * and are never attached to the scene.
	 */
	private List<Rectangle> rec = new ArrayList<Rectangle>();
	/**
	 * Trail segments on screen. These are what the update loop tests for hits, so clearing the
	 * list on finger lift stops all cutting.
	 */
	private List<Line> ciara = new ArrayList<Line>();
	/**
	 * Slicing targets, filled in creation order, so index i holds the sprite made with whichone
	 * i+1 and carrying that number as user data.
	 */
	private List<Sprite> face = new ArrayList<Sprite>();
	/**
	 * Pool of twelve blood splats reused by showBlood. Unused splats wait at y = -300.
	 */
	private List<Sprite> krvinky = new ArrayList<Sprite>();
	/**
	 * Pool of twelve claw marks reused by showCmary for the sword and shuriken.
	 */
	private List<Sprite> cmary = new ArrayList<Sprite>();

	/**
	 * Floating score labels shown at each hit.
	 */
	private List<Text> comboText = new ArrayList<Text>();

	private Intent i=new Intent();
	private int casint = 0;
	
	/**
	 * Score. PauseMe passes it as the activity result code, and kontrolaSpravnosti never lets it
	 * go below 0.
	 */
	private int spravne = 0;
	/**
	 * Count of cut tiles that were not in the current rule.
	 */
	private int nespravne = 0;
	private int gamemode = 0;
	/**
	 * Number of zmenmode calls so far, used as the difficulty step.
	 */
	private int menimmod = 0;
	/**
	 * Seconds between waves (casovaobtiaznost) and sprites launched per wave (hernaobtiaznost),
	 * both set by zmenmode.
	 */
	private long casovaobtiaznost = 0;
	private long hernaobtiaznost = 0;

	private Random random = new Random();
	
	/**
	 * Written on the main thread, by PauseMe from the handler and from back press, and read on the
	 * update thread, hence volatile.
	 */
	private volatile boolean pause = false;	
	/**
	 * Kept as a field but reset at the end of each kontrolaSpravnosti call, so it never carries
	 * over between hits.
	 */
	private boolean match = false;
	private boolean contact = false;
	/**
	 * Raised by ukazcohram and consumed by the next scene update, which shows and pulses the new
	 * rule text.
	 */
	private boolean isChangingMode = false;
	
	private SequenceEntityModifier mySequenceEntityModifier1;
	private SequenceEntityModifier mySequenceEntityModifier2;
	private SequenceEntityModifier mySequenceEntityModifier3;
	
	/**
	 * The ten answers of the rule in force. Sprite user data strings are matched against it.
	 */
	private String[] spravneodpovede = new String[10];
	
	private String time;
	private String timeup;
	
	/**
	 * Clock, wave and rule timers, each fed the same frame time. Only the clock timer is reset
	 * each minute; the other two reset when a wave launches or the rule changes.
	 */
	private float timeElapsed;
	private float timeElapsed2;
	private float timeElapsed3;
	
	private int mySeconds;
	private int myMinutes;

	public float Boxsize;
	/**
	 * Score change from the last hit: +1, +5, +10 or -10 for a match, or -1 on a miss. Used for
	 * the floating label.
	 */
	int pripocitaj = 0;
	private String sign = "+";
	private String informacia;
	private int myint;

	/**
	 * Index picked by showBlood or showCmary; shared by both.
	 */
	private int ktorakrv =0;
	/**
	 * Cycles 1, 2, 3, 1… so the blood pool holds the three splat images in turn.
	 */
	private int kolkabije =0;
	private String skill;
	private String vyberpozadie = "ninja/wood1.jpg";
	/**
	 * Starting minute digit of the countdown, taken from the skill preference.
	 */
	private int dlzkahry;
	private boolean sounds = true;
	/**
	 * True during the intro: nothing moves and the clock is stopped until the first touch.
	 */
	private boolean uvod = true;
	/**
	 * Set by the first ACTION_DOWN on the scene; ends the intro on the next update.
	 */
	private boolean prvydotyk = false;
	/**
	 * Ensures the intro sound plays only once.
	 */
	private boolean zaciatok = true;
	private BitmapTextureAtlas mReproTexture;
	/**
	 * Speaker icon. It is the only registered touch area, so onAreaTouched only ever sees it.
	 */
	private Sprite Repro;

	@Override
	public void onBackPressed() {

		// Makes PauseMe report -1 as the result code instead of a score. On Android -1 is also the
		// value of Activity.RESULT_OK.
		spravne=-1;
		PauseMe();
	}
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	@Override
	public EngineOptions onCreateEngineOptions() {

		Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Fixed portrait, scaled to keep the 480:720 ratio, with sound enabled so SoundFactory can
		// load clips.
		engineOptions = new EngineOptions(false,EngineOptions.ScreenOrientation.PORTRAIT_FIXED , new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	    
	}

	int fingerId = -1;


	/**
	 * Advances the difficulty step and draws a new rule. Calls 1 to 3 raise the wave size from 3
	 * to 4 to 5 sprites, with 3 s between waves. Call 4 repeats level 3, and from call 5 on no
	 * branch matches, so the last values stay. The rule is uniform over 0..8, one per answer
	 * array, and may repeat the rule already in force.
	 */
	public void zmenmode(){
		menimmod++;
		
		if (menimmod==1){
			casovaobtiaznost = 3; hernaobtiaznost=3;
		}
		else if (menimmod==2){
			casovaobtiaznost = 3; hernaobtiaznost=4;
		}
		else if (menimmod==3){
			casovaobtiaznost = 3; hernaobtiaznost=5;
		}
		else if (menimmod==4){ //odtialto konstantne pouzi level 3
			casovaobtiaznost = 3; hernaobtiaznost=5;
		}
		
		gamemode=random.nextInt(9);
		
		if (gamemode==0){
			ukazcohram(odpovede0,R.string.ninjagamemode0);
		}
		else if (gamemode==1){
			ukazcohram(odpovede1,R.string.ninjagamemode1);
		}
		else if (gamemode==2){
			ukazcohram(odpovede2,R.string.ninjagamemode2);
		}
		else if (gamemode==3){
			ukazcohram(odpovede3,R.string.ninjagamemode3);
		}
		else if (gamemode==4){
			ukazcohram(odpovede4,R.string.ninjagamemode4);
		}
		else if (gamemode==5){
			ukazcohram(odpovede5,R.string.ninjagamemode5);
		}
		else if (gamemode==6){
			ukazcohram(odpovede6,R.string.ninjagamemode6);
		}
		else if (gamemode==7){
			ukazcohram(odpovede7,R.string.ninjagamemode7);
		}
		else if (gamemode==8){
			ukazcohram(odpovede8,R.string.ninjagamemode8);
		}	
	}
	
	/**
	 * Copies exactly ten entries, so every answer array needs at least ten. The rule text comes
	 * from the string resource and is shown on the next update.
	 */
	private void ukazcohram(String[] myarray, int resID) {
		System.arraycopy(myarray, 0, spravneodpovede, 0, 10);
		informacia = getString(resID);
		isChangingMode=true;	
	}

	@Override
	public void onCreateResources() {

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// Defaults when unset: skill "2", the wood background and sound on.
		skill = prefs.getString("skill", "2");
		vyberpozadie = prefs.getString("pozadia", "ninja/wood1.jpg");
		sounds = prefs.getBoolean("gamesound", true);

		FontFactory.setAssetBasePath("font/");
		this.mFont = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 512, 512, TextureOptions.BILINEAR, this.getAssets(), "Droid.ttf", 50, false, Color.rgb(255, 246, 0));
		this.mFont.load();
		this.mFontinfo = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 512, 512, TextureOptions.BILINEAR, this.getAssets(), "Droid.ttf", 40, false, Color.rgb(255, 246, 0));
		this.mFontinfo.load();
		this.mFontRed = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 512, 512, TextureOptions.BILINEAR, this.getAssets(), "Droid.ttf", 40, false,Color.rgb(255, 255, 255));
		this.mFontRed.load();		
		

		Boxsize = 100;
	
		// Every image below except the speaker icon shares this 2048x2048 atlas, including the
		// background chosen in preferences.
		this.mBuildableTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 2048*1, 2048*1, TextureOptions.DEFAULT);
		this.mBoxTextureRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/ninja1.png");
		this.mBoxTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/ninja2.png");
		this.mBoxTextureRegion3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/ninja3.png");
		this.mBoxTextureRegion4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/ninja4.png");
		this.mBoxTextureRegion5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/ninja5.png");
		this.mBoxTextureRegion6 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/ninja6.png");
		this.mBoxTextureRegion7 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/ninja7.png");
		this.mBoxTextureRegion8 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/ninja8.png");
		this.mBoxTextureRegion9 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/ninja9.png");
		this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, vyberpozadie);
		this.mTickTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/tick_green.png");
		this.mTickTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/tick_red.png");
		this.mBloodTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/blood.png");
		this.mBloodTextureRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/blood1.png");
		this.mBloodTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/blood2.png");
		this.mMelonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/melon.png");		
		this.mSwordTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/sword.png");		
		this.mShurikenTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/shuriken.png");		
		this.mClawTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/claw.png");		
		try {
			// Packs all regions into the atlas with 2 px spacing and padding. If they don't fit,
			// the error is logged and the activity closes.
			this.mBuildableTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(2, 2, 2));	
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
			finish();
		}
		
		this.mReproTexture = new BitmapTextureAtlas(this.getTextureManager(),256, 256, TextureOptions.BILINEAR);
		// Kept in its own small atlas so onAreaTouched can swap the icon image by replacing this
		// single source.
		this.mReproTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mReproTexture, this, "ninja/repro_yes.png",0, 0, 1, 1); //PNG
	    this.mReproTexture.load();
		this.mBuildableTexture.load();
		this.mEngine.getTextureManager().loadTexture(this.mBuildableTexture);

		try{
			// Clips load in the order punch, herewego, gong. If one throws, the later ones stay
			// null and sounds turns off; every play() below checks sounds first.
			this.pushSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, String.format("sounds/punch.wav"));	
			this.herewego = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, String.format("sounds/herewego.wav"));
			this.gong = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, String.format("sounds/gong.wav"));	
		}
		catch(Exception e)
	    {
			sounds = false;
	    }

	}

	@Override
	public Scene onCreateScene() {
		
		// Start time for the elapsed seconds reported by PauseMe.
		cas=System.nanoTime();
		// The clock starts at dlzkahry:59 and each minute lasts 59 s, so after the first touch
		// skill "1" plays about 59 s, "2" about 118 s and any other value about 177 s.
		if (skill.equals("1")){
			dlzkahry=0;
		}
		else if (skill.equals("2")){
			dlzkahry=1;
		}
		else{
			dlzkahry=2;	
		}
		
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// Create a Scene
		mScene = new Scene();
		// Positive y points down on this scene, so gravity pulls sprites toward the bottom edge,
		// and launches use negative y impulses.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0,25), false);
		this.mPhysicsWorld.setAutoClearForces(true);
			
		mScene.setBackgroundEnabled(false);
		
		this.vertexBufferObjectManager = getVertexBufferObjectManager();

		Repro = new Sprite(450, 70, 80, 50, mReproTextureRegion,getVertexBufferObjectManager());
		this.mScene.registerTouchArea(Repro);
		
		// Background first so everything attached later draws over it. The two tick icons label
		// the score and miss counters beside them.
		mScene.attachChild(new Sprite(0, 0, this.mBackgroundTextureRegion, vertexBufferObjectManager));
		mScene.attachChild(new Sprite(10, 10, 80, 50,this.mTickTextureRegion,getVertexBufferObjectManager()));
		mScene.attachChild(new Sprite(10, 70,80, 50,this.mTickTextureRegion2,getVertexBufferObjectManager()));
		mScene.attachChild(Repro);

		// Static walls above and to both sides keep launched sprites in view. There is no floor,
		// so sprites drop out the bottom, where the update loop parks them.
		Rectangle roof = new Rectangle(-2,-2, CAMERA_WIDTH, 2, vertexBufferObjectManager);
		Rectangle left = new Rectangle(-2,0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);
		Rectangle right = new Rectangle(CAMERA_WIDTH + 2,0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);
		
		
		FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyDef.BodyType.StaticBody, wallFixtureDef);         

		mScene.attachChild(roof);
		mScene.attachChild(left);
		mScene.attachChild(right);
		
		// Pulse (scale 1 to 1.5 and back over 1 s) and 1.5 s fade-out. A modifier keeps its own
		// progress, so each entity gets a deepCopy rather than the shared instance.
		mySequenceEntityModifier1 = new SequenceEntityModifier(new ScaleModifier(0.5f, 1, 1.5f),new ScaleModifier(0.5f, 1.5f, 1));
		mySequenceEntityModifier2 = new SequenceEntityModifier(new AlphaModifier(1.5f, 1, 0));
		mySequenceEntityModifier3 = new SequenceEntityModifier(new AlphaModifier(5, 1, 0));

		mySequenceEntityModifier1.setAutoUnregisterWhenFinished(true);
		mySequenceEntityModifier2.setAutoUnregisterWhenFinished(true);
		mySequenceEntityModifier3.setAutoUnregisterWhenFinished(true);

		// Text capacity is fixed when created: three characters for the counters and five for the
		// clock.
		correctText = new Text(90,10, this.mFont, "0", "999".length(), this.getVertexBufferObjectManager());
		incorrectText = new Text(90,70, this.mFont , "0", "999".length(), this.getVertexBufferObjectManager());
		final Text timeText = new Text(450,10, this.mFont , "00:00","00:00".length(), this.getVertexBufferObjectManager());
		// Capacity is the first rule text's length plus 5. Later rule and time-up strings must fit
		// within it.
		final Text infoText = new Text(0,CAMERA_HEIGHT/2,this.mFontinfo, getString(R.string.tostart), getString(R.string.ninjagamemode0).length()+5, this.getVertexBufferObjectManager());
		final Text staticText = new Text(CAMERA_WIDTH/2,CAMERA_HEIGHT/2 - infoText.getHeight()-15, this.mFontinfo, getString(R.string.touchthescreen), getString(R.string.ninjainfo).length(), this.getVertexBufferObjectManager());			
		staticText.registerEntityModifier(mySequenceEntityModifier1.deepCopy());
		staticText.setPosition(CAMERA_WIDTH/2-staticText.getWidth()/2, CAMERA_HEIGHT/2 - infoText.getHeight()-15);
		infoText.setPosition(CAMERA_WIDTH/2-infoText.getWidth()/2, CAMERA_HEIGHT/2);
		infoText.registerEntityModifier(mySequenceEntityModifier1.deepCopy());
		timeText.setPosition(CAMERA_WIDTH-timeText.getWidth()-10, 10);
		// Puts the speaker icon under the clock, at the same x.
		Repro.setPosition(timeText.getX(),70);
		
		if (!sounds){
			vypnizvuk();
		}
		
		mScene.attachChild(correctText);
		mScene.attachChild(incorrectText);		
		mScene.attachChild(infoText);
		mScene.attachChild(timeText);
		mScene.attachChild(staticText);
		// Registered before the game handler below, so on each frame the physics step and sprite
		// sync run first.
		mScene.registerUpdateHandler(this.mPhysicsWorld);
		
		mScene.setOnAreaTouchListener(this);
		mScene.setOnSceneTouchListener(this);

		this.timeElapsed = 0;
		this.timeElapsed2 = 0;		
		this.timeElapsed3 = 0;		
		time="00:00";
		// First rule and wave size (3 sprites every 3 s), shown once the intro ends.
		zmenmode();
		this.timeup = getString(R.string.timeup);
		
		this.mySeconds = 59;
		this.myMinutes = dlzkahry;
		
		// Twelve targets, one per image 1..12, parked 100 px above the screen with inactive
		// bodies.
		for(int e = 1; e<= 12; e++){
			this.createObstruction(random.nextInt(430)+20, -100, e);
		}
		for(int e = 1; e<= 12; e++){	
			this.createBlood();
		}
		for(int e = 1; e<= 12; e++){	
			this.createCmary();
		}
		
		System.gc();
		
		mScene.registerUpdateHandler(new IUpdateHandler() {
		
			public void reset() { }
	        public void onUpdate(final float pSecondsElapsed) {
	        	
	        	// Intro phase. Plays the start sound once, then on the first touch swaps the
	        	// prompt for the instructions and the current rule.
	        	if (uvod){
	        		if (sounds && zaciatok){
	        			herewego.play();
	        			zaciatok=false;
	        		}
	        		if (prvydotyk){
	        			uvod=false;
	        			
						staticText.setVisible(true);
						staticText.setText(getString(R.string.ninjainfo));
						staticText.setPosition(CAMERA_WIDTH/2-staticText.getWidth()/2, CAMERA_HEIGHT/2 - infoText.getHeight()-15);
						infoText.setVisible(true);
						infoText.setText(informacia);
						infoText.setPosition(CAMERA_WIDTH/2-infoText.getWidth()/2, CAMERA_HEIGHT/2);

	        		}
	        	}
	        	
	        	if (uvod==false){
	        		timeElapsed3 = timeElapsed3 + pSecondsElapsed;
	        		timeElapsed2 = timeElapsed2 + pSecondsElapsed;
	        		timeElapsed = timeElapsed + pSecondsElapsed;
		        	// For example, 12.4 s into a minute gives 59 - 12 = 47, shown as "1:47". At 59
		        	// s this reaches 0, the minute timer restarts and the minute digit drops.
		        	mySeconds = 59-((int)timeElapsed);
		        	if (mySeconds==0){
		        		timeElapsed = 0;
		        		myMinutes--;
		        	}	
		        	if (mySeconds<10){
		        		time = Integer.toString(myMinutes)+":0"+Integer.toString(mySeconds);
		        	}
		        	else{
		        		time = Integer.toString(myMinutes)+":"+Integer.toString(mySeconds);
		        	}
		        		
		        	// This block comes before the pause check but sets pause itself, so it runs once
		        	// when time is up. PauseMe runs on the main thread 3 s later.
		        	if (myMinutes==-1 && !pause){
		        		timeText.setText("--:--");
		        		staticText.setText("");
		        		infoText.setText(timeup);
		        		infoText.setPosition(CAMERA_WIDTH/2-infoText.getWidth()/2, CAMERA_HEIGHT/2);
		        		infoText.registerEntityModifier(mySequenceEntityModifier1.deepCopy());
		        		pause=true;
		        		Runnable r = new Runnable() { 
		        			public void run() { PauseMe();} }; 
		        		handler.postDelayed(r,3000);
		        	}
	        	}
	        	// After time-up, or while still in the intro, counters, waves and hit tests are
	        	// frozen.
	        	if (pause) return;
	        	if (uvod) return;

	        	timeText.setText(time);
	        	correctText.setText(Integer.toString(spravne));
	        	incorrectText.setText(Integer.toString(nespravne));
	        	
				// Once more than casovaobtiaznost seconds pass, launches hernaobtiaznost random
				// sprites and restarts the wave timer.
				if (timeElapsed2>casovaobtiaznost){
					timeElapsed2=0;
					for(int a=0;a<hernaobtiaznost;a++){
						myint = random.nextInt(12);
						// Rerolls while the chosen sprite sits below the bottom edge, so a sprite
						// still falling out is not relaunched before it is parked.
						while (face.get(myint).getY()>CAMERA_HEIGHT){
							myint = random.nextInt(12);
						}
						showObstruction(myint);
					}
		    	} 

				// Changes the rule every 10 s, which also steps up the wave size through zmenmode.
				if (timeElapsed3>10){
					zmenmode();
					if(sounds) gong.play();
					timeElapsed3=0;
				}
				
				if (isChangingMode){
					infoText.setText(informacia);
					infoText.setPosition(CAMERA_WIDTH/2-infoText.getWidth()/2, CAMERA_HEIGHT/2);			
					infoText.registerEntityModifier(mySequenceEntityModifier1.deepCopy());
					staticText.registerEntityModifier(mySequenceEntityModifier1.deepCopy());
					isChangingMode=false;
				}

				// For each sprite, stops at the first segment it touches, so a sprite scores at
				// most once per frame however many segments cross it.
				for(int e = 0; e<face.size();e++){	
					contact = false;
					for(int d = 0; !contact && d<ciara.size(); d++){
						if(e<face.size() && (d<ciara.size()) && (face.get(e).collidesWith(ciara.get(d)))){
							kontrolaSpravnosti(e, face.get(e).getUserData().toString());
									
							// Turns the score change into label text. A melon gives "-10", a
							// non-matching tile gives "-1", and +1, +5 or +10 get a plus sign.
							if (pripocitaj>0){
								sign = "+"+Integer.toString(pripocitaj);
							}
							else if (pripocitaj==-10){
								sign = "-10";
							}
							else {
								sign = "-1";
							}								
							
							// Room for four characters such as "+10"; the label starts at the
							// sprite and fades over 1.5 s.
							comboText.add(new Text(240,360, mFontRed, "+10","+100".length(),getVertexBufferObjectManager()));
							comboText.get(comboText.size()-1).setText(sign);
							comboText.get(comboText.size()-1).setPosition(face.get(e).getX(),face.get(e).getY());
							mScene.attachChild(comboText.get(comboText.size()-1));
							comboText.get(comboText.size()-1).registerEntityModifier(mySequenceEntityModifier2.deepCopy());
								
								
							// Detaches earlier labels whose fade has reached alpha 0. The newest
							// label, at the end of the list, is skipped.
							for(int x = 0; x<comboText.size()-1;x++){
								if (comboText.get(x).getAlpha()==0){
									mScene.detachChild(comboText.get(x));
								}
							}
									
							// Parks the cut sprite above the roof and leaves a splat where it was.
							hideObstruction(face.get(e),e,face.get(e).getUserData().toString());
							contact = true;	
							
							if(sounds) pushSound.play();
						}
					}
					
					// A sprite more than 50 px below the screen missed every cut; it is parked
					// without changing the score.
					if ((e<face.size()) && (face.get(e)!=null) && face.get(e).getY()>CAMERA_HEIGHT+50){
						hideObstruction(face.get(e),e,face.get(e).getUserData().toString());
					}
				}
	        }
        });
		
		return this.mScene;
 		  
	}
	

	/**
	 * Ends the game. It freezes updates and gravity, then returns the score as the result code
	 * with "cas" (elapsed seconds) and "nespravne" (misses) as extras.
	 */
	public void PauseMe() { 
	    
		 pause = true;
		 mPhysicsWorld.setGravity(new Vector2(0,0));

		 // Integer division truncates. For example, 62.7e9 ns gives 62 seconds.
		 cas = System.nanoTime() - cas;
		 cas = cas / 1000000000;	
		 casint=(int) cas;	
			
		 i.putExtra("cas", casint);
		 i.putExtra("nespravne", nespravne);
		 setResult(spravne, i);
		 finish();
	  }     
	
	/**
	 * Clears pause and restores the gravity set in onCreateScene.
	 */
	public void unPauseMe() {       	
		 pause = false;
		 mPhysicsWorld.setGravity(new Vector2(0,25));
     }  
	

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
        // Ignores touches after the game has ended, and acts only on touch-down so one tap toggles
        // once.
        if((pSceneTouchEvent.isActionDown()) && (!pause)) {
            
        	// Sounds that failed to load (gong is loaded last) stay off.
        	sounds = !sounds && gong != null;
        	// Replaces the one image in the icon's atlas at the same origin its region points to,
        	// so Repro shows the new image without a new region.
        	this.mReproTexture.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mReproTexture, this, sounds ? "ninja/repro_yes.png" : "ninja/repro_no.png",0, 0, 1, 1); 
			return true;
        }
        return false;
    }	
	
	/**
	 * Forces sound off and shows the muted icon; called from onCreateScene when the preference or
	 * loading turned sound off.
	 */
	public void vypnizvuk(){
		sounds = false;
    	this.mReproTexture.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mReproTexture, this, sounds ? "ninja/repro_yes.png" : "ninja/repro_no.png",0, 0, 1, 1); 
	}

   
	@Override
	public boolean onSceneTouchEvent(Scene pScene,TouchEvent pSceneTouchEvent) {

		// Any first touch also ends the intro through prvydotyk.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			if (!prvydotyk) prvydotyk =true;
			
			// Only the first finger down owns the trail. Other pointers' down, move and up events
			// return early without adding points.
			if (fingerId == -1) {
				fingerId = pSceneTouchEvent.getPointerID();
				isDrawing = true;
				pointCount=0;
			} else {
				return true;
			}
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			// Lifting the owning pointer clears the whole trail. Execution then falls through and
			// records the up point with pointCount = 0, so no segment is drawn to it.
			if (fingerId == pSceneTouchEvent.getPointerID()) {
				fingerId = -1;
				isDrawing = false;
				pointCount=0;
		        for(int b=0;b<ciara.size();b++){	
		        	mScene.detachChild(ciara.get(b));
		        }
		        ciara.clear();

			} else {
				return true;
			}
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
			if (fingerId == pSceneTouchEvent.getPointerID()) {
				isDrawing = true;
			} else {
				return true;
			}
		}
		isDrawing = true;
	    
        rec.add(new Rectangle(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),1,1,vertexBufferObjectManager));
        // Only the last two points make a segment.
        if (rec.size()>2) rec.remove(0);
        // pointCount is reset on each down event, so a segment joins two points of the same stroke
        // only.
        if (pointCount!=0){
	        // Joins the previous point to the current one as a 6 px white segment.
	        ciara.add(new Line(rec.get(rec.size()-2).getX(), rec.get(rec.size()-2).getY(), rec.get(rec.size()-1).getX(), rec.get(rec.size()-1).getY(), this.vertexBufferObjectManager));
	        ciara.get(ciara.size()-1).setColor(1f, 1f, 1f);
	        ciara.get(ciara.size()-1).setLineWidth(6);
	        mScene.attachChild(ciara.get(ciara.size()-1));
        }
        pointCount++;  
  
        // keep only the most recent segments of the swipe trail
        if (pointCount>8){
        	// From the ninth point on, each new segment pushes out the oldest. For example, point
        	// 9 adds the eighth segment and removes the first, leaving seven, which stays the
        	// trail length for the rest of the stroke.
        	mScene.detachChild(ciara.get(0));
        	ciara.remove(0);
        }
        return true;
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
	}

	// ===========================================================
	// Methods
	// ===========================================================
	
	private void createObstruction(final float pX, final float pY, final int whichone) {

		// Builds the sprite on the update thread. face fills only when these runnables run, in the
		// order they were posted.
		this.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
					
				final int myrandom = whichone;

				final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
				
				if (myrandom==1)
					face.add(new Sprite(pX, pY, Boxsize, Boxsize, mBoxTextureRegion1, getVertexBufferObjectManager()));
				else if (myrandom==2)
					face.add(new Sprite(pX, pY, Boxsize, Boxsize, mBoxTextureRegion2, getVertexBufferObjectManager()));
				else if (myrandom==3)
					face.add(new Sprite(pX, pY, Boxsize, Boxsize, mBoxTextureRegion3, getVertexBufferObjectManager()));
				else if (myrandom==4)
					face.add(new Sprite(pX, pY, Boxsize, Boxsize, mBoxTextureRegion4, getVertexBufferObjectManager()));
				else if (myrandom==5)
					face.add(new Sprite(pX, pY, Boxsize, Boxsize, mBoxTextureRegion5, getVertexBufferObjectManager()));
				else if (myrandom==6)
					face.add(new Sprite(pX, pY, Boxsize, Boxsize, mBoxTextureRegion6, getVertexBufferObjectManager()));
				else if (myrandom==7)
					face.add(new Sprite(pX, pY, Boxsize, Boxsize, mBoxTextureRegion7, getVertexBufferObjectManager()));
				else if (myrandom==8)
					face.add(new Sprite(pX, pY, Boxsize, Boxsize, mBoxTextureRegion8, getVertexBufferObjectManager()));
				else if (myrandom==9)
					face.add(new Sprite(pX, pY, Boxsize, Boxsize, mBoxTextureRegion9, getVertexBufferObjectManager()));				
				else if (myrandom==10)
					face.add(new Sprite(pX, pY, Boxsize, Boxsize, mMelonTextureRegion, getVertexBufferObjectManager()));
				else if (myrandom==11)
					face.add(new Sprite(pX, pY, Boxsize, Boxsize, mSwordTextureRegion, getVertexBufferObjectManager()));
				else if (myrandom==12)
					face.add(new Sprite(pX, pY, Boxsize, Boxsize, mShurikenTextureRegion, getVertexBufferObjectManager()));
				
				//pridaj zaujimavuu informaciu k obdlzniku
				face.get(face.size()-1).setUserData(myrandom);
				
				// A circle body of density 1, sized from the sprite, so the Boxsize squares
				// collide as round shapes.
				final Body body = PhysicsFactory.createCircleBody(mPhysicsWorld, face.get(face.size()-1), BodyDef.BodyType.DynamicBody, objectFixtureDef);


				// trackuje pohyb sprite aj s fyzikalnym telom
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face.get(face.size()-1), body, true, true));

				face.get(face.size()-1).registerUpdateHandler(new IUpdateHandler() {
					public void reset() { }

					public void onUpdate(float pSecondsElapsed) {
			
						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {

							}
						});	
					}
				});				
		

				mScene.attachChild(face.get(face.size()-1));

				face.get(face.size()-1).setCullingEnabled(true);
				// Starts inactive, so the sprite hangs off screen, unaffected by gravity, until
				// showObstruction wakes it.
				body.setActive(false);

			}
		});

	}	
	
	/**
	 * Finds the body through the sprite's connector, so e must index a sprite made by
	 * createObstruction.
	 */
	private void showObstruction(final int e) {

		final PhysicsConnector myconector;
		myconector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face.get(e));
		final Body mybody = myconector.getBody();
		mybody.setActive(true);
		mybody.setLinearVelocity(0, 0);
		// Integer division snaps x to whole metres. For example, nextInt giving 300 yields 320 /
		// 32 = 10 m = 320 px. y = 24 m = 768 px, just below the 720 px screen.
		mybody.setTransform((random.nextInt(430)+20)/32, 24, 0);
		mybody.applyAngularImpulse(random.nextFloat()*15*(random.nextInt(1)*-1), true);
		float impulz;
		impulz=-200-random.nextFloat()*50;	
		// Upward impulse of 200 to 250 plus a rightward push of 0 to 30, applied at the centre so
		// it adds no spin.
		mybody.applyLinearImpulse(new Vector2(random.nextFloat() * 30, impulz), new Vector2(mybody.getWorldCenter()), true);
	}

	/**
	 * Parks a sprite: it leaves a claw mark for the sword and shuriken (11, 12) and blood for
	 * anything else, at the sprite's current position.
	 */
	private void hideObstruction(final Sprite hideface,final int e, final String mUserData) {
	
		final PhysicsConnector myconector;
		myconector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(hideface);
		final Body mybody = myconector.getBody();

		if (mUserData.equals("11") || mUserData.equals("12")){
			showCmary(face.get(e).getX(), face.get(e).getY());
		}
		else{
			showBlood(face.get(e).getX(), face.get(e).getY());
		}
		
		// y = -3 m = -96 px, above the roof. Inactive, the sprite waits there, and the wave picker
		// can relaunch it.
		mybody.setTransform((random.nextInt(430)+20)/32, -3, 0);
		mybody.setLinearVelocity(0, 0);
		mybody.setActive(false);

	}
	
	private void createBlood(){
	  
		kolkabije++;

		// Three splat images are used in turn, so twelve calls give four of each.
		if (kolkabije==1) krvinky.add(new Sprite(100, -300, this.mBloodTextureRegion,vertexBufferObjectManager));
		else if (kolkabije==2)  krvinky.add(new Sprite(100, -300, this.mBloodTextureRegion1,vertexBufferObjectManager));
		else if (kolkabije==3)  krvinky.add(new Sprite(100, -300, this.mBloodTextureRegion2,vertexBufferObjectManager));

		if (kolkabije==3) kolkabije=0;
		krvinky.get(krvinky.size()-1).setUserData("no");
		mScene.attachChild(krvinky.get(krvinky.size()-1));

	}
	
	private void createCmary(){
		  
		cmary.add(new Sprite(100, -300, this.mClawTextureRegion,vertexBufferObjectManager));
		cmary.get(cmary.size()-1).setUserData("no");
		mScene.attachChild(cmary.get(cmary.size()-1));
	}

	
	/**
	 * Takes the first splat that is unused (y ≤ 0) or fully faded (alpha 0). If all are in use, it
	 * takes the last one. The chosen splat moves to the cut and fades over 1.5 s.
	 */
	private void showBlood(float myx,float myy){
		ktorakrv = 0;
		while(krvinky.get(ktorakrv).getY()>0 && (ktorakrv<krvinky.size()-1)&& (krvinky.get(ktorakrv).getAlpha()>0) ){
			ktorakrv++;
		}
		
		krvinky.get(ktorakrv).setPosition(myx,myy);
		krvinky.get(ktorakrv).registerEntityModifier(mySequenceEntityModifier2.deepCopy());

		
	}

	private void showCmary(float myx,float myy){
		ktorakrv = 0;
		// Same selection as showBlood, over the claw pool.
		while(cmary.get(ktorakrv).getY()>0 && (ktorakrv<cmary.size()-1)&& (cmary.get(ktorakrv).getAlpha()>0) ){
			ktorakrv++;
		}
		
		cmary.get(ktorakrv).setPosition(myx,myy);
		cmary.get(ktorakrv).registerEntityModifier(mySequenceEntityModifier2.deepCopy());
	}	
	
	/**
	 * Scores one cut sprite by its user data string. A listed tile gives +1. A melon (10) gives
	 * -10, sword (11) +5 and shuriken (12) +10, whatever the rule. Any other tile adds a miss and
	 * sets pripocitaj to -1 for the label.
	 */
	private void kontrolaSpravnosti(final int e, final String mSaveUserData) {

		pripocitaj = 0;
		for(int a=0;a<10;a++){	
			if (mSaveUserData.equals(spravneodpovede[a])){
				pripocitaj=1;
				match = true;
			}
		}
		
		// These checks come after the rule loop and override its result. No rule lists 10 to 12,
		// so the loop never matches them anyway.
		if (mSaveUserData.equals("10")){
			pripocitaj=-10;
			match = true;
		}
		else if (mSaveUserData.equals("11")){
			pripocitaj=5;
			match = true;
		}
		else if (mSaveUserData.equals("12")){
			pripocitaj=10;
			match = true;
		}
		
		if (match){
			spravne+=pripocitaj;
			correctText.registerEntityModifier(mySequenceEntityModifier1.deepCopy());
		}
		else{
			nespravne++;
			pripocitaj=-1;
			incorrectText.registerEntityModifier(mySequenceEntityModifier1.deepCopy());		
		}

		// The score floors at zero. For example, 4 points and a melon give -6, which becomes 0;
		// the melon never counts as a miss.
		if (spravne<0) spravne=0;
		
		match = false;

	}
}
