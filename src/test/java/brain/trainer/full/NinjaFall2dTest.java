/*
 * Tests game_new_2d_ninja_fall_core, where a round ends on mistakes rather than on a timer. Tags
 * "1" to "9" score when slashed, and "10" to "15" add a mistake. The local await helper retries
 * Play2d.await until no entity with Integer user data sits below y 560. That keeps a mistake from
 * an escaping entity out of the counts the test checks. The round then plays out for up to 120
 * seconds, and the mistake count shown becomes the expected result.
 */
package brain.trainer.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import java.util.Arrays;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Ninja fall: pieces fall, the player slashes ninjas but no weapons, until too many ninjas got away. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "brain.trainer.full.game_new_2d")
public class NinjaFall2dTest {

	/** A piece to slash, only while no ninja is about to fall out (which counts as a mistake too). */
	private static Sprite await(game_new_2d_ninja_fall_core game, int from, int to) {
		Sprite s = null;
		while (s == null) {
			// Each try may take up to 30 seconds, and a null result simply starts another try, so
			// this loop itself has no time limit.
			s = Play2d.await(game, () -> Play2d.tags(from, to), Play2d.SLASH, 30);
			for (Entity e : Play2d.children(game)) {
				// Any entity with Integer user data past y 560 discards the candidate. The next
				// try then sees a fresh frame.
				if (e.getUserData() instanceof Integer && e.getY() > 560) s = null;
			}
		}
		return s;
	}

	@Test
	public void slashingNinjasScoresAndWeaponsOrLostNinjasEndTheRound() {
		long start = SystemClock.uptimeMillis();
		game_new_2d_ninja_fall_core game = Play2d.start(game_new_2d_ninja_fall_core.class, "1");
		Play2d.play(1000);
		Play2d.tap(game, 240, 500);
		Sprite piece = Play2d.await(game, () -> Play2d.tags(1, 15), Play2d.ANY, 10);
		float y = piece.getY();
		Play2d.play(50);
		// The y must grow within 50 ms, not just change as in the Ninja test.
		assertTrue(piece.getY() > y);

		Play2d.slash(game, await(game, 1, 9));
		Play2d.play(16);
		// One slashed piece from "1" to "9" shows as "1" in the first text.
		assertEquals("1", Play2d.texts(game).get(0));
		Sprite weapon = await(game, 10, 15);
		String mistakes = Play2d.texts(game).get(1);
		Play2d.slash(game, weapon);
		Play2d.play(16);
		// After slashing a piece from "10" to "15", the first text stays "1" and the second is one
		// above its earlier value, e.g. "2" to "3".
		assertEquals(Arrays.asList("1", String.valueOf(Integer.parseInt(mistakes) + 1)), Play2d.texts(game).subList(0, 2));

		Play2d.playUntilFinished(game, 120);
		int lost = Integer.parseInt(Play2d.texts(game).get(1));
		// The round ends with at least 10 in the second text, which is then the expected mistakes.
		assertTrue(lost >= 10);
		Play2d.assertResult(game, 1, lost, start);
	}

	/** A device where the game's sounds cannot be loaded. */
	public static class Mute extends game_new_2d_ninja_fall_core {
		@Override
		public EngineOptions onCreateEngineOptions() {
			EngineOptions options = super.onCreateEngineOptions();
			options.getAudioOptions().setNeedsSound(false);
			return options;
		}
	}

	@Test
	public void soundIconStaysOffWhenTheSoundsCannotLoad() {
		game_new_2d_ninja_fall_core game = Play2d.start(Mute.class, "1");
		// The intro sound would play on the next frame.
		Play2d.tapSoundIcon(game, 1000);
		assertFalse(game.isFinishing());
	}
}
