/*
 * Robolectric tests of TimeSheetDao, which keeps one row per game with its start count, seconds
 * played and last start time. The counters create a game's row on first use, and the queries order
 * games by starts, by time spent or by latest start.
 */
package brain.trainer.full.persistence;

import static org.junit.Assert.assertEquals;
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

import brain.trainer.full.persistence.DTO.TimeSheet;

@RunWith(RobolectricTestRunner.class)
public class TimeSheetDaoTest {

	@Before
	public void setUp() {
		DBAdapter.init(RuntimeEnvironment.getApplication());
	}

	private static void save(int gameId, int starts, int seconds, long lastStart) {
		TimeSheet sheet = new TimeSheet(gameId);
		sheet.setStartCount(starts);
		sheet.setSecondsSpent(seconds);
		sheet.setLastStart(new Date(lastStart));
		assertTrue(TimeSheetDao.saveTimeSheet(sheet));
	}

	private static List<Integer> games(List<TimeSheet> sheets) {
		List<Integer> result = new ArrayList<Integer>();
		for (TimeSheet sheet : sheets) {
			result.add(sheet.getGameId());
		}
		return result;
	}

	@Test
	public void countsStartsAndAddsPlayTime() {
		// No row yet gives null, not 0.
		assertNull(TimeSheetDao.getStartCount(5));
		assertTrue(TimeSheetDao.increaseStartCount(5));
		assertEquals(1, (int) TimeSheetDao.getStartCount(5));
		assertTrue(TimeSheetDao.increaseStartCount(5));
		assertEquals(2, (int) TimeSheetDao.getStartCount(5));

		// Play time adds up, 120 + 45 = 165, and leaves the start count at 2.
		assertTrue(TimeSheetDao.increaseTotalTime(5, 120));
		assertTrue(TimeSheetDao.increaseTotalTime(5, 45));
		assertEquals(165, TimeSheetDao.getTimeSheet(5).getSecondsSpent());
		assertEquals(2, TimeSheetDao.getTimeSheet(5).getStartCount());

		// Play time of a game that has no row yet.
		assertTrue(TimeSheetDao.increaseTotalTime(6, 30));
		assertEquals(30, TimeSheetDao.getTimeSheet(6).getSecondsSpent());
	}

	@Test
	public void ordersGamesAndFindsTheLastPlayed() {
		// An empty table gives null.
		assertNull(TimeSheetDao.getLastPlayedTimeSheet());
		save(10, 1, 300, 1000);
		save(20, 3, 100, 3000);
		save(30, 2, 200, 2000);

		// By starts, highest first: 20 (3), 30 (2), 10 (1); a limit of 2 cuts after 30.
		assertEquals(Arrays.asList(20, 30, 10), games(TimeSheetDao.getMostStartedGames(null)));
		assertEquals(Arrays.asList(20, 30), games(TimeSheetDao.getMostStartedGames(2)));
		// By seconds, highest first: 10 (300), 30 (200), 20 (100).
		assertEquals(Arrays.asList(10, 30, 20), games(TimeSheetDao.getMostTimeSpentGames(null)));
		// The latest last start, 3000, belongs to game 20.
		assertEquals(20, TimeSheetDao.getLastPlayedTimeSheet().getGameId());

		assertTrue(TimeSheetDao.setLastStartNow(10));
		// The current time is far past 3000, so game 10 becomes the last played.
		assertTrue(TimeSheetDao.getTimeSheet(10).getLastStart().getTime() > 3000);
		assertEquals(10, TimeSheetDao.getLastPlayedTimeSheet().getGameId());
		assertTrue(TimeSheetDao.setLastStartNow(40));
		// A row created by setLastStartNow has a start count of 0: setting the start time is not
		// counted as a start.
		assertEquals(0, TimeSheetDao.getTimeSheet(40).getStartCount());
	}
}
