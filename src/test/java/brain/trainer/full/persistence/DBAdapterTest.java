/*
 * Robolectric test of DBAdapter's score rows: init opens the database with the application
 * context, after which getInstance serves the seeded rows by id and updateScore rewrites one.
 */
package brain.trainer.full.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

	@Before
	public void setUp() {
		DBAdapter.init(RuntimeEnvironment.getApplication());
	}

	@Test
	public void seededTitlesRowsAreReadAndUpdated() {
		// getString is read without moveToFirst, so getScoreCursor hands back a cursor already on
		// its row.
		Cursor c = DBAdapter.getInstance().getScoreCursor(100);
		assertEquals(1, c.getCount());
		assertEquals("Player", c.getString(c.getColumnIndex(DBAdapter.KEY_SCORE_PLAYER)));
		c.close();
		// An id with no row gives an empty cursor.
		assertEquals(0, DBAdapter.getInstance().getScoreCursor(101).getCount());

		// Seeded id 7 is rewritten; the cursor read afterwards shows the new score and difficulty.
		assertTrue(DBAdapter.getInstance().updateScore(7, "Eva", "42", "hard", "10"));
		c = DBAdapter.getInstance().getScoreCursor(7);
		assertEquals("42", c.getString(c.getColumnIndex(DBAdapter.KEY_SCORE_SCORE)));
		assertEquals("hard", c.getString(c.getColumnIndex(DBAdapter.KEY_SCORE_DIFFICULTY)));
		c.close();
	}
}
