package brain.trainer.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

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
			s = Play2d.await(game, () -> Play2d.tags(from, to), Play2d.SLASH, 30);
			for (Entity e : Play2d.children(game)) {
				if (e.getUserData() instanceof Integer && e.getY() > 560) s = null;
			}
		}
		return s;
	}

	@Test
	public void slashingNinjasScoresAndWeaponsOrLostNinjasEndTheRound() {
		game_new_2d_ninja_fall_core game = Play2d.start(game_new_2d_ninja_fall_core.class, "1");
		Play2d.play(1000);
		Play2d.tap(game, 240, 500);
		Sprite piece = Play2d.await(game, () -> Play2d.tags(1, 15), Play2d.ANY, 10);
		float y = piece.getY();
		Play2d.play(50);
		assertTrue(piece.getY() > y);

		Play2d.slash(game, await(game, 1, 9));
		Play2d.play(16);
		assertEquals("1", Play2d.texts(game).get(0));
		String mistakes = Play2d.texts(game).get(1);
		Play2d.slash(game, await(game, 10, 15));
		Play2d.play(16);
		assertEquals(Arrays.asList("1", String.valueOf(Integer.parseInt(mistakes) + 1)), Play2d.texts(game).subList(0, 2));

		Play2d.playUntilFinished(game, 120);
		assertTrue(game.isFinishing());
		assertEquals(1, shadowOf(game).getResultCode());
		assertEquals(Play2d.texts(game).get(1), String.valueOf(shadowOf(game).getResultIntent().getIntExtra("nespravne", -1)));
		assertTrue(shadowOf(game).getResultIntent().getIntExtra("nespravne", -1) >= 10);
		System.out.println("fall cas " + shadowOf(game).getResultIntent().getIntExtra("cas", -1));
	}
}
