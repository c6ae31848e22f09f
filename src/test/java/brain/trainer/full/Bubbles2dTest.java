package brain.trainer.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
		assertEquals(Arrays.asList("0", "1"), Play2d.texts(game).subList(2, 4));
		Play2d.tap(game, Play2d.await(game, () -> colours(game, true, false), Play2d.TAP, 30));
		Play2d.play(16);
		assertEquals(Arrays.asList("1", "1"), Play2d.texts(game).subList(2, 4));

		Play2d.playUntilFinished(game, 120);
		Play2d.assertResult(game, 1, 1, start);
	}
}
