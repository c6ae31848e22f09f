/*
 * Tests the intro activities that start each 2D or 3D game for a result and then show the results
 * screen. Each test builds an intro, clicks ready, checks which game was started, and feeds back a
 * result the way that game would: for a 2D game the right count as the result code, with the wrong
 * count and seconds as extras; for the cubes, the digit sum followed by a typed answer. The tests
 * then read the percentage, time and score views and the score ScoreDao stored under the game's
 * id. They cover skill scaling, clamping at zero, abandoned rounds, back presses, and target mode,
 * which writes braintrainerdata.txt instead of showing results.
 */
package brain.trainer.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import brain.trainer.full.persistence.DTO.Score;
import brain.trainer.full.persistence.ScoreDao;

/**
 * The how-to and results screens of Boxes, Bubbles, Ninja, Ninja fall, Ninja save and 3D cubes,
 * opened as the main menu opens them, with each round answered as its game activity answers it.
 */
@RunWith(RobolectricTestRunner.class)
public class Games2d3dTest {

	/**
	 * INTROS_2D and CORES_2D are parallel arrays: entry n of one starts entry n of the other, and
	 * the loops below index both with the same n.
	 */
	private static final Class<?>[] INTROS_2D = {game_new_2d.class, game_new_2d_bubles.class,
			game_new_2d_ninja.class, game_new_2d_ninja_fall.class, game_new_2d_ninja_dead.class};
	private static final Class<?>[] CORES_2D = {game_new_2d_core.class, game_new_2d_bubles_core.class,
			game_new_2d_ninja_core.class, game_new_2d_ninja_fall_core.class, game_new_2d_ninja_dead_core.class};

	/**
	 * The intent that ready() last saw started; receiveResult needs it to send a result back to
	 * the intro that asked for it.
	 */
	private Intent request;

	private static void pref(String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString(key, value).commit();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the how-to screen, presses ready and checks that the game activity was started. */
	private <T extends Activity> T ready(T a, Class<?> game) {
		a.findViewById(R.id.howto_button1).performClick();
		// The next activity started for a result is taken, so a later receiveResult with this
		// intent reaches that intro.
		request = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(game.getName(), request.getComponent().getClassName());
		return a;
	}

	private <T extends Activity> T ready(Class<T> intro, Class<?> game) {
		return ready(Robolectric.buildActivity(intro).setup().get(), game);
	}

	/** A 2D game's end: the correct count as result code, wrong count and seconds as extras. */
	private <T extends Activity> T play(Class<T> intro, Class<?> game, int right, int wrong, int s) {
		T a = ready(intro, game);
		shadowOf(a).receiveResult(request, right,
				new Intent().putExtra("nespravne", wrong).putExtra("cas", s));
		return a;
	}

	/** A 3D round: the core returns the digit sum, then the player types an answer. */
	private void cubes(game_new_3d a, int sum, String typed) {
		ready(a, game_new_3d_core.class);
		// The sum travels as the result code alone, with no data intent.
		shadowOf(a).receiveResult(request, sum, null);
		((EditText) a.findViewById(R.id.min3d_memorize_edittext1)).setText(typed);
		a.findViewById(R.id.min3d_memorize_button1).performClick();
	}

	private static void assertResults(Activity a, int percent, String time, int score) {
		assertEquals(percent + "%", text(a, R.id.ukazvysledky_textview3));
		ProgressBar bar = (ProgressBar) a.findViewById(R.id.ukazvysledky_progressbar1);
		assertEquals(percent, bar.getProgress());
		if (time != null) {
			assertEquals(time, text(a, R.id.ukazvysledky_textview5));
		}
		assertEquals(Integer.toString(score), text(a, R.id.ukazvysledky_textview7));
	}

	private static Score lastScore(int gameId) {
		List<Score> scores = ScoreDao.getTopScore(gameId, null, 1);
		// Null when nothing is stored under the id; the zero-score and abandoned-round tests rely
		// on this.
		return scores.isEmpty() ? null : scores.get(0);
	}

	private static void assertSaved(int gameId, Integer difficulty, int score) {
		assertEquals(score, lastScore(gameId).getScore().intValue());
		// The difficulty is compared as an Integer, so Boxes and Bubbles, saved without one, are
		// checked against null.
		assertEquals(difficulty, lastScore(gameId).getDifficulty());
	}

	/** With an older score the chart shows the last scores instead of the play-more text. */
	private static void assertChartShowsScores(Activity a) {
		assertEquals(View.INVISIBLE, a.findViewById(R.id.score_emptyText).getVisibility());
	}

	@Test
	public void boxes() {
		// Seeds one score under id 70, where Boxes saves, so that the chart has an earlier entry
		// to show.
		highscores.zapisScore(70, null, 100, "Player", null);
		game_new_2d a = ready(game_new_2d.class, game_new_2d_core.class);
		// Until a result comes back, the ready button shows the loading text.
		assertEquals(a.getString(R.string.loading), text(a, R.id.howto_button1));
		shadowOf(a).receiveResult(request, 8,
				new Intent().putExtra("nespravne", 2).putExtra("cas", 30));
		assertEquals(a.getString(R.string.boxes_result1), text(a, R.id.ukazvysledky_textview2));
		// 8 right of 10 answers is 80 %, shown with the 30 seconds from the extra, and 300 is
		// stored under id 70 with no difficulty.
		assertResults(a, 80, "30 " + a.getString(R.string.seconds), 300);
		assertSaved(70, null, 300);
		assertChartShowsScores(a);
		a.findViewById(R.id.ukazvysledky_button1).performClick();
		assertEquals(14, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
	}

	@Test
	public void bubbles() {
		highscores.zapisScore(80, null, 100, "Player", null);
		game_new_2d_bubles a = play(game_new_2d_bubles.class, game_new_2d_bubles_core.class, 6, 4, 45);
		assertResults(a, 60, "45 " + a.getString(R.string.seconds), 270);
		assertSaved(80, null, 270);
		assertChartShowsScores(a);
	}

	@Test
	public void ninja() {
		game_new_2d_ninja a = play(game_new_2d_ninja.class, game_new_2d_ninja_core.class, 12, 3, 118);
		assertResults(a, 80, "118 " + a.getString(R.string.seconds), 54);
		// No skill was written in this test, and the score is stored with difficulty 2.
		assertSaved(85, 2, 54);
	}

	@Test
	public void ninjaFall() {
		game_new_2d_ninja_fall a = Robolectric.buildActivity(game_new_2d_ninja_fall.class).setup().get();
		assertTrue(text(a, R.id.howto_textview1).contains("6 " + a.getString(R.string.mistakes)));
		ready(a, game_new_2d_ninja_fall_core.class);
		shadowOf(a).receiveResult(request, 7, new Intent().putExtra("nespravne", 3).putExtra("cas", 30));
		assertResults(a, 70, "30 " + a.getString(R.string.seconds), 29);
		assertSaved(100, 2, 29);
	}

	@Test
	public void ninjaSave() {
		game_new_2d_ninja_dead a =
				play(game_new_2d_ninja_dead.class, game_new_2d_ninja_dead_core.class, 9, 1, 118);
		assertResults(a, 90, "118 " + a.getString(R.string.seconds), 43);
		assertSaved(105, 2, 43);
		a.findViewById(R.id.ukazvysledky_button1).performClick();
		assertEquals(17, shadowOf(a).getResultCode());
	}

	@Test
	public void cubes3dRightAndWrongSum() {
		pref("row", "2");
		game_new_3d a = Robolectric.buildActivity(game_new_3d.class).setup().get();
		// With row set to 2, the how-to counts slides as 1/2 and moves to 2/2 after the first
		// answer.
		assertTrue(text(a, R.id.howto_textview1).startsWith("Slide 1/2"));
		cubes(a, 17, "17");
		assertEquals(a.getString(R.string.spravne), ShadowToast.getTextOfLatestToast());
		assertTrue(text(a, R.id.howto_textview1).startsWith("Slide 2/2"));
		cubes(a, 9, "8");
		assertEquals(a.getString(R.string.nespravne), ShadowToast.getTextOfLatestToast());
		// 50 % of 2 slides: 10 * 50 * 2.
		assertResults(a, 50, null, 1000);
		assertEquals(View.GONE, a.findViewById(R.id.ukazvysledky_textview5).getVisibility());
		// The cubes round saves under id 0 with difficulty 2 and records the two slides it was
		// played with.
		assertSaved(0, 2, 1000);
		assertEquals(2, lastScore(0).getSlidesNumber().intValue());
	}

	@Test
	public void skillScalesTheNinjaAnd3dScoresButNotNinjaFall() {
		// Each play() builds a new intro after the preference write, so each round picks up the
		// skill set just before it.
		pref("skill", "1");
		// 9 right, 1 wrong: 43 halved, the half dropped.
		assertResults(play(game_new_2d_ninja_dead.class, game_new_2d_ninja_dead_core.class, 9, 1, 60),
				90, null, 21);
		assertSaved(105, 1, 21);
		pref("skill", "3");
		// At skill 3 the same Ninja answers score 162, three times the 54 they score at skill 2,
		// while Ninja fall below keeps its 29.
		assertResults(play(game_new_2d_ninja.class, game_new_2d_ninja_core.class, 12, 3, 60),
				80, null, 162);
		assertResults(play(game_new_2d_ninja_fall.class, game_new_2d_ninja_fall_core.class, 7, 3, 60),
				70, null, 29);
		pref("row", "1");
		game_new_3d cubes = Robolectric.buildActivity(game_new_3d.class).setup().get();
		cubes(cubes, 12, "12");
		// One row answered right is 10 * 100 * 1 = 1000 at skill 2; skill 3 shows 1500, half as
		// much again.
		assertResults(cubes, 100, null, 1500);
	}

	@Test
	public void scoresNeverGoBelowZeroAndZeroIsNotSaved() {
		// More wrong than right: 5 - 10 is shown as 0, and the percentage is truncated.
		assertResults(play(game_new_2d_ninja.class, game_new_2d_ninja_core.class, 1, 5, 60), 16, null, 0);
		assertNull(lastScore(85));
		// No answer at all: 0 %, and the seconds do not make a score.
		assertResults(play(game_new_2d.class, game_new_2d_core.class, 0, 0, 60), 0, null, 0);
		assertNull(lastScore(70));
		pref("row", "1");
		game_new_3d cubes = Robolectric.buildActivity(game_new_3d.class).setup().get();
		cubes(cubes, 12, "13");
		// Typing 13 for a sum of 12 gives 0 %, and nothing is stored under id 0.
		assertResults(cubes, 0, null, 0);
		assertNull(lastScore(0));
	}

	@Test
	public void abandonedRoundOrBackLeavesWithoutScore() {
		// A result code of -1 is what a game sends when the round is abandoned; the intro finishes
		// with no results screen and no stored score.
		game_new_2d_ninja ninja = play(game_new_2d_ninja.class, game_new_2d_ninja_core.class, -1, 2, 20);
		assertTrue(ninja.isFinishing());
		assertNull(lastScore(85));
		game_new_3d cubes = ready(game_new_3d.class, game_new_3d_core.class);
		shadowOf(cubes).receiveResult(request, -1, null);
		assertTrue(cubes.isFinishing());
		// The answer screen never appeared, so its edit text is not in the view tree.
		assertNull(cubes.findViewById(R.id.min3d_memorize_edittext1));
		for (int n = 0; n < INTROS_2D.length; n++) {
			// -1 with no mistakes would make 100 %.
			Activity a = play(INTROS_2D[n].asSubclass(Activity.class), CORES_2D[n], -1, 0, 200);
			assertTrue(a.isFinishing());
			// With no percentage view, the results screen was never shown.
			assertNull(a.findViewById(R.id.ukazvysledky_textview3));
			// A round that ended with no result at all goes back the same way.
			a = ready(INTROS_2D[n].asSubclass(Activity.class), CORES_2D[n]);
			shadowOf(a).receiveResult(request, Activity.RESULT_CANCELED, null);
			assertTrue(a.isFinishing());
		}
		assertNull(lastScore(70));
		assertNull(lastScore(80));

		Class<?>[] intros = {game_new_2d.class, game_new_2d_bubles.class, game_new_2d_ninja.class,
				game_new_2d_ninja_fall.class, game_new_2d_ninja_dead.class, game_new_3d.class};
		// The result code each intro finishes with on back, matched to intros by index; the values
		// are only compared.
		int[] codes = {114, 116, 117, 120, 121, 100};
		for (int n = 0; n < intros.length; n++) {
			Activity a = Robolectric.buildActivity(intros[n].asSubclass(Activity.class)).setup().get();
			a.onBackPressed();
			assertTrue(a.isFinishing());
			assertEquals(codes[n], shadowOf(a).getResultCode());
		}
	}

	@Test
	public void targetModeWritesTheResultFileInsteadOfTheResultsScreen() throws Exception {
		// From Android N a world-readable file throws.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = android.os.Build.VERSION_CODES.N;
		pref("row", "1");
		Intent target = new Intent(RuntimeEnvironment.getApplication(), game_new_3d.class)
				.putExtra(BrainActivity.EXTRA_TARGETMODE_BOOLEAN, true);
		game_new_3d cubes = Robolectric.buildActivity(game_new_3d.class, target).setup().get();
		cubes(cubes, 12, "12");
		assertTrue(cubes.isFinishing());
		// In target mode the cubes intro finishes with code 0 and stores no score.
		assertEquals(0, shadowOf(cubes).getResultCode());
		// Typing 12 for a sum of 12 is 100 %, and that is 200 at the head of the line, percent
		// plus 100, as MemoryGamesTest.trained expects.
		assertEquals("2001000", resultFile(cubes));
		assertNull(lastScore(0));

		// play() builds the 2D intros without the target-mode extra, so from here on they are put
		// into target mode by the "mode" preference.
		pref("mode", "-1");
		int[] codes = {15, 16, 17, 17, 21};
		for (int n = 0; n < INTROS_2D.length; n++) {
			Activity a = play(INTROS_2D[n].asSubclass(Activity.class), CORES_2D[n], 9, 1, 120 + n);
			assertTrue(a.isFinishing());
			assertEquals(codes[n], shadowOf(a).getResultCode());
			// 9 right and 1 wrong is 90 %, written as 190, and the line ends with the seconds 120
			// + n, so round 2 writes 1901122.
			assertEquals("190112" + n, resultFile(a));
			assertNull(a.findViewById(R.id.ukazvysledky_textview3));
		}
	}

	private static String resultFile(Activity a) throws Exception {
		return new BufferedReader(new InputStreamReader(a.openFileInput("braintrainerdata.txt")))
				.readLine();
	}
}
