/*
 * Keeps per-game play statistics in a SQLite table with one row per game id, reached through the
 * singleton database from DBAdapter. The counter and timestamp methods each update the game's row
 * and insert a fresh one when no row matches, so callers never need to create rows first. Whole
 * sheets are written through getContentValues, and the list and last-played queries hand their
 * cursor to transformTimeSheets, which maps rows back to TimeSheet objects. All methods are static
 * and share no state besides the database.
 */
package brain.trainer.full.persistence;

import android.content.ContentValues;
import android.database.Cursor;

import brain.trainer.full.persistence.DTO.TimeSheet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeSheetDao {

	private static final String DATABASE_TABLE_TIMESHEET = "timesheet";
	public static final String KEY_TIMESHEET_GAMEID = "gameid";
	public static final String KEY_TIMESHEET_STARTCOUNT = "start_count";
	public static final String KEY_TIMESHEET_LASTSTART = "last_start";
	public static final String KEY_TIMESHEET_TOTALTIME = "total_time";

	/**
	 * The UNIQUE game id makes the game id the real lookup key; counters default to 0 and
	 * last_start holds epoch milliseconds.
	 */
	static final String DATABASE_CREATE_TIMESHEET = "CREATE TABLE IF NOT EXISTS " + DATABASE_TABLE_TIMESHEET + "("
			+ "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_TIMESHEET_GAMEID + " INTEGER UNIQUE, "
			+ KEY_TIMESHEET_TOTALTIME + " INTEGER DEFAULT 0, " + KEY_TIMESHEET_STARTCOUNT + " INTEGER DEFAULT 0,"
			+ KEY_TIMESHEET_LASTSTART + " INTEGER)";

	private static final String[] TIMESHEET_COLUMNS = {
		"_id",
		KEY_TIMESHEET_GAMEID,
		KEY_TIMESHEET_STARTCOUNT,
		KEY_TIMESHEET_LASTSTART,
		KEY_TIMESHEET_TOTALTIME
	};

	/**
	 * Reads the current count first. A missing row (null) is inserted with a count of 1, while an
	 * existing count of 4 is written back as 5. Returns whether a row was changed or inserted.
	 */
	public static boolean increaseStartCount(int gameId) {
		boolean result = true;

		Integer startCount = getStartCount(gameId);
		if (startCount != null) {
			ContentValues values = new ContentValues();
			values.put(KEY_TIMESHEET_STARTCOUNT, ++startCount);
			int rowsAffected = DBAdapter
					.getInstance()
					.getDb()
					.update(DATABASE_TABLE_TIMESHEET,
							values, KEY_TIMESHEET_GAMEID + "=" + gameId, null);
			result = rowsAffected > 0;
		} else {
			TimeSheet timeSheet = new TimeSheet(gameId);
			timeSheet.setStartCount(1);
			result = insertTimeSheet(timeSheet);
		}

		return result;
	}

	/**
	 * Maps every field, so an update through these values overwrites total time and start count
	 * with the object's values.
	 */
	private static ContentValues getContentValues(TimeSheet timeSheet) {
		ContentValues values = new ContentValues();
		values.put(KEY_TIMESHEET_GAMEID, timeSheet.getGameId());
		// Stored as epoch milliseconds, the same unit setLastStartNow writes. Without a last start
		// the column is left out (NULL on insert).
		if (timeSheet.getLastStart() != null)
			values.put(KEY_TIMESHEET_LASTSTART, timeSheet.getLastStart().getTime());
		values.put(KEY_TIMESHEET_TOTALTIME, timeSheet.getSecondsSpent());
		values.put(KEY_TIMESHEET_STARTCOUNT, timeSheet.getStartCount());
		return values;
	}

	/**
	 * insert reports failure as -1, so any row id counts as success.
	 */
	private static boolean insertTimeSheet(TimeSheet timeSheet) {
		ContentValues values = getContentValues(timeSheet);
		long value = DBAdapter.getInstance().getDb().insert(DATABASE_TABLE_TIMESHEET, null, values);
		return value > -1;
	}

	/**
	 * Works as an upsert: it updates by game id and inserts only when no row matched. Because
	 * every counter comes from the object, callers should load the stored sheet before changing
	 * it, as increaseTotalTime does.
	 */
	public static boolean saveTimeSheet(TimeSheet timeSheet) {
		boolean result = true;

		ContentValues values = getContentValues(timeSheet);

		int rowsAffected = DBAdapter.getInstance().getDb()
				.update(DATABASE_TABLE_TIMESHEET, values, KEY_TIMESHEET_GAMEID + "=" + timeSheet.getGameId(), null);
		result = rowsAffected > 0;

		if (!result) {
			result = insertTimeSheet(timeSheet);
		}

		return result;
	}

	/**
	 * Returns null when the game has no row, which increaseStartCount uses to choose between
	 * update and insert.
	 */
	public static Integer getStartCount(int gameId) {
		Integer startCount = null;
		Cursor cursor = null;
		try {
			cursor = DBAdapter
					.getInstance()
					.getDb()
					.query(DATABASE_TABLE_TIMESHEET,
							new String[] { KEY_TIMESHEET_GAMEID, KEY_TIMESHEET_STARTCOUNT },
							KEY_TIMESHEET_GAMEID + "=" + gameId, null, null, null, null);

			if ((cursor != null) && cursor.moveToFirst()) {
				startCount = cursor.getInt(cursor
						.getColumnIndex(KEY_TIMESHEET_STARTCOUNT));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return startCount;
	}

	/**
	 * Returns null when no row exists for the game; otherwise fills every field from the single
	 * matching row.
	 */
	public static TimeSheet getTimeSheet(int gameId) {
		TimeSheet timeSheet = null;
		Cursor cursor = null;
		try {
			cursor = DBAdapter
					.getInstance()
					.getDb()
					.query(DATABASE_TABLE_TIMESHEET,
							TIMESHEET_COLUMNS,
							KEY_TIMESHEET_GAMEID + "=" + gameId, null, null, null, null);

			if (cursor.moveToFirst()) {
				timeSheet = new TimeSheet(cursor.getInt(cursor
						.getColumnIndex(KEY_TIMESHEET_GAMEID)));
				timeSheet.setLastStart(new Date(cursor.getLong(cursor
						.getColumnIndex(KEY_TIMESHEET_LASTSTART))));
				timeSheet.setSecondsSpent(cursor.getInt(cursor
						.getColumnIndex(KEY_TIMESHEET_TOTALTIME)));
				timeSheet.setStartCount(cursor.getInt(cursor
						.getColumnIndex(KEY_TIMESHEET_STARTCOUNT)));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return timeSheet;
	}

	/**
	 * Sorts by start count, highest first; a null limit returns all rows.
	 */
	public static List<TimeSheet> getMostStartedGames(Integer limit) {
		return getTimeSheetList(KEY_TIMESHEET_STARTCOUNT + " DESC", limit);
	}

	public static List<TimeSheet> getMostTimeSpentGames(Integer limit) {
		return getTimeSheetList(KEY_TIMESHEET_TOTALTIME + " DESC", limit);
	}

	/**
	 * Orders by last start time, newest first, and limits the query to one row, so the result is
	 * the most recently started game, or null for an empty table. The early return still passes
	 * through finally, which closes the cursor.
	 */
	public static TimeSheet getLastPlayedTimeSheet() {
		TimeSheet timeSheet = null;

		Cursor cursor = null;

		try {

			cursor = DBAdapter
					.getInstance()
					.getDb()
					.query(DATABASE_TABLE_TIMESHEET,
							TIMESHEET_COLUMNS,
							null,
							null, null, null, KEY_TIMESHEET_LASTSTART + " DESC", "1");

			List<TimeSheet> lastPlayed = transformTimeSheets(cursor);

			if (lastPlayed.size() > 0) {
				timeSheet = lastPlayed.get(0);
			} else {
				return timeSheet;
			}

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return timeSheet;
	}

	public static List<TimeSheet> getTimeSheetList() {
		return getTimeSheetList(null, null);
	}

	/**
	 * sortBy is passed as a raw ORDER BY clause and limit becomes the LIMIT string; null for
	 * either leaves that clause out. The list is built completely before finally closes the
	 * cursor.
	 */
	public static List<TimeSheet> getTimeSheetList(String sortBy, Integer limit) {

		Cursor cursor = null;

		try {
			cursor = DBAdapter
					.getInstance()
					.getDb()
					.query(DATABASE_TABLE_TIMESHEET,
							TIMESHEET_COLUMNS,
							null,
							null, null, null, sortBy, limit != null ? Integer.toString(limit) : null);

			return transformTimeSheets(cursor);

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Looks up column indexes once, before the loop, so the cursor must contain all four mapped
	 * columns, as the TIMESHEET_COLUMNS queries do. An empty cursor yields an empty list.
	 */
	private static List<TimeSheet> transformTimeSheets(Cursor cursor) {
		List<TimeSheet> timeSheets = new ArrayList<TimeSheet>();

		if (cursor.moveToFirst()) {
			int gameIdIndex = cursor.getColumnIndex(KEY_TIMESHEET_GAMEID);
			int lastStartIndex = cursor.getColumnIndex(KEY_TIMESHEET_LASTSTART);
			int secondsSpentIndex = cursor.getColumnIndex(KEY_TIMESHEET_TOTALTIME);
			int startCountIndex = cursor.getColumnIndex(KEY_TIMESHEET_STARTCOUNT);

			do {
				TimeSheet timeSheet = new TimeSheet(cursor.getInt(gameIdIndex));
				timeSheet.setLastStart(new Date(cursor.getLong(lastStartIndex)));
				timeSheet.setSecondsSpent(cursor.getInt(secondsSpentIndex));
				timeSheet.setStartCount(cursor.getInt(startCountIndex));

				timeSheets.add(timeSheet);
			} while (cursor.moveToNext());
		}

		return timeSheets;
	}

	/**
	 * Stores the current time in epoch milliseconds. If the game has no row yet, it inserts one
	 * whose counters are 0 and whose last start is now.
	 */
	public static boolean setLastStartNow(int gameId) {
		ContentValues values = new ContentValues();
		values.put(KEY_TIMESHEET_LASTSTART, System.currentTimeMillis());
		int rowsAffected = DBAdapter
				.getInstance()
				.getDb()
				.update(DATABASE_TABLE_TIMESHEET, values, KEY_TIMESHEET_GAMEID + "=" + gameId, null);

		boolean result = rowsAffected > 0;

		if (!result) {
			TimeSheet sheet = new TimeSheet(gameId);
			sheet.setLastStart(Calendar.getInstance().getTime());
			result = insertTimeSheet(sheet);
		}

		return result;
	}

	/**
	 * Adds to the stored total rather than replacing it: 120 stored seconds plus 45 saves 165. A
	 * game without a row gets a new sheet holding only these seconds and a start count of 0.
	 */
	public static boolean increaseTotalTime(int gameId,
			int secondsSpentPlaying) {
		TimeSheet sheet = getTimeSheet(gameId);
		if (sheet != null) {
			sheet.setSecondsSpent(sheet.getSecondsSpent() + secondsSpentPlaying);
		} else {
			sheet = new TimeSheet(gameId);
			sheet.setSecondsSpent(secondsSpentPlaying);
		}

		return saveTimeSheet(sheet);
	}
}
