/*
 * Robolectric tests of Util's helpers: the info and difficulty texts, the rating prompt, the
 * Difficulty codes and dp-to-pixel scaling. The isLiked and Difficulty tests read and write the
 * default shared preferences, which start empty in each test.
 */
package brain.trainer.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	private final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void infoAndDifficultyTextsListTheChosenStrings() {
		// Each text is a prefix, a space and the chosen items joined by ", "; here the first flag
		// picks memory, the third observation and the fifth concentration.
		String improves = ctx.getString(R.string.improves) + " ";
		assertEquals(improves + ctx.getString(R.string.skill_memorySkill) + ", "
				+ ctx.getString(R.string.skill_observationSkill),
				Util.vratStringInfo(ctx, true, false, true, false, false));
		assertEquals(improves + ctx.getString(R.string.skill_concentrationSkill),
				Util.vratStringInfo(ctx, false, false, false, false, true));

		String canChange = ctx.getString(R.string.canchange) + " ";
		assertEquals(canChange + ctx.getString(R.string.applySettDif) + ", "
				+ ctx.getString(R.string.applySettCorrect), Util.vratStringDif(ctx, false, true, true));
		// With no item chosen the text names applyNone, and with all three applyAll, instead of a
		// list.
		assertEquals(canChange + ctx.getString(R.string.applyNone), Util.vratStringDif(ctx, false, false, false));
		assertEquals(canChange + ctx.getString(R.string.applyAll), Util.vratStringDif(ctx, true, true, true));
	}

	@Test
	public void asksForRatingOnTheSecondAndSixthRunUntilRated() {
		List<Boolean> asked = new ArrayList<Boolean>();
		// Each call counts one run; only the second and sixth ask.
		for (int run = 1; run <= 6; run++) {
			asked.add(Util.isLiked(ctx));
		}
		assertEquals(Arrays.asList(false, true, false, false, false, true), asked);

		// Once rated, no run asks, even with the run count set back to 0.
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt(Util.PREFERENCE_RUN_TIME, 0)
				.putBoolean(Util.PREFERENCE_RATED, true).commit();
		assertEquals(false, Util.isLiked(ctx));
	}

	@Test
	public void difficultyCodesRoundTripAndOthersAreRejected() {
		assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(Util.Difficulty.EASY.getCode(),
				Util.Difficulty.MEDIUM.getCode(), Util.Difficulty.HARD.getCode()));
		for (Util.Difficulty d : Util.Difficulty.values()) {
			assertEquals(d, Util.Difficulty.fromCode(d.getCode()));
		}
		// A code outside 1..3, such as 4, throws IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> Util.Difficulty.fromCode(4));

		// With no "skill" preference stored the level is EASY; the stored string "3" maps to HARD.
		assertEquals(Util.Difficulty.EASY, Util.Difficulty.loadFromPreferences(ctx));
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("skill", "3").commit();
		assertEquals(Util.Difficulty.HARD, Util.Difficulty.loadFromPreferences(ctx));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void calculateDpiScalesByDensity() {
		// hdpi has density 1.5, so 10 dp becomes 15 pixels.
		assertEquals(15, Util.calculateDPI(ctx, 10));
	}
}
