/*
 * Drives game_new_2d_ninja_core through Play2d under Robolectric. Each test starts the activity
 * with skill "1", advances the main looper clock, touches the view, and reads the scene's texts
 * and sprites. One test plays a full round, one leaves early with back, and one uses the Mute
 * subclass, whose engine options turn sound off. Tests that end a round take the uptime first,
 * because assertResult compares the reported seconds with the time since then.
 */
package brain.trainer.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Ninja: pieces fly up, the player slashes those the rule names, and the round ends when the time is up. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "brain.trainer.full.game_new_2d")
public class Ninja2dTest {

	@Test
	public void slashesScoreByTheRuleUntilTimeIsUp() {
		long start = SystemClock.uptimeMillis();
		game_new_2d_ninja_core game = Play2d.start(game_new_2d_ninja_core.class, "1");
		Play2d.play(1000);
		// Before the first tap, the third text attached to the scene reads "to start".
		assertEquals("to start", Play2d.texts(game).get(2));
		Play2d.tap(game, 240, 500);
		// Waits up to 10 seconds for any sprite tagged "1" to "12" inside the y range that find
		// accepts; the 50 ms check after it only asks that the piece moved.
		Sprite piece = Play2d.await(game, () -> Play2d.tags(1, 12), Play2d.ANY, 10);
		float y = piece.getY();
		Play2d.play(50);
		assertTrue(piece.getY() != y);

		Play2d.hitWrongThenRight(game, Play2d.SLASH);

		Play2d.playUntilFinished(game, 70);
		assertEquals("Time is up!", Play2d.texts(game).get(2));
		// Score 1 and one mistake match the counts hitWrongThenRight left behind.
		Play2d.assertResult(game, 1, 1, start);
	}

	@Test
	public void backAbandonsTheRoundWithMinusOne() {
		long start = SystemClock.uptimeMillis();
		game_new_2d_ninja_core game = Play2d.start(game_new_2d_ninja_core.class, "1");
		Play2d.play(2000);
		// Leaving after 2 seconds must end the round with result code -1 and no mistakes.
		game.onBackPressed();
		Play2d.assertResult(game, -1, 0, start);
	}

	/** A device where the game's sounds cannot be loaded. */
	public static class Mute extends game_new_2d_ninja_core {
		@Override
		public EngineOptions onCreateEngineOptions() {
			EngineOptions options = super.onCreateEngineOptions();
			// With sound turned off in the engine options, the game's sounds cannot load, so the
			// sound icon has nothing to switch on.
			options.getAudioOptions().setNeedsSound(false);
			return options;
		}
	}

	@Test
	public void soundIconStaysOffWhenTheSoundsCannotLoad() {
		game_new_2d_ninja_core game = Play2d.start(Mute.class, "1");
		// The intro sound would play on the next frame.
		Play2d.tapSoundIcon(game, 1000);
		// Tapping the icon and playing one more second must not end the activity.
		assertFalse(game.isFinishing());
	}
}
