/*
 * Tests game_new_2d_ninja_dead_core the same way as the Ninja test. It taps to start, waits for a
 * sprite tagged "1" to "9" and checks that it falls. Then it hits one wrong and one right piece by
 * slashing and plays up to 70 seconds for the result. The Mute subclass checks that tapping the
 * sound icon does not end the activity when sound is turned off.
 */
package brain.trainer.full;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Ninja save: ninjas fall onto the spear, the player slashes those the rule names, until the time is up. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "brain.trainer.full.game_new_2d")
public class NinjaSave2dTest {

	@Test
	public void slashesScoreByTheRuleUntilTimeIsUp() {
		long start = SystemClock.uptimeMillis();
		game_new_2d_ninja_dead_core game = Play2d.start(game_new_2d_ninja_dead_core.class, "1");
		Play2d.play(1000);
		Play2d.tap(game, 240, 500);
		Sprite piece = Play2d.await(game, () -> Play2d.tags(1, 9), Play2d.ANY, 10);
		float y = piece.getY();
		Play2d.play(50);
		// The y must grow, so the piece is moving down the scene, not just changing.
		assertTrue(piece.getY() > y);

		Play2d.hitWrongThenRight(game, Play2d.SLASH);

		Play2d.playUntilFinished(game, 70);
		// One right and one wrong slash give result code 1 and one mistake.
		Play2d.assertResult(game, 1, 1, start);
	}

	/** A device where the game's sounds cannot be loaded. */
	public static class Mute extends game_new_2d_ninja_dead_core {
		@Override
		public EngineOptions onCreateEngineOptions() {
			EngineOptions options = super.onCreateEngineOptions();
			options.getAudioOptions().setNeedsSound(false);
			return options;
		}
	}

	@Test
	public void soundIconStaysOffWhenTheSoundsCannotLoad() {
		game_new_2d_ninja_dead_core game = Play2d.start(Mute.class, "1");
		// The intro sound would play on the next frame.
		Play2d.tapSoundIcon(game, 1000);
		assertFalse(game.isFinishing());
	}
}
