/*
 * Plays each quiz game through its activity under Robolectric and checks what a player sees and
 * what gets stored. play sets the preferences, opens the game, checks the how-to text, then calls
 * round twice, which sends each game to picture, madness, problem or choice. Afterwards it
 * recomputes percent, time and score and compares them with the results screen, the saved scores,
 * the chart and the result code. used and again are state the round helpers share: play clears
 * used, and only rowTakesOneAnswer sets again. idle advances the main looper's clock, which is how
 * the test waits on the games' timers.
 */
package brain.trainer.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import brain.trainer.full.persistence.DBAdapter;
import brain.trainer.full.persistence.DTO.Score;
import brain.trainer.full.persistence.ScoreDao;

/**
 * The quiz games as the main menu starts them, two rows each: the how-to screen, one round
 * answered right and one wrong (a skip, with its 30 seconds, where the game has one), the results
 * screen, its chart and the score saved. The games' own classes are instrumented so that their
 * System.nanoTime follows the looper clock the test advances.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "brain.trainer.full")
public class QuizGamesTest {

	/**
	 * The game ids GameList.getGame takes, the same ids the single-game tests pass to play.
	 */
	private static final int[] GAMES = {5, 10, 15, 20, 25, 30, 55};

	private Context app;
	/** Math madness: the buttons already used in this game. */
	private final Set<View> used = new HashSet<View>();
	/** Math madness, Times and division, Addition and subtraction: answers again while a row waits for the next. */
	private boolean again;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Database and game list are set up before any activity or ScoreDao call reaches them.
		DBAdapter.init(app);
		GameList.init(app);
	}

	@Test
	public void pictures() {
		play(5, "2", 0);
	}

	@Test
	public void numbers() {
		play(10, "2", 0);
	}

	@Test
	public void letters() {
		play(15, "2", 0);
	}

	@Test
	public void mathMadness() {
		play(20, "2", 0);
	}

	@Test
	public void timesAndDivision() {
		play(25, "2", 0);
	}

	@Test
	public void additionAndSubtraction() {
		play(30, "2", 0);
	}

	@Test
	public void trickyColors() {
		play(55, "2", 0);
	}

	/** Easy halves the score and hard adds half (not in Tricky colors); a slow game scores 0. */
	@Test
	public void scoreFollowsSkillAndTimeAndStopsAtZero() {
		for (int game : GAMES) {
			// Twenty seconds before the last answer keep easy and hard above zero for play's
			// factor check; 300 seconds give 50 × 20 − 300 × 10 = −2000, so medium scores 0.
			play(game, "1", 20);
			play(game, "3", 20);
			assertEquals(0, play(game, "2", 300));
		}
	}

	/**
	 * Math madness, Times and division, Addition and subtraction: a skip while a right answer waits
	 * for the next row counts for nothing, nor do numbers tapped meanwhile in the first, and in the
	 * last two neither does the result typed after a skip.
	 */
	@Test
	public void rowTakesOneAnswer() {
		// With again set, madness and problem add a skip or extra taps after each answer; play's
		// unchanged percent and score checks show these count for nothing.
		again = true;
		play(20, "2", 0);
		play(25, "2", 0);
		play(30, "2", 0);
	}

	/**
	 * In a training session each quiz game writes its percent and seconds to the result file, as
	 * an app targeting Android N may, and finishes with its result code.
	 */
	@Test
	public void targetModeWritesTheResultFile() throws Exception {
		app.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		// Row 2 gives two rounds, one right and one wrong, so every game ends at 50%.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("row", "2").commit();
		int[] games = {10, 15, 20, 25, 30, 55};
		int[] codes = {2, 3, 4, 5, 6, 11};
		for (int n = 0; n < games.length; n++) {
			// Deleted first so the line read back comes from this game alone.
			app.deleteFile("braintrainerdata.txt");
			Class<? extends Activity> game = GameList.getGame(games[n]).getActivity();
			Activity a = Robolectric.buildActivity(game, new Intent(app, game)
					.putExtra(BrainActivity.EXTRA_TARGETMODE_BOOLEAN, true)).setup().get();
			a.findViewById(R.id.howto_button1).performClick();
			round(a, games[n], true, 0);
			round(a, games[n], false, 0);
			assertTrue(a.isFinishing());
			assertEquals(codes[n], shadowOf(a).getResultCode());
			BufferedReader file = new BufferedReader(new InputStreamReader(app.openFileInput("braintrainerdata.txt")));
			String line = file.readLine();
			file.close();
			// Math madness and the two math games add the skip's 30 seconds to the time.
			int penalty = games[n] == 20 || games[n] == 25 || games[n] == 30 ? 30 : 0;
			// The line must be 150 and four digits, and those digits less 1000 and the penalty
			// stay under 10 since nothing waits: 1031 in Math madness gives 1.
			assertTrue(line, line.matches("150\\d{4}") && Integer.parseInt(line.substring(3)) - 1000 - penalty < 10);
		}
	}

	/** Math madness draws a target above 0 at every slide count that the settings offer. */
	@Test
	public void mathMadnessHasATargetAtEverySlideCountOffered() {
		// Every value the slide-count setting offers is tried as row.
		for (String row : app.getResources().getStringArray(R.array.quizvalues)) {
			PreferenceManager.getDefaultSharedPreferences(app).edit().putString("row", row).commit();
			Activity a = Robolectric.buildActivity(game_new_madnes.class).setup().get();
			a.findViewById(R.id.howto_button1).performClick();
			assertTrue(row, Integer.parseInt(text(a, R.id.madnes1_textview1)) > 0);
		}
	}

	/**
	 * Math madness ends with its results once all 30 numbers are used, also before its last row:
	 * each row here takes the smallest numbers that miss the target until the sum goes over it.
	 */
	@Test
	public void mathMadnessEndsWhenAllNumbersAreUsed() {
		// Easy skill and ten rows leave enough rows to use up all 30 numbers.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("skill", "1").putString("row", "10")
				.commit();
		Activity a = Robolectric.buildActivity(game_new_madnes.class).setup().get();
		a.findViewById(R.id.howto_button1).performClick();
		// Stops once every number is used or the results button has appeared.
		for (int sum = 0; used.size() < 30 && a.findViewById(R.id.ukazvysledky_button1) == null;) {
			int target = Integer.parseInt(text(a, R.id.madnes1_textview1));
			Button next = null;
			int best = 0;
			for (int k = 1; k <= 30; k++) {
				Button b = (Button) a.findViewById(id(a, "madnes1_button" + k));
				int rank = Integer.parseInt(b.getText().toString());
				// A number that would hit the target exactly costs 100 more, so the cheapest
				// unused number is the smallest miss: target 12 with sum 5 ranks 7 at 107 and 8 at
				// 8.
				rank += sum + rank == target ? 100 : 0;
				if (!used.contains(b) && (next == null || rank < best)) {
					next = b;
					best = rank;
				}
			}
			used.add(next);
			next.performClick();
			// The modulo strips the 100, which stays only when every unused number hits exactly.
			sum += best % 100;
			// Reaching the target ends the row; a second lets the next row come.
			if (sum >= target) {
				sum = 0;
				idle(1000);
			}
		}
		idle(2000);
		assertTrue(text(a, R.id.ukazvysledky_textview3).endsWith("%"));
	}

	/**
	 * Math madness: a number tapped before the flip of the one tapped just before it ends still
	 * disappears once its own flip ends. Robolectric draws no frames, so the test runs each
	 * button's flip to its end as drawing it would.
	 */
	@Test
	public void mathMadnessHidesEachNumberTapped() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("row", "2").commit();
		Activity a = Robolectric.buildActivity(game_new_madnes.class).setup().get();
		a.findViewById(R.id.howto_button1).performClick();
		View[] tapped = {a.findViewById(R.id.madnes1_button1), a.findViewById(R.id.madnes1_button2)};
		for (View b : tapped) b.performClick();
		for (View b : tapped) {
			Animation flip = b.getAnimation();
			// Time 0 starts each flip and its duration ends it, in the order the buttons were
			// tapped.
			flip.getTransformation(0, new Transformation());
			flip.getTransformation(flip.getDuration(), new Transformation());
		}
		for (View b : tapped) assertEquals(View.INVISIBLE, b.getVisibility());
	}

	/** Plays two rows at the given skill, waiting waitSecs before the last answer; gives the score. */
	private int play(int game, String skill, int waitSecs) {
		// Row 2 makes two rounds; correct and name are set with the skill for every game.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("skill", skill)
				.putString("row", "2").putString("correct", "1").putString("name", "Tester").commit();
		// Tricky colors' scores are looked up with no difficulty, the others with the skill as a
		// number.
		Integer difficulty = game == 55 ? null : Integer.valueOf(skill);
		// Counted before play so the save check can expect one more.
		int saved = ScoreDao.getLatestScore(game, difficulty, null).size();
		used.clear();
		Activity a = Robolectric.buildActivity(GameList.getGame(game).getActivity()).setup().get();

		String howto = text(a, R.id.howto_textview1);
		int intro = game == 5 ? R.string.pripravitsa : game == 10 || game == 15 ? R.string.pripravitsa2
				: game == 20 ? R.string.pripravitsa_mad : game == 55 ? R.string.pripravitsa_colors
				: R.string.pripravitsa_krat;
		// The how-to must begin with the game's intro string and include R.string.improves.
		assertTrue(howto, howto.startsWith(a.getString(intro)) && howto.contains(a.getString(R.string.improves)));
		a.findViewById(R.id.howto_button1).performClick();
		int[] first = round(a, game, true, 0);
		int[] second = round(a, game, false, waitSecs);

		// One right of two gives 50; Pictures counts its questions instead, so 4 of 4 and then 0
		// of 3 give 57.
		double percent = (double) (first[0] + second[0]) / (first[1] + second[1]) * 100;
		assertEquals((int) percent + "%", text(a, R.id.ukazvysledky_textview3));
		int penalty = game == 20 || game == 25 || game == 30 ? 30 : 0;
		// Seconds come first in the text; less the skip penalty they must cover at least the wait.
		int secs = Integer.parseInt(text(a, R.id.ukazvysledky_textview5).split(" ")[0]) - penalty;
		assertTrue(secs >= waitSecs);
		double factor = game == 55 || skill.equals("2") ? 1 : skill.equals("1") ? 0.5 : 1.5;
		// Worked case: 50%, 20 seconds, easy gives (1000 − 200) × 0.5 = 400; the max keeps slow
		// games at 0.
		int score = (int) Math.max(0, (percent * 10 * 2 - secs * 10) * factor);
		assertEquals(Integer.toString(score), text(a, R.id.ukazvysledky_textview7));

		List<Score> scores = ScoreDao.getLatestScore(game, difficulty, null);
		// A score of 0 is not saved.
		assertEquals(score > 0 ? saved + 1 : saved, scores.size());
		if (score > 0) {
			assertEquals(score, (int) scores.get(0).getScore());
			// Slides number is the row setting, 2.
			assertEquals(2, (int) scores.get(0).getSlidesNumber());
		}
		// The chart shows the game's last scores once there are two, else its "play more" text.
		assertEquals("chart of " + game, scores.size() < 2,
				a.findViewById(R.id.score_emptyText).getVisibility() == View.VISIBLE);
		a.findViewById(R.id.ukazvysledky_button1).performClick();
		assertTrue(a.isFinishing());
		// Each game finishes with its own result code; Tricky colors returns 11.
		int result = game == 5 ? 1 : game == 10 ? 2 : game == 15 ? 3 : game == 20 ? 4 : game == 25 ? 5
				: game == 30 ? 6 : 11;
		assertEquals(result, shadowOf(a).getResultCode());
		return score;
	}

	/** Plays one round; gives the answers that were right and the questions asked. */
	private int[] round(Activity a, int game, boolean right, int waitSecs) {
		if (game == 5) {
			// Pictures counts its own questions; every other game asks one per round.
			return picture(a, right, waitSecs);
		}
		if (game == 20) {
			madness(a, right, waitSecs);
		} else if (game == 25 || game == 30) {
			problem(a, right, waitSecs);
		} else {
			choice(a, game, right, waitSecs);
		}
		// Two seconds let the game move on to the next row or to the results.
		idle(2000);
		return new int[] {right ? 1 : 0, 1};
	}

	/** Pictures: the answers come from the level of the pack that shows this picture. */
	private int[] picture(Activity a, boolean right, int waitSecs) {
		ImageView image = (ImageView) a.findViewById(R.id.show_imageview1);
		// The shown picture is identified by the resource its drawable was made from, in the same
		// form the packs name it.
		String shown = "drawable/" + a.getResources().getResourceEntryName(
				shadowOf(image.getDrawable()).getCreatedFromResId());
		// After a second the continue button shows its countdown in brackets; clicking it opens
		// the questions.
		idle(1000);
		assertTrue(text(a, R.id.show_button2).startsWith(a.getString(R.string.dalej) + " ("));
		a.findViewById(R.id.show_button2).performClick();
		String[] level = null;
		for (int pack : new int[] {R.array.pack0, R.array.pack1}) {
			String[] data = a.getResources().getStringArray(pack);
			for (int i = 0; i < data.length; i += 22) {
				// Both packs are searched; a picture in several levels keeps the last match.
				if (data[i + 1].equals(shown)) level = Arrays.copyOfRange(data, i, i + 22);
			}
		}
		int asked = Integer.parseInt(level[5]);
		// The wait comes before answering so the time covers waitSecs.
		idle(waitSecs * 1000L);
		for (int k = 1; k <= 4; k++) {
			TextView field = (TextView) a.findViewById(id(a, "pytamesa_edittext" + k));
			assertEquals(k <= asked, field.getVisibility() == View.VISIBLE);
			if (k <= asked) {
				assertEquals(level[6 + k], text(a, id(a, "pytamesa_textview" + k)));
				// A question mark matches no stored answer, so the wrong round scores 0 of asked.
				field.setText(right ? level[13 + k] : "?");
			}
		}
		a.findViewById(R.id.pytamesa_button2).performClick();
		int correct = right ? asked : 0;
		assertEquals(a.getString(R.string.result) + " " + correct + " / " + asked, ShadowToast.getTextOfLatestToast());
		return new int[] {correct, asked};
	}

	/** Numbers, Letters, Tricky colors: the player works the answer out and taps a button. */
	private void choice(Activity a, int game, boolean right, int waitSecs) {
		String answer = null;
		if (game == 55) {
			TextView word = (TextView) a.findViewById(R.id.colors_show_zadanie);
			String[] colors = a.getResources().getStringArray(R.array.colors);
			for (int i = 0; i < colors.length; i += 2) {
				// The answer is the name whose ink equals the word's text color masked to RGB, and
				// it must differ from the word written.
				if (Integer.parseInt(colors[i], 16) == (word.getCurrentTextColor() & 0xFFFFFF)) answer = colors[i + 1];
			}
			assertNotEquals(answer, word.getText().toString());
		} else {
			// Numbers and Letters: the shown row must have one continuation, and that is the
			// answer.
			Set<String> next = Quiz.next(text(a, R.id.show_zadanie));
			assertEquals(1, next.size());
			answer = next.iterator().next();
		}
		idle(waitSecs * 1000L);
		Button correct = null;
		Button wrong = null;
		for (int k = 1; k <= 4; k++) {
			Button b = (Button) a.findViewById(id(a, (game == 55 ? "game_colors_show_button" : "show_button") + k));
			// correct holds the button with the answer; wrong ends as the last other button.
			if (b.getText().toString().equals(answer)) correct = b;
			else wrong = b;
		}
		(right ? correct : wrong).performClick();
		// The right button turns green either way; a wrong tap also turns the tapped button
		// yellow.
		assertEquals(R.drawable.button_long_green, shadowOf(correct.getBackground()).getCreatedFromResId());
		if (!right) {
			assertEquals(R.drawable.button_long_yellow, shadowOf(wrong.getBackground()).getCreatedFromResId());
		}
	}

	/** Math madness: taps numbers that add up to the target exactly, or skips. */
	private void madness(Activity a, boolean right, int waitSecs) {
		idle(waitSecs * 1000L);
		if (!right) {
			// The dot button skips; its toast names the 30 seconds added.
			a.findViewById(R.id.madnes1_button_dot).performClick();
			assertEquals("30 seconds penalty", ShadowToast.getTextOfLatestToast());
			return;
		}
		int target = Integer.parseInt(text(a, R.id.madnes1_textview1));
		List<List<Button>> way = new ArrayList<List<Button>>();
		way.add(new ArrayList<Button>());
		// way[s] holds buttons summing to s, null while no sum is found; way[0] is the empty list.
		for (int s = 1; s <= target; s++) way.add(null);
		for (int k = 1; k <= 30; k++) {
			Button b = (Button) a.findViewById(id(a, "madnes1_button" + k));
			int v = Integer.parseInt(b.getText().toString());
			// Sums run downward so each button joins a sum at most once, and used buttons are
			// skipped: target 7 with 3 then 4 sets way[3] to [3], then way[7] to [3, 4].
			for (int s = target; s >= v && !used.contains(b); s--) {
				if (way.get(s) == null && way.get(s - v) != null) {
					way.set(s, new ArrayList<Button>(way.get(s - v)));
					way.get(s).add(b);
				}
			}
		}
		// The target must be reachable from the unused numbers.
		assertNotNull(way.get(target));
		for (Button b : way.get(target)) {
			used.add(b);
			b.performClick();
		}
		assertEquals(a.getString(R.string.smallcorrect), ShadowToast.getTextOfLatestToast());
		if (!again) return;
		// A skip right after the answer, while the row still waits.
		a.findViewById(R.id.madnes1_button_dot).performClick();
		// Numbers tapped meanwhile, until they go over the target.
		for (int k = 1, sum = 0; k <= 30 && sum <= target; k++) {
			Button b = (Button) a.findViewById(id(a, "madnes1_button" + k));
			if (!used.contains(b)) {
				sum += Integer.parseInt(b.getText().toString());
				b.performClick();
			}
		}
	}

	/** Times and division, Addition and subtraction: types the result on the page shown, or skips. */
	private void problem(Activity a, boolean right, int waitSecs) {
		// Displayed child 0 uses the plain view ids, any other child the ids ending in a.
		String page = ((ViewFlipper) a.findViewById(R.id.main_flipper)).getDisplayedChild() == 0 ? "" : "a";
		// The result comes from Quiz.solve of the shown problem, the helper QuizDataTest checks
		// against the data.
		String result = Quiz.solve(text(a, id(a, "math1_textview1" + page)));
		idle(waitSecs * 1000L);
		if (!right) {
			a.findViewById(id(a, "math1_button_dot" + page)).performClick();
			assertEquals("30 seconds penalty", ShadowToast.getTextOfLatestToast());
			// With again set, the right result is typed after the skip and must score nothing.
			for (char digit : again ? result.toCharArray() : new char[0]) {
				a.findViewById(id(a, "math1_button" + digit + page)).performClick();
			}
			return;
		}
		for (char digit : result.toCharArray()) {
			a.findViewById(id(a, "math1_button" + digit + page)).performClick();
		}
		// The digits fill the edit text before the game shows R.string.spravne.
		assertEquals(result, text(a, id(a, "math1_edittext1" + page)));
		assertEquals(a.getString(R.string.spravne), ShadowToast.getTextOfLatestToast());
		// With again set, a skip follows the right answer.
		if (again) a.findViewById(id(a, "math1_button_dot" + page)).performClick();
	}

	private static int id(Activity a, String name) {
		// Looks a view id up by name, for numbered buttons and the page suffix.
		return a.getResources().getIdentifier(name, "id", a.getPackageName());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void idle(long ms) {
		// Advances the main looper's clock by ms and runs what falls due, timers included.
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}
}
