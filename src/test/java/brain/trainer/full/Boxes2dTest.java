/*
 * Drives a Boxes round and a muted start through the Play2d helpers. The round test checks that a
 * box moves once play runs, that one wrong and one right tap are scored, and that the round
 * finishes and its result is still there 3000 later. The muted test taps the sound icon after the
 * gong and expects the game to keep running.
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

/** Boxes: boxes fall, the player taps those the rule names, and the round ends when the box overflows. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "brain.trainer.full.game_new_2d")
public class Boxes2dTest {

	@Test
	public void tapsScoreByTheRuleAndTheRoundEndsWhenFull() {
		long start = SystemClock.uptimeMillis();
		game_new_2d_core game = Play2d.start(game_new_2d_core.class, "1");
		Sprite box = Play2d.await(game, () -> Play2d.tags(1, 9), Play2d.ANY, 5);
		float y = box.getY();
		Play2d.play(50);
		// The box has moved: its y has grown since it was first found.
		assertTrue(box.getY() > y);

		Play2d.hitWrongThenRight(game, Play2d.TAP);

		Play2d.playUntilFinished(game, 120);
		Play2d.assertResult(game, 1, 1, start);
		Play2d.assertResultKept(game, 3000);
	}

	/** A device where the game's sounds cannot be loaded. */
	public static class Mute extends game_new_2d_core {
		@Override
		public EngineOptions onCreateEngineOptions() {
			EngineOptions options = super.onCreateEngineOptions();
			options.getAudioOptions().setNeedsSound(false);
			return options;
		}
	}

	@Test
	public void soundIconStaysOffWhenTheSoundsCannotLoad() {
		game_new_2d_core game = Play2d.start(Mute.class, "1");
		// Past the first rule change, which sounds the gong.
		Play2d.tapSoundIcon(game, 12000);
		// The tap on the sound icon must not end the game.
		assertFalse(game.isFinishing());
	}
}
