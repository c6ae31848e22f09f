/*
 * Runs a tap game in which numbered boxes and balls, labelled with the digits one to nine, fall
 * under Box2D gravity and the player taps only those whose digit is in the current answer set. The
 * engine calls onCreateEngineOptions, onCreateResources and onCreateScene in that order; zmenmode
 * runs inside the first of these, so an answer set and rule text exist before the scene does. The
 * per-frame update handler shares state with the touch callbacks (score counters, face count,
 * pause and sound flags): it refreshes the HUD, changes mode on a wall-clock schedule and spawns
 * waves of bodies. removeFace scores each tap. PauseMe finishes the activity with the result.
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
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Box game. The player has to tap only the boxes that match the rule shown at the top of the screen.
 * The rule changes every ten seconds and the rate of falling boxes grows with it.
 * The background is selectable from the settings. At the end the activity finishes and sends back the result
 * (correct answers as the result code, game time and wrong answers as extras) to the calling activity.
 */
public class game_new_2d_core extends SimpleBaseGameActivity implements Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener {

    // ======================================================================================
    // == Velkost kamery / play screen resolution =================
    private static final int CAMERA_WIDTH = 480;
    /**
     * Fixed logical screen size; the ratio resolution policy scales it to the device, and the
     * walls, HUD and spawn point are all placed in these coordinates.
     */
    private static final int CAMERA_HEIGHT = 720;

    /**
     * Created when the activity object is built, so posted runnables run on that thread rather
     * than on the engine's update thread.
     */
    private Handler handler = new Handler();


    // ======================================================================================
    // == PREMENNE ZA CELU HRU ================

    private PhysicsWorld mPhysicsWorld;

    // Objekty v 2D z AndEngine ==============================================================
    private BitmapTextureAtlas mBoxTexture1;
    /**
     * Each box atlas is exactly Boxsize by Boxsize (80 by 80), so every box image must fit in that
     * area.
     */
    private BitmapTextureAtlas mBoxTexture2;
    private BitmapTextureAtlas mBoxTexture3;
    private BitmapTextureAtlas mBoxTexture4;
    private BitmapTextureAtlas mBoxTexture5;
    private BitmapTextureAtlas mBoxTexture6;
    private BitmapTextureAtlas mBoxTexture7;
    private BitmapTextureAtlas mBoxTexture8;
    private BitmapTextureAtlas mBoxTexture9;

    private BitmapTextureAtlas mBackgroundTexture;
    private BitmapTextureAtlas mReproTexture;
    private BitmapTextureAtlas mTickTexture1;
    private BitmapTextureAtlas mTickTexture2;

    private ITextureRegion mBackgroundTextureRegion;
    private ITextureRegion mBoxTextureRegion1;
    private ITextureRegion mBoxTextureRegion2;
    private ITextureRegion mBoxTextureRegion3;
    private ITextureRegion mBoxTextureRegion4;
    private ITextureRegion mBoxTextureRegion5;
    private ITextureRegion mBoxTextureRegion6;
    private ITextureRegion mBoxTextureRegion7;
    private ITextureRegion mBoxTextureRegion8;
    private ITextureRegion mBoxTextureRegion9;
    private ITextureRegion mReproTextureRegion;
    private ITextureRegion mTickTextureRegion;
    private ITextureRegion mTickTextureRegion2;

    private Sound pushSound;
    private Sound herewego;
    private EngineOptions engineOptions;
    /**
     * Score labels, kept as fields because the update handler rewrites them and removeFace pulses
     * them.
     */
    Text correctText;
    Text incorrectText;

    /**
     * Width and height of every spawned sprite and the size of each box atlas; it is cast to int
     * for the atlases.
     */
    public float Boxsize = 80;

    private Sound gong;

    private Scene mScene;
    private Sprite Repro;

    private Font mFont;
    private Font mFontinfo;
    private Font mFontred;

    /**
     * Whole seconds from System.nanoTime, marking the start of the current spawn interval; it is
     * reset each time a wave spawns.
     */
    private long starttime;
    /**
     * Reused: first holds the current whole-second clock, then the seconds since starttime.
     */
    private long finishtime;
    /**
     * Whole-second clock at scene creation and never moved, so the mode schedule counts from the
     * start of the game.
     */
    private long begintime;
    /**
     * Holds raw nanoTime at scene creation until PauseMe turns it into the game duration in
     * seconds.
     */
    private long cas;

    private int myMinutes;
    private int mySeconds;
    /**
     * Frame-time accumulator for the on-screen clock; it only advances while not paused, unlike
     * the wall-clock values used for scheduling.
     */
    private float timeElapsed;
    private String time;
    /**
     * Rule text set by ukazcohram and shown by the next update.
     */
    private String informacia;

    /**
     * Result intent, filled and returned only by PauseMe.
     */
    private Intent i = new Intent();
    private int casint = 0;

    /**
     * Number of face sprites currently in play: addFace adds one and removeFace takes one away.
     * The end check compares it with 50.
     */
    private int mFaceCount = 0;
    /**
     * Correct taps, clamped at zero, and returned as the activity's result code.
     */
    private int spravne = 0;
    /**
     * Wrong taps; it only grows, and it is returned as the "nespravne" extra.
     */
    private int nespravne = 0;
    private int gamemode = 0;
    /**
     * Mode counter. zmenmode raises it, and the update handler changes mode once more than
     * menimmod * 10 seconds have passed since begintime.
     */
    private int menimmod = 0;
    /**
     * Seconds that must pass between spawn waves; the check is strictly greater than this value on
     * whole seconds.
     */
    private long casovaobtiaznost = 0;
    /**
     * Number of faces spawned per wave.
     */
    private long hernaobtiaznost = 0;
    private Random random = new Random();
    /**
     * Current answer set of ten strings. Slots padded with "0" never match, because faces are
     * labelled only "1" to "9".
     */
    private String spravneodpovede[] = new String[10];
    /**
     * The digits 2, 4, 6 and 8, padded to ten entries, since ukazcohram always copies ten.
     */
    private String odpovede0[] = {"2", "4", "6", "8", "0", "0", "0", "0", "0", "0"};
    /**
     * The digits 3, 6 and 9, padded to ten.
     */
    private String odpovede1[] = {"3", "6", "9", "0", "0", "0", "0", "0", "0", "0"};
    /**
     * The digits 5 to 9, padded to ten.
     */
    private String odpovede2[] = {"5", "6", "7", "8", "9", "0", "0", "0", "0", "0"};
    /**
     * The digits 1 to 5, padded to ten.
     */
    private String odpovede3[] = {"1", "2", "3", "4", "5", "0", "0", "0", "0", "0"};

    private SequenceEntityModifier mySequenceEntityModifier1;
    private SequenceEntityModifier mySequenceEntityModifier2;
    int faceType;

    /**
     * Scratch flag for a single removeFace call; it is reset to false before that call returns.
     */
    private boolean match = false;
    /**
     * Set by PauseMe; it stops HUD updates, scheduling, spawning and touch handling.
     */
    private boolean pause = false;
    /**
     * Set when the overflow schedules the end, so it is scheduled only once.
     */
    private boolean koniec = false;
    /**
     * Handshake flag: ukazcohram sets it, and the update thread clears it after it redraws the
     * rule text.
     */
    private boolean isChangingMode = false;
    /**
     * True only until the first update frame, which plays the intro sound once.
     */
    private boolean uvod = true;
    /**
     * Asset path of the background image; onCreateResources replaces it with the "pozadia"
     * preference.
     */
    private String vyberpozadie = "ninja/wood1.jpg";


    // ======================================================================================
    // == Nastavenie pouzitia zvuku / use sound =========
    boolean sounds = true;

    @Override
    public void onBackPressed() {
        // Back press does not pause; it ends the game at once and returns the current result.
        PauseMe();

    }

    /**
     * Builds a fixed-portrait engine with audio on. Calling zmenmode first sets menimmod to 1,
     * loads the first difficulty values and picks the first answer set before any scene exists.
     */
    @Override
    public EngineOptions onCreateEngineOptions() {
        zmenmode();
        // Velkost obrazu,ktory by mal byt na zariadeni - / Screen size of play screen
        // View
        Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

        // The boolean false here is the fullscreen flag of the EngineOptions constructor.
        engineOptions = new EngineOptions(false, EngineOptions.ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);

        // Sound must be enabled here, or the SoundFactory calls in onCreateResources cannot get a
        // sound manager to use.
        engineOptions.getAudioOptions().setNeedsSound(true);

        return engineOptions;
    }

    /* (non-Javadoc)
     * Method used for initialize game resources like texture etc.
     * @see org.andengine.ui.IGameInterface#onCreateResources()
     */
    @Override
    public void onCreateResources() {
        // Reads two preferences, the sound toggle ("gamesound", default true) and the background
        // path ("pozadia"). They apply only to this run.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
        sounds = settings.getBoolean("gamesound", true);
        vyberpozadie = settings.getString("pozadia", "ninja/wood1.jpg");

        // All three fonts use the same typeface and colour and differ only in size (50, 32 and
        // 36); each must be loaded before any Text uses it.
        FontFactory.setAssetBasePath("font/");
        mFont = FontFactory.createFromAsset(getFontManager(), getTextureManager(),512, 512, TextureOptions.BILINEAR, getAssets(),"Droid.ttf", 50, true,Color.rgb(255, 246, 0));
        mFont.load();

        mFontinfo = FontFactory.createFromAsset(getFontManager(), getTextureManager(),512, 512, TextureOptions.BILINEAR, getAssets(),"Droid.ttf", 32, true,Color.rgb(255, 246, 0));
        mFontinfo.load();

        mFontred = FontFactory.createFromAsset(getFontManager(), getTextureManager(),512, 512, TextureOptions.BILINEAR, getAssets(),"Droid.ttf", 36, true,Color.rgb(255, 246, 0));
        mFontred.load();

        //Velkost boxu
        Boxsize = 80;

        // Each box image goes in its own atlas at offset 0,0. Texture region N matches user data
        // "N" in addFace.
        this.mBoxTexture1 = new BitmapTextureAtlas(this.getTextureManager(), (int) Boxsize, (int) Boxsize, TextureOptions.BILINEAR);
        this.mBoxTextureRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBoxTexture1, this, "boxes2d/ajedna.png", 0, 0);
        this.mBoxTexture1.load();

        this.mBoxTexture2 = new BitmapTextureAtlas(this.getTextureManager(), (int) Boxsize, (int) Boxsize, TextureOptions.BILINEAR);
        this.mBoxTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBoxTexture2, this, "boxes2d/adva.png", 0, 0);
        this.mBoxTexture2.load();

        this.mBoxTexture3 = new BitmapTextureAtlas(this.getTextureManager(), (int) Boxsize, (int) Boxsize, TextureOptions.BILINEAR);
        this.mBoxTextureRegion3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBoxTexture3, this, "boxes2d/atri.png", 0, 0);
        this.mBoxTexture3.load();

        this.mBoxTexture4 = new BitmapTextureAtlas(this.getTextureManager(), (int) Boxsize, (int) Boxsize, TextureOptions.BILINEAR);
        this.mBoxTextureRegion4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBoxTexture4, this, "boxes2d/astyri.png", 0, 0);
        this.mBoxTexture4.load();

        this.mBoxTexture5 = new BitmapTextureAtlas(this.getTextureManager(), (int) Boxsize, (int) Boxsize, TextureOptions.BILINEAR);
        this.mBoxTextureRegion5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBoxTexture5, this, "boxes2d/apat.png", 0, 0);
        this.mBoxTexture5.load();

        this.mBoxTexture6 = new BitmapTextureAtlas(this.getTextureManager(), (int) Boxsize, (int) Boxsize, TextureOptions.BILINEAR);
        this.mBoxTextureRegion6 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBoxTexture6, this, "boxes2d/asest.png", 0, 0);
        this.mBoxTexture6.load();

        this.mBoxTexture7 = new BitmapTextureAtlas(this.getTextureManager(), (int) Boxsize, (int) Boxsize, TextureOptions.BILINEAR);
        this.mBoxTextureRegion7 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBoxTexture7, this, "boxes2d/asedem.png", 0, 0);
        this.mBoxTexture7.load();

        this.mBoxTexture8 = new BitmapTextureAtlas(this.getTextureManager(), (int) Boxsize, (int) Boxsize, TextureOptions.BILINEAR);
        this.mBoxTextureRegion8 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBoxTexture8, this, "boxes2d/aosem.png", 0, 0);
        this.mBoxTexture8.load();

        this.mBoxTexture9 = new BitmapTextureAtlas(this.getTextureManager(), (int) Boxsize, (int) Boxsize, TextureOptions.BILINEAR);
        this.mBoxTextureRegion9 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBoxTexture9, this, "boxes2d/adevat.png", 0, 0);
        this.mBoxTexture9.load();


        //Pozadie
        this.mBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 512, 1024);
        // The background is drawn from whatever asset the preference names, so that image must fit
        // the 512 by 1024 atlas.
        this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBackgroundTexture, this, vyberpozadie, 0, 0);
        this.mBackgroundTexture.load();


        // Icons for the correct and wrong counters, each in its own 256 by 256 atlas.
        this.mTickTexture1 = new BitmapTextureAtlas(this.getTextureManager(), 256, 256);
        this.mTickTexture2 = new BitmapTextureAtlas(this.getTextureManager(), 256, 256);
        this.mTickTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTickTexture1, this, "ninja/tick_green.png", 0, 0);
        this.mTickTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTickTexture2, this, "ninja/tick_red.png", 0, 0);
        this.mTickTexture1.load();
        this.mTickTexture2.load();

        this.mReproTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        // The speaker icon's atlas is rebuilt in place when sound is toggled, so this region stays
        // valid and only its pixels change.
        this.mReproTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mReproTexture, this, "ninja/repro_yes.png", 0, 0, 1, 1);
        this.mReproTexture.load();

        //Load sounds; without them the game runs muted
        try {
            // If any load throws, the catch turns sound off for the whole game. A sound created
            // before the failure stays loaded but is never played.
            this.herewego = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, String.format("sounds/herewego.wav"));

            this.pushSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, String.format("sounds/punch0.wav"));

            this.gong = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, String.format("sounds/gong.wav"));
        } catch (final Exception e) {
            sounds = false;
        }
    }

    /**
     * Builds the scene: the background, four static walls, the HUD and the update loop. The whole
     * game then runs inside the update handler and the touch callbacks.
     */
    @Override
    public Scene onCreateScene() {
        // Start of the game duration that PauseMe reports.
        cas = System.nanoTime(); // cas trvania hry


        this.mEngine.registerUpdateHandler(new FPSLogger());


        this.mScene = new Scene();
        // Downward gravity of 50; unPauseMe restores this same vector after PauseMe sets gravity
        // to zero.
        this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, 50), false);

        this.mScene.setBackgroundEnabled(false);
        // Scene background is turned off and replaced by this sprite, which is the first child and
        // so is drawn behind everything else.
        this.mScene.attachChild(new Sprite(0, 0, this.mBackgroundTextureRegion, getVertexBufferObjectManager()));

        //SHAPES GO NEXT

        final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
        // Thin walls placed just outside the 480 by 720 view, so falling bodies stay inside the
        // screen and pile up on the floor.
        final Rectangle ground = new Rectangle(-2, CAMERA_HEIGHT + 2, CAMERA_WIDTH, 2, vertexBufferObjectManager);
        final Rectangle roof = new Rectangle(-2, -2, CAMERA_WIDTH, 2, vertexBufferObjectManager);
        final Rectangle left = new Rectangle(-2, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);
        final Rectangle right = new Rectangle(CAMERA_WIDTH + 2, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);

        // Static fixtures with density 0, elasticity 0.5 and friction 0.5.
        final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, right, BodyDef.BodyType.StaticBody, wallFixtureDef);

        this.mScene.attachChild(ground);
        this.mScene.attachChild(roof);
        this.mScene.attachChild(left);
        this.mScene.attachChild(right);

        Repro = new Sprite(CAMERA_WIDTH - 30, 70, 50, 30, this.mReproTextureRegion, this.getVertexBufferObjectManager());
        this.mScene.registerTouchArea(Repro);
        Repro.setUserData("repro");
        this.mScene.attachChild(Repro);


        // The green icon at the left sits beside correctText, and the red icon at the right sits
        // beside incorrectText.
        this.mScene.attachChild(new Sprite(10, 10, 80, 50, this.mTickTextureRegion, this.getVertexBufferObjectManager()));
        this.mScene.attachChild(new Sprite(340, 10, 80, 50, this.mTickTextureRegion2, this.getVertexBufferObjectManager()));

        // Pulse template: scale 1 to 1.5 to 1 over one second. Callers register deepCopy()
        // results, so each entity gets its own running instance and the template is never
        // attached.
        this.mySequenceEntityModifier1 = new SequenceEntityModifier(
                new ScaleModifier(0.5f, 1, 1.5f),
                new ScaleModifier(0.5f, 1.5f, 1));

        // Fade template from full opacity to zero over 1.5 seconds.
        this.mySequenceEntityModifier2 = new SequenceEntityModifier(
                new AlphaModifier(1.5f, 1, 0));

        mySequenceEntityModifier1.setAutoUnregisterWhenFinished(true);
        mySequenceEntityModifier2.setAutoUnregisterWhenFinished(true);

        // The last argument fixes how many characters each Text can hold: four digits for the
        // scores and five for "MM:SS".
        correctText = new Text(70 + 20, 10, this.mFont, "0", "9999".length(), this.getVertexBufferObjectManager());
        incorrectText = new Text(CAMERA_WIDTH - 60, 10, this.mFont, "0", "9999".length(), this.getVertexBufferObjectManager());
        final Text timeText = new Text(CAMERA_WIDTH / 2f, 10, this.mFontred, "00:00", "00:00".length(), this.getVertexBufferObjectManager());
        // Its capacity is the mode-0 rule length plus five, so every other rule string must fit in
        // that many characters. The first update still replaces this text, because zmenmode has
        // already set isChangingMode.
        final Text infoText = new Text(0, 120, this.mFontred, getString(R.string.boxesgamemode0), (getString(R.string.boxesgamemode0).length()) + 5, this.getVertexBufferObjectManager());
        final Text staticText = new Text(CAMERA_WIDTH / 2f, 110, this.mFontred, getString(R.string.boxesinfo), (getString(R.string.boxesinfo).length()), this.getVertexBufferObjectManager());

        // Centring uses getWidth, which is only known after the text exists, so the positions are
        // set after construction.
        staticText.registerEntityModifier(mySequenceEntityModifier1.deepCopy());
        staticText.setPosition((CAMERA_WIDTH / 2f) - (staticText.getWidth() / 2), 90);
        infoText.setPosition((CAMERA_WIDTH / 2f) - (infoText.getWidth() / 2), 100 + staticText.getHeight());
        infoText.registerEntityModifier(mySequenceEntityModifier1.deepCopy());
        timeText.setPosition((CAMERA_WIDTH / 2f) - (timeText.getWidth() / 2), 10);

        this.mScene.attachChild(correctText);
        this.mScene.attachChild(incorrectText);
        this.mScene.attachChild(infoText);
        this.mScene.attachChild(timeText);
        this.mScene.attachChild(staticText);

        // Moves the speaker to the horizontal centre (240 - 25 = 215, with the sprite 50 wide),
        // just under the timer.
        Repro.setPosition((CAMERA_WIDTH / 2f) - 25, 50);

        // If the preference or a failed sound load turned sound off, the speaker shows its off
        // image from the start.
        if (!sounds) vypnizvuk();

        // Registering the world as an update handler steps the physics each frame; without this,
        // nothing falls.
        this.mScene.registerUpdateHandler(this.mPhysicsWorld);

        this.mScene.setOnAreaTouchListener(this);

        // Both spawn and mode clocks start here in whole seconds. Only differences of nanoTime
        // readings mean anything.
        starttime = System.nanoTime() / 1000000000;
        begintime = starttime;
        time = "00:00";
        timeElapsed = 0; //Must be defined out of time updater !!

        // Main game loop, run on the engine's update thread every frame.
        this.mScene.registerUpdateHandler(new IUpdateHandler() {

            @Override
            public void reset() {
            }

            @Override
            public void onUpdate(final float pSecondsElapsed) {

                // Runs once on the first frame, so the intro sound starts with the game rather
                // than while resources load.
                if (uvod) {
                    if (sounds) herewego.play();
                    uvod = false;
                }

                // While paused, scores, the clock, mode changes and spawning all freeze; the
                // overflow check below still runs.
                if (!pause) {
                    correctText.setText(Integer.toString(spravne));
                    incorrectText.setText(Integer.toString(nespravne));

                    // Example: 59.98 s plus a 0.05 s frame gives 60.03, which rolls over to minute
                    // 1 with 0.03 s left, so the clock shows "01:00".
                    timeElapsed += pSecondsElapsed;
                    mySeconds = (int) timeElapsed;

                    // Wall-clock seconds since begintime decide mode changes, independent of frame
                    // timing.
                    finishtime = System.nanoTime() / 1000000000;
                    int seconds = (int) (finishtime - begintime);

                    // Rolls over at most 60 seconds per frame; the subtraction keeps the fraction
                    // so no time is lost.
                    if (mySeconds >= 60) {
                        timeElapsed -= 60;
                        mySeconds -= 60;
                        myMinutes += 1;
                    }
                    // The seconds get a leading zero below 10, and the minutes always get a "0"
                    // prefix.
                    if (mySeconds < 10) {
                        time = "0" + Integer.toString(myMinutes) + ":" + "0" + Integer.toString(mySeconds);
                    } else {
                        time = "0" + Integer.toString(myMinutes) + ":" + Integer.toString(mySeconds);
                    }
                    timeText.setText(time);

                    // Applies a mode change on the update thread: it sets the new rule text,
                    // centres it again for its new width and pulses both labels.
                    if (isChangingMode) {
                        infoText.setText(informacia);
                        infoText.setPosition((CAMERA_WIDTH / 2f) - (infoText.getWidth() / 2), 100 + staticText.getHeight()); //to solve getWidth if text is different :D
                        infoText.registerEntityModifier(mySequenceEntityModifier1.deepCopy());
                        staticText.registerEntityModifier(mySequenceEntityModifier1.deepCopy());
                        isChangingMode = false;
                    }

                    // With menimmod at 1 after start-up, the first change comes once seconds reach
                    // 11, then 21, and so on. zmenmode raises menimmod, so each threshold fires
                    // once.
                    if (seconds > (menimmod * 10)) {
                        if (sounds) gong.play();
                        zmenmode();
                    }

                    // Whole seconds since the last wave. For example, with casovaobtiaznost 2, a
                    // wave comes when the difference reaches 3.
                    finishtime = finishtime - starttime;
                    if (finishtime > casovaobtiaznost) {
                        starttime = System.nanoTime() / 1000000000;
                        // Spawns the wave stacked at the top centre, 10 units apart in y (0, 10,
                        // 20, …), and restarts the interval.
                        for (int a = 0; a < hernaobtiaznost; a++) {
                            addFace(CAMERA_WIDTH / 2f, a * 10);
                        }
                    }
                }

                // With more than 50 boxes in play the game ends 1.5 seconds later, through the
                // main-thread handler; koniec lets that be scheduled once.
                if (mFaceCount > 50 && !koniec) {
                    koniec = true;
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            PauseMe();
                        }
                    };

                    handler.postDelayed(r, 1500);
                }
            }
        });

        return this.mScene;
    }

    /**
     * Ends the game: it stops updates and touches, turns gravity off, and returns the score. The
     * call order matters: setResult must run before finish.
     */
    public void PauseMe() {
        // returns the result to the calling activity
        pause = true;
        mPhysicsWorld.setGravity(new Vector2(0, 0));

        // Nanoseconds since onCreateScene, truncated to whole seconds by integer division.
        cas = System.nanoTime() - cas;
        cas = cas / 1000000000; // nanoSek to Sek
        casint = (int) cas;

        i.putExtra("cas", casint);
        i.putExtra("nespravne", nespravne);
        // The correct-answer count itself is the result code, so the caller reads it from
        // resultCode and not from the extras.
        setResult(spravne, i);
        finish();
    }

    /**
     * Resets the pause flag and restores the gravity of 50 that onCreateScene set.
     */
    public void unPauseMe() {
        pause = false;
        mPhysicsWorld.setGravity(new Vector2(0, 50));
    }

    /**
     * Handles taps on registered areas: the speaker and every face. Only action-down counts, and
     * nothing counts after PauseMe.
     */
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown() && !pause) {
            // The speaker's user data is "repro"; a face's user data is a digit from "1" to "9",
            // so any other tap scores a face.
            if (((Sprite) pTouchArea).getUserData().toString().equals("repro")) {
                // Sounds that failed to load (gong is loaded last) stay off.
                sounds = !sounds && gong != null;
                // Rebuilds the speaker image in the same atlas at 0,0, so the existing sprite
                // shows the new picture without being recreated.
                this.mReproTexture.clearTextureAtlasSources();
                BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mReproTexture, this, sounds ? "ninja/repro_yes.png" : "ninja/repro_no.png", 0, 0, 1, 1);
            } else {
                removeFace((Sprite) pTouchArea);
            }
            return true;
        }
        return false;
    }

    /**
     * Forces sound off and shows the muted speaker image; the onscreen toggle can turn sound back
     * on only if the gong loaded.
     */
    public void vypnizvuk() { // vypne zvuk a meni obrazok pre repro
        sounds = false;
        this.mReproTexture.clearTextureAtlasSources();
        BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mReproTexture, this, sounds ? "ninja/repro_yes.png" : "ninja/repro_no.png", 0, 0, 1, 1);
    }

    /**
     * On action down, spawns a face at the touch point, but only once the physics world exists.
     */
    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
        if (this.mPhysicsWorld != null) {
            if (pSceneTouchEvent.isActionDown()) {
                this.addFace(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
                return true;
            }
        }
        return false;
    }

    /**
     * Both lifecycle hooks only defer to the base game activity.
     */
    @Override
    public void onResumeGame() {
        super.onResumeGame();
    }

    @Override
    public void onPauseGame() {
        super.onPauseGame();
    }


    /**
     * Spawns one random face at pX, pY with its own dynamic body, and counts it toward the limit
     * of 50 that ends the game.
     */
    private void addFace(final float pX, final float pY) {
        // nextInt(9) yields 0 to 8, which maps to texture N+1 and user data "1" to "9". Types 0
        // and 1 get box bodies; types 2 to 8 get circle bodies.
        faceType = random.nextInt(9);
        mFaceCount++;
        // Dynamic fixtures have density 1, elasticity 0.5 and friction 0.5.
        final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);

        final Sprite face;
        final Body body;


        if (faceType == 0) {
            face = new Sprite(pX, pY, Boxsize, Boxsize, this.mBoxTextureRegion1, this.getVertexBufferObjectManager());
            body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, face, BodyDef.BodyType.DynamicBody, objectFixtureDef);
            face.setUserData("1");
        } else if (faceType == 1) {
            face = new Sprite(pX, pY, Boxsize, Boxsize, this.mBoxTextureRegion2, this.getVertexBufferObjectManager());
            body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, face, BodyDef.BodyType.DynamicBody, objectFixtureDef);
            face.setUserData("2");
        } else if (faceType == 2) {
            face = new Sprite(pX, pY, Boxsize, Boxsize, this.mBoxTextureRegion3, this.getVertexBufferObjectManager());
            body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, face, BodyDef.BodyType.DynamicBody, objectFixtureDef);
            face.setUserData("3");
        } else if (faceType == 3) {
            face = new Sprite(pX, pY, Boxsize, Boxsize, this.mBoxTextureRegion4, this.getVertexBufferObjectManager());
            body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, face, BodyDef.BodyType.DynamicBody, objectFixtureDef);
            face.setUserData("4");
        } else if (faceType == 4) {
            face = new Sprite(pX, pY, Boxsize, Boxsize, this.mBoxTextureRegion5, this.getVertexBufferObjectManager());
            body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, face, BodyDef.BodyType.DynamicBody, objectFixtureDef);
            face.setUserData("5");
        } else if (faceType == 5) {
            face = new Sprite(pX, pY, Boxsize, Boxsize, this.mBoxTextureRegion6, this.getVertexBufferObjectManager());
            body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, face, BodyDef.BodyType.DynamicBody, objectFixtureDef);
            face.setUserData("6");
        } else if (faceType == 6) {
            face = new Sprite(pX, pY, Boxsize, Boxsize, this.mBoxTextureRegion7, this.getVertexBufferObjectManager());
            body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, face, BodyDef.BodyType.DynamicBody, objectFixtureDef);
            face.setUserData("7");
        } else if (faceType == 7) {
            face = new Sprite(pX, pY, Boxsize, Boxsize, this.mBoxTextureRegion8, this.getVertexBufferObjectManager());
            body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, face, BodyDef.BodyType.DynamicBody, objectFixtureDef);
            face.setUserData("8");
        } else {
            face = new Sprite(pX, pY, Boxsize, Boxsize, this.mBoxTextureRegion9, this.getVertexBufferObjectManager());
            body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, face, BodyDef.BodyType.DynamicBody, objectFixtureDef);
            face.setUserData("9");
        }

        // The face must be a touch area to reach onAreaTouched. The connector copies the body's
        // position and rotation onto the sprite each step.
        this.mScene.registerTouchArea(face);
        this.mScene.attachChild(face);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));
    }


    /**
     * Scores a tapped face against the current answer set, then removes its body, touch area and
     * sprite.
     */
    private void removeFace(final Sprite face) {
        if (sounds) pushSound.play();
        // The connector must be found before anything is unregistered, because it is the only
        // route from the sprite to its body.
        final PhysicsConnector facePhysicsConnector = this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face);
        mFaceCount--;

        // Each answer array holds no digit twice, so at most one slot matches and a correct tap
        // scores exactly once.
        for (int a = 0; a < 10; a++) {
            if (face.getUserData().equals(spravneodpovede[a])) {
                spravne++;
                correctText.registerEntityModifier(mySequenceEntityModifier1.deepCopy());
                match = true;
            }
        }
        // A wrong tap costs one correct point and adds one wrong. Example: with spravne at 0, a
        // wrong tap gives -1, which is clamped to 0, and nespravne becomes 1.
        if (!match) {
            spravne--;
            nespravne++;
            incorrectText.registerEntityModifier(mySequenceEntityModifier1.deepCopy());
        }

        if (spravne < 0) {
            spravne = 0;
        }
        match = false;


        // The connector is removed before the body is destroyed, so the world never updates a
        // sprite from a freed body.
        this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
        this.mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());

        this.mScene.unregisterTouchArea(face);
        this.mScene.detachChild(face);

    }

    /**
     * Advances to the next mode: it resets the answer set, steps the difficulty and picks a random
     * rule. It runs once from onCreateEngineOptions and later from the update thread.
     */
    public void zmenmode() {

        for (int a = 0; a < 10; a++) {
            // Clears every slot first; a shorter answer set then leaves no digits behind from the
            // previous mode.
            spravneodpovede[a] = "0"; // reset spravne odpovede
        }


        // Only values 1, 2, 3, 4, 6 and 8 change difficulty. Any other value keeps the previous
        // pair; for example, mode 5 keeps 2 and 4 from mode 4.
        menimmod++;

        // The difficulty pairs are seconds between waves and faces per wave; mode 8 and later
        // spawn 5 faces after each interval of more than 1 second.
        if (menimmod == 1) {
            casovaobtiaznost = 2;
            hernaobtiaznost = 2;
        }
        if (menimmod == 2) {
            casovaobtiaznost = 2;
            hernaobtiaznost = 3;
        }
        if (menimmod == 3) {
            casovaobtiaznost = 3;
            hernaobtiaznost = 4;
        }
        if (menimmod == 4) {
            casovaobtiaznost = 2;
            hernaobtiaznost = 4;
        }
        if (menimmod == 6) {
            casovaobtiaznost = 1;
            hernaobtiaznost = 3;
        }
        if (menimmod == 8) {
            casovaobtiaznost = 1;
            hernaobtiaznost = 5;
        }


        // Each of the four outcomes, 0 to 3, picks one answer array and its matching rule string;
        // a mode can repeat the rule of the previous one.
        gamemode = random.nextInt(4);
        if (gamemode == 0) {
            ukazcohram(odpovede0, R.string.boxesgamemode0);
        }
        if (gamemode == 1) {
            ukazcohram(odpovede1, R.string.boxesgamemode1);
        }
        if (gamemode == 2) {
            ukazcohram(odpovede2, R.string.boxesgamemode2);
        }
        if (gamemode == 3) {
            ukazcohram(odpovede3, R.string.boxesgamemode3);
        }

    }

    /**
     * Copies ten entries of the chosen answers into spravneodpovede. The source array must hold at
     * least ten entries. The rule text is only stored here; the update thread displays it.
     */
    private void ukazcohram(String myarray[], int resID) {
        // A copy rather than a shared reference, so the reset loop in zmenmode never overwrites
        // the odpovede arrays.
        System.arraycopy(myarray, 0, spravneodpovede, 0, 10);
        informacia = getString(resID);
        isChangingMode = true;
    }

}
