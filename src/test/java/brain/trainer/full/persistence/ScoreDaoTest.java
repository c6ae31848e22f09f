/*
 * Robolectric tests of ScoreDao over the database DBAdapter opens: saving scores, listing top and
 * latest scores with filters, and counting and summing them. Every test starts from the five rows
 * setUp saves, four for game 5 and one for game 6, so each expected list can be traced back to
 * those rows.
 */
package brain.trainer.full.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import brain.trainer.full.persistence.DTO.Score;

@RunWith(RobolectricTestRunner.class)
public class ScoreDaoTest {

	@Before
	public void setUp() {
		DBAdapter.init(RuntimeEnvironment.getApplication());
		// Game 5: dates 1000..4000, one zero score, one at difficulty 2; game 6 must stay apart.
		save(5, 1000, 30, 1);
		save(5, 2000, 0, 1);
		save(5, 3000, 50, 2);
		save(5, 4000, 20, 1);
		save(6, 5000, 99, 1);
	}

	private static void save(int gameId, long date, int value, Integer difficulty) {
		Score s = new Score(gameId);
		s.setDate(new Date(date));
		s.setScore(value);
		s.setDifficulty(difficulty);
		s.setSlidesNumber(10);
		assertTrue(ScoreDao.saveScore(s));
	}

	private static List<Integer> scores(List<Score> list) {
		List<Integer> result = new ArrayList<Integer>();
		for (Score s : list) {
			result.add(s.getScore());
		}
		return result;
	}

	@Test
	public void insertsWithoutIdAndUpdatesOnlyAnExistingId() {
		// A Score with no id is inserted; a null difficulty is stored and read back as null.
		save(8, 1000, 40, null);
		Score saved = ScoreDao.getTopScore(8, null, null).get(0);
		assertNull(saved.getDifficulty());
		saved.setScore(90);
		// The saved Score, read back with its id, is updated in place: still one row, now 90.
		assertTrue(ScoreDao.saveScore(saved));
		assertEquals(Arrays.asList(90), scores(ScoreDao.getTopScore(8, null, null)));

		saved.setId(999);
		// An id with no row is not inserted: saveScore returns false and the row count stays 1.
		assertFalse(ScoreDao.saveScore(saved));
		assertEquals(1, ScoreDao.getTopScore(8, null, null).size());
	}

	@Test
	public void topAndLatestOrderWithTheirFilters() {
		// Arguments are game, difficulty, limit. Top scores come highest first; limit 2 stops
		// after 50 and 30, and game 6's 99 never appears.
		assertEquals(Arrays.asList(50, 30, 20, 0), scores(ScoreDao.getTopScore(5, null, null)));
		assertEquals(Arrays.asList(50, 30), scores(ScoreDao.getTopScore(5, null, 2)));
		// Latest come newest first: at difficulty 1 that is date 4000 (20), 2000 (0), 1000 (30);
		// the extra true drops the zero score.
		assertEquals(Arrays.asList(20, 0, 30), scores(ScoreDao.getLatestScore(5, 1, null)));
		assertEquals(Arrays.asList(20, 30), scores(ScoreDao.getLatestScore(5, 1, null, true)));
		// Difficulty 2 with limit 5 leaves the single 50.
		assertEquals(Arrays.asList(50), scores(ScoreDao.getLatestScore(5, 2, 5)));
	}

	@Test
	public void countsAndSumsBeforeADate() {
		// Only dates before 4000 count, so 1000, 2000 and 3000 give 3; true skips the zero score,
		// leaving 2.
		assertEquals(3, ScoreDao.getCount(5, new Date(4000), false));
		assertEquals(2, ScoreDao.getCount(5, new Date(4000), true));
		assertEquals(4, ScoreDao.getCount(5, null, false));
		// Before 4000: 30 + 0 + 50 = 80; with no date, all four rows: 100.
		assertEquals(80, (int) ScoreDao.getSumOfScore(5, null, new Date(4000)));
		assertEquals(100, (int) ScoreDao.getSumOfScore(5, null, null));
		// The latest two positive scores: 20 and 50.
		assertEquals(70, (int) ScoreDao.getSumOfScore(5, 2, null));
		// A game with no rows sums to 0.
		assertEquals(0, (int) ScoreDao.getSumOfScore(7, null, null));
	}
}
