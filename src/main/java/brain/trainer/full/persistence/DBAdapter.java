/*
 * Holds one shared connection to the scores SQLite database, created by init and handed out by
 * getInstance, which returns null until init has run. Construction opens the database at once, and
 * the nested helper creates or upgrades the schema: a timesheet table, a table of text columns
 * seeded with placeholder rows, and the score table whose definition comes from ScoreDao. The
 * adapter itself reads and rewrites single rows of the seeded table by id, while other classes
 * reach the raw database through getDb.
 */
package brain.trainer.full.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBAdapter {

	private static DBAdapter uniqueDatabase = null;

	public SQLiteDatabase getDb() {
		return db;
	}

	/**
	 * Each call builds a new adapter and opens the database again; getInstance sees only the
	 * latest one.
	 */
	public static void init(Context ctx) {
		uniqueDatabase = new DBAdapter(ctx);
	}

	public static DBAdapter getInstance() {
		return uniqueDatabase;
	}

	public static final String KEY_SCORE_PLAYER = "isbn";
	public static final String KEY_SCORE_SCORE = "title";
	public static final String KEY_SCORE_DIFFICULTY = "publisher";
	public static final String KEY_SCORE_NUMBER_SLIDES = "slide";
	public static final String KEY_SCORE_ROWID = "_id";
	public static final String KEY_ROWID = "_id";

	private static final String TAG = "DBAdapter";

	private static final String DATABASE_NAME = "scores";

	private static final String DATABASE_TABLE_SCORE = "titles";

	/**
	 * Every column apart from _id is declared not null, so each insert must supply all four
	 * values.
	 */
	private static final String DATABASE_CREATE_SCORE = "create table "
			+ DATABASE_TABLE_SCORE + " (" + KEY_ROWID
			+ " integer primary key autoincrement, "

			+ KEY_SCORE_PLAYER + " text not null, " + KEY_SCORE_SCORE
			+ " text not null, " + KEY_SCORE_DIFFICULTY + " text not null, "
			+ KEY_SCORE_NUMBER_SLIDES + " text not null);";

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases with the old
	 * number.
	 */
	private static final int DATABASE_VERSION = 4;

	private final Context context;

	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;

	/**
	 * Closes the helper when the adapter is garbage collected, at a time chosen by the collector.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		close();
	}

	/**
	 * Opening here means construction can throw SQLException if the database cannot be created or
	 * opened.
	 */
	private DBAdapter(Context ctx) {
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
		open();
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only for a new database file; the UNIQUE constraint allows one timesheet row
			// per gameid.
			db.execSQL("CREATE TABLE IF NOT EXISTS timesheet(_id INTEGER PRIMARY KEY AUTOINCREMENT, gameid INTEGER UNIQUE, total_time INTEGER DEFAULT 0, start_count INTEGER DEFAULT 0,last_start INTEGER)");
			db.execSQL(DATABASE_CREATE_SCORE);
			db.execSQL(ScoreDao.DATABASE_CREATE_SCORE);
			ContentValues initialValues = new ContentValues();
			initialValues.put(KEY_SCORE_PLAYER, "Player");
			initialValues.put(KEY_SCORE_SCORE, "0");
			initialValues.put(KEY_SCORE_DIFFICULTY, "------");
			initialValues.put(KEY_SCORE_NUMBER_SLIDES, "0");
			// Seeds 100 identical placeholder rows, which get _id 1 to 100 in a fresh table, so
			// updateScore can overwrite a row by id instead of inserting.
			for (int i = 0; i < 100; i++)
				db.insert(DATABASE_TABLE_SCORE, null, initialValues);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Versions below 4 get the timesheet and score tables; IF NOT EXISTS keeps this from
			// failing when either already exists.
			if (oldVersion < 4) {
				db.execSQL("CREATE TABLE IF NOT EXISTS timesheet(_id INTEGER PRIMARY KEY AUTOINCREMENT, gameid INTEGER UNIQUE, total_time INTEGER DEFAULT 0, start_count INTEGER DEFAULT 0,last_start INTEGER)");
				db.execSQL(ScoreDao.DATABASE_CREATE_SCORE);
			}
		}
	}

	// ---opens the database---
	private DBAdapter open() throws SQLException {
		// The first getWritableDatabase call creates or upgrades the file through the helper
		// callbacks.
		db = DBHelper.getWritableDatabase();
		return this;
	}

	// ---closes the database---
	private void close() {
		DBHelper.close();
	}

	// ---retrieves a particular score---
	public Cursor getScoreCursor(long rowId) throws SQLException {
		// rowId is a long, so concatenating it into the where clause yields only digits.
		Cursor mCursor =

		db.query(true, DATABASE_TABLE_SCORE, new String[] { KEY_ROWID,
				KEY_SCORE_PLAYER, KEY_SCORE_SCORE, KEY_SCORE_DIFFICULTY,
				KEY_SCORE_NUMBER_SLIDES }, KEY_ROWID + "=" + rowId, null, null,
				null, null, null);
		if (mCursor != null) {
			// When no row matches, moveToFirst returns false and reading the cursor fails, so
			// callers should check getCount first.
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	// ---updates a score---
	public boolean updateScore(long rowId, String player_name, String score,
			String difficulty, String number_slide) {
		ContentValues args = new ContentValues();
		args.put(KEY_SCORE_PLAYER, player_name);
		args.put(KEY_SCORE_SCORE, score);
		args.put(KEY_SCORE_DIFFICULTY, difficulty);
		args.put(KEY_SCORE_NUMBER_SLIDES, number_slide);
		// All four columns are overwritten; the result is true only when some row had that id.
		return db.update(DATABASE_TABLE_SCORE, args, KEY_ROWID + "=" + rowId,
				null) > 0;
	}

}
