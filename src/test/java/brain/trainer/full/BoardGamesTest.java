/*
 * Drives the maze, sliding puzzle, sudoku and two match-three games through their real screens
 * under Robolectric, from the how-to page to the results and the saved score. Each test first
 * writes the skill and row preferences, opens the game through ready, and then solves it with a
 * solver of its own: a breadth-first search over maze cells or puzzle boards, a backtracking
 * sudoku filler, or a scan for a swap that lines up three. Time passes only through idle, which
 * advances the paused main looper, so clocks and delayed steps run in a controlled order. Expected
 * scores are recomputed from the moves made and compared with both the shown text and ScoreDao.
 */
package brain.trainer.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.PrintWriterPrinter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import brain.trainer.full.persistence.DBAdapter;
import brain.trainer.full.persistence.ScoreDao;
import us.blanshard.sudoku.android.SudokuFragment;
import us.blanshard.sudoku.core.Grid;
import us.blanshard.sudoku.game.Sudoku;

/** Maze, Puzzle, Sudoku, Diamonds and Rings, opened as the main menu opens them and played to the end. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoardGamesTest {

	/**
	 * Runs before every test, so that ScoreDao, which savedScore reads, has its database ready
	 * before any game saves.
	 */
	@Before
	public void init() {
		DBAdapter.init(RuntimeEnvironment.getApplication());
		GameList.init(RuntimeEnvironment.getApplication());
	}

	/**
	 * Both values are stored as strings. skill is the difficulty a result is saved under, as the
	 * savedScore calls show: skill 1 is read back with difficulty 1, and skill 3 with 3. In the
	 * maze, a row of 2 gives two slides.
	 */
	private static void prefs(String skill, String row) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("skill", skill).putString("row", row).commit();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void idle(long ms) {
		// Advances the main looper's clock by ms and runs every message due by then, so timers and
		// delayed steps fire without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
	}

	/** Opens the game as the menu does, checks its how-to text and presses start. */
	private static <T extends Activity> T ready(Class<T> game, int howTo) {
		// setup takes the activity through create, start and resume. The how-to text is checked
		// before the start button is pressed.
		T a = Robolectric.buildActivity(game, new Intent(RuntimeEnvironment.getApplication(), game)).setup().get();
		assertTrue(text(a, R.id.howto_textview1).contains(a.getString(howTo)));
		a.findViewById(R.id.howto_button1).performClick();
		return a;
	}

	private static int savedScore(int gameId, int difficulty) {
		// Reads the newest score for the game and difficulty; get(0) throws when nothing was
		// saved, which fails the test.
		return ScoreDao.getLatestScore(gameId, difficulty, 1).get(0).getScore();
	}

	// ---------------------------------------------------------------- Maze

	private static void fling(View v, int direction) {
		// Sends down, move and up events 10 ms apart that travel 200 pixels from the view's centre
		// along one axis. For RIGHT, x goes from the centre to centre+100 to centre+200 while y
		// stays the same.
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
		float dx = direction == game_new_mazesource.RIGHT ? 200 : direction == game_new_mazesource.LEFT ? -200 : 0;
		float dy = direction == game_new_mazesource.DOWN ? 200 : direction == game_new_mazesource.UP ? -200 : 0;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}

	/** The shortest route of directions from the maze's current cell to its final one. */
	private static List<Integer> shortestRoute(game_new_mazesource maze) {
		// The probe is given only the walls, so moving it to try each edge never changes the
		// game's own position.
		game_new_mazesource probe = new game_new_mazesource();
		probe.setVerticalLines(maze.getVerticalLines());
		probe.setHorizontalLines(maze.getHorizontalLines());
		Map<Integer, int[]> from = new HashMap<Integer, int[]>();   // cell -> {previous cell, direction}
		// Cells are numbered row by row: in a maze 3 wide, cell (2,1) is 1*3+2 = 5, and 5 % 3 and
		// 5 / 3 give back 2 and 1.
		int w = maze.getMazeWidth(), start = maze.getCurrentY() * w + maze.getCurrentX();
		ArrayDeque<Integer> queue = new ArrayDeque<Integer>();
		queue.add(start);
		// Mapping the start to null marks it as visited and ends the walk back in the route loop.
		from.put(start, null);
		while (!queue.isEmpty()) {
			int cell = queue.poll();
			// The four directions are tried as the values 0 to 3.
			for (int d = 0; d < 4; d++) {
				probe.setStartPosition(cell % w, cell / w);
				// A blocked move gives back the same cell, which is already in from, so nothing is
				// queued for it.
				int next = probe.move(d) ? probe.getCurrentY() * w + probe.getCurrentX() : cell;
				if (!from.containsKey(next)) {
					from.put(next, new int[] {cell, d});
					queue.add(next);
				}
			}
		}
		List<Integer> route = new ArrayList<Integer>();
		// Each entry holds the previous cell and the direction taken from it, so walking back from
		// the final cell collects directions from last to first. An unreachable final cell gives
		// an empty route.
		for (int[] step = from.get(maze.getFinalY() * w + maze.getFinalX()); step != null; step = from.get(step[0])) {
			route.add(step[1]);
		}
		Collections.reverse(route);
		return route;
	}

	/**
	 * Solves two slides on easy with one fling per step of the shortest route, then checks the
	 * move count, the shown score and the saved one.
	 */
	@Test
	public void mazesAreSolvedByTheirShortestRoutesOfFlings() throws Exception {
		prefs("1", "2");
		game_new_maze a = ready(game_new_maze.class, R.string.pripravitsa_maze);
		// maze is private in the view, so reflection reads it.
		Field mazeField = game_new_maze_GameView.class.getDeclaredField("maze");
		mazeField.setAccessible(true);
		int moves = 0;
		for (int slide = 1; slide <= 2; slide++) {
			if (slide == 2) {
				// Between slides the how-to page returns with its slide counter, and its start
				// button must be pressed again.
				assertTrue(text(a, R.id.howto_textview1).startsWith("Slide 2/2"));
				a.findViewById(R.id.howto_button1).performClick();
			}
			idle(50);
			game_new_maze_GameView view = (game_new_maze_GameView)
					((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
			view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
			List<Integer> route = shortestRoute((game_new_mazesource) mazeField.get(view));
			// More than five steps, so the slide cannot be solved by a handful of moves.
			assertTrue(route.size() > 5);
			for (int d : route) {
				// Asserting before each fling shows that the slide finishes only on the last step
				// of the route.
				assertFalse(view.finished);
				fling(view, d);
			}
			assertTrue(view.finished);
			AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(done.isShowing());
			assertEquals(a.getString(R.string.finished_title), shadowOf(done).getTitle().toString());
			done.dismiss();
			// Every fling counted as exactly one move, with none lost and none extra.
			assertEquals(route.size(), view.myMoves);
			moves += route.size();
			idle(100);
		}
		// 2 slides of 150 points, less one a move, halved on easy
		int score = (300 - moves) / 2;
		// Worked through: routes of 20 and 30 flings give (300 - 50) / 2 = 125.
		assertEquals(Integer.toString(score), text(a, R.id.ukazvysledky_textview7));
		assertTrue(text(a, R.id.ukazvysledky_textview5).startsWith("0:0"));
		assertEquals(score, savedScore(game_new_maze.GAME_ID, 1));
	}

	/**
	 * Leaves a slide after 1.5 s and destroys the screen. The looper dump then lists every message
	 * still queued, and any entry whose text names the game's package fails the test, with the
	 * dump as its message.
	 */
	@Test
	public void mazeLeftWithBackMidSlideLeavesNothingTicking() {
		prefs("1", "2");
		ActivityController<game_new_maze> c = Robolectric.buildActivity(game_new_maze.class,
				new Intent(RuntimeEnvironment.getApplication(), game_new_maze.class)).setup();
		c.get().findViewById(R.id.howto_button1).performClick();
		idle(1500);
		c.get().onBackPressed();
		c.pause().stop().destroy();
		idle(1000);
		// neither the slide's polling nor its clock is left in the main thread's queue
		StringWriter queue = new StringWriter();
		Looper.getMainLooper().dump(new PrintWriterPrinter(new PrintWriter(queue)), "");
		assertFalse(queue.toString(), queue.toString().contains(game_new_maze.class.getPackage().getName()));
	}

	/**
	 * Resizing through layout must not start a second clock: ten seconds of idle add exactly 10 to
	 * mySeconds, not 20.
	 */
	@Test
	public void mazeClockTicksOnceASecondAfterTheViewIsResized() {
		prefs("1", "1");
		game_new_maze a = ready(game_new_maze.class, R.string.pripravitsa_maze);
		idle(50);
		game_new_maze_GameView view = (game_new_maze_GameView)
				((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		view.layout(0, 0, view.getWidth(), view.getHeight() - 100);   // a layout change sizes the view again
		int seconds = view.mySeconds;
		idle(10000);
		assertEquals(seconds + 10, view.mySeconds);
		assertEquals(3, view.machule.size());
	}

	@Test
	public void mazeMovesStopAtWallsAndEdges() {
		// 3 wide, 2 high: a wall right of (1,0) and one below (0,0)
		game_new_mazesource maze = new game_new_mazesource();
		// verticalLines[y][x] is the wall between columns x and x+1 of row y, and
		// horizontalLines[y][x] is the wall below cell (x,y), as the asserts below show. The array
		// sizes give the maze's width and height.
		maze.setVerticalLines(new boolean[][] {{false, true}, {false, false}});
		maze.setHorizontalLines(new boolean[][] {{true, false, false}});
		maze.setStartPosition(0, 0);
		maze.setFinalPosition(2, 0);
		assertEquals(3, maze.getMazeWidth());
		assertEquals(2, maze.getMazeHeight());
		assertFalse(maze.move(game_new_mazesource.UP));   // top edge
		assertFalse(maze.move(game_new_mazesource.LEFT));   // left edge
		assertFalse(maze.move(game_new_mazesource.DOWN));   // wall below
		assertTrue(maze.move(game_new_mazesource.RIGHT));
		assertFalse(maze.move(game_new_mazesource.RIGHT));   // wall right
		assertTrue(maze.move(game_new_mazesource.DOWN));
		assertTrue(maze.move(game_new_mazesource.RIGHT));
		assertFalse(maze.move(game_new_mazesource.RIGHT));   // right edge
		assertFalse(maze.move(game_new_mazesource.DOWN));   // bottom edge
		assertEquals(2, maze.getCurrentX());
		assertEquals(1, maze.getCurrentY());
		// The route so far is (0,0), (1,0), (1,1), (2,1), and only the step up to (2,0) completes
		// the game.
		assertFalse(maze.isGameComplete());
		assertTrue(maze.move(game_new_mazesource.UP));
		assertTrue(maze.isGameComplete());
	}

	// ---------------------------------------------------------------- Puzzle

	/** A gallery: serves the files of its folder, a missing one as FileNotFoundException. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static because Robolectric creates the provider itself; picture sets it before
		 * registering the provider.
		 */
		static File folder;

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// Opens the named file read-only, whatever mode is asked. ParcelFileDescriptor.open
			// throws FileNotFoundException for a missing file, which the test's missing-picture
			// case depends on.
			return ParcelFileDescriptor.open(new File(folder, uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override public boolean onCreate() { return true; }
		/**
		 * The remaining operations do nothing; only files are served.
		 */
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri uri) { return "image/png"; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/** Tile k of the picture is filled with a colour whose red part is 15 * k. */
	private static Uri picture(int grid) throws Exception {
		// Each tile is 60 pixels square, so grid 3 gives a 180-pixel picture. Tile 5 lies in
		// column 2, row 1, spans (120,60) to (180,120) and has red 75. With grid 4 the largest red
		// is 15 * 15 = 225, still within 255.
		Gallery.folder = RuntimeEnvironment.getApplication().getCacheDir();
		Robolectric.setupContentProvider(Gallery.class, "test.gallery");
		Bitmap bitmap = Bitmap.createBitmap(60 * grid, 60 * grid, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		for (int k = 0; k < grid * grid; k++) {
			paint.setColor(Color.rgb(15 * k, 100, 200));
			canvas.drawRect(k % grid * 60, k / grid * 60, k % grid * 60 + 60, k / grid * 60 + 60, paint);
		}
		FileOutputStream out = new FileOutputStream(new File(Gallery.folder, "picture.png"));
		// PNG is lossless, so the red values survive the round trip and tiles can read them back.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return Uri.parse("content://test.gallery/picture.png");
	}

	/** The tiles as the board shows them, row by row: the tile's number, or -1 for the empty cell. */
	private static int[] tiles(TableLayout table) {
		// The row count gives the grid size, so the board must be square.
		int grid = table.getChildCount();
		int[] tiles = new int[grid * grid];
		for (int i = 0; i < tiles.length; i++) {
			Drawable background = ((TableRow) table.getChildAt(i / grid)).getChildAt(i % grid).getBackground();
			if (background instanceof BitmapDrawable) {
				Bitmap b = ((BitmapDrawable) background).getBitmap();
				// The centre pixel's red divided by 15 and rounded gives the tile number; for
				// example, red 75 gives 5. Rounding tolerates small changes in the colour.
				tiles[i] = Math.round(Color.red(b.getPixel(b.getWidth() / 2, b.getHeight() / 2)) / 15f);
			} else {
				// Any background that is not a bitmap counts as the empty cell.
				tiles[i] = -1;
			}
		}
		return tiles;
	}

	private static void tap(TableLayout table, int cell) {
		// Cells are numbered row by row, as in tiles.
		int grid = table.getChildCount();
		((TableRow) table.getChildAt(cell / grid)).getChildAt(cell % grid).performClick();
	}

	/** The cells to tap, shortest first, that bring a 3x3 board in order. */
	private static List<Integer> slides(int[] start) {
		// Breadth-first search over boards written as digit strings, with the gap as 8, so the
		// solved board is 012345678 and the first path found is a shortest one. The start must be
		// solvable; otherwise the queue runs dry and poll returns null.
		StringBuilder sb = new StringBuilder();
		// The tiles are 0 to 7, so 8 is free to mark the gap that tiles reports as -1.
		for (int t : start) sb.append(t < 0 ? 8 : t);
		String goal = "012345678";
		Map<String, String> prev = new HashMap<String, String>();
		ArrayDeque<String> queue = new ArrayDeque<String>();
		prev.put(sb.toString(), null);
		queue.add(sb.toString());
		while (!prev.containsKey(goal)) {
			String s = queue.poll();
			int e = s.indexOf('8');
			// Up and down are e minus or plus 3. Left and right are allowed only when they stay in
			// the same row, so gap 3 has no left neighbour even though index 2 exists.
			for (int n : new int[] {e - 3, e + 3, e % 3 > 0 ? e - 1 : -1, e % 3 < 2 ? e + 1 : -1}) {
				if (n < 0 || n > 8) continue;
				char[] c = s.toCharArray();
				c[e] = c[n];
				c[n] = '8';
				String next = new String(c);
				if (!prev.containsKey(next)) {
					prev.put(next, s);
					queue.add(next);
				}
			}
		}
		List<Integer> taps = new ArrayList<Integer>();
		// Example: in 012345687 the gap is at 7, and tapping cell 8 gives 012345678. Walking back
		// records index 8, the gap's place in the goal, and stops at the start, whose previous
		// entry is null.
		for (String s = goal; prev.get(s) != null; s = prev.get(s)) {
			taps.add(s.indexOf('8'));   // the tile there slid into the gap
		}
		Collections.reverse(taps);
		return taps;
	}

	private static void answerPicker(game_new_puzzle a, Uri uri) {
		// The game must ask for a chooser that wraps a pick of any image; it then gets the uri
		// back as if the user had chosen it.
		ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, request.intent.getAction());
		Intent pick = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
	}

	/**
	 * Goes through both error cases of the picture pick, then solves a 3x3 board with the fewest
	 * taps and checks the moves, the score and the saved result.
	 */
	@Test
	public void puzzleOfAPickedPictureIsSolvedBySliding() throws Exception {
		prefs("1", "5");
		Uri uri = picture(3);
		game_new_puzzle a = ready(game_new_puzzle.class, R.string.pripravitsa_puzzle);

		// a picture the gallery cannot give: the error, whose button opens the picker again
		answerPicker(a, Uri.parse("content://test.gallery/missing.png"));
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.picasa_error), shadowOf(error).getMessage().toString());
		error.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Lets the button's work finish before the next request is read.
		idle(0);
		// a file the decoder cannot read gives the same error
		FileOutputStream notes = new FileOutputStream(new File(Gallery.folder, "notes.txt"));
		notes.write("not a picture".getBytes());
		notes.close();
		answerPicker(a, Uri.parse("content://test.gallery/notes.txt"));
		// The same dialog is shown again, not a new one.
		assertTrue(error.isShowing());
		error.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle(0);
		answerPicker(a, uri);

		TableLayout table = (TableLayout) a.findViewById(R.id.parentLayout);
		List<Integer> taps = slides(tiles(table));
		assertTrue(taps.size() > 0);
		for (int cell : taps) {
			tap(table, cell);
		}
		// Solved means tiles 0 to 7 in order, with the gap last.
		assertEquals("[0, 1, 2, 3, 4, 5, 6, 7, -1]", Arrays.toString(tiles(table)));
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.congratulations), shadowOf(done).getMessage().toString());
		done.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle(0);

		assertTrue(text(a, R.id.ukazvysledky_textview5).endsWith(" , " + taps.size() + " moves"));
		// Worked through: 20 taps give (1000 - 100) / 2 = 450.
		int score = (1000 - 5 * taps.size()) / 2;
		assertEquals(Integer.toString(score), text(a, R.id.ukazvysledky_textview7));
		assertEquals(score, savedScore(game_new_puzzle.GAME_ID, 1));
	}

	/**
	 * On a 4x4 board the mix must be one that sliding can reach, and a tap must move a tile only
	 * when that tile touches the gap.
	 */
	@Test
	public void boardMixStaysSolvableAndOnlyNeighboursOfTheGapSlide() throws Exception {
		prefs("2", "5");
		Uri uri = picture(4);
		game_new_puzzle a = ready(game_new_puzzle.class, R.string.pripravitsa_puzzle);
		answerPicker(a, uri);
		TableLayout table = (TableLayout) a.findViewById(R.id.parentLayout);
		int[] tiles = tiles(table);
		assertEquals(4, table.getChildCount());

		// every tile once, mixed, and of the parity a 4x4 board reaches by sliding:
		// inversions plus the gap's row counted from the bottom (1..4) is odd
		int inversions = 0, gap = -1;
		// One mark for each tile from 0 to 14; the gap is skipped when counting.
		boolean[] seen = new boolean[15];
		for (int i = 0; i < 16; i++) {
			if (tiles[i] < 0) { gap = i; continue; }
			seen[tiles[i]] = true;
			for (int j = i + 1; j < 16; j++) if (tiles[j] >= 0 && tiles[j] < tiles[i]) inversions++;
		}
		for (boolean s : seen) assertTrue(s);
		assertTrue(inversions > 0);
		// gap / 4 is the gap's row from the top, so 4 - gap / 4 counts from the bottom. A gap at
		// 13 is in row 1 from the bottom, so the inversions must be even.
		assertEquals(1, (inversions + 4 - gap / 4) % 2);

		// a tile away from the gap stays; one beside it slides into the gap
		int far = gap < 8 ? 15 - gap % 4 : gap % 4;
		tap(table, far);
		assertEquals(Arrays.toString(tiles), Arrays.toString(tiles(table)));
		// The left neighbour, or the right one when the gap is in the left column.
		int beside = gap % 4 > 0 ? gap - 1 : gap + 1;
		tap(table, beside);
		int[] after = tiles(table);
		assertEquals(tiles[beside], after[gap]);
		assertEquals(-1, after[beside]);
	}

	// ---------------------------------------------------------------- Sudoku

	/** Fills the empty cells by backtracking; true when the grid could be completed. */
	private static boolean fill(int[] g) {
		// Takes the first empty cell (0) in row-major order; when none is left, the grid is
		// complete.
		int cell = 0;
		while (cell < 81 && g[cell] != 0) cell++;
		if (cell == 81) return true;
		for (int d = 1; d <= 9; d++) {
			boolean ok = true;
			for (int k = 0; k < 9 && ok; k++) {
				// Row k of the box: cell / 27 * 3 is the first row of the cell's band, and cell %
				// 9 / 3 * 3 is the first column of its stack. For cell 40 (row 4, column 4), k = 0
				// gives 30 and k = 8 gives 50.
				int box = (cell / 27 * 3 + k / 3) * 9 + cell % 9 / 3 * 3 + k % 3;
				// The same k also walks the cell's row and column, so one loop checks all three
				// units.
				ok = g[cell / 9 * 9 + k] != d && g[k * 9 + cell % 9] != d && g[box] != d;
			}
			if (ok) {
				g[cell] = d;
				if (fill(g)) return true;
				// Clears the guess before trying the next digit, so a dead end leaves the cell
				// empty for the caller.
				g[cell] = 0;
			}
		}
		return false;
	}

	/** Opens a sudoku and waits for its puzzle to load. */
	private static SudokuFragment sudoku() throws Exception {
		// Each of up to 500 rounds sleeps 10 ms of real time and then idles the looper, about five
		// seconds in all. If no game arrives, the fragment is still returned, and the caller's
		// getGame().getPuzzle() throws.
		SudokuBrainActivity a = ready(SudokuBrainActivity.class, R.string.pripravitsa_sudoku);
		SudokuFragment fragment = (SudokuFragment) a.getSupportFragmentManager().findFragmentById(R.id.board_fragment);
		for (int i = 0; i < 500 && fragment.getGame() == null; i++) {
			Thread.sleep(10);
			idle(10);
		}
		return fragment;
	}

	private static void enter(SudokuFragment fragment, int cell, int digit) {
		// Board cells are tagged with their index, and clicking one selects it. The tenth child of
		// its grandparent holds the digit buttons, with digit d at position d - 1.
		View board = fragment.getView().findViewWithTag(cell);
		board.performClick();
		((ViewGroup) ((ViewGroup) board.getParent().getParent()).getChildAt(9)).getChildAt(digit - 1).performClick();
	}

	/**
	 * The skill 3 puzzle must be a line of the hard asset file; every empty cell is then filled
	 * with the value from the backtracked solution.
	 */
	@Test
	public void sudokuOfTheHardFileIsSolvedByEnteringItsSolution() throws Exception {
		prefs("3", "5");
		SudokuFragment fragment = sudoku();
		Activity a = fragment.getActivity();
		Grid puzzle = fragment.getGame().getPuzzle();
		List<String> lines = new ArrayList<String>();
		BufferedReader r = new BufferedReader(new InputStreamReader(a.getAssets().open("sudoku/sudoku-hard.txt")));
		for (String line; (line = r.readLine()) != null; ) lines.add(line.trim());
		assertTrue(lines.contains(puzzle.toString()));

		int[] solution = new int[81];
		// get gives 0 for an empty cell, the form that fill expects.
		for (int i = 0; i < 81; i++) solution[i] = puzzle.get(i);
		assertTrue(fill(solution));
		int moves = 0;
		for (int i = 0; i < 81; i++) {
			if (puzzle.get(i) != 0) continue;
			// The results view stays absent until the last cell is filled, so the game does not
			// end early.
			assertNull(a.findViewById(R.id.ukazvysledky_textview7));
			enter(fragment, i, solution[i]);
			moves++;
		}
		String time = text(a, R.id.ukazvysledky_textview5);
		// The time text begins with the whole seconds, followed by a space.
		int seconds = Integer.parseInt(time.split(" ")[0]);
		// Worked through: 40 seconds and 55 entries give 10000 - 400 - 112 = 9488.
		int score = 10000 - seconds * 10 - 2 * (1 + moves);
		assertEquals(Integer.toString(score), text(a, R.id.ukazvysledky_textview7));
		assertEquals(score, savedScore(SudokuBrainActivity.GAME_ID, 3));

		// the moves of a later game leave the solved one alone
		a.finish();
		SudokuFragment next = sudoku();
		// In the puzzle's string form an empty cell is a dot, so the first dot's index is the
		// first empty cell.
		enter(next, next.getGame().getPuzzle().toString().indexOf('.'), 1);
		// Still only one difficulty-3 score after a move in the second game, so that move saved
		// nothing.
		assertEquals(1, ScoreDao.getLatestScore(SudokuBrainActivity.GAME_ID, 3, 10).size());
	}

	/**
	 * Recreating the screen mid-game keeps the board without the how-to page. The registry's
	 * listener count stays the same, so the destroyed screen's listener was removed when the new
	 * one was added.
	 */
	@Test
	public void sudokuTurnedMidGameKeepsToTheBoardAndLetsGoOfTheOldScreen() throws Exception {
		prefs("1", "5");
		// listeners is private to Sudoku.Registry, so reflection reads the list object itself and
		// sees later changes to it.
		Field field = Sudoku.Registry.class.getDeclaredField("listeners");
		field.setAccessible(true);
		List<?> listeners = (List<?>) field.get(Sudoku.getRegistryInstance());
		ActivityController<SudokuBrainActivity> c = Robolectric.buildActivity(SudokuBrainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SudokuBrainActivity.class)).setup();
		c.get().findViewById(R.id.howto_button1).performClick();
		int registered = listeners.size();
		c.recreate();
		assertNull(c.get().findViewById(R.id.howto_textview1));
		assertNotNull(c.get().getSupportFragmentManager().findFragmentById(R.id.board_fragment));
		assertEquals(registered, listeners.size());
	}

	/**
	 * Cell 0 is row 0, column 0. Cell 8 shares its row, 72 its column and 20 its box, while 30
	 * (row 3, column 3) shares none.
	 */
	@Test
	public void gridIsBrokenByADigitRepeatedInARowAColumnOrABox() {
		String empty = new String(new char[81]).replace('\0', '.');
		Grid five = Grid.fromString(empty).with(0, 5);
		assertEquals(Grid.State.INCOMPLETE, five.getState());
		assertEquals(Grid.State.BROKEN, five.with(8, 5).getState());    // same row only
		assertEquals(Grid.State.BROKEN, five.with(72, 5).getState());   // same column only
		assertEquals(Grid.State.BROKEN, five.with(20, 5).getState());   // same box only
		assertEquals(Grid.State.INCOMPLETE, five.with(30, 5).getState());

		int[] g = new int[81];
		// Filling an all-empty grid gives a full valid grid for testing SOLVED; clearing cell 40
		// turns it back to INCOMPLETE.
		assertTrue(fill(g));
		StringBuilder sb = new StringBuilder();
		for (int d : g) sb.append(d);
		Grid solved = Grid.fromString(sb.toString());
		assertEquals(Grid.State.SOLVED, solved.getState());
		assertEquals(Grid.State.INCOMPLETE, solved.with(40, 0).getState());
	}

	// ---------------------------------------------------------------- Diamonds and Rings

	private static final int[] DIAMONDS = {R.drawable.diamon_blue, R.drawable.diamon_green, R.drawable.diamon_red,
			R.drawable.diamon_yellow, R.drawable.diamon_purple, R.drawable.diamon_orange, R.drawable.diamon_cyan};
	/**
	 * Same order as DIAMONDS; a piece's kind is its index in the array passed to pieces.
	 */
	private static final int[] RINGS = {R.drawable.ring_blue, R.drawable.ring_green, R.drawable.ring_red,
			R.drawable.ring_yellow, R.drawable.ring_purple, R.drawable.ring_brown, R.drawable.ring_cyan};

	private static ImageView cell(Activity a, int r, int c) {
		return (ImageView) ((TableRow) ((TableLayout) a.findViewById(R.id.surface)).getChildAt(r)).getChildAt(c);
	}

	/** The pieces the board shows as indexes into pieces, -1 for an empty cell. */
	private static int[][] pieces(Activity a, int[] pieces) {
		// Each shown bitmap is compared pixel by pixel with every kind's drawable; a drawable that
		// matches no kind fails the test.
		int[][] b = new int[8][8];
		for (int r = 0; r < 8; r++) {
			for (int c = 0; c < 8; c++) {
				Drawable d = cell(a, r, c).getDrawable();
				b[r][c] = -1;
				for (int k = 0; d != null && k < pieces.length; k++) {
					if (((BitmapDrawable) d).getBitmap().sameAs(((BitmapDrawable) a.getDrawable(pieces[k])).getBitmap())) {
						b[r][c] = k;
					}
				}
				if (d != null) assertTrue(b[r][c] >= 0);
			}
		}
		return b;
	}

	/** The cells in lines of three or more of one kind. */
	private static boolean[][] lines(int[][] b) {
		// Marks every cell of a horizontal or vertical run of at least three non-empty pieces of
		// one kind. Longer runs are covered by overlapping triples, so kinds 2,2,2,2 in a row mark
		// all four cells.
		boolean[][] m = new boolean[8][8];
		for (int r = 0; r < 8; r++) {
			for (int c = 0; c < 8; c++) {
				for (int k = 0; k < 3; k++) {
					if (c < 6 && b[r][c] >= 0 && b[r][c] == b[r][c + 1] && b[r][c] == b[r][c + 2]) m[r][c + k] = true;
					if (r < 6 && b[r][c] >= 0 && b[r][c] == b[r + 1][c] && b[r][c] == b[r + 2][c]) m[r + k][c] = true;
				}
			}
		}
		return m;
	}

	private static int count(boolean[][] m) {
		int n = 0;
		for (boolean[] row : m) for (boolean x : row) if (x) n++;
		return n;
	}

	private static int[][] swapped(int[][] b, int[] s) {
		// Copies every row before swapping s = {r1, c1, r2, c2}, so the board passed in is left
		// unchanged.
		int[][] copy = new int[8][];
		for (int r = 0; r < 8; r++) copy[r] = b[r].clone();
		copy[s[0]][s[1]] = b[s[2]][s[3]];
		copy[s[2]][s[3]] = b[s[0]][s[1]];
		return copy;
	}

	/** The first swap of neighbours of different kinds that lines up three (or, if not scoring, none). */
	private static int[] findSwap(int[][] b, boolean scoring) {
		// Tries each cell's right and lower neighbour in row-major order, skipping the board's
		// edge and pairs of the same kind. With scoring false, it finds the first swap that lines
		// up nothing. Returns null when no swap fits.
		for (int r = 0; r < 8; r++) {
			for (int c = 0; c < 8; c++) {
				for (int[] s : new int[][] {{r, c, r, c + 1}, {r, c, r + 1, c}}) {
					if (s[2] > 7 || s[3] > 7 || b[r][c] == b[s[2]][s[3]]) continue;
					if ((count(lines(swapped(b, s))) > 0) == scoring) return s;
				}
			}
		}
		return null;
	}

	private static void swap(Activity a, int[] s) {
		// Two clicks: the first cell, then its neighbour.
		cell(a, s[0], s[1]).performClick();
		cell(a, s[2], s[3]).performClick();
	}

	/** Plays one scoring swap and one refused, then lets the round run out to its results. */
	private static void playRound(Class<? extends Activity> game, int howTo, int[] kinds, int gameId) {
		// The board must start without lines. The status right after a scoring swap formats 10
		// points per cleared cell together with 60, so one line of three shows 30 points.
		prefs("2", "5");
		Activity a = ready(game, howTo);
		int[][] b = pieces(a, kinds);
		assertEquals(0, count(lines(b)));
		int[] s = findSwap(b, true);
		int cleared = count(lines(swapped(b, s)));
		swap(a, s);
		assertEquals(a.getString(R.string.diamonds_time, 10 * cleared, 60), text(a, R.id.status));
		idle(5000);
		// After 5 s of falling pieces, the score is the status's second word. Refills may line up
		// more pieces, hence "at least".
		int score = Integer.parseInt(text(a, R.id.status).split(" +")[1]);
		assertTrue(score >= 10 * cleared);

		b = pieces(a, kinds);
		swap(a, findSwap(b, false));
		// A swap that lines up nothing must leave both the board and the score as they were after
		// one second.
		idle(1000);
		assertEquals(Arrays.deepToString(b), Arrays.deepToString(pieces(a, kinds)));
		assertEquals(score, Integer.parseInt(text(a, R.id.status).split(" +")[1]));

		// A minute of idle runs the round out; the results show the same score, and it is saved
		// under difficulty 2.
		idle(60000);
		assertEquals(Integer.toString(score), text(a, R.id.ukazvysledky_textview7));
		assertEquals(score, savedScore(gameId, 2));
	}

	@Test
	public void diamondsRoundScoresASwapAndRefusesAnother() {
		playRound(AsqareBijouxActivity.class, R.string.pripravitsa_diamonds, DIAMONDS, AsqareBijouxActivity.GAME_ID);
	}

	@Test
	public void ringsRoundIsSavedUnderItsOwnId() {
		// Shares playRound with the diamonds test, but reads the ring drawables and its own
		// GAME_ID.
		playRound(AsqareBijouxActivity2.class, R.string.pripravitsa_bouchee, RINGS, AsqareBijouxActivity2.GAME_ID);
	}

	@Test
	public void linedUpPiecesAreClearedThenTheOnesAboveFallAndNewOnesFillTheTop() {
		// Right after the swap, the lined-up cells are empty and all others show the swapped
		// board.
		prefs("2", "5");
		Activity a = ready(AsqareBijouxActivity.class, R.string.pripravitsa_diamonds);
		int[][] b = pieces(a, DIAMONDS);
		int[] s = findSwap(b, true);
		int[][] after = swapped(b, s);
		boolean[][] cleared = lines(after);
		swap(a, s);

		int[][] shown = pieces(a, DIAMONDS);
		for (int r = 0; r < 8; r++) {
			for (int c = 0; c < 8; c++) {
				assertEquals(cleared[r][c] ? -1 : after[r][c], shown[r][c]);
			}
		}
		idle(300);
		shown = pieces(a, DIAMONDS);
		for (int c = 0; c < 8; c++) {
			// the column's remaining pieces, bottom up, now lie at its bottom in the same order
			int row = 7;
			// A -1 is allowed where a piece is still on its way down.
			for (int r = 7; r >= 0; r--) {
				if (cleared[r][c]) continue;
				assertTrue(shown[row][c] == -1 || shown[row][c] == after[r][c]);
				row--;
			}
		}
		idle(5000);
		shown = pieces(a, DIAMONDS);
		// After five seconds, every cell holds a piece of the first six kinds and no line is left.
		for (int[] line : shown) for (int k : line) assertTrue(k >= 0 && k < 6);
		assertEquals(0, count(lines(shown)));
	}
}
