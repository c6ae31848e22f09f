/*
 * Runs a timed slashing game in which numbered figures drop through a Box2D world, the player cuts
 * them with a finger-drawn trail, and each cut is scored against the answer set of a mode that
 * changes every 15 seconds. onCreateResources reads the preferences and loads fonts, images and
 * sounds. onCreateScene then builds the walls, spear, stone, nine figures and pools of blood and
 * cloud sprites, and registers the one update handler that drives play. That handler waits for the
 * first touch, runs the countdown, drops parked figures on a shrinking interval, and tests each
 * figure against the trail segments kept by onSceneTouchEvent and against the spear. Cut and
 * fallen figures are reset above the screen by hideObstruction for reuse, and PauseMe ends the
 * activity with spravne as the result code and the elapsed seconds and wrong cuts as extras.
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

public class game_new_2d_ninja_dead_core extends SimpleBaseGameActivity implements Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener {


	/**
	 * Side in pixels of every figure sprite. It is set to 100 in onCreateResources and used for
	 * both width and height in createObstruction.
	 */
	public float Boxsize;

	/**
	 * Starting value of myMinutes, 0 to 2 from the skill preference, so the round lasts dlzkahry+1
	 * countdown cycles of about 59 s each.
	 */
	private int dlzkahry;

	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 720;
	/**
	 * Answer sets, one per mode, which zmenmode copies into spravneodpovede. Entries are compared
	 * as strings with a figure's number, and the "0" entries pad each set to ten but match none of
	 * the figures 1 to 9 that onCreateScene creates.
	 */
	private static final String[] odpovede0 = {"2","4","6","8", "0" ,"0", "0", "0", "0", "0"};
	private static final String[] odpovede1 = {"3","6","9","0", "0" ,"0", "0", "0", "0", "0"};
	private static final String[] odpovede2 = {"5","6","7","8", "9" ,"0", "0", "0", "0", "0"};
	private static final String[] odpovede3 = {"1","2","3","4", "5" ,"0", "0", "0", "0", "0"};
	private static final String[] odpovede4 = {"0","2","0","4", "0" ,"6", "0", "8", "0", "0"};
	private static final String[] odpovede5 = {"1","0","3","0", "5" ,"0", "7", "0", "9", "0"};
	private static final String[] odpovede6 = {"1","2","0","0", "0" ,"6", "7", "0", "9", "0"};
	private static final String[] odpovede7 = {"0","0","3","4", "5" ,"0", "0", "8", "0", "0"};
	private static final String[] odpovede8 = {"1","2","0","0", "5" ,"0", "0", "8", "9", "0"};

	private Scene mScene;

	private EngineOptions engineOptions;

	private PhysicsWorld mPhysicsWorld;
	/**
	 * timeElapsed is the time in the current countdown cycle, timeElapsed2 the time since the last
	 * spawn attempt, and timeElapsed3 the time since the last mode change, all in seconds.
	 */
	private float timeElapsed;
	private float timeElapsed2;
	private float timeElapsed3;
	private int mySeconds;
	private int myMinutes;
	private String time;
	private Text correctText;
	private Text incorrectText;
	private Font mFont;
	private Font mFontinfo;
	private Sprite Repro;

	private Sprite kamen1;

	private BitmapTextureAtlas mReproTexture;

	private ITextureRegion mReproTextureRegion;
	private ITextureRegion mTickTextureRegion;
	private ITextureRegion mTickTextureRegion2;
	private ITextureRegion mBackgroundTextureRegion;
	private ITextureRegion mBloodTextureRegion;
	private ITextureRegion mBloodTextureRegion1;
	private ITextureRegion mBloodTextureRegion2;
	private ITextureRegion mMelonTextureRegion;
	private ITextureRegion mSwordTextureRegion;
	private ITextureRegion mShurikenTextureRegion;
	private ITextureRegion mSpearTextureRegion;
	private ITextureRegion mKamenTextureRegion;
	private ITextureRegion mCloudTextureRegion;
	private ITextureRegion mBoxTextureRegion1;
	private ITextureRegion mBoxTextureRegion2;
	private ITextureRegion mBoxTextureRegion3;
	private ITextureRegion mBoxTextureRegion4;
	private ITextureRegion mBoxTextureRegion5;
	private ITextureRegion mBoxTextureRegion6;
	private ITextureRegion mBoxTextureRegion7;
	private ITextureRegion mBoxTextureRegion8;
	private ITextureRegion mBoxTextureRegion9;


	private VertexBufferObjectManager vertexBufferObjectManager;

	private Sound pushSound;
	private Sound fallSound;
	private Sound herewego;
	private Sound gong;
	private BuildableBitmapTextureAtlas mBuildableTexture;

	private Sprite spear;

	/**
	 * Number of points taken in the current slash. A value of 0 means the next point starts a new
	 * trail with no segment joined to it.
	 */
	private int pointCount=0;
	private boolean isDrawing=false;

	/**
	 * Holds the last two touch points as unattached 1x1 rectangles, used only for their
	 * coordinates.
	 */
	private List<Rectangle> rec = new ArrayList<Rectangle>();
	/**
	 * Segments of the current slash, attached to the scene; the update loop tests every figure
	 * against them.
	 */
	private List<Line> ciara = new ArrayList<Line>();
	/**
	 * The nine figures, reused for the whole round. A figure is parked above the screen while its
	 * body is inactive.
	 */
	private List<Sprite> face = new ArrayList<Sprite>();
	/**
	 * Pool of nine blood sprites for figures that reach the spear; cmary below is the matching
	 * pool of cloud sprites for cut figures.
	 */
	private List<Sprite> krvinky = new ArrayList<Sprite>();
	private List<Sprite> cmary = new ArrayList<Sprite>();





	private Handler handler =new Handler();
	private Intent i =new Intent();
	/**
	 * Holds System.nanoTime at scene creation; PauseMe turns it into elapsed whole seconds.
	 */
	private long cas;
	private int casint=0;
	/**
	 * Score, clamped at 0 by kontrolaSpravnosti and handed back as the activity result code.
	 */
	private int spravne = 0;
	/**
	 * Count of cuts on figures that are not in the current answer set.
	 */
	private int nespravne = 0;
	private int gamemode = 0;
	/**
	 * Number of mode changes so far; zmenmode uses it to choose the spawn interval.
	 */
	private int menimmod = 0;
	/**
	 * Seconds between spawn attempts.
	 */
	private float casovaobtiaznost =0;
	private Random random = new Random();

	/**
	 * Set when the round ends or PauseMe runs. It stops spawning, collision tests and HUD updates.
	 */
	private boolean pause = false;
	/**
	 * Scratch flag for kontrolaSpravnosti, which resets it at the end of each call.
	 */
	private boolean match=false;
	private boolean contact=false;
	/**
	 * Set by ukazcohram and cleared by the update loop once it has shown the new mode text.
	 */
	private boolean isChangingMode=false;

	private SequenceEntityModifier mySequenceEntityModifier1;
	private SequenceEntityModifier mySequenceEntityModifier2;

	private String informacia;
	private String timeup;

	private int myint;

	/**
	 * Answer set of the current mode, filled by ukazcohram.
	 */
	private String[] spravneodpovede = new String[10];

	/**
	 * Scratch index shared by showBlood and showCmary.
	 */
	private int ktorakrv=0;
	/**
	 * Cycles through 1, 2 and 3 in createBlood to choose among the three blood regions.
	 */
	private int kolkabije=0;
	private String skill;
	private String vyberpozadie="ninja/wood1.jpg";
	private boolean sounds = true;
	/**
	 * Intro phase, which lasts until the first touch. No figure is spawned and the clock does not
	 * run.
	 */
	private boolean uvod=true;
	/**
	 * Set by the first ACTION_DOWN; the update loop then ends the intro.
	 */
	private boolean prvydotyk=false;
	/**
	 * Ensures the intro sound plays only once.
	 */
	private boolean zaciatok=true;




	@Override
	public void onBackPressed(){
		// Leaving with Back sends -1 as the result code instead of the score.
		spravne=-1;
		PauseMe();
	}



	@Override
	public EngineOptions onCreateEngineOptions() {
		 final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		 // The world is a fixed 480x720 portrait area, and RatioResolutionPolicy keeps that aspect
		 // ratio on any screen.
		 engineOptions = new EngineOptions(false, EngineOptions.ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		 engineOptions.getAudioOptions().setNeedsSound(true);

		  return engineOptions;
	}

	public void zmenmode(){


		// The spawn interval shrinks with each mode change: 1.4, 1.1, 0.9 and 0.7 s, then 0.2 s
		// less each time (0.5, 0.3, 0.1, ...). Once it drops below a frame's duration, a figure is
		// sent every frame while one is parked above the screen.
		menimmod++;

		if(menimmod==1){
			casovaobtiaznost=1.4f;

		}else if(menimmod==2){
			casovaobtiaznost=1.1f;

		}else if(menimmod==3){
			casovaobtiaznost=0.9f;

		}else if(menimmod==4){
			casovaobtiaznost=0.7f;

		}else{
			casovaobtiaznost-=0.2f;
		}

		// nextInt(9) gives 0 to 8, so exactly one branch below runs. The same mode can be drawn
		// twice in a row.
		gamemode =random.nextInt(9);

		if(gamemode==0){
			ukazcohram(odpovede0, R.string.ninjagamemode0);
		}else if(gamemode==1){
			ukazcohram(odpovede1, R.string.ninjagamemode1);
		}else if(gamemode==2){
			ukazcohram(odpovede2, R.string.ninjagamemode2);
		}else if(gamemode==3){
			ukazcohram(odpovede3, R.string.ninjagamemode3);
		}else if(gamemode==4){
			ukazcohram(odpovede4, R.string.ninjagamemode4);
		}else if(gamemode==5){
			ukazcohram(odpovede5, R.string.ninjagamemode5);
		}else if(gamemode==6){
			ukazcohram(odpovede6, R.string.ninjagamemode6);
		}else if(gamemode==7){
			ukazcohram(odpovede7, R.string.ninjagamemode7);
		}else if(gamemode==8){
			ukazcohram(odpovede8, R.string.ninjagamemode8);
		}

	}

	private void ukazcohram(String[] myarray, int resID){

		// Copies exactly ten entries, so each answer array must hold at least ten. The new mode
		// replaces the whole set.
		System.arraycopy(myarray, 0, spravneodpovede, 0, 10);


		informacia=this.getString(resID);

		// The text is not shown here. The update loop displays it on its next running frame and
		// then clears the flag.
		isChangingMode=true;
	}

	@Override
	public void onCreateResources() {


		final SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());

		// Skill "1" maps to dlzkahry 0 and "2" maps to 1 in onCreateScene. Any other value maps to
		// 2.
		this.skill = settings.getString("skill", "2");

		this.sounds=settings.getBoolean("gamesound", true);

		// Asset path of the chosen background, loaded into the shared atlas below.
		this.vyberpozadie=settings.getString("pozadia", "ninja/wood1.jpg");


		FontFactory.setAssetBasePath("font/");

        this.mFont = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 512, 512, TextureOptions.BILINEAR, this.getAssets(), "Droid.ttf", 50, false, Color.rgb(255, 246, 0));
        this.mFont.load();

        this.mFontinfo = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 512, 512, TextureOptions.BILINEAR, this.getAssets(), "Droid.ttf", 40, false, Color.rgb(255, 246, 0));
        this.mFontinfo.load();


        	Boxsize=100;

            // The figure, icon, background, blood, stone and cloud images share one 2048x2048
            // atlas that the BlackPawn builder packs.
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
            this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, this.vyberpozadie);
            this.mTickTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/tick_green.png");
            this.mTickTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/tick_red.png");
            this.mBloodTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/blood.png");
            this.mBloodTextureRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/blood.png");
            this.mBloodTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/blood.png");
            this.mMelonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/melon.png");
            this.mSwordTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/sword.png");
            this.mShurikenTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/shuriken.png");
            this.mSpearTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/spear.png");
            this.mKamenTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/kamen.png");
            this.mCloudTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableTexture, this, "ninja/cloud.png");


            try {
				// Regions get their final atlas coordinates only when build runs. If packing
				// fails, the activity is closed.
				this.mBuildableTexture.build(new BlackPawnTextureAtlasBuilder<>(2, 2, 2));
			} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
				Debug.e(e);
				finish();

			}

          mBuildableTexture.load();

          mEngine.getTextureManager().loadTexture(mBuildableTexture);



          // The sound icon has its own atlas so that onAreaTouched and vypnizvuk can replace its
          // image at runtime.
          mReproTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);

          this.mReproTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mReproTexture, this, "ninja/repro_yes.png", 0, 0, 1, 1);
          this.mReproTexture.load();


          try {

          	// If any load throws, the sounds after it stay null. gong is assigned last, so a
          	// non-null gong means all four sounds loaded.
          	pushSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, String.format("sounds/punch.wav"));
          	herewego = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, String.format("sounds/herewego.wav"));
          	fallSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, String.format("sounds/spash.wav"));
          	gong = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, String.format("sounds/gong.wav"));



          	} catch(final Exception e) {
          		// With sounds false, onCreateScene shows the muted icon and every play() call
          		// guarded by sounds is skipped.
          		sounds=false;
            }

	}

	@Override
	public Scene onCreateScene() {

		// Start time for PauseMe, so the reported seconds include the intro wait.
		cas = System.nanoTime();


		// Example: skill "3" falls to the else branch, giving dlzkahry 2 and a round of three
		// cycles.
		if(skill.equals("1")){
			dlzkahry=0;
	      }else if(skill.equals("2")){
	    	  dlzkahry=1;
	      }else{
	    	  dlzkahry=2;
	      }

		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mScene = new Scene();
		// Gravity is 15 in +y, which is downward because screen y grows down.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, 15), false);
		mPhysicsWorld.setAutoClearForces(true);

		this.mScene.setBackgroundEnabled(false);


		vertexBufferObjectManager = this.getVertexBufferObjectManager();


		// Sound toggle icon. It is registered as a touch area so that taps on it reach
		// onAreaTouched.
		Repro = new Sprite (450,70,80,50, this.mReproTextureRegion,getVertexBufferObjectManager());

		this.mScene.registerTouchArea(Repro);

		Sprite background = new Sprite(0, 0, this.mBackgroundTextureRegion, vertexBufferObjectManager);
		this.mScene.attachChild(background);


		this.mScene.attachChild(new Sprite (10,10,80,50, this.mTickTextureRegion,getVertexBufferObjectManager()));


		this.mScene.attachChild(new Sprite (10,70,80,50, this.mTickTextureRegion2,getVertexBufferObjectManager()));




		this.mScene.attachChild(Repro);

		// side walls
		Rectangle left = new Rectangle(-2, -720, 2, 1440, vertexBufferObjectManager);
		// Both walls span y -720 to 720, so figures parked or falling above the screen stay
		// between x 0 and 480.
		Rectangle right = new Rectangle(482, -720, 2, 1440, vertexBufferObjectManager);


		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, right, BodyDef.BodyType.StaticBody, wallFixtureDef);

		this.mScene.attachChild(left);
		this.mScene.attachChild(right);

		spear = new Sprite (0,CAMERA_HEIGHT-mSpearTextureRegion.getHeight(),mSpearTextureRegion.getWidth(),mSpearTextureRegion.getHeight(), this.mSpearTextureRegion,getVertexBufferObjectManager());

	    // The floor's top sits 50 px below the spear's top. Figures that land therefore rest
	    // overlapping the spear, and the update loop catches them with collidesWith.
	    Rectangle bottom = new Rectangle(-2, CAMERA_HEIGHT-mSpearTextureRegion.getHeight()+50, CAMERA_WIDTH, mSpearTextureRegion.getHeight(), vertexBufferObjectManager);

	    PhysicsFactory.createBoxBody(this.mPhysicsWorld, bottom, BodyDef.BodyType.StaticBody, wallFixtureDef);

	    this.mScene.attachChild(spear);


	    // A static round stone at a random x from 40 to 439, standing 100 px above the floor top,
	    // that falling figures bounce off.
	    kamen1 = new Sprite (random.nextInt(400)+40,CAMERA_HEIGHT-mSpearTextureRegion.getHeight()-mKamenTextureRegion.getHeight()-50,mKamenTextureRegion.getWidth(),mKamenTextureRegion.getHeight(), this.mKamenTextureRegion,getVertexBufferObjectManager());

	    final Body kamen1body = PhysicsFactory.createCircleBody(this.mPhysicsWorld,kamen1, BodyDef.BodyType.StaticBody, wallFixtureDef);

	    this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(kamen1, kamen1body, true, true));


	    this.mScene.attachChild(kamen1);



		// These are templates only: a 1 s pulse (scale 1 to 1.5 and back) and a 1 s fade from
		// alpha 1 to 0. Every use registers a deepCopy, so each entity gets its own copy that
		// starts from the beginning.
		mySequenceEntityModifier1 = new SequenceEntityModifier(new ScaleModifier(0.5f, 1f, 1.5f), new ScaleModifier(0.5f, 1.5f, 1f));
		mySequenceEntityModifier2 = new SequenceEntityModifier(new AlphaModifier(1f, 1f, 0));

		mySequenceEntityModifier1.setAutoUnregisterWhenFinished(true);
		mySequenceEntityModifier2.setAutoUnregisterWhenFinished(true);


		correctText = new Text(90, 10,this.mFont, "0", "999".length(), this.getVertexBufferObjectManager());
		incorrectText = new Text(90, 70,this.mFont, "0", "999".length(), this.getVertexBufferObjectManager());
		final Text timeText=new Text(450, 10,this.mFont, "00:00", "00:00".length(), this.getVertexBufferObjectManager());
		// Text capacities are fixed at creation. infoText is sized from the mode-0 string plus 5
		// characters, and the scores from three characters.
		final Text infoText = new Text(0, 360,this.mFontinfo, this.getString(R.string.tostart), this.getString(R.string.ninjagamemode0).length()+5, this.getVertexBufferObjectManager());

		final Text staticText = new Text(240, 360-infoText.getHeight()-15,this.mFontinfo, this.getString(R.string.touchthescreen), this.getString(R.string.ninjadeadinfo).length()+5, this.getVertexBufferObjectManager());

		staticText.registerEntityModifier(mySequenceEntityModifier1.deepCopy());

		staticText.setPosition(240 - staticText.getWidth() / 2, 360-infoText.getHeight()-15);
		infoText.setPosition(240 - infoText.getWidth() / 2, 360);


		infoText.registerEntityModifier(mySequenceEntityModifier1.deepCopy());


		timeText.setPosition(CAMERA_WIDTH-timeText.getWidth()-10, 10);

		// Places the sound icon under the timer, at its left edge.
		Repro.setPosition(timeText.getX(), 70);



		if(!sounds){
			vypnizvuk();
		}

		this.mScene.attachChild(correctText);
		this.mScene.attachChild(incorrectText);
		this.mScene.attachChild(infoText);
		this.mScene.attachChild(timeText);
		this.mScene.attachChild(staticText);

		this.mScene.registerUpdateHandler(this.mPhysicsWorld);
		this.mScene.setOnAreaTouchListener(this);
		this.mScene.setOnSceneTouchListener(this);






		timeElapsed=0;
		timeElapsed2=0;
		timeElapsed3=0;
		time="00:00";
		// Sets the first mode and the 1.4 s spawn interval before any frame runs.
		zmenmode();
		// Example: skill "1" gives myMinutes 0, so the clock shows 0:59 down to 0:01 and the round
		// then ends.
		mySeconds=59;
		myMinutes=dlzkahry;
		timeup=this.getString(R.string.timeup);


		int e;

			// one falling figure per number 1..9
			for(e=1; e<=9; e++){
				// Each figure starts with its top at -100. Since y+height is then 0, the spawn
				// check counts it as parked.
				createObstruction(random.nextInt(430)+20,-100, e);

			}

		// Nine blood and nine cloud sprites wait at y -300, off screen, until showBlood or
		// showCmary moves them.
		for(e=1; e<=9; e++){
			createBlood();
		}

		for(e=1; e<=9; e++){
			createCmary();
		}


		System.gc();


		this.mScene.registerUpdateHandler(new IUpdateHandler() {



			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {

				if(uvod){
					if(sounds && zaciatok){
						herewego.play();
						zaciatok=false;
					}

					// The first touch switches the static text to the rules and infoText to the
					// current mode.
					if(prvydotyk){

						uvod=false;

						staticText.setVisible(true);
						staticText.setText(getString(R.string.ninjadeadinfo));
						staticText.setPosition(240 - staticText.getWidth() / 2, 360-infoText.getHeight()-15);

						infoText.setVisible(true);
						infoText.setText(informacia);

						infoText.setPosition(240 - infoText.getWidth() / 2, 360);

					}

				}

				if(!uvod){

					// All three timers advance only after the intro, and they keep running after
					// the round ends.
					timeElapsed3+=pSecondsElapsed;

					timeElapsed2+=pSecondsElapsed;
					timeElapsed+=pSecondsElapsed;

					mySeconds=59-(int)timeElapsed;


					// When timeElapsed reaches 59, mySeconds is 0. The cycle restarts and one
					// minute is taken off, so a cycle lasts about 59 s. Example with myMinutes 1:
					// 1:59 ... 1:01, then 0:00, then 0:59.
					if(mySeconds==0){


						timeElapsed=0;
						myMinutes=myMinutes-1;

					}


					// Pads single-digit seconds, e.g. 0:07 rather than 0:7.
					if(mySeconds<10){
						time=Integer.toString(myMinutes)+":0"+Integer.toString(mySeconds);
					}else{
						time=Integer.toString(myMinutes)+":"+Integer.toString(mySeconds);
					}

					// -1 is reached only after the cycle that started at 0 minutes has run out.
					// This is where the round ends, once: the branch sets pause.
					if(myMinutes==-1 && !pause){

						timeText.setText("--:--");

						staticText.setText("");



						infoText.setText(timeup);
						infoText.setPosition(240 - infoText.getWidth() / 2, 360);
						infoText.registerEntityModifier(mySequenceEntityModifier1.deepCopy());

						pause = true;

						final Runnable r = new Runnable() {

							@Override
							public void run() {
								PauseMe();
							}
						};

						// PauseMe runs 3 s later, leaving the time-up text on screen. The pause
						// flag already freezes play in the meantime.
						handler.postDelayed(r, 3000);


					}



				}
			// During the intro or after the round ends, the HUD is not refreshed and no figure is
			// spawned or tested.
			if(!pause && !uvod){

				timeText.setText(time);
				correctText.setText(Integer.toString(spravne));
				incorrectText.setText(Integer.toString(nespravne));


				if(timeElapsed2>casovaobtiaznost){
					timeElapsed2=0;

					myint=random.nextInt(9);

					// pick a figure that is currently above the screen; when none is, this spawn is skipped
					boolean parked=false;
					for(Sprite f:face){
						parked|=f.getY()+f.getHeight()<=0;
					}
					// The loop ends because parked guarantees at least one index above the screen.
					// A random pick that lands on a falling figure is simply redrawn.
					while(parked && (face.get(myint).getY()+face.get(myint).getHeight()>0)){

						myint=random.nextInt(9);
					}
					if(parked){
						showObstruction(myint);
					}
				}

				// A new mode and a shorter interval arrive every 15 s, announced by the gong.
				if(timeElapsed3>15){
					zmenmode();

					if(sounds){
						gong.play();
					}

					timeElapsed3=0;
				}


				if(isChangingMode==true){
					infoText.setText(informacia);
					infoText.setPosition(240 - infoText.getWidth() / 2, 360);
					infoText.registerEntityModifier(mySequenceEntityModifier1.deepCopy());
					staticText.registerEntityModifier(mySequenceEntityModifier1.deepCopy());

					isChangingMode=false;

				}



					// Each figure is tested against the trail segments until the first hit. The
					// size checks keep the later index lookups inside both lists.
					for(int e=0;e<face.size(); e++){


						contact=false;

						for(int d=0; !contact && d<ciara.size(); d++){

							if(e<face.size() && d<ciara.size() && face.get(e).collidesWith(ciara.get(d))){

								// userData holds the Integer set in createObstruction, so toString
								// gives "1" to "12" for comparison with the answer strings.
								kontrolaSpravnosti(e, face.get(e).getUserData().toString());
								hideObstruction(face.get(e),e,true);

								contact=true;

								if(sounds){
									pushSound.play();
								}
							}

						}

						// Reaching the spear costs no points. The figure is only reset with blood
						// and the fall sound.
						if(e<face.size() && face.get(e)!=null && face.get(e).collidesWith(spear)){

							hideObstruction(face.get(e),e,false);

						}

					}

				}
			}
		});

		return mScene;
	}

	public void PauseMe(){

		pause=true;
		// With gravity 0, the figures stop accelerating while the activity closes.
		mPhysicsWorld.setGravity(new Vector2(0, 0));
		// elapsed game time in seconds
		cas=System.nanoTime()-cas;
		// Long division truncates to whole seconds, so 125.7e9 ns gives 125.
		cas/=1000000000;
		casint=(int) cas;

		i.putExtra("cas", casint);
		i.putExtra("nespravne", nespravne);
		// The caller reads the score (or -1 after Back) from the result code, and the seconds and
		// wrong cuts from the extras.
		setResult(spravne,i);
		finish();

	}

	public void unPauseMe(){
		pause=false;
		// Restores the gravity of 15 set in onCreateScene.
		mPhysicsWorld.setGravity(new Vector2(0, 15));


	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only a press while the round is running toggles sound. Returning true claims the event.
		if( pSceneTouchEvent.isActionDown() && !pause){
			// Sounds that failed to load (gong is loaded last) stay off.
			sounds=!sounds && gong!=null;

			// mReproTextureRegion still points at 0,0 of mReproTexture, so putting a new source
			// there swaps the icon between the on and off images.
			mReproTexture.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mReproTexture, this, sounds ?"ninja/repro_yes.png" : "ninja/repro_no.png", 0, 0, 1, 1);

		return true;
		}

		return false;
	}

	public void vypnizvuk(){

		// Forces sound off and shows the off icon. onCreateScene calls it when the preference
		// disables sound or loading failed.
		sounds=false;

		mReproTexture.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mReproTexture, this, sounds ?"ninja/repro_yes.png" : "ninja/repro_no.png", 0, 0, 1, 1);

	}

	/**
	 * Pointer id of the finger drawing the slash, or -1 when no finger is down; all other fingers
	 * are ignored.
	 */
	int fingerId=-1;

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {



		if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){

			// The first touch of any kind ends the intro in the update loop.
			if(prvydotyk==false){
				prvydotyk=true;
			}


			if(fingerId==-1)
			{

				// first finger down: start drawing the slash
				fingerId=pSceneTouchEvent.getPointerID();
				isDrawing=true;
				pointCount=0;
			}
			else
				return true;

		}
		else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
		{
			if(fingerId==pSceneTouchEvent.getPointerID()) //if finger's ID is same as the one touched first
			{
				// first finger up: remove the slash
				fingerId=-1;
				isDrawing=false;
				pointCount=0;

				for(int b=0;b<ciara.size();b++){
					mScene.detachChild(ciara.get(b));

				}
				ciara.clear();

			}
			else
			{
				return true; //don't do anything if extra fingers come up
			}

		}
		else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_MOVE)
		{
			if(fingerId!=pSceneTouchEvent.getPointerID())
			{
				return true;  //ignore extra fingers
			}

		}

		// Down and move events of the tracked finger reach here and add a point, and so does its
		// up after the trail is cleared. A point added on up draws nothing, and the next down
		// resets pointCount to 0.
		isDrawing=true;

		rec.add(new Rectangle(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),1,1, vertexBufferObjectManager));
		// Only the last two points make a segment.
		if(rec.size()>2) rec.remove(0);


		if(pointCount!=0){
		// Each new point is joined to the previous one. pointCount is 0 on the first point after a
		// finger goes down, so no segment is drawn from the last slash.
		ciara.add(new Line(rec.get(rec.size()-2).getX(),rec.get(rec.size()-2).getY(),rec.get(rec.size()-1).getX(),rec.get(rec.size()-1).getY(), vertexBufferObjectManager));
			ciara.get(ciara.size()-1).setColor(1,1,1);

			ciara.get(ciara.size()-1).setLineWidth(6);
			mScene.attachChild(ciara.get(ciara.size()-1));
		}

		pointCount++;

		// keep only the latest segments of the slash
		if(pointCount>8){


			// Trace: point 1 draws nothing and points 2 to 8 add seven segments. From point 9 on,
			// each new segment pushes out the oldest, so seven remain after each event.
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

	/**
	 * Runs on the update thread, so the figure joins face when the engine processes the runnable,
	 * not when this method returns. whichone picks the image and becomes the userData; 10 to 12
	 * give the melon, sword and shuriken that kontrolaSpravnosti scores at fixed values.
	 */
	private void createObstruction( final float pX, final float pY, final int whichone) {
		this.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {

				final int myrandom=whichone;

				// Density 1 makes the figures dynamic bodies with mass, unlike the walls and
				// stone, which use density 0.
				final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);



				if(myrandom==1){
					face.add(new Sprite(pX, pY, Boxsize, Boxsize, mBoxTextureRegion1,getVertexBufferObjectManager()));
				}else if(myrandom==2){
					face.add(new Sprite(pX, pY, Boxsize, Boxsize, mBoxTextureRegion2,getVertexBufferObjectManager()));
				}else if(myrandom==3){
					face.add(new Sprite(pX, pY, Boxsize, Boxsize, mBoxTextureRegion3,getVertexBufferObjectManager()));
				}else if(myrandom==4){
					face.add(new Sprite(pX, pY, Boxsize, Boxsize, mBoxTextureRegion4,getVertexBufferObjectManager()));
				}else if(myrandom==5){
					face.add(new Sprite(pX, pY, Boxsize, Boxsize, mBoxTextureRegion5,getVertexBufferObjectManager()));
				}else if(myrandom==6){
					face.add(new Sprite(pX, pY, Boxsize, Boxsize, mBoxTextureRegion6,getVertexBufferObjectManager()));
				}else if(myrandom==7){
					face.add(new Sprite(pX, pY, Boxsize, Boxsize, mBoxTextureRegion7,getVertexBufferObjectManager()));
				}else if(myrandom==8){
					face.add(new Sprite(pX, pY, Boxsize, Boxsize, mBoxTextureRegion8,getVertexBufferObjectManager()));
				}else if(myrandom==9){
					face.add(new Sprite(pX, pY, Boxsize, Boxsize, mBoxTextureRegion9,getVertexBufferObjectManager()));
				}else if(myrandom==10){
					face.add(new Sprite(pX, pY, Boxsize, Boxsize, mMelonTextureRegion,getVertexBufferObjectManager()));
				}else if(myrandom==11){
					face.add(new Sprite(pX, pY, Boxsize, Boxsize, mSwordTextureRegion,getVertexBufferObjectManager()));
				}else if(myrandom==12){
					face.add(new Sprite(pX, pY, Boxsize, Boxsize, mShurikenTextureRegion,getVertexBufferObjectManager()));
				}

				face.get(face.size()-1).setUserData(myrandom);


				final Body body = PhysicsFactory.createCircleBody(mPhysicsWorld, face.get(face.size()-1), BodyDef.BodyType.DynamicBody, objectFixtureDef);

				// The connector copies the body's position and rotation to the sprite, which is
				// why moving the body in showObstruction and hideObstruction moves the figure.
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face.get(face.size()-1), body, true, true));


				face.get(face.size()-1).registerUpdateHandler(new IUpdateHandler() {


					@Override
					public void reset() {

					}

					@Override
					public void onUpdate(final float pSecondsElapsed) {
						runOnUpdateThread(new Runnable() {

							@Override
							public void run() {
							}
						});

					}

				});



				mScene.attachChild(face.get(face.size()-1));
				face.get(face.size()-1).setCullingEnabled(true);

				// figures wait inactive above the screen until shown
				body.setActive(false);


			}

		});

	}


	private void showObstruction(int e){



		// Finds the figure's body through its physics connector.
		final Body mybody = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face.get(e)).getBody();

		mybody.setActive(true);
		// Positions are in metres of 32 px. The int division gives x from 0 to 14 m (0 to 448 px),
		// and y -3 m puts the body centre 96 px above the screen, from where gravity drops it.
		mybody.setTransform((random.nextInt(430)+20)/32, -3, 0);
		mybody.applyAngularImpulse(random.nextFloat()*15*(random.nextInt(1)*-1), true);



	}

	/**
	 * saved true is a cut: a cloud appears where the figure was. false is a fall onto the spear:
	 * blood at mid-height plus the fall sound. Either way the body goes back above the screen,
	 * still and inactive, so the spawn check counts it as parked again once the connector copies
	 * it.
	 */
	private void hideObstruction(Sprite hideface, int e, boolean saved){


		final Body mybody = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(hideface).getBody();

		if(!saved){
			float x=face.get(e).getX();
			float y=face.get(e).getY();
			showBlood(x, y+face.get(e).getHeight()/2);
			if(sounds){
				fallSound.play();
			}
		}else{
			showCmary(face.get(e).getX(),face.get(e).getY());
		}


		mybody.setTransform((random.nextInt(430)+20)/32, -3, 0);
		mybody.setLinearVelocity(0, 0);
		mybody.setActive(false);

	}


	/**
	 * Nine calls give three sprites of each blood region, all off screen and marked "no".
	 */
	private void createBlood(){
		kolkabije++;

		if(kolkabije==1){
			krvinky.add(new Sprite(100, -300, mBloodTextureRegion, vertexBufferObjectManager));
		}else if(kolkabije==2){
			krvinky.add(new Sprite(100, -300, mBloodTextureRegion1, vertexBufferObjectManager));
		}else if(kolkabije==3){
			krvinky.add(new Sprite(100, -300, mBloodTextureRegion2, vertexBufferObjectManager));
		}

		if(kolkabije==3){
		kolkabije=0;
		}

		krvinky.get(krvinky.size()-1).setUserData("no");
		mScene.attachChild(krvinky.get(krvinky.size()-1));

	}

	private void createCmary(){
		cmary.add(new Sprite(100, -300, mCloudTextureRegion, vertexBufferObjectManager));
		cmary.get(cmary.size()-1).setUserData("no");
		mScene.attachChild(cmary.get(cmary.size()-1));
	}


	/**
	 * Reuses the first pool sprite that is free, meaning still above the screen (y ≤ 0) or faded
	 * to alpha 0. When all are in use it falls back to the last one. The sprite is moved to the
	 * spot and fades out over 1 s.
	 */
	private void showBlood(float myx, float myy){
		ktorakrv=0;
		while(krvinky.get(ktorakrv).getY()>0 && ktorakrv<krvinky.size()-1 && krvinky.get(ktorakrv).getAlpha()>0){
				ktorakrv++;

		}

		krvinky.get(ktorakrv).setPosition(myx, myy);

		krvinky.get(ktorakrv).registerEntityModifier(mySequenceEntityModifier2.deepCopy());
	}

	private void showCmary(float myx, float myy){
		ktorakrv=0;
		// Applies the same free-sprite rule as showBlood, to the cloud pool.
		while(cmary.get(ktorakrv).getY()>0 && ktorakrv<cmary.size()-1 && cmary.get(ktorakrv).getAlpha()>0){
				ktorakrv++;

		}

		cmary.get(ktorakrv).setPosition(myx, myy);

		cmary.get(ktorakrv).registerEntityModifier(mySequenceEntityModifier2.deepCopy());
	}


	/**
	 * Scores a cut figure by its number string. A match in the current answer set adds 1, and
	 * "10", "11" and "12" give -10, +5 and +10. Anything else counts as a wrong cut. Example: in a
	 * mode whose set holds "4", cutting 4 adds 1 to spravne while cutting 3 adds 1 to nespravne.
	 */
	private void kontrolaSpravnosti(int e, String mSaveUserData){

		int pripocitaj=0;

					for(int a=0; a<10; a++){

				    if(mSaveUserData.equals(spravneodpovede[a])){
				    	pripocitaj=1;
				    	match=true;

				    }
				}


					// melon, sword and shuriken have fixed scores
					if(mSaveUserData.equals("10")){
						pripocitaj=-10;
						match=true;
					}else if(mSaveUserData.equals("11")){
						pripocitaj=5;
						match=true;
					}else if(mSaveUserData.equals("12")){
						pripocitaj=10;
						match=true;
					}



				if(match){
					spravne+=pripocitaj;
					// Each score change pulses the counter that changed.
					correctText.registerEntityModifier(mySequenceEntityModifier1.deepCopy());
				}
				else{
					nespravne++;
					incorrectText.registerEntityModifier(mySequenceEntityModifier1.deepCopy());
				}

				// Clamp example: with a score of 3, a melon gives -7, which is stored as 0.
				if(spravne<0){
					spravne=0;
				}

				// match is a field, so it must be cleared before the next cut is scored.
				match=false;

	}




}
