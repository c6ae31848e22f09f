/*
 * Robolectric tests of game_new_target, the training that runs a session of games in a row. A
 * session is picked from a list after the how-to screen. Without a purchase this opens
 * PrintScreen. With one, the training starts each game for a result in target mode, using the
 * session number as request code. After each game returns, the training reads the 7-byte
 * braintrainerdata.txt that game wrote, and after the last game it shows the average percent and
 * the summed seconds. Other tests check that the player's own row, skill and correct preferences,
 * replaced for the session, come back however the session is left.
 */
package brain.trainer.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.MarketBillingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import brain.trainer.full.inapp.BillingService;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

	private Context app;
	/**
	 * Intent of the game started last; receiveResult needs it to match a result to that start.
	 */
	private Intent started;
	/**
	 * Kept so a test can turn the training through its controller and then reach the recreated
	 * instance.
	 */
	private ActivityController<game_new_target> training;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The owned-products list of MarketBillingService is static and outlives each test, so it
		// is emptied before every one; otherwise a purchase from an earlier test would unlock the
		// sessions.
		MarketBillingService.resetForTest();
	}

	private void buy() {
		// The product is marked owned first because MarketBillingService.requestPurchase answers
		// true only for owned products; the assert then checks that BillingService's own request
		// returned true.
		MarketBillingService.completePurchaseForTest(BillingService.PRODUCT_FULL_VERSION);
		BillingService billing = new BillingService();
		billing.setContext(app);
		assertTrue(billing.requestPurchase(BillingService.PRODUCT_FULL_VERSION));
	}

	/** Opens training, passes its how-to screen and picks the session. */
	private game_new_target pick(int session) {
		// setup() runs the activity to resumed, so its how-to button and session list already
		// exist; the list must hold 19 sessions, and the session number is both position and id of
		// the click.
		training = Robolectric.buildActivity(game_new_target.class).setup();
		game_new_target t = training.get();
		t.findViewById(R.id.howto_button1).performClick();
		ListView list = (ListView) t.findViewById(R.id.listView1);
		assertEquals(19, list.getAdapter().getCount());
		list.performItemClick(list.getAdapter().getView(session, null, list), session, session);
		return t;
	}

	private static void idle(long ms) {
		// The main looper is paused under Robolectric, so posted and delayed tasks run only when
		// the test moves its clock; idleFor runs every task due within ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Runs whatever the click posted, without advancing time.
		idle(0);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private String readResultFile() throws Exception {
		FileInputStream in = app.openFileInput("braintrainerdata.txt");
		// Three digits of percent + 100 followed by four of seconds + 1000; callers split them
		// with substring(0, 3) and substring(3).
		byte[] b = new byte[7];
		assertEquals(7, in.read(b));
		// Reading -1 next proves nothing follows the 7 bytes.
		assertEquals(-1, in.read());
		in.close();
		return new String(b);
	}

	private void writeResultFile(int percent, int seconds) throws Exception {
		FileOutputStream out = app.openFileOutput("braintrainerdata.txt", Context.MODE_PRIVATE);
		// Same layout the games write: writeResultFile(30, 10) gives "130" + "1010" = "1301010".
		// The seconds fill four digits only while they stay between 0 and 8999.
		out.write((Integer.toString(percent + 100) + Integer.toString(seconds + 1000)).getBytes());
		out.close();
	}

	/** Checks that the training started this game next, in target mode, with the session's code. */
	private Intent expect(game_new_target t, Class<?> game, int session) {
		// getNextStartedActivityForResult takes the recorded start off the queue, so each call
		// checks the following game, and the null check in assertResults sees an empty queue.
		IntentForResult next = shadowOf(t).getNextStartedActivityForResult();
		assertEquals(game.getName(), next.intent.getComponent().getClassName());
		assertEquals(session, next.requestCode);
		assertTrue(next.intent.getBooleanExtra(BrainActivity.EXTRA_TARGETMODE_BOOLEAN, false));
		return started = next.intent;
	}

	/** The game the training started next, built and shown. */
	private <T extends Activity> T next(game_new_target t, Class<T> game, int session) {
		// The game is built from a copy of the intent the training sent, so its extras, target
		// mode among them, reach it.
		return Robolectric.buildActivity(game, new Intent(expect(t, game, session))).setup().get();
	}

	/** Hands the finished game's result back to the training, as Android does. */
	private void finishGame(game_new_target t, Activity game) {
		// The game must have called finish itself before its result code and result intent are
		// read.
		assertTrue(game.isFinishing());
		// Delivers them to the training's onActivityResult under the intent recorded by expect;
		// the training then starts its next game or shows the results.
		shadowOf(t).receiveResult(started, shadowOf(game).getResultCode(),
				shadowOf(game).getResultIntent());
	}

	private static void assertResults(game_new_target t, int percent, int seconds) {
		assertEquals(percent + "%", text(t, R.id.ukazvysledky_textview3));
		assertEquals(seconds + " " + t.getString(R.string.seconds), text(t, R.id.ukazvysledky_textview5));
		// An empty queue means the training launched no further game after showing the results.
		assertNull(shadowOf(t).getNextStartedActivityForResult());
	}

	@Test
	public void unpaidSessionOpensFullVersionScreen() {
		// No buy() here, so the session is unpaid; the full-version screen is started with plain
		// startActivity, not for a result.
		game_new_target t = pick(0);
		assertEquals(PrintScreen.class.getName(),
				shadowOf(t).getNextStartedActivity().getComponent().getClassName());
	}

	// The games time themselves with System.nanoTime, which follows the test's clock only in
	// instrumented classes.
	@Test
	@Config(instrumentedPackages = "brain.trainer.full")
	public void session0PlaysPhonesMemoryLettersAndPicturesThenShowsAverageAndTotalTime() throws Exception {
		buy();
		// As on Android N and later, where a world-readable result file is refused.
		app.getApplicationInfo().targetSdkVersion = android.os.Build.VERSION_CODES.N;
		game_new_target t = pick(0);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// Picking session 0 has already replaced the player's row and skill preferences with the
		// session's own.
		assertEquals("2", prefs.getString("row", null));
		assertEquals("1", prefs.getString("skill", null));

		// Phone numbers, two rounds answered right.
		game_new_phones phones = next(t, game_new_phones.class, 0);
		click(phones, R.id.howto_button1);
		// Each round first shows three names with their numbers, read here before 15 s pass; then
		// a question naming one of them appears and that number is typed digit by digit.
		for (int round = 0; round < 2; round++) {
			String[] names = { text(phones, R.id.phones_textview10), text(phones, R.id.phones_textview20),
					text(phones, R.id.phones_textview30) };
			String[] numbers = { text(phones, R.id.phones_textview11), text(phones, R.id.phones_textview21),
					text(phones, R.id.phones_textview31) };
			idle(15000);
			String question = text(phones, R.id.phones1_textview1);
			for (int n = 0; n < 3; n++)
				if (question.contains(names[n]))
					for (char d : numbers[n].toCharArray())
						click(phones, phones.getResources().getIdentifier("phones1_button" + d, "id",
								phones.getPackageName()));
			// The dot button submits the typed number; the 400 ms idle lets the next round start.
			click(phones, R.id.phones1_button_dot);
			idle(400);
		}
		String phonesFile = readResultFile();
		// "200" is 100 + 100: every round right.
		assertEquals("200", phonesFile.substring(0, 3));
		finishGame(t, phones);

		// Memory letters, two rounds answered right.
		game_new_memory_letters letters = next(t, game_new_memory_letters.class, 0);
		click(letters, R.id.howto_button1);
		for (int round = 0; round < 2; round++) {
			Set<String> shown = new HashSet<String>();
			// Each letter shown is remembered, one per second, until the match button appears; the
			// letter on screen then is answered by whether it was among those remembered.
			while (letters.findViewById(R.id.memory_button_match).getVisibility() != View.VISIBLE) {
				shown.add(text(letters, R.id.memory_textviewmain));
				idle(1000);
			}
			click(letters, shown.contains(text(letters, R.id.memory_textviewmain)) ? R.id.memory_button_match
					: R.id.memory_button_donotmatch);
			idle(400);
		}
		String lettersFile = readResultFile();
		assertEquals("200", lettersFile.substring(0, 3));
		finishGame(t, letters);

		// Pictures, two rounds left unanswered.
		game_new pictures = next(t, game_new.class, 0);
		click(pictures, R.id.howto_button1);
		for (int round = 0; round < 2; round++) {
			// Each round waits 3 s, then presses show and pytamesa_button2 with no picture chosen,
			// so no round counts as right.
			idle(3000);
			click(pictures, R.id.show_button2);
			click(pictures, R.id.pytamesa_button2);
		}
		String picturesFile = readResultFile();
		// "100" is 0 + 100: no round right.
		assertEquals("100", picturesFile.substring(0, 3));
		finishGame(t, pictures);

		int seconds = 0;
		for (String f : new String[] { phonesFile, lettersFile, picturesFile })
			seconds += Integer.parseInt(f.substring(3)) - 1000;
		// The games' seconds come from the idled clock; the two 15 s phone waits alone make 30. If
		// the sum falls short of 70, the message prints the three files.
		assertTrue(phonesFile + lettersFile + picturesFile, seconds >= 70);
		// The average is (100 + 100 + 0) / 3 = 66 by integer division.
		assertResults(t, 66, seconds);
	}

	/** Drives a session through the games its result codes name, each writing its result file. */
	private void chain(int session, Object... gamesAndCodes) throws Exception {
		buy();
		game_new_target t = pick(session);
		int percent = 0, seconds = 0;
		// Entries come in pairs: a game class, then the result code that game returns to the
		// training.
		for (int g = 0; g < gamesAndCodes.length; g += 2) {
			expect(t, (Class<?>) gamesAndCodes[g], session);
			// The file is written before the result is delivered, since the training reads it when
			// the result arrives; game k, counted from 0, scores 30 × (k + 1) percent in 10 + 2k
			// seconds.
			writeResultFile(30 * (g / 2 + 1), 10 + g);
			percent += 30 * (g / 2 + 1);
			seconds += 10 + g;
			shadowOf(t).receiveResult(started, (Integer) gamesAndCodes[g + 1], new Intent());
		}
		// For session 16's three games: (30 + 60 + 90) / 3 = 60 percent and 10 + 12 + 14 = 36
		// seconds.
		assertResults(t, percent / (gamesAndCodes.length / 2), seconds);
	}

	@Test
	public void session3NumbersThenLetters() throws Exception {
		chain(3, game_new_numbers.class, 2, game_new_letters.class, 3);
	}

	@Test
	public void session6PicturesAlone() throws Exception {
		// A single game ends the session: 30 percent in 10 seconds.
		chain(6, game_new.class, 1);
	}

	@Test
	public void session9CubesThenMemorize() throws Exception {
		chain(9, game_new_3d.class, 0, game_new_memorize_numbers.class, 12);
	}

	@Test
	public void session11MemorizeThenMemoryNumbers() throws Exception {
		chain(11, game_new_memorize_numbers.class, 12, game_new_memory.class, 8);
	}

	@Test
	public void session14SpeedyShapes() throws Exception {
		chain(14, game_new_shapes.class, 7);
	}

	@Test
	public void session15TrickyColors() throws Exception {
		chain(15, game_new_colors.class, 11);
	}

	@Test
	public void session16TimesAdditionMadness() throws Exception {
		chain(16, game_new_times.class, 5, game_new_addition.class, 6, game_new_madnes.class, 4);
	}

	@Test
	public void backAndTheMenuRestoreThePlayersOwnSettings() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// The player's own values, which must come back however the session is left.
		prefs.edit().putString("row", "7").putString("skill", "3").putString("correct", "1").commit();
		buy();
		game_new_target t = pick(16);
		// Session 16 has already put in its own row and set correct to 0.
		assertEquals("3", prefs.getString("row", null));
		assertEquals("0", prefs.getString("correct", null));
		// Leaving by back must finish the training and restore all three values.
		t.onBackPressed();
		assertTrue(t.isFinishing());
		assertEquals("7", prefs.getString("row", null));
		assertEquals("3", prefs.getString("skill", null));
		assertEquals("1", prefs.getString("correct", null));

		// The goback and menuhowto menu items must leave the same way as back; each gets a fresh
		// training.
		for (int item : new int[] { R.id.goback, R.id.menuhowto }) {
			t = pick(16);
			assertEquals("3", prefs.getString("row", null));
			assertTrue(shadowOf(t).clickMenuItem(item));
			assertTrue(t.isFinishing());
			assertEquals("7", prefs.getString("row", null));
			assertEquals("3", prefs.getString("skill", null));
			assertEquals("1", prefs.getString("correct", null));
		}
	}

	@Test
	public void turnedMidSessionBackStillRestoresThePlayersOwnSettings() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		prefs.edit().putString("row", "7").putString("skill", "3").putString("correct", "1").commit();
		buy();
		pick(16);
		// A copy of the current configuration with the orientation flipped.
		Configuration turned = new Configuration(training.get().getResources().getConfiguration());
		turned.orientation = turned.orientation == Configuration.ORIENTATION_LANDSCAPE
				? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
		training.configurationChange(turned);
		// training.get() is read again because the controller may now hold a recreated training,
		// which must still restore the values saved before the turn.
		training.get().onBackPressed();
		assertEquals("7", prefs.getString("row", null));
		assertEquals("3", prefs.getString("skill", null));
		assertEquals("1", prefs.getString("correct", null));
	}

	@Test
	public void resultFileIsReadAsPercentPlus100AndSecondsPlus1000AndAMissingFileCountsNoGame() throws Exception {
		buy();
		game_new_target t = pick(3);
		// The first game wrote no file: it is left out of the average.
		shadowOf(t).receiveResult(expect(t, game_new_numbers.class, 3), 2, new Intent());
		// This writes "2002234"; with the first game counted out, the result is this file alone:
		// 100% and 1234 seconds, not an average of 50%.
		writeResultFile(100, 1234);
		shadowOf(t).receiveResult(expect(t, game_new_letters.class, 3), 3, new Intent());
		assertResults(t, 100, 1234);
	}
}
