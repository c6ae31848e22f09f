/*
 * Static data access for the score table, going through the database shared by DBAdapter.
 * saveScore updates a row when the Score already has an id and inserts one otherwise, mapping
 * fields through one ContentValues builder. The read methods build where clauses by string
 * concatenation from ints and longs: latest and top lists both end in one private query that adds
 * optional difficulty and zero-score filters, an order and a limit, then maps each row back to a
 * Score. Separate methods count matching rows and sum the newest positive scores. DBAdapter.init
 * must have run before any of these methods.
 */
package brain.trainer.full.persistence;

import android.content.ContentValues;
import android.database.Cursor;

import brain.trainer.full.persistence.DTO.Score;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScoreDao {

	/**
	 * Run by DBAdapter's helper both for new databases and on upgrade from versions below 4, so it
	 * must tolerate an existing table.
	 */
	static final String DATABASE_CREATE_SCORE = "CREATE TABLE IF NOT EXISTS score"
			+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, gameid INTEGER, date INTEGER, score INTEGER,"
			+ "number_slides INTEGER, difficulty INTEGER )";

	private static final String DATABASE_TABLE_SCORE = "score";

	// DB costant

	public static final String KEY_ID = "_id";
	public static final String KEY_SCORE_GAMEID = "gameid";
	public static final String KEY_SCORE_DATE = "date";
	public static final String KEY_SCORE_SCORE = "score";
	public static final String KEY_SCORE_DIFFICULTY = "difficulty";
	public static final String KEY_SCORE_NUMBER_SLIDES = "number_slides";

	/**
	 * Save score in DB
	 */
	public static boolean saveScore(Score value) {
		boolean result;
		// A set id means the row already exists; an update that matches no row returns false and
		// does not insert.
		if (value.getId() != null) {
			ContentValues v = getContentValues(value);
			result = DBAdapter.getInstance().getDb()
					.update(DATABASE_TABLE_SCORE, v, KEY_ID + "=" + value.getId(), null) > 0;
		} else {
			result = insertScore(value);
		}
		return result;
	}

	/**
	 * Insert a new row in score table
	 * 
	 * @param value
	 *            the score value
	 * @return success/failure
	 */
	private static boolean insertScore(Score value) {
		ContentValues v = getContentValues(value);
		// insert returns -1 on failure and the new row id otherwise, so any value from 0 up counts
		// as success.
		return (DBAdapter.getInstance().getDb().insert(DATABASE_TABLE_SCORE, null, v) > -1);
	}

	/**
	 * Create a {@link ContentValues} from a score value
	 */
	private static ContentValues getContentValues(Score value) {
		ContentValues v = new ContentValues();
		v.put(KEY_SCORE_GAMEID, value.getGameId());
		// Dates are stored as epoch milliseconds; a null date fails here with a
		// NullPointerException.
		v.put(KEY_SCORE_DATE, value.getDate().getTime());
		v.put(KEY_SCORE_SCORE, value.getScore());
		// A null difficulty leaves the column out, so an insert stores NULL and an update keeps
		// the existing value.
		if (value.getDifficulty() != null)
			v.put(KEY_SCORE_DIFFICULTY, value.getDifficulty());
		v.put(KEY_SCORE_NUMBER_SLIDES, value.getSlidesNumber());

		return v;
	}

	/**
	 * Get the latest score
	 * 
	 * @param gameId
	 *            game id
	 * @param limit
	 *            number of scores to load
	 */
	public static List<Score> getLatestScore(int gameId, Integer diffculty,
			Integer limit, boolean skipZeroScores) {
		// Newest first by date. Zero scores are dropped when skipZeroScores is true.
		return getTopScore(gameId, diffculty, limit, KEY_SCORE_DATE + " DESC",
				skipZeroScores);
	}

	/**
	 * Same as the four-argument form with zero scores kept.
	 */
	public static List<Score> getLatestScore(int gameId, Integer diffculty,
			Integer limit) {
		return getTopScore(gameId, diffculty, limit, KEY_SCORE_DATE + " DESC",
				false);
	}

	/**
	 * Counts the game's rows, optionally only positive scores and only those dated strictly before
	 * limitByDate; the score column is fetched just so there is something to count.
	 */
	public static int getCount(int gameId, Date limitByDate,
			boolean skipZeroScores) {
		Cursor c = null;
		try {
			c = DBAdapter
					.getInstance()
					.getDb()
					.query(DATABASE_TABLE_SCORE,
							new String[] { KEY_SCORE_SCORE },
							KEY_SCORE_GAMEID + "=" + Integer.toString(gameId)
									+ (skipZeroScores ? " AND "
											+ KEY_SCORE_SCORE + ">0" : "")
									+ (limitByDate != null ? " AND "
											+ KEY_SCORE_DATE + "<"
											+ limitByDate.getTime() : ""),
							null, null, null, null);

			c.moveToFirst();
			// Gives the number of matching rows, 0 when none.
			return c.getCount();
		} finally {
			if (c != null)
				c.close();
		}
	}

	/**
	 * The inner query keeps the game's positive scores, dated before limitByDate when given,
	 * newest first and cut to limit; the outer SUM adds them. With scores 5, 0, 3 and 8 from
	 * newest to oldest and limit 2, the zero is dropped before the limit, so 5 and 3 give 8.
	 */
	public static Integer getSumOfScore(int gameId, Integer limit,
			Date limitByDate) {
		Integer result = null;
		Cursor c = null;
		try {
			c = DBAdapter
					.getInstance()
					.getDb()
					.rawQuery(
							"SELECT SUM(" + KEY_SCORE_SCORE + ") FROM (SELECT "
									+ KEY_SCORE_SCORE + " FROM "
									+ DATABASE_TABLE_SCORE + " WHERE "
									+ KEY_SCORE_SCORE + ">0 AND "
									+ KEY_SCORE_GAMEID + "=" + gameId
									+ (limitByDate != null ? " AND "
											+ KEY_SCORE_DATE + "<"
											+ limitByDate.getTime() : "")
									+ " ORDER BY " + KEY_SCORE_DATE + " DESC"
									+ (limit != null ? " LIMIT "
											+ Integer.toString(limit) : "") + ")",
							null);
			// An aggregate without GROUP BY yields one row, so null is returned here only for an
			// empty cursor.
			if (!c.moveToFirst())
				return result;
			// SUM over no rows is NULL, which getInt on an Android cursor reads as 0, so a game
			// with no positive scores gives 0.
			result = c.getInt(0);
		} finally {
			if (c != null)
				c.close();
		}
		return result;
	}

	/**
	 * Get top score for game
	 * 
	 * @param gameId
	 *            game id
	 * @param limit
	 *            number of scores to load
	 */
	public static List<Score> getTopScore(int gameId, Integer diffculty,
			Integer limit) {
		// Highest score first, with zero scores kept.
		return getTopScore(gameId, diffculty, limit, KEY_SCORE_SCORE + " DESC",
				false);
	}

	/**
	 * For game 3, difficulty 2 and skipZeroScores true, the filter is "gameid=3 AND
	 * difficulty = 2 AND score>0". A null limit returns every matching row.
	 */
	private static List<Score> getTopScore(int gameId, Integer diffculty,
			Integer limit, String orderBy, boolean skipZeroScores) {
		Cursor c = null;
		List<Score> result = new ArrayList<Score>();
		// Despite its name this string also collects the zero-score filter; both pieces are
		// appended to the gameid condition.
		String difficultyUseCase = "";
		if (diffculty != null)
			difficultyUseCase = " AND " + KEY_SCORE_DIFFICULTY + " = "
					+ diffculty;

		if (skipZeroScores)
			difficultyUseCase += " AND " + KEY_SCORE_SCORE + ">0";

		try {
			c = DBAdapter
					.getInstance()
					.getDb()
					.query(DATABASE_TABLE_SCORE,
							new String[] { KEY_ID, KEY_SCORE_DATE,
									KEY_SCORE_DIFFICULTY, KEY_SCORE_GAMEID,
									KEY_SCORE_NUMBER_SLIDES, KEY_SCORE_SCORE },
							KEY_SCORE_GAMEID + "=" + gameId + difficultyUseCase,
							null, null, null, orderBy,
							limit != null ? Integer.toString(limit) : null);
			// Column indexes are looked up once; nullable columns are checked with isNull so they
			// map to null rather than 0.
			if (c.moveToFirst()) {
				int idColumn = c.getColumnIndex(KEY_ID);
				int gameIdColumn = c.getColumnIndex(KEY_SCORE_GAMEID);
				int dateColumn = c.getColumnIndex(KEY_SCORE_DATE);
				int difficultyColumn = c.getColumnIndex(KEY_SCORE_DIFFICULTY);
				int scoreColumn = c.getColumnIndex(KEY_SCORE_SCORE);
				int slidesNumberColumn = c
						.getColumnIndex(KEY_SCORE_NUMBER_SLIDES);
				do {
					// gameid and date are read without null checks, so a NULL date becomes epoch
					// 0.
					Score value = new Score(c.getInt(gameIdColumn));
					value.setDate(new Date(c.getLong(dateColumn)));
					value.setDifficulty(c.isNull(difficultyColumn) ? null : c
							.getInt(difficultyColumn));
					value.setId(c.getInt(idColumn));
					value.setScore(c.isNull(scoreColumn) ? null : c
							.getInt(scoreColumn));
					value.setSlidesNumber(c.isNull(slidesNumberColumn) ? null
							: c.getInt(slidesNumberColumn));
					result.add(value);
				} while (c.moveToNext());
			}
		} finally {
			if (c != null)
				c.close();
		}
		// Empty, not null, when nothing matches.
		return result;
	}
}
