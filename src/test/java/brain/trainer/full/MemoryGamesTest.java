/*
 * Plays the memory games the way a player who watched them would. ready() opens a game, with or
 * without the target-mode extra, and presses ready. watch() samples the shown item every 100 ms of
 * looper time until the question button is visible, and the per-game helpers answer each round
 * right or wrong and check the toast. results() checks the percentage, time and score on the
 * results screen against ScoreDao's latest score and the result code, and formula() recomputes the
 * score from the seconds shown. Target-mode games are checked by trained() through
 * braintrainerdata.txt. Other tests cover double taps, scores clamped at zero, and the pairs game
 * with its size spinner.
 */
package brain.trainer.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import brain.trainer.full.persistence.DTO.Score;
import brain.trainer.full.persistence.ScoreDao;

/**
 * Memory numbers, Memory letters, Memory shapes, Speedy shapes, Memorize 123, Phone numbers and the
 * Memory game, opened as the main menu opens them and played as a player who watched them.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoryGamesTest {

	private static void prefs(String skill, String row) {
		// Writes all three keys together; row sets the number of rounds each test then plays, as
		// the loops below show (row 2 gives two rounds, row 6 gives six).
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("skill", skill).putString("row", row).putString("correct", "1").commit();
	}

	/** What a player sees in a view: its text, or for a picture its pixels. */
	private static String text(Activity a, int id) {
		View v = a.findViewById(id);
		if (v instanceof ImageView) {
			// Pictures are reduced to their size and a hash of every pixel, so two views showing
			// the same image give the same string; the drawable must be a BitmapDrawable, or the
			// cast fails.
			Bitmap b = ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
			int[] pixels = new int[b.getWidth() * b.getHeight()];
			b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
			return b.getWidth() + "x" + b.getHeight() + ":" + Arrays.hashCode(pixels);
		}
		return ((TextView) v).getText().toString();
	}

	private static void idle(long ms) {
		// Advances the main looper's clock and runs the timers that fall due; no wall-clock time
		// passes.
		shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
	}

	private static boolean shown(Activity a, int id) {
		View v = a.findViewById(id);
		return v != null && v.getVisibility() == View.VISIBLE;
	}

	/** Opens the game, checks its how-to text and presses ready. */
	private static <T extends Activity> T ready(Class<T> game, boolean inTarget, int howTo) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), game)
				.putExtra(BrainActivity.EXTRA_TARGETMODE_BOOLEAN, inTarget);
		T a = Robolectric.buildActivity(game, intent).setup().get();
		assertTrue(text(a, R.id.howto_textview1).startsWith(a.getString(howTo)));
		a.findViewById(R.id.howto_button1).performClick();
		return a;
	}

	/** Watches the items the clock shows, in order, until the question's button appears. */
	private static Set<String> watch(Activity a, int item, int question) {
		Set<String> seen = new LinkedHashSet<String>();
		// Samples at most 600 times, 100 ms apart, which is 60 s of looper time; the LinkedHashSet
		// keeps each distinct item once, in the order it first appeared.
		for (int i = 0; i < 600 && !shown(a, question); i++) {
			seen.add(text(a, item));
			idle(100);
		}
		assertTrue(shown(a, question));
		return seen;
	}

	/** Checks the results screen, leaves it by its button and returns the seconds it showed. */
	private static int results(Activity a, int percent, int gameId, Integer difficulty, int resultCode) {
		assertEquals(percent + "%", text(a, R.id.ukazvysledky_textview3));
		String time = text(a, R.id.ukazvysledky_textview5);
		assertTrue(time.endsWith(" " + a.getString(R.string.seconds)));
		int score = Integer.parseInt(text(a, R.id.ukazvysledky_textview7));
		List<Score> saved = ScoreDao.getLatestScore(gameId, difficulty, 1);
		// A positive score must be the latest one stored for this game and difficulty; a score of
		// 0 must leave nothing stored.
		if (score > 0) {
			assertEquals(score, (int) saved.get(0).getScore());
		} else {
			assertTrue(saved.isEmpty());
		}
		a.findViewById(R.id.ukazvysledky_button1).performClick();
		assertTrue(a.isFinishing());
		assertEquals(resultCode, shadowOf(a).getResultCode());
		// The seconds are the first word of the time text, so "37 " followed by the seconds string
		// gives 37.
		return Integer.parseInt(time.split(" ")[0]);
	}

	private static String targetFile() throws Exception {
		BufferedReader r = new BufferedReader(new InputStreamReader(
				RuntimeEnvironment.getApplication().openFileInput("braintrainerdata.txt")));
		String s = r.readLine();
		r.close();
		return s;
	}

	private static int score(Activity a) {
		return Integer.parseInt(text(a, R.id.ukazvysledky_textview7));
	}

	/** Percent right times 10 times row, minus 10 a second, times the skill's factor, at least 0. */
	private static int formula(int right, int of, int row, int seconds, double factor) {
		// Worked example: 1 of 2 right, row 2, 10 s, factor 1 gives (50 * 10 * 2 - 10 * 10) * 1 =
		// 900; the int cast truncates and max keeps the result at 0 or above.
		return (int) Math.max(0, ((double) right / of * 100 * 10 * row - seconds * 10) * factor);
	}

	private static final int[] NUMBERS = { R.id.memory_textviewmain, R.id.memory_button_match,
			R.id.memory_button_donotmatch };
	private static final int[] SHAPES = { R.id.memory_shapes_imageview1, R.id.memory_shapes_button_match,
			R.id.memory_shapes_button_donotmatch };

	/** Watches a match / no-match round and answers it right or wrong; returns what it showed. */
	private static Set<String> memoryRound(Activity a, int[] ids, boolean right) {
		Set<String> seen = watch(a, ids[0], ids[1]);
		// The answer is right when "match" is pressed exactly when the asked item was among those
		// shown; asking for a wrong answer flips the button.
		boolean wasShown = seen.contains(text(a, ids[0]));
		a.findViewById(wasShown == right ? ids[1] : ids[2]).performClick();
		assertEquals(a.getString(right ? R.string.spravne : R.string.nespravne), ShadowToast.getTextOfLatestToast());
		// Lets the pause after an answer run out before the next round is watched.
		idle(400);
		return seen;
	}

	/** Speedy shapes: the picture to remember, then each round answered right or wrong. */
	private static void shapesRounds(Activity a, boolean... right) {
		String before = text(a, R.id.shapes_imageview2);
		// The first picture stays for 3.5 s before the first question; every later round compares
		// the current picture with the one before it.
		idle(3500);
		for (int round = 0; round < right.length; round++) {
			assertEquals(a.getString(R.string.informacia) + " " + (round + 1) + "/" + right.length,
					text(a, R.id.shapes_textview2));
			String now = text(a, R.id.shapes_imageview2);
			// The same picture as the last one means "match" when answering right; otherwise the
			// other button is pressed.
			a.findViewById(now.equals(before) == right[round] ? R.id.shapes_button_match
					: R.id.shapes_button_donotmatch).performClick();
			before = now;
			idle(400);
		}
	}

	/** Memorize 123: each round's digits typed right (0), wrong (1) or skipped (2). */
	private static List<String> memorizeRounds(Activity a, int... answers) {
		List<String> typed = new ArrayList<String>();
		for (int answer : answers) {
			String digits = "";
			for (String d : watch(a, R.id.memorize_textviewmain, R.id.memorize_button1)) {
				// watch() drops repeats, so this joins each distinct digit once in the order
				// shown; the Memorize 123 test checks that six digits come out.
				digits += d;
			}
			typed.add(digits);
			((TextView) a.findViewById(R.id.memorize_edittext1)).setText(answer == 0 ? digits : digits + "0");
			// Answers 1 and 2 both typed the digits plus a 0, which can never be right; answer 2
			// then presses the skip button instead of submitting.
			a.findViewById(answer < 2 ? R.id.memorize_button1 : R.id.memorize_button2).performClick();
			assertEquals(a.getString(new int[] { R.string.spravne, R.string.nespravne, R.string.skippedpenalty }[answer]),
					ShadowToast.getTextOfLatestToast());
			idle(400);
		}
		return typed;
	}

	private static final int[] KEYS = { R.id.phones1_button0, R.id.phones1_button1, R.id.phones1_button2,
			R.id.phones1_button3, R.id.phones1_button4, R.id.phones1_button5, R.id.phones1_button6,
			R.id.phones1_button7, R.id.phones1_button8, R.id.phones1_button9 };
	private static final int[] BOOK = { R.id.phones_textview10, R.id.phones_textview11, R.id.phones_textview20,
			R.id.phones_textview21, R.id.phones_textview30, R.id.phones_textview31 };

	/** Phone numbers: reads the three entries, then keys in the asked number right or wrong. */
	private static void phonesRounds(Activity a, int digits, boolean... right) {
		for (boolean r : right) {
			Map<String, String> book = new HashMap<String, String>();
			for (int i = 0; i < 6; i += 2) {
				// Maps each entry's question, built from its name view, to the number in the view
				// beside it, so the question asked later can be looked up.
				book.put(a.getString(R.string.phone_question, text(a, BOOK[i])), text(a, BOOK[i + 1]));
			}
			// 15 s of looper time moves past the reading phase before the asked question is read.
			idle(15000);
			String number = book.get(text(a, R.id.phones1_textview1));
			assertEquals(digits, number.length());
			a.findViewById(KEYS[1]).performClick();
			// Presses 1 and then clear, so the clear key is exercised and the field is empty
			// before the number is keyed, as the check below confirms.
			a.findViewById(R.id.phones1_button_clear).performClick();
			// A wrong answer adds a 5, one digit more than the right number.
			String keyed = r ? number : number + "5";
			for (char c : keyed.toCharArray()) {
				// Each digit indexes KEYS by its distance from '0', so '7' presses
				// phones1_button7.
				a.findViewById(KEYS[c - '0']).performClick();
			}
			assertEquals(keyed, text(a, R.id.phones1_edittext1));
			a.findViewById(R.id.phones1_button_dot).performClick();
			assertEquals(a.getString(r ? R.string.spravne : R.string.nespravne), ShadowToast.getTextOfLatestToast());
			idle(400);
		}
	}

	@Test
	public void memoryNumbersShowsNineDifferentNumbersThenAsksOne() {
		prefs("2", "2");
		Activity a = ready(game_new_memory.class, false, R.string.pripravitsa_seq);
		for (boolean right : new boolean[] { true, false }) {
			Set<String> seen = memoryRound(a, NUMBERS, right);
			assertEquals(9, seen.size());
			assertTrue(seen.toString(), seen.iterator().next().matches("\\d+"));
		}
		// One right of two is 50 %; difficulty 2 is the skill written above, and the game finishes
		// with code 8.
		int t = results(a, 50, game_new_memory.GAME_ID, 2, 8);
		assertEquals(formula(1, 2, 2, t, 1), score(a));
	}

	@Test
	public void memoryNumbersJudgesEveryProbeByTheShownSlots() {
		prefs("3", "6");
		Activity a = ready(game_new_memory.class, false, R.string.pripravitsa_seq);
		for (int round = 0; round < 6; round++) {
			assertEquals(14, memoryRound(a, NUMBERS, true).size());
		}
		int t = results(a, 100, game_new_memory.GAME_ID, 3, 8);
		// Skill 3 is checked with a factor of 1.5 in formula().
		assertEquals(formula(6, 6, 6, t, 1.5), score(a));
	}

	@Test
	public void memoryLettersInTrainingWritesItsResultAndReturnsTen() throws Exception {
		prefs("2", "2");
		Activity a = ready(game_new_memory_letters.class, true, R.string.pripravitsa_let);
		for (boolean right : new boolean[] { true, false }) {
			Set<String> seen = memoryRound(a, NUMBERS, right);
			assertEquals(9, seen.size());
			assertTrue(seen.toString(), seen.iterator().next().matches("[A-Y]"));
		}
		assertTrue(a.isFinishing());
		// In target mode the game finishes by itself after the last round, with code 10 and no
		// results screen, and writes a line beginning 150 for 50 %.
		assertEquals(10, shadowOf(a).getResultCode());
		assertTrue(targetFile().matches("1501\\d\\d\\d"));
	}

	/** A game in training has written its result, percent then seconds, and finished with its code. */
	private static void trained(Activity a, int resultCode, int percent) throws Exception {
		assertTrue(a.isFinishing());
		assertEquals(resultCode, shadowOf(a).getResultCode());
		// The line is percent plus 100, then 1, then three digits, so 66 % must match 1661
		// followed by three more digits.
		assertTrue(targetFile().matches((percent + 100) + "1\\d\\d\\d"));
	}

	@Test
	public void gamesInTrainingWriteTheirResultOnAndroidN() throws Exception {
		// Raised to N, where a world-readable file throws, so every game's result write must still
		// succeed.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = android.os.Build.VERSION_CODES.N;
		prefs("2", "1");
		Activity a = ready(game_new_memory.class, true, R.string.pripravitsa_seq);
		memoryRound(a, NUMBERS, true);
		trained(a, 8, 100);
		a = ready(game_new_memory_shapes.class, true, R.string.pripravitsa_memory_shapes);
		memoryRound(a, SHAPES, false);
		trained(a, 9, 0);
		a = ready(game_new_shapes.class, true, R.string.shapewatch);
		shapesRounds(a, true, false, true);
		// Two of three right shows as 66 %, the truncation of 66.7.
		trained(a, 7, 66);
		a = ready(game_new_memorize_numbers.class, true, R.string.pripravitsa_memorize);
		memorizeRounds(a, 0);
		trained(a, 12, 100);
	}

	@Test
	public void memoryShapesShowsNineDifferentPicturesThenAsksOne() {
		prefs("2", "2");
		Activity a = ready(game_new_memory_shapes.class, false, R.string.pripravitsa_memory_shapes);
		for (boolean right : new boolean[] { true, false }) {
			assertEquals(9, memoryRound(a, SHAPES, right).size());
		}
		int t = results(a, 50, game_new_memory_shapes.GAME_ID, 2, 9);
		assertEquals(formula(1, 2, 2, t, 1), score(a));
	}

	@Test
	public void speedyShapesAsksWhetherEachPictureIsThePreviousOne() {
		prefs("2", "1");
		Activity a = ready(game_new_shapes.class, false, R.string.shapewatch);
		shapesRounds(a, true, false, true);
		int t = results(a, 66, game_new_shapes.GAME_ID, 2, 7);
		assertEquals(formula(2, 3, 1, t, 1), score(a));
	}

	@Test
	public void memorize123TakesTheDigitsInOrderAndSkipCosts30Seconds() {
		prefs("2", "3");
		Activity a = ready(game_new_memorize_numbers.class, false, R.string.pripravitsa_memorize);
		for (String digits : memorizeRounds(a, 0, 1, 2)) {
			assertTrue(digits, digits.matches("\\d{6}"));
		}
		// The shown seconds are 30 more than the seconds the score was computed from.
		int t = results(a, 33, game_new_memorize_numbers.GAME_ID, 2, 12) - 30;
		assertEquals(formula(1, 3, 3, t, 1), score(a));
	}

	@Test
	public void phoneNumbersAsksTheNumberOfOneOfThree() {
		prefs("2", "2");
		Activity a = ready(game_new_phones.class, false, R.string.pripravitsa_phones);
		phonesRounds(a, 4, true, false);
		int t = results(a, 50, game_new_phones.GAME_ID, 2, 13);
		assertEquals(formula(1, 2, 2, t, 1), score(a));
	}

	/** Taps a view twice as a hurried finger does, the second tap in the pause before the next round. */
	private static void tapTwice(Activity a, int id) {
		View v = a.findViewById(id);
		for (int i = 0; i < 2; i++) {
			long t = SystemClock.uptimeMillis();
			// Real touch events, a down and an up 50 ms apart, go through the view's own click
			// handling; the second tap comes 100 ms after the first, and the final 300 ms let the
			// pause end.
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
			idle(100);
		}
		idle(300);
	}

	@Test
	public void aSecondTapDuringThePauseCountsNothing() {
		prefs("2", "2");
		Activity a = ready(game_new_memory.class, false, R.string.pripravitsa_seq);
		Set<String> seen = watch(a, NUMBERS[0], NUMBERS[1]);
		// The first tap answers right and the next round is answered wrong, so 50 % only holds if
		// the second tap counted for nothing.
		tapTwice(a, seen.contains(text(a, NUMBERS[0])) ? NUMBERS[1] : NUMBERS[2]);
		memoryRound(a, NUMBERS, false);
		results(a, 50, game_new_memory.GAME_ID, 2, 8);
		a = ready(game_new_memory_shapes.class, false, R.string.pripravitsa_memory_shapes);
		seen = watch(a, SHAPES[0], SHAPES[1]);
		tapTwice(a, seen.contains(text(a, SHAPES[0])) ? SHAPES[1] : SHAPES[2]);
		memoryRound(a, SHAPES, false);
		results(a, 50, game_new_memory_shapes.GAME_ID, 2, 9);
		// An empty answer is wrong, the next one right.
		a = ready(game_new_memorize_numbers.class, false, R.string.pripravitsa_memorize);
		watch(a, R.id.memorize_textviewmain, R.id.memorize_button1);
		tapTwice(a, R.id.memorize_button1);
		memorizeRounds(a, 0);
		results(a, 50, game_new_memorize_numbers.GAME_ID, 2, 12);
		a = ready(game_new_phones.class, false, R.string.pripravitsa_phones);
		// Waits out the reading phase so that the question screen's dot key is there to tap.
		idle(15000);
		tapTwice(a, R.id.phones1_button_dot);
		phonesRounds(a, 4, true);
		results(a, 50, game_new_phones.GAME_ID, 2, 13);
	}

	/** Opens a game and waits a second before any answer, so that a score without answers is negative. */
	private static <T extends Activity> T late(Class<T> game, int howTo) throws InterruptedException {
		T a = ready(game, false, howTo);
		// Thread.sleep, unlike idle(), also lets wall-clock time pass.
		Thread.sleep(1100);
		return a;
	}

	private static void assertClamped(Activity a, int gameId, int resultCode) {
		// 0 % with at least one second shown, and results() also checks that nothing was stored
		// for difficulty 1.
		assertTrue(results(a, 0, gameId, 1, resultCode) >= 1);
		assertEquals(0, score(a));
	}

	@Test
	public void scoresBelowZeroShowZeroAndAreNotSaved() throws Exception {
		prefs("1", "1");
		Activity a = late(game_new_memory.class, R.string.pripravitsa_seq);
		memoryRound(a, NUMBERS, false);
		assertClamped(a, game_new_memory.GAME_ID, 8);
		a = late(game_new_memory_shapes.class, R.string.pripravitsa_memory_shapes);
		memoryRound(a, SHAPES, false);
		assertClamped(a, game_new_memory_shapes.GAME_ID, 9);
		a = late(game_new_shapes.class, R.string.shapewatch);
		shapesRounds(a, false, false, false);
		assertClamped(a, game_new_shapes.GAME_ID, 7);
		a = late(game_new_memorize_numbers.class, R.string.pripravitsa_memorize);
		memorizeRounds(a, 1);
		assertClamped(a, game_new_memorize_numbers.GAME_ID, 12);
		a = late(game_new_phones.class, R.string.pripravitsa_phones);
		phonesRounds(a, 3, false);
		assertClamped(a, game_new_phones.GAME_ID, 13);
	}

	/** Turns a card and waits for its flip; returns the face it shows. */
	private static Drawable turn(Button card) {
		card.performClick();
		idle(700);
		return card.getBackground();
	}

	@Test
	public void memoryGameMatchingPairsVanishOthersTurnBack() throws Exception {
		highscores.zapisScore(game_new_pexeso.GAME_ID, "6x6", 500, "Player", null);
		Activity a = ready(game_new_pexeso.class, false, R.string.pripravitsa_pexeso);
		((Spinner) a.findViewById(R.id.Spinner01)).setSelection(1);
		// Selection 1 gives a board of four rows of four, 16 cards, as asserted below; the next
		// test's selection 2 gives five rows.
		idle(100);
		List<Button> cards = new ArrayList<Button>();
		TableLayout board = (TableLayout) ((ViewGroup) a.findViewById(R.id.TableRow03)).getChildAt(0);
		for (int y = 0; y < board.getChildCount(); y++) {
			for (int x = 0; x < 4; x++) {
				cards.add((Button) ((TableRow) board.getChildAt(y)).getChildAt(x));
			}
		}
		assertEquals(16, cards.size());
		// Faces are compared by identity, with the back and with each other, so two cards match
		// when they hold the same Drawable instance.
		Drawable back = cards.get(0).getBackground();
		Map<Button, Drawable> seen = new HashMap<Button, Drawable>();
		int tries = 0, pairs = 0;
		while (pairs < 8) {
			// A pair already seen, else a new card and its seen twin or another new card.
			Button first = null, second = null;
			// seen holds only cards still on the board, because matched pairs are removed after
			// each try; when several pairs are known, the last one found wins.
			for (Button b : seen.keySet()) {
				for (Button c : seen.keySet()) {
					if (b != c && seen.get(b) == seen.get(c)) {
						first = b;
						second = c;
					}
				}
			}
			if (first == null) {
				// Takes the last visible card in board order that has not been turned yet.
				for (Button b : cards) {
					if (b.getVisibility() == View.VISIBLE && !seen.containsKey(b)) {
						first = b;
					}
				}
			}
			seen.put(first, turn(first));
			assertTrue(seen.get(first) != back);
			Button twin = null, fresh = null;
			for (Button b : cards) {
				if (b != first && b.getVisibility() == View.VISIBLE) {
					// twin is a visible card already known to have the first card's face; fresh is
					// the last visible card never turned.
					twin = seen.get(b) == seen.get(first) ? b : twin;
					fresh = seen.containsKey(b) ? fresh : b;
				}
			}
			second = second != null ? second : twin != null ? twin : fresh;
			seen.put(second, turn(second));
			assertEquals("Tries: " + ++tries, text(a, R.id.tv1));
			// A real 1.4 s sleep followed by idle(0) runs whatever the game has due by then,
			// before the cards are checked.
			Thread.sleep(1400);
			idle(0);
			boolean match = seen.get(first) == seen.get(second);
			pairs += match ? 1 : 0;
			// After the eighth pair the round ends, so the board is no longer checked.
			if (pairs < 8) {
				assertEquals(match ? View.INVISIBLE : View.VISIBLE, first.getVisibility());
				assertEquals(match ? View.INVISIBLE : View.VISIBLE, second.getVisibility());
				// After a mismatch, both cards must show the back again.
				assertTrue(match || first.getBackground() == back && second.getBackground() == back);
			}
			if (match) {
				seen.remove(first);
				seen.remove(second);
			}
		}
		assertTrue(tries > 8);
		// Worked example: 8 pairs in 10 tries is 80 %, and the expected score is 2 * 80 * 5 - t =
		// 800 - t.
		double percent = 8.0 / tries * 100;
		int t = results(a, (int) percent, game_new_pexeso.GAME_ID, null, 15);
		assertEquals((int) Math.max(0, 2 * percent * 5 - t), score(a));
		// The chart shows this game's scores, the earlier one included.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.score_emptyText).getVisibility());
	}

	@Test
	public void memoryGameTakesANewSizeChosenWhileAPairIsShown() throws Exception {
		Activity a = ready(game_new_pexeso.class, false, R.string.pripravitsa_pexeso);
		Spinner size = (Spinner) a.findViewById(R.id.Spinner01);
		size.setSelection(1);
		idle(100);
		TableRow row = (TableRow) ((TableLayout) ((ViewGroup) a.findViewById(R.id.TableRow03)).getChildAt(0)).getChildAt(0);
		turn((Button) row.getChildAt(0));
		turn((Button) row.getChildAt(1));
		// The size changes while the two turned cards are still showing; after the pause the board
		// must have five rows and the tries counter must be back at 0.
		size.setSelection(2);
		idle(100);
		Thread.sleep(1400);
		idle(0);
		TableLayout board = (TableLayout) ((ViewGroup) a.findViewById(R.id.TableRow03)).getChildAt(0);
		assertEquals(5, board.getChildCount());
		assertEquals(a.getString(R.string.pexeso_tries) + 0, text(a, R.id.tv1));
	}
}
