/*
 * Opens Settings, Statistics and the full-version screen through the main menu's buttons, then
 * checks what each shows or schedules. Scores and play times are seeded through ScoreDao,
 * TimeSheetDao and highscores.zapisScore before the screen is built. Alarms and notifications are
 * read from Robolectric's shadows. Reflection reaches GraphView's series and Skill's private
 * getStatisticData. idle runs the main looper's pending work so posted updates land before the
 * checks.
 */
package brain.trainer.full;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import brain.trainer.full.adapters.GameSpinnerAdapter;
import brain.trainer.full.persistence.DBAdapter;
import brain.trainer.full.persistence.DTO.Score;
import brain.trainer.full.persistence.ScoreDao;
import brain.trainer.full.persistence.TimeSheetDao;
import brain.trainer.full.views.BarGraph;

/** Settings, the reminder, Statistics and the full-version screen, each opened as a user opens it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * A day in milliseconds; alarm times are compared with multiples of it within an hour.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;
	private Context context;

	@Before
	public void init() {
		context = RuntimeEnvironment.getApplication();
		// Database and game list are set up before any DAO call or screen.
		DBAdapter.init(context);
		GameList.init(context);
	}

	/** Clicks the main menu's button and starts the activity it asks for. */
	private <T extends Activity> T openFromMainMenu(int buttonId, Class<T> expected) {
		main_new menu = Robolectric.buildActivity(main_new.class).setup().get();
		menu.findViewById(buttonId).performClick();
		// The menu must start exactly the expected activity; building it from that intent keeps
		// what the menu put in it.
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void saveScore(int gameId, int score, long date) {
		Score s = new Score(gameId);
		s.setScore(score);
		s.setDate(new Date(date));
		ScoreDao.saveScore(s);
	}

	@Test
	public void changedReminderIntervalSetsTheAlarmThatManyDaysAheadAndZeroCancelsIt() {
		settings screen = openFromMainMenu(R.id.main_btnSettings, settings.class);
		ListPreference interval = (ListPreference) screen.findPreference(
				Notifications.PREFERENCE_NOTIFICATION_INTERVAL_IN_DAYS);

		interval.setValue("3");
		List<ShadowAlarmManager.ScheduledAlarm> set = alarms().getScheduledAlarms();
		assertEquals(1, set.size());
		// Three days ahead, with an hour allowed for the time between scheduling and the check.
		assertEquals(3 * DAY, set.get(0).getTriggerAtMs() - System.currentTimeMillis(), 3600000);

		interval.setValue("0");
		// Zero leaves no alarm scheduled.
		assertTrue(alarms().getScheduledAlarms().isEmpty());
	}

	@Test
	public void reminderPostsTheNotificationThatOpensTheMainMenuAndSetsTheNextAlarm() {
		// Starting the main menu leaves an alarm to fire.
		Robolectric.buildActivity(main_new.class).setup();
		alarms().fireAlarm(alarms().peekNextScheduledAlarm());
		// The looper runs the work the fired alarm posted before the checks.
		idle();

		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification id 1, whose content intent must open main_new.
		Notification shown = shadowOf(nm).getNotification(1);
		assertEquals(R.drawable.ic_notification, shown.icon);
		Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(main_new.class.getName(), opens.getComponent().getClassName());
		long next = alarms().getNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis();
		// Afterwards the next alarm sits the default interval ahead.
		assertEquals(Notifications.DEFAULT_NOTIFICATION_INTERVAL * DAY, next, 3600000);
	}

	@Test
	public void statisticsShowsTheTopFiveOfTheLastPlayedGameAndTheEffortBars() {
		for (int score : new int[] {40, 90, 60}) {
			// Three scores for game 10 at skill 2, each with 5.
			highscores.zapisScore(10, "2", score, "Player", 5);
		}
		// Game 10 becomes the last played, with two starts and 125 seconds in all.
		TimeSheetDao.setLastStartNow(10);
		TimeSheetDao.increaseStartCount(10);
		TimeSheetDao.increaseStartCount(10);
		TimeSheetDao.increaseTotalTime(10, 125);

		Statistics screen = openFromMainMenu(R.id.main_btnScore, Statistics.class);
		idle();
		TableLayout table = (TableLayout) screen.findViewById(R.id.score_table);
		// A header row and five places; unfilled places show a blank and ---.
		assertEquals(6, table.getChildCount());
		String medium = context.getString(R.string.difficulty_medium);
		// Sorted by score, highest first.
		String[][] expected = {{"1", "90", medium, "5"}, {"2", "60", medium, "5"},
				{"3", "40", medium, "5"}, {"4", "", "---", "---"}, {"5", "", "---", "---"}};
		for (int i = 0; i < 5; i++) {
			ViewGroup row = (ViewGroup) table.getChildAt(i + 1);
			String[] shown = new String[4];
			for (int c = 0; c < 4; c++) {
				shown[c] = ((TextView) row.getChildAt(c)).getText().toString();
			}
			assertArrayEquals(expected[i], shown);
		}

		((RadioButton) screen.findViewById(R.id.statistics_radioEffort)).setChecked(true);
		idle();
		assertBar(screen, R.id.effort_graph, "2", R.id.effort_emptyText);
		// 125 seconds show as 2:05, and starts as their count.
		assertBar(screen, R.id.effort_graph2, "2:05", R.id.effort_emptyText2);
	}

	private static void assertBar(Activity screen, int graphId, String text, int emptyId) {
		ViewGroup graph = (ViewGroup) screen.findViewById(graphId);
		assertEquals(1, graph.getChildCount());
		assertEquals(text, ((TextView) graph.findViewById(R.id.graph_textValue)).getText().toString());
		assertTrue(graph.findViewById(R.id.graph_viewBarHorizontal).getLayoutParams().width > 0);
		assertEquals(View.GONE, screen.findViewById(emptyId).getVisibility());
	}

	@Test
	public void skillGraphRisesForACategoryWhoseGamesImproved() throws Exception {
		// From a day ago, one second apart, so the four scores keep their order.
		long t = System.currentTimeMillis() - DAY;
		int[] scores = {50, 50, 100, 100};
		for (int i = 0; i < scores.length; i++) {
			saveScore(10, scores[i], t + i * 1000);
		}
		Statistics screen = openFromMainMenu(R.id.main_btnScore, Statistics.class);
		idle();
		((RadioButton) screen.findViewById(R.id.skill_radioAnalytics)).setChecked(true);

		ViewGroup graphLayout = (ViewGroup) screen.findViewById(R.id.skill_graphLayout);
		GraphView graph = (GraphView) graphLayout.getChildAt(0);
		// Two points rising from 0 to 10 after the scores doubled.
		assertEquals("[0.0, 10.0]", graphYValues(graph).toString());
	}

	/** The y values of the graph's one series. */
	private static List<Double> graphYValues(GraphView graph) throws Exception {
		// series and values are private, so reflection reads them; the graph must have exactly one
		// series.
		Field seriesField = GraphView.class.getDeclaredField("series");
		seriesField.setAccessible(true);
		List<?> series = (List<?>) seriesField.get(graph);
		assertEquals(1, series.size());
		Field valuesField = series.get(0).getClass().getDeclaredField("values");
		valuesField.setAccessible(true);
		List<Double> y = new ArrayList<Double>();
		for (GraphView.GraphViewData d : (GraphView.GraphViewData[]) valuesField.get(series.get(0))) {
			y.add(d.valueY);
		}
		return y;
	}

	@Test
	public void fullVersionPurchaseEndsUnpaidAndTheScreenSaysSo() {
		settings prefs = openFromMainMenu(R.id.main_btnSettings, settings.class);
		// The more item on Settings' menu opens PrintScreen, built from that intent.
		shadowOf(prefs).clickMenuItem(R.id.menumore);
		Intent next = shadowOf(prefs).getNextStartedActivity();
		PrintScreen screen = Robolectric.buildActivity(PrintScreen.class, next).setup().get();

		screen.findViewById(R.id.printscreen_btnFull).performClick();
		// Buying shows R.string.cannot_connect_message, and the app stays unpaid with the screen
		// open.
		assertEquals(context.getString(R.string.cannot_connect_message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(Build.isPaidVersion(screen));
		assertFalse(screen.isFinishing());
	}

	@Test
	public void skillComparesEachPairWithTheAverageBeforeItWithin5Percent() throws Exception {
		// getStatisticData is private and takes the game ids and an int; stat always passes 5.
		Method data = Skill.class.getDeclaredMethod("getStatisticData", int[].class, int.class);
		data.setAccessible(true);
		long t = System.currentTimeMillis() - DAY;
		// Per game: two old scores averaging 100, then a pair at 110%, 100%, 95% of it.
		int[][] games = {{10, 105, 115}, {15, 99, 101}, {95, 94, 96}};
		for (int[] g : games) {
			saveScore(g[0], 100, t);
			saveScore(g[0], 100, t + 1000);
			saveScore(g[0], g[1], t + 2000);
			saveScore(g[0], g[2], t + 3000);
		}
		// Game 10's pair averages 110 and gives 1, game 15's 100 gives 0, game 95's 95 gives −1,
		// so exactly 5% lower already counts as a fall.
		assertEquals("[1, null, null, null, null, 0]", stat(data, 10));
		assertEquals("[0, null, null, null, null, 0]", stat(data, 15));
		assertEquals("[-1, null, null, null, null, 0]", stat(data, 95));
		// Summed per pair over a category's games; a fifth score makes game 10 a second pair.
		saveScore(10, 300, t + 4000);
		// Over the three games the first pair sums 1 + 0 − 1 = 0; the fifth score gives game 10 a
		// second pair, here 0.
		assertEquals("[0, 0, null, null, null, 0]", stat(data, 10, 15, 95));
	}

	private static String stat(Method data, int... games) throws Exception {
		return Arrays.toString((Integer[]) data.invoke(new Skill(), games, 5));
	}

	@Test
	public void resultGraphWithFewerThanTwoScoresShowsTheEmptyTextOverSampleBars() {
		highscores.zapisScore(10, "2", 70, "Player", 5);
		// The score layout is inflated without attaching, to reach its BarGraph and empty text.
		View layout = LayoutInflater.from(context).inflate(R.layout.score, new FrameLayout(context), false);
		BarGraph graph = (BarGraph) layout.findViewById(R.id.score_graph);
		View empty = layout.findViewById(R.id.score_emptyText);

		highscores.zobrazGraf(10, "2", graph, empty);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(View.VISIBLE, graph.getVisibility());
		// With one saved score the graph still shows six sample bars, the first without a value,
		// under visible empty text.
		assertEquals(6, graph.getChildCount());
		assertEquals("", ((TextView) graph.getChildAt(0).findViewById(R.id.graph_txtValue)).getText().toString());

		highscores.zobrazGraf(10, "2", graph, null);
		// Without an empty view the graph is hidden instead.
		assertEquals(View.GONE, graph.getVisibility());
	}

	@Test
	public void spinnerAdapterFindsTheGamesPosition() {
		List<GameList.Game> games = GameList.getAllGames();
		GameSpinnerAdapter adapter = new GameSpinnerAdapter(games, context);
		// The position found must hold game 95; an unknown id gives null.
		int position = adapter.getGamePosition(95);
		assertEquals(95, ((GameList.Game) adapter.getItem(position)).getId());
		assertNull(adapter.getGamePosition(-7));
	}
}
