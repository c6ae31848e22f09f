/*
 * Static helpers that drive an AndEngine activity under Robolectric. start writes the preferences
 * and builds the activity, and play advances the main looper clock so due work runs. touch and its
 * wrappers send MotionEvents given in 480 by 720 camera coordinates, while children, texts and
 * find read the current scene. await and hitWrongThenRight step 16 ms at a time and search the
 * scene after each step. Results come back through Robolectric's shadow of the activity.
 */
package brain.trainer.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Plays the AndEngine games the way a player does: the clock, touches on the view, what the scene shows. */
final class Play2d {

    /**
     * Modes for find: ANY takes any tagged sprite in range, TAP needs a clear centre, SLASH needs
     * no tagged piece within 150.
     */
    static final int ANY = 0, TAP = 1, SLASH = 2;

    private Play2d() {
    }

    /**
     * Each entry pairs by index with the DIGITS entry at the same position; pieces matches the
     * shown rule text against these resources.
     */
    private static final int[] RULES = {R.string.boxesgamemode0, R.string.boxesgamemode1, R.string.boxesgamemode2,
            R.string.boxesgamemode3, R.string.ninjagamemode0, R.string.ninjagamemode1, R.string.ninjagamemode2,
            R.string.ninjagamemode3, R.string.ninjagamemode4, R.string.ninjagamemode5, R.string.ninjagamemode6,
            R.string.ninjagamemode7, R.string.ninjagamemode8};
    private static final String[] DIGITS = {"2468", "369", "56789", "12345", "2468", "369", "56789", "12345", "2468",
            "13579", "12679", "3458", "12589"};

    /** The pieces 1 to 9 that the rule shown as {@code rule} asks for (want) or not. */
    static List<String> pieces(String rule, boolean want) {
        String digits = null;
        for (int i = 0; i < RULES.length; i++) {
            // The loop does not stop at a match, so if two resources share the same text, the
            // later index wins.
            if (RuntimeEnvironment.getApplication().getString(RULES[i]).equals(rule)) digits = DIGITS[i];
        }
        List<String> pieces = new ArrayList<>();
        for (char d = '1'; d <= '9'; d++) {
            // For the first entry, "2468", want true gives 2, 4, 6, 8 and want false gives 1, 3,
            // 5, 7, 9.
            if ((digits.indexOf(d) >= 0) == want) pieces.add(String.valueOf(d));
        }
        return pieces;
    }

    /** User data "from" to "to". */
    static List<String> tags(int from, int to) {
        List<String> tags = new ArrayList<>();
        // For example, tags(1, 3) gives "1", "2", "3", and from greater than to gives an empty
        // list.
        for (int i = from; i <= to; i++) tags.add(String.valueOf(i));
        return tags;
    }

    static <T extends SimpleBaseGameActivity> T start(Class<T> game, String skill) {
        // commit writes synchronously before the activity is built, so the game reads skill and
        // gamesound during setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("skill", skill).putBoolean("gamesound", true).commit();
        return Robolectric.buildActivity(game).setup().get();
    }

    /** Checks what the finished round sent back: the score as result code, its mistakes and whole seconds since startMillis. */
    static void assertResult(Activity game, int score, int mistakes, long startMillis) {
        assertTrue(game.isFinishing());
        assertEquals(score, shadowOf(game).getResultCode());
        assertEquals(mistakes, shadowOf(game).getResultIntent().getIntExtra("nespravne", -1));
        // The "cas" extra must equal the elapsed whole seconds within a delta of 1. A missing
        // "nespravne" or "cas" extra reads as -1 and fails unless -1 is expected.
        assertEquals((SystemClock.uptimeMillis() - startMillis) / 1000, shadowOf(game).getResultIntent().getIntExtra("cas", -1), 1);
    }

    /** Plays on after the round ended: the result it sent back must stay as it was. */
    static void assertResultKept(Activity game, long ms) {
        // Score and seconds are read before playing on, so any later rewrite of the result shows
        // as a mismatch.
        int score = shadowOf(game).getResultCode();
        int seconds = shadowOf(game).getResultIntent().getIntExtra("cas", -1);
        play(ms);
        assertEquals(score, shadowOf(game).getResultCode());
        assertEquals(seconds, shadowOf(game).getResultIntent().getIntExtra("cas", -1));
    }

    /** Taps the sound icon, the scene's first touch area, then plays on for ms. */
    static void tapSoundIcon(SimpleBaseGameActivity game, long ms) {
        tap(game, (Sprite) scene(game).getTouchAreas().get(0));
        play(ms);
    }

    static void play(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Plays frame by frame until the game finishes, at most maxSeconds. */
    static void playUntilFinished(Activity game, int maxSeconds) {
        // Each step is 16 ms, so maxSeconds 70 allows 4200 steps, or 67.2 seconds of clock.
        for (int i = 0; i < maxSeconds * 60 && !game.isFinishing(); i++) {
            play(16);
        }
    }

    static Scene scene(SimpleBaseGameActivity game) {
        return game.getEngine().getScene();
    }

    /** The scene's texts, in the order they were attached. */
    static List<String> texts(SimpleBaseGameActivity game) {
        List<String> texts = new ArrayList<>();
        for (Entity e : children(game)) {
            if (e instanceof Text) texts.add(((Text) e).getText().toString());
        }
        return texts;
    }

    static List<Entity> children(SimpleBaseGameActivity game) {
        List<Entity> children = new ArrayList<>();
        Scene scene = scene(game);
        // A snapshot of the children at call time; later changes to the scene do not alter the
        // returned list.
        for (int i = 0; i < scene.getChildCount(); i++) children.add(scene.getChildByIndex(i));
        return children;
    }

    /** Plays until a sprite tagged with one of {@code tags} (asked anew each frame) can be found as below, at most maxSeconds. */
    static Sprite await(SimpleBaseGameActivity game, Supplier<List<String>> tags, int mode, int maxSeconds) {
        Sprite s = null;
        for (int i = 0; i < maxSeconds * 60 && s == null; i++) {
            play(16);
            // The supplier is asked every frame, so a rule text that changes mid-wait changes the
            // wanted tags too.
            s = find(game, tags.get(), mode);
        }
        return s;
    }

    /**
     * A sprite whose user data is one of {@code tags}, fully on screen: ANY, or to TAP with no other touch area at
     * its centre, or to SLASH with no other piece near it.
     */
    static Sprite find(SimpleBaseGameActivity game, List<String> tags, int mode) {
        for (Entity e : children(game)) {
            if (!(e instanceof Sprite) || e.getUserData() == null || !tags.contains(e.getUserData().toString())) continue;
            Sprite s = (Sprite) e;
            float[] c = s.getSceneCenterCoordinates();
            // Sprites with a top y below 40 or above 560 are skipped whatever the mode.
            if (s.getY() < 40 || s.getY() > 560) continue;
            // For TAP, the sprite must itself be a registered touch area; otherwise alone starts
            // false and the sprite is never returned.
            boolean alone = mode != TAP || scene(game).getTouchAreas().contains(s);
            for (Entity o : children(game)) {
                // Neighbours that count are other sprites with user data other than "no"; ANY
                // skips them all.
                if (mode == ANY || o == s || !(o instanceof Sprite) || o.getUserData() == null || "no".equals(o.getUserData())) continue;
                float[] oc = ((Sprite) o).getSceneCenterCoordinates();
                // For example, with SLASH, another tagged piece whose centre is 100 away rules the
                // sprite out. With TAP, it is ruled out only if another sprite's bounds contain
                // this centre.
                alone &= mode == TAP ? !((Sprite) o).contains(c[0], c[1]) : Math.hypot(oc[0] - c[0], oc[1] - c[1]) > 150;
            }
            if (alone) return s;
        }
        return null;
    }

    /**
     * Hits, by TAP or SLASH, a piece that the rule shown doesn't ask for, then one that it asks for: the right and
     * wrong counts go to 0 and 1, then 1 and 1.
     */
    static void hitWrongThenRight(SimpleBaseGameActivity game, int mode) {
        for (boolean want : new boolean[] {false, true}) {
            // The rule is read from the third text, and the first two texts are expected to hold
            // the right and wrong counts.
            Sprite piece = await(game, () -> pieces(texts(game).get(2), want), mode, 30);
            if (mode == TAP) tap(game, piece); else slash(game, piece);
            play(16);
            // A wrong hit first must give "0", "1"; the right hit then gives "1", "1".
            assertEquals(Arrays.asList(want ? "1" : "0", "1"), texts(game).subList(0, 2));
        }
    }

    /** Sends one pointer's touch at camera coordinates to the game's view. */
    static void touch(SimpleBaseGameActivity game, int action, float x, float y) {
        // The first child of the content view is taken as the game's render view that receives
        // touches.
        View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // Camera coordinates are scaled to view pixels: on a view 960 wide, x 240 becomes 480.
        // Meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 480f, y * view.getHeight() / 720f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(SimpleBaseGameActivity game, float x, float y) {
        touch(game, MotionEvent.ACTION_DOWN, x, y);
        // DOWN and UP are sent with no looper step between them, so the game gets both in the same
        // frame.
        touch(game, MotionEvent.ACTION_UP, x, y);
    }

    static void tap(SimpleBaseGameActivity game, Sprite sprite) {
        float[] c = sprite.getSceneCenterCoordinates();
        tap(game, c[0], c[1]);
    }

    /** A short slash across the sprite's centre, held for one frame so the game sees it. */
    static void slash(SimpleBaseGameActivity game, Sprite sprite) {
        float[] c = sprite.getSceneCenterCoordinates();
        touch(game, MotionEvent.ACTION_DOWN, c[0] - 10, c[1]);
        // The stroke runs 20 units across the centre, from x minus 10 to x plus 10 at the same y.
        touch(game, MotionEvent.ACTION_MOVE, c[0] + 10, c[1]);
        play(16);
        touch(game, MotionEvent.ACTION_UP, c[0] + 10, c[1]);
    }
}
