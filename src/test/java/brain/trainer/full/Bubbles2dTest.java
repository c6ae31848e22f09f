/*
 * Plays a Bubbles round and a muted start the way the Boxes test does, but picks bubbles by the
 * colour word in the first on-screen text. One tap on a bubble of a colour the rule does not name
 * and one on a named colour move the two score texts from 0 and 1 to 1 and 1. The finished round
 * is then checked for its result, for every bubble lying between the walls, and for the result
 * being kept.
 */
package brain.trainer.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Bubbles: bubbles fall, the player bursts those of the colour shown, and the round ends when too many pile up. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "brain.trainer.full.game_new_2d")
public class Bubbles2dTest {

	/** The colours the rule on the screen ("Burst the red bubbles") asks for, or the others, or all. */
	private static List<String> colours(game_new_2d_bubles_core game, boolean want, boolean all) {
		// Keeps a colour when it appears as a word between spaces in the first text and that
		// matches want, so "Burst the red bubbles" with want false gives blue, green and yellow;
		// with all set, all four colours are always kept.
		List<String> colours = new ArrayList<>();
		for (String c : new String[]{"blue", "green", "red", "yellow"}) {
			if (all || Play2d.texts(game).get(0).contains(" " + c + " ") == want) colours.add(c);
		}
		return colours;
	}

	@Test
	public void burstsScoreByTheColourAndTheRoundEndsWhenCrowded() {
		long start = SystemClock.uptimeMillis();
		game_new_2d_bubles_core game = Play2d.start(game_new_2d_bubles_core.class, "1");
		Sprite bubble = Play2d.await(game, () -> colours(game, false, true), Play2d.ANY, 6);
		float y = bubble.getY();
		Play2d.play(50);
		assertTrue(bubble.getY() > y);

		Play2d.tap(game, Play2d.await(game, () -> colours(game, false, false), Play2d.TAP, 30));
		Play2d.play(16);
		// After the wrong tap the first counter stays 0 and the second becomes 1; the right tap
		// below turns the first into 1 as well.
		assertEquals(Arrays.asList("0", "1"), Play2d.texts(game).subList(2, 4));
		Play2d.tap(game, Play2d.await(game, () -> colours(game, true, false), Play2d.TAP, 30));
		Play2d.play(16);
		assertEquals(Arrays.asList("1", "1"), Play2d.texts(game).subList(2, 4));

		Play2d.playUntilFinished(game, 120);
		Play2d.assertResult(game, 1, 1, start);
		// Every bubble of the 60 and more fell within the walls, where it can be burst. Box2D lets a
		// crowded body sink a fraction of a pixel into a wall.
		for (Entity e : Play2d.children(game)) {
			// Only children whose user data is one of the four colour names count as bubbles; the
			// rest are skipped.
			if (colours(game, false, true).contains(String.valueOf(e.getUserData()))) {
				assertTrue(e.getX() >= -1 && e.getX() + ((Sprite) e).getWidth() <= 483);
			}
		}
		Play2d.assertResultKept(game, 3000);
	}

	/** A device where the game's sounds cannot be loaded. */
	public static class Mute extends game_new_2d_bubles_core {
		@Override
		public EngineOptions onCreateEngineOptions() {
			EngineOptions options = super.onCreateEngineOptions();
			options.getAudioOptions().setNeedsSound(false);
			return options;
		}
	}

	@Test
	public void soundIconStaysOffWhenTheSoundsCannotLoad() {
		game_new_2d_bubles_core game = Play2d.start(Mute.class, "1");
		// Past the first change of colour, which sounds the gong.
		Play2d.tapSoundIcon(game, 7000);
		assertFalse(game.isFinishing());
	}
}
