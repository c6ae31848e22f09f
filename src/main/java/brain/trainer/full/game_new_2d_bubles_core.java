/*
 * Runs a timed colour-tapping round built on AndEngine with Box2D physics. Coloured bubbles drop
 * in waves under gravity inside an invisible walled box, and the player taps the ones that match
 * the colour currently announced. The engine calls onCreateEngineOptions, then onCreateResources,
 * then onCreateScene, so zmenmode picks the first target colour and pace before the on-screen text
 * exists. A per-frame update handler advances the clock, switches target and pace through
 * zmenmode, and spawns waves through addFace; taps reach onAreaTouched, which scores and deletes a
 * bubble through removeFace or toggles sound. PauseMe ends the round and returns the score to the
 * calling activity.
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
 * Activity that owns the whole round. It is also registered as the scene's area-touch listener, so
 * taps on bubbles and on the speaker icon arrive in onAreaTouched.
 */
public class game_new_2d_bubles_core extends SimpleBaseGameActivity implements Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 720;

	// ===========================================================
	// Fields
	// ===========================================================

	private Handler handler = new Handler ();
	/**
	 * One 98x98 atlas per bubble colour, plus one atlas for the speaker icon, whose single slot is
	 * rewritten when sound is toggled.
	 */
	private BitmapTextureAtlas mCircleTexture1, mCircleTexture2, mCircleTexture3, mCircleTexture4, mReproTexture;
	private ITextureRegion mCircleTextureRegion1, mCircleTextureRegion2, mCircleTextureRegion3, mCircleTextureRegion4;

	private ITextureRegion mReproTextureRegion;
	/**
	 * Sprite edge length, also used as the circle body's diameter. onCreateResources lowers it
	 * from 98 to 80 before any bubble is made, and the spawn x range in the update handler depends
	 * on it.
	 */
	public float Boxsize = 98;

	private PhysicsWorld mPhysicsWorld;
	/**
	 * Speaker icon. Its user data "repro" is how onAreaTouched tells it apart from the bubbles,
	 * whose user data is a colour name.
	 */
	private Sprite Repro;
	private Intent i = new Intent ();
	/**
	 * mFaceCount counts live bubbles: addFace raises it and removeFace lowers it. spravne and
	 * nespravne are the correct and wrong tap tallies. menimmod counts mode changes and sets both
	 * the pace table and the next switch time.
	 */
	private int casint = 0, mFaceCount = 0, spravne = 0, nespravne = 0, menimmod = 0, gamemode = 0;
	/**
	 * starttime, finishtime and begintime hold whole seconds (nanoTime / 1e9). hernaobtiaznost is
	 * bubbles per wave and casovaobtiaznost is seconds between waves.
	 */
	private long starttime, finishtime, begintime, hernaobtiaznost = 0, casovaobtiaznost = 0;
	/**
	 * Holds a nanoTime start stamp from onCreateScene until PauseMe turns it into elapsed seconds.
	 */
	private long cas;
	private Random random = new Random ();
	/**
	 * spravnaodpoved must be one of the colour strings that addFace stores as user data;
	 * removeFace compares against it.
	 */
	private String spravnaodpoved = "", informacia, vyberpozadie = "ninja/wood1.jpg";
	/**
	 * uvod is true only until the first frame plays the intro sound; koniec stops the end-of-round
	 * runnable from being posted more than once.
	 */
	private boolean match = false, pause = false, uvod = true, koniec = false;
	private BitmapTextureAtlas mBackgroundTexture,spravnakocka,nespravnakocka;
	private Font mFont, mFontred;
	private ITextureRegion mBackgroundTextureRegion, mspravnakockaregion, mnespravnakockaregion;
	private Sound pushSound, herewego, gong;
	private Scene mScene;
	private SequenceEntityModifier mySequenceEntityModifier1;
	private EngineOptions engineOptions;

	/**
	 * Read from preferences, forced off if any sound fails to load, and flipped by tapping the
	 * speaker icon.
	 */
	boolean sounds = true;

	@Override
	public void onBackPressed () {
		// Back ends the round through PauseMe, so the caller still gets the score and the time.
		PauseMe ();
	}

	@Override
	public EngineOptions onCreateEngineOptions () {

		// Runs before onCreateScene, so informacia and spravnaodpoved are already set when the
		// info text is built.
		zmenmode ();

		Camera camera = new Camera (0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		engineOptions = new EngineOptions (false, EngineOptions.ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy (CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		engineOptions.getAudioOptions ().setNeedsSound (true);
		return engineOptions;
	}

	/**
	 * Moves to the next mode. It picks the pace from the menimmod count, then a random target
	 * colour. Trace: counts 1 to 4 give waves every 3, 2, 1, 1 s of 2, 3, 4, 5 bubbles; count 5
	 * gives 1 s and 2 bubbles; 10 gives 3 s and 10 bubbles; 6 to 9 and 11 up fall to 1 s and 5
	 * bubbles.
	 */
	public void zmenmode () {
		menimmod++;

		if (menimmod == 1) {
			casovaobtiaznost = 3;
			hernaobtiaznost = 2;
		} else if (menimmod == 2) {
			casovaobtiaznost = 2;
			hernaobtiaznost = 3;
		} else if (menimmod == 3) {
			casovaobtiaznost = 1;
			hernaobtiaznost = 4;
		} else if (menimmod == 4) {
			casovaobtiaznost = 1;
			hernaobtiaznost = 5;
		} else if (menimmod == 5) {
			casovaobtiaznost = 1;
			hernaobtiaznost = 2;
		} else if (menimmod == 10) {
			casovaobtiaznost = 3;
			hernaobtiaznost = 10;
		} else {
			casovaobtiaznost = 1;
			hernaobtiaznost = 5;
		}

		// nextInt(4) yields 0 to 3, so one of the four branches always runs, and each branch pairs
		// a prompt string with the colour name a correct tap must carry.
		gamemode = random.nextInt (4);

		if (gamemode == 0)
			ukazcohram (R.string.bublesmod1, "blue");
		else if (gamemode == 1)
			ukazcohram (R.string.bublesmod2, "green");
		else if (gamemode == 2)
			ukazcohram (R.string.bublesmod3, "red");
		else if (gamemode == 3)
			ukazcohram (R.string.bublesmod4, "yellow");
	}

	private void ukazcohram (int cohram, String odpoved) {
		informacia = getString (cohram);
		spravnaodpoved = odpoved;
	}

	@Override
	public void onCreateResources () {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences (getBaseContext ());
		sounds = prefs.getBoolean ("gamesound", true);
		vyberpozadie = prefs.getString ("pozadia", "ninja/wood1.jpg");

		FontFactory.setAssetBasePath ("font/");
		// Both fonts use the same face and colour and differ only in size. mFont draws the
		// counters and the clock, mFontred draws the target prompt.
		mFont = FontFactory.createFromAsset (this.getFontManager (), this.getTextureManager (), 512, 512, TextureOptions.BILINEAR, this.getAssets (), "Droid.ttf", 36, true, Color.rgb (255, 246, 00));
		mFont.load ();

		mFontred = FontFactory.createFromAsset (this.getFontManager (), this.getTextureManager (), 512, 512, TextureOptions.BILINEAR, this.getAssets (), "Droid.ttf", 30, true, Color.rgb (255, 246, 00));
		mFontred.load ();

		Boxsize = 80;
		this.mCircleTexture1 = new BitmapTextureAtlas (this.getTextureManager (), 98, 98, TextureOptions.BILINEAR);
		this.mCircleTextureRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset (this.mCircleTexture1, this, "bubles/ball_blue.png", 0, 0);
		mCircleTexture1.load ();

		this.mCircleTexture2 = new BitmapTextureAtlas (this.getTextureManager (), 98, 98, TextureOptions.BILINEAR);
		this.mCircleTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset (this.mCircleTexture2, this, "bubles/ball_green.png", 0, 0);
		mCircleTexture2.load ();

		this.mCircleTexture3 = new BitmapTextureAtlas (this.getTextureManager (), 98 , 98 , TextureOptions.BILINEAR);
		this.mCircleTextureRegion3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset (this.mCircleTexture3, this, "bubles/ball_red.png", 0, 0);
		mCircleTexture3.load ();

		this.mCircleTexture4 = new BitmapTextureAtlas (this.getTextureManager (), 98  , 98, TextureOptions.BILINEAR);
		this.mCircleTextureRegion4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset (this.mCircleTexture4, this, "bubles/ball_yellow.png", 0, 0);
		mCircleTexture4.load ();
		
		this.spravnakocka = new BitmapTextureAtlas (this.getTextureManager (), 128 , 128 , TextureOptions.BILINEAR);
		this.mspravnakockaregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset (this.spravnakocka, this, "bubles/correct.png", 0, 0);
		spravnakocka.load ();
		
		this.nespravnakocka = new BitmapTextureAtlas (this.getTextureManager (), 128 , 128 , TextureOptions.BILINEAR);
		this.mnespravnakockaregion = BitmapTextureAtlasTextureRegionFactory.createFromAsset (this.nespravnakocka, this, "bubles/incorrect.png", 0, 0);
		nespravnakocka.load ();

		//pozadie
		this.mBackgroundTexture = new BitmapTextureAtlas (this.getTextureManager (), 512, 1024);
		this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset (this.mBackgroundTexture, this, this.vyberpozadie, 0, 0);
		mBackgroundTexture.load ();

		this.mReproTexture = new BitmapTextureAtlas (this.getTextureManager (), 256, 256, TextureOptions.BILINEAR);
		// The region returned here keeps covering atlas position 0,0, so later calls that reload a
		// different image into that slot change the icon without a new sprite.
		this.mReproTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset (this.mReproTexture, this, "ninja/repro_yes.png", 0, 0, 1, 1);
		mReproTexture.load ();

		// If any sound fails to load, the catch turns sound off for the session; sounds created
		// before the failure stay assigned.
		try {
			herewego = SoundFactory.createSoundFromAsset (mEngine.getSoundManager (), this, String.format ("sounds/herewego.wav"));
			pushSound = SoundFactory.createSoundFromAsset (mEngine.getSoundManager (), this, String.format ("sounds/punch0.wav"));
			gong = SoundFactory.createSoundFromAsset (mEngine.getSoundManager (), this, String.format ("sounds/gong.wav"));
		} catch (Exception e) {
			sounds = false;
		}
	}

	@Override
	public Scene onCreateScene () {
		cas = System.nanoTime ();
		this.mEngine.registerUpdateHandler (new FPSLogger ());
		this.mScene = new Scene ();
		// Gravity (0, 50) points down the screen, since AndEngine's y axis grows downward. PauseMe
		// sets it to zero and unPauseMe restores it.
		this.mPhysicsWorld = new PhysicsWorld (new Vector2 (0, 50), false);

		this.mScene.setBackgroundEnabled (false);
		final Sprite pozadie = new Sprite (0, 0, this.mBackgroundTextureRegion, getVertexBufferObjectManager ());
		mScene.attachChild (pozadie);

		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager ();
		// The four 2 px rectangles sit just outside the visible 480x720 area. The static bodies
		// made from them below keep bubbles on screen, with ground as the floor they pile on.
		final Rectangle ground = new Rectangle (-2, CAMERA_HEIGHT + 2, CAMERA_WIDTH, 2, vertexBufferObjectManager);
		final Rectangle roof = new Rectangle (-2, -2, CAMERA_WIDTH, 2, vertexBufferObjectManager);
		final Rectangle left = new Rectangle (-2, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);
		final Rectangle right = new Rectangle (CAMERA_WIDTH + 2, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef (0, 0.5f, 0.5f);

		// Made at 450,70 at 60x40, then moved to 400,15 further down, next to the clock.
		Repro = new Sprite (450, 70, 60, 40, this.mReproTextureRegion, getVertexBufferObjectManager ());
		mScene.registerTouchArea (Repro);
		Repro.setUserData ("repro");

		PhysicsFactory.createBoxBody (this.mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody (this.mPhysicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody (this.mPhysicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody (this.mPhysicsWorld, right, BodyDef.BodyType.StaticBody, wallFixtureDef);

		this.mScene.attachChild (ground);
		this.mScene.attachChild (roof);
		this.mScene.attachChild (left);
		this.mScene.attachChild (right);
		this.mScene.attachChild (Repro);

		mySequenceEntityModifier1 = new SequenceEntityModifier (new ScaleModifier (0.5f, 1.0f, 1.5f), new ScaleModifier (0.5f, 1.5f, 1.0f));
		mySequenceEntityModifier1.setAutoUnregisterWhenFinished (true);

		// Text capacity is the first prompt's length plus 5 characters. Every prompt later set by
		// the update handler must fit in that, or the buffer is too small.
		final Text infoText = new Text (0, 120, this.mFontred, informacia, getString (R.string.bublesmod1).length () + 5, this.getVertexBufferObjectManager ());
		// 240 is half of CAMERA_WIDTH, so subtracting half the text width centres the prompt.
		infoText.setPosition (240 - (infoText.getWidth () / 2), 100);
		infoText.registerEntityModifier (mySequenceEntityModifier1.deepCopy ());
		mScene.attachChild (infoText);

		//time
		final Text textCas = new Text (400, 15, this.mFont, "00(s)", "999(s)".length (), this.getVertexBufferObjectManager ());
		// Right-aligns the clock so it ends 20 px left of x 400, where the speaker icon is placed.
		textCas.setPosition (400 - textCas.getWidth () - 20, 15);
		mScene.attachChild (textCas);

		final Text spravnetime = new Text (70, 15, this.mFont, "00", "9999".length (), this.getVertexBufferObjectManager ());
		mScene.attachChild (spravnetime);
		final Text nespravnetime = new Text (195, 15, this.mFont, "00", "9999".length (), this.getVertexBufferObjectManager ());
		mScene.attachChild (nespravnetime);
		Repro.setPosition (400, 15);

		if (!sounds) {
			vypnizvuk ();
		}
		
		// Static icons that label the correct counter at x 70 and the wrong counter at x 195.
		mScene.attachChild(new Sprite(5, 10, 60, 50, this.mspravnakockaregion, getVertexBufferObjectManager()));
		mScene.attachChild(new Sprite(130, 10, 60, 50, this.mnespravnakockaregion, getVertexBufferObjectManager()));

		// Registering the physics world as an update handler is what steps the simulation each
		// frame.
		this.mScene.registerUpdateHandler (this.mPhysicsWorld);
		this.mScene.setOnAreaTouchListener (this);

		// starttime measures the gap since the last wave; begintime stays fixed and drives the
		// clock and the mode switches.
		starttime = System.nanoTime () / 1000000000;
		begintime = starttime;

		this.mScene.registerUpdateHandler (new IUpdateHandler () {

			@Override
			public void reset () {
			}

			@Override
			public void onUpdate (final float pSecondsElapsed) {

				// Plays the intro sound on the first frame only, not during resource loading.
				if (uvod) {
					if (sounds)
						herewego.play ();
					uvod = false;
				}

				if (!pause) {
					finishtime = System.nanoTime () / 1000000000;
					// This local cas hides the field of the same name, so the nanoTime stamp that
					// PauseMe needs is left alone.
					int cas = (int) (finishtime - begintime);
					textCas.setText (Integer.toString (cas) + "(s)");

					// Switches mode every 5 s of play, because the threshold grows with menimmod.
					// Trace: menimmod is 1 after startup, so at 6 s zmenmode runs and the next
					// switch waits for more than 10 s.
					if (cas > menimmod * 5) {

						zmenmode ();
						if (sounds)
							gong.play ();
						infoText.setText (informacia);
						infoText.setPosition (240 - (infoText.getWidth () / 2), 100);
						// A deep copy is needed because one modifier instance cannot run on the
						// entity twice; each switch replays the grow-shrink pulse on the new
						// prompt.
						infoText.registerEntityModifier (mySequenceEntityModifier1.deepCopy ());

					}
					spravnetime.setText (Integer.toString (spravne));
					nespravnetime.setText (Integer.toString (nespravne));

					// finishtime is reused as the whole seconds since the last wave. Trace with
					// casovaobtiaznost 3: starttime 100 and now 104 gives 4 > 3, so a wave spawns
					// and starttime becomes 104.
					finishtime = finishtime - starttime;

					if (finishtime > casovaobtiaznost) {
						starttime = System.nanoTime () / 1000000000;

						for (int a = 0; a < hernaobtiaznost; a++) {
							// x falls in 10..399, so the bubble ends within the 480 px wide screen.
							// Each bubble in a wave starts 10 px lower than the one before, so they
							// don't stack at the same start point.
							addFace (random.nextInt (CAMERA_WIDTH - (int) Boxsize - 10) + 10, a * 10);
						}
					}
				}

				// Once more than 60 bubbles are alive, the round ends through PauseMe 1.5 s later;
				// koniec lets that be scheduled once.
				if (mFaceCount > 60 && !koniec) {
					koniec = true;

					Runnable myRunnable = new Runnable () {
						public void run () {
							PauseMe ();
						}
					};
					// it won't be called until 1.5 seconds have passed
					handler.postDelayed (myRunnable, 1500L);

				}
			}

		});
		return this.mScene;
	}

	/**
	 * Ends the round rather than pausing it. The activity result code carries the correct count,
	 * and the extras carry total seconds since onCreateScene ("cas") and the wrong count
	 * ("nespravne"). Zero gravity stops the bubbles from falling while finish runs.
	 */
	public void PauseMe () {
		pause = true;
		mPhysicsWorld.setGravity (new Vector2 (0, 0));
		// Converts the stored start stamp to elapsed nanoseconds, then truncates to whole seconds.
		cas = System.nanoTime () - cas;
		cas /= 1000000000;
		casint = (int) cas;
		i.putExtra ("cas", casint);
		i.putExtra ("nespravne", nespravne);
		setResult (spravne, i);
		finish ();

	}

	/**
	 * Reverses PauseMe's flag and gravity change.
	 */
	public void unPauseMe () {
		pause = false;
		mPhysicsWorld.setGravity (new Vector2 (0, 50));
	}

	/**
	 * Only a press counts, and not while paused; returning true consumes it. The cast to Sprite
	 * holds because only the speaker icon and bubble sprites are registered as touch areas.
	 */
	public boolean onAreaTouched (final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown () && !pause) {
			if (((Sprite) pTouchArea).getUserData ().toString ().equals ("repro")) {
				// Sounds that failed to load (gong is loaded last) stay off.
				sounds = !sounds && gong != null;
				mReproTexture.clearTextureAtlasSources ();
				// The new image is written into the same atlas slot that Repro's region covers, so
				// the icon flips without a new sprite.
				BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset (this.mReproTexture, this, sounds ? "ninja/repro_yes.png" : "ninja/repro_no.png", 0, 0, 1, 1);
			} else
				removeFace ((Sprite) pTouchArea);

			return true;
		}

		return false;
	}

	/**
	 * Forces sound off and shows the muted icon. onCreateScene calls it when sound is disabled by
	 * preference or by a load failure.
	 */
	public void vypnizvuk () {
		sounds = false;
		mReproTexture.clearTextureAtlasSources ();
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset (this.mReproTexture, this, sounds ? "ninja/repro_yes.png" : "ninja/repro_no.png", 0, 0, 1, 1);
	}

	/**
	 * Adds a bubble where a press lands, but only after the physics world exists.
	 */
	public boolean onSceneTouchEvent (final Scene pScene, final TouchEvent pSceneTouchEvent) {
		if (this.mPhysicsWorld != null) {
			if (pSceneTouchEvent.isActionDown ()) {
				this.addFace (pSceneTouchEvent.getX (), pSceneTouchEvent.getY ());
				return true;
			}
		}
		return false;
	}

	@Override
	public void onResumeGame () {
		super.onResumeGame ();
	}

	@Override
	public void onPauseGame () {
		super.onPauseGame ();
	}

	// ===========================================================
	// Methods
	// ===========================================================

	int faceType;
	/**
	 * Creates one bubble of a random colour. Its circle body's diameter is the sprite size (80
	 * gives radius 40), and the connector copies the body's position and rotation onto the sprite
	 * every physics step.
	 */
	private void addFace (final float pX, final float pY) {
		this.mFaceCount++;
		faceType = random.nextInt (4);

		// Density 1, elasticity 0.7, friction 0.5: bubbles bounce noticeably off the walls and
		// each other.
		final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef (1, 0.7f, 0.5f);

		Sprite face;
		final Body body;

		if (faceType == 0) {
			face = new Sprite (pX, pY, Boxsize, Boxsize, this.mCircleTextureRegion1, getVertexBufferObjectManager ());
			body = PhysicsFactory.createCircleBody (this.mPhysicsWorld, face, BodyDef.BodyType.DynamicBody, objectFixtureDef);
			face.setUserData ("blue");
		} else if (faceType == 1) {
			face = new Sprite (pX, pY, Boxsize, Boxsize, this.mCircleTextureRegion2, getVertexBufferObjectManager ());
			body = PhysicsFactory.createCircleBody (this.mPhysicsWorld, face, BodyDef.BodyType.DynamicBody, objectFixtureDef);
			face.setUserData ("green");
		} else if (faceType == 2) {
			face = new Sprite (pX, pY, Boxsize, Boxsize, this.mCircleTextureRegion3, getVertexBufferObjectManager ());
			body = PhysicsFactory.createCircleBody (this.mPhysicsWorld, face, BodyDef.BodyType.DynamicBody, objectFixtureDef);
			face.setUserData ("red");
		} else {
			face = new Sprite (pX, pY, Boxsize, Boxsize, this.mCircleTextureRegion4, getVertexBufferObjectManager ());
			body = PhysicsFactory.createCircleBody (this.mPhysicsWorld, face, BodyDef.BodyType.DynamicBody, objectFixtureDef);
			face.setUserData ("yellow");
		}

		// Registering the touch area is what lets onAreaTouched receive taps on this bubble.
		this.mScene.registerTouchArea (face);
		this.mScene.attachChild (face);

		this.mPhysicsWorld.registerPhysicsConnector (new PhysicsConnector (face, body, true, true));
	}

	/**
	 * Scores and deletes a tapped bubble. The connector is looked up first because it holds the
	 * body to destroy.
	 */
	private void removeFace (final Sprite face) {

		final PhysicsConnector facePhysicsConnector = this.mPhysicsWorld.getPhysicsConnectorManager ().findPhysicsConnectorByShape (face);

		this.mFaceCount--;
		if (sounds)
			pushSound.play ();

		// A match adds one point; a miss takes one away and counts a wrong tap. The score never
		// goes below zero: at 0, a miss gives -1, which is reset to 0 while nespravne rises to 1.
		if (face.getUserData ().equals (spravnaodpoved)) {
			spravne++;
			match = true;
		}
		if (!match) {
			spravne--;
			nespravne++;
		}
		if (spravne < 0)
			spravne = 0;

		// Reset so the next call starts with no match.
		match = false;

		// The connector is unregistered before its body is destroyed, so no later physics step
		// updates the sprite from a freed body.
		this.mPhysicsWorld.unregisterPhysicsConnector (facePhysicsConnector);
		this.mPhysicsWorld.destroyBody (facePhysicsConnector.getBody ());

		this.mScene.unregisterTouchArea (face);
		this.mScene.detachChild (face);
	}
}
