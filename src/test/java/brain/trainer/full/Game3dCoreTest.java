/*
 * Plays the 3D cubes round at skill 1 and checks its counter, its end and its result code. The
 * test sums the digit named by each Box's first texture before any time passes, then runs 5 and 20
 * seconds of main-looper time. The finished round must return that sum as its result code, and a
 * back press must finish it with -1 instead.
 */
package brain.trainer.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import min3d.core.Object3d;
import min3d.objectPrimitives.Box;

@RunWith(RobolectricTestRunner.class)
public class Game3dCoreTest {

	@Before
	public void setUp() {
		// Each test builds its activity only after this write, so every round starts at skill 1.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.edit().putString("skill", "1").commit();
	}

	@Test
	public void roundEndsWithTheSumOfTheCubesDigits() {
		game_new_3d_core activity = Robolectric.buildActivity(game_new_3d_core.class).setup().get();
		int sum = 0, cubes = 0;
		for (Object3d child : activity.scene.children()) {
			if (child instanceof Box) {
				sum += Integer.parseInt(child.textures().get(0));
				cubes++;
			}
		}
		assertEquals(5, cubes);
		TextView counter = (TextView) activity.findViewById(R.id.wowgame_textview1);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertFalse(activity.isFinishing());
		// After 5 seconds the counter still shows all five cubes and the round is running; 20
		// seconds later it shows none and the round has finished.
		assertEquals(activity.getString(R.string.cubes_remaining, 5), counter.getText().toString());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertEquals(activity.getString(R.string.cubes_remaining, 0), counter.getText().toString());
		assertTrue(activity.isFinishing());
		assertEquals(sum, shadowOf(activity).getResultCode());
	}

	@Test
	public void backAbandonsTheRound() {
		game_new_3d_core activity = Robolectric.buildActivity(game_new_3d_core.class).setup().get();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(-1, shadowOf(activity).getResultCode());
	}
}
