/*
 * Runs one match-three round. After the how-to screen, hrame builds an 8 by 8 grid of image cells
 * over the int board, fills it with novaplocha and starts a 60-second CountDownTimer. Taps go to
 * klik, which selects a piece or swaps it with a neighbour, and keeps the swap only if najdiRady
 * then finds a line. zmaz and padaj then alternate through the Handler, clearing, scoring and
 * refilling until no line remains, while busy blocks taps. koniec ends the round at most once,
 * from the timer or when jetah finds no move, and ukazvysledky shows and saves the score.
 */
package brain.trainer.full;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.InflateException;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

/**
 * Diamonds: a board of pieces of a few colours. Two neighbouring pieces swap when the swap lines
 * up three or more of one colour; those are cleared, scored and refilled from above. The round
 * ends when its time is over or no move is left.
 */
public class AsqareBijouxActivity extends BrainActivity {

	/**
	 * Read only through getGameIdNumber. A subclass with its own id overrides that method, because
	 * a static field is hidden rather than overridden.
	 */
	public static final int GAME_ID = 115;

	protected static final int SIZE = 8;                // velkost hracej plochy
	protected static final int ROUND_SECONDS = 60;      // dlzka kola
	protected static final int POINTS = 10;             // body za jeden kamen
	protected static final long FALL_DELAY = 300;       // pauza medzi vymazanim a padom
	/**
	 * Marks a cleared cell between zmaz and padaj. It never indexes the pieces array, and
	 * najdiRady skips it, so empty cells never form a line.
	 */
	private static final int EMPTY = -1;

	/**
	 * Indexed by the board values 0..kinds-1. kinds is at most 7, so every value has a drawable
	 * here.
	 */
	private static final int[] DIAMONDS = new int[] {R.drawable.diamon_blue, R.drawable.diamon_green,
			R.drawable.diamon_red, R.drawable.diamon_yellow, R.drawable.diamon_purple,
			R.drawable.diamon_orange, R.drawable.diamon_cyan};

	private final int[][] board = new int[SIZE][SIZE];  // [riadok][stlpec], druh kamena
	private ImageView[][] cells;
	private TextView status;
	private int kinds;                 // pocet druhov kamenov podla obtiaznosti
	/**
	 * Both are -1 while nothing is selected; klik tests only selectedRow.
	 */
	private int selectedRow = -1, selectedCol = -1;
	private boolean busy = false;      // kamene padaju, kliky sa ignoruju
	/**
	 * Set once by koniec. After that, klik ignores taps and koniec returns at once.
	 */
	private boolean koniechry = false;
	/**
	 * Running score; each cleared piece adds POINTS.
	 */
	private int score2 = 0;
	private int secondsLeft;
	private int mojcasint = 0;
	private long starttime;
	private String skill;
	private String playername = "Player";
	private CountDownTimer mytimer;
	/**
	 * Posts the delayed fall steps of zmaz. Its callbacks are removed on back, at the end and on
	 * destroy, so no step runs after the round.
	 */
	private final Handler handler = new Handler();
	private final Random random = new Random();
	/**
	 * Empty result intent. It is handed back with RESULT_CANCELED on back or RESULT_OK from the
	 * results button.
	 */
	private Intent i = new Intent();

	/** The id the scores are saved under. */
	protected int getGameIdNumber() {
		return GAME_ID;
	}

	/** The how-to text. */
	protected int getHowToString() {
		return R.string.pripravitsa_diamonds;
	}

	/** The pieces' drawables, one a colour. */
	protected int[] getPieces() {
		return DIAMONDS;
	}

	@Override
	public void onBackPressed() {
		// The timer and any pending fall step are stopped first, so neither touches the views
		// after finish.
		if (mytimer != null) mytimer.cancel();
		handler.removeCallbacksAndMessages(null);
		setResult(RESULT_CANCELED, i);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate, because BrainActivity.onCreate counts a start only when
		// a game id is already set. getGameIdNumber is virtual, so AsqareBijouxActivity2 records
		// under its own id.
		setGameId(getGameIdNumber());
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// A missing or unknown skill falls through to the else branch below and gives 6 kinds, the
		// same as "2".
		skill = prefs.getString("skill", "2");
		playername = prefs.getString("name", "Player");

		// easy 5 kinds of pieces, medium 6, hard 7
		if (skill.equals("1")) kinds = 5;
		else if (skill.equals("3")) kinds = 7;
		else kinds = 6;

		ukazinfo();
	}

	protected void ukazinfo() {
		try {
			setContentView(R.layout.show_how_to_play);
		} catch (OutOfMemoryError e) {
			Toast.makeText(getApplicationContext(), getString(R.string.memory_error), Toast.LENGTH_SHORT).show();
			finish();
			return;
		} catch (InflateException e) {
			Toast.makeText(getApplicationContext(), getString(R.string.memory_error), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		initShowHowToPlay();

		TextView infoska = (TextView) findViewById(R.id.howto_textview1);
		// The game's how-to text, followed by the info and difficulty lines built by Util.
		String beta = getResources().getString(getHowToString());
		beta += "\n" + "\n"
				+ Util.vratStringInfo(getApplicationContext(), false, false, true, false, true) + "\n"
				+ Util.vratStringDif(getApplicationContext(), false, true, false);
		infoska.setText(beta);

		Button button_mad = (Button) findViewById(R.id.howto_button1);
		button_mad.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The board and the timer start only from this tap, so time spent reading is not
				// part of the round.
				hrame();
			}
		});
	}

	protected void hrame() {
		try {
			setContentView(R.layout.gameplay);
		} catch (OutOfMemoryError e) {
			finish();
			return;
		} catch (InflateException e) {
			finish();
			return;
		}
		status = (TextView) findViewById(R.id.status);
		TableLayout surface = (TableLayout) findViewById(R.id.surface);
		cells = new ImageView[SIZE][SIZE];
		for (int r = 0; r < SIZE; r++) {
			TableRow tableRow = new TableRow(this);
			for (int c = 0; c < SIZE; c++) {
				// Copies fixed per cell, so each listener reports its own coordinates to klik.
				final int row = r, col = c;
				ImageView cell = new ImageView(this);
				cell.setAdjustViewBounds(true);
				cell.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						klik(row, col);
					}
				});
				// Zero width with weight 1 makes the eight cells share the row width equally;
				// adjustViewBounds keeps each image's aspect.
				tableRow.addView(cell, new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));
				cells[r][c] = cell;
			}
			surface.addView(tableRow);
		}

		// The board is filled before starttime and the timer are set, so generation retries are
		// not counted against the player.
		novaplocha();
		starttime = System.nanoTime();
		secondsLeft = ROUND_SECONDS;
		ukazstav();
		mytimer = new CountDownTimer(ROUND_SECONDS * 1000, 1000) {
			public void onTick(long millisUntilFinished) {
				// Rounds up to whole seconds: 59001 ms left shows 60, and 59000 ms shows 59.
				secondsLeft = (int) ((millisUntilFinished + 999) / 1000);
				ukazstav();
			}

			public void onFinish() {
				secondsLeft = 0;
				// This can race with a koniec call from zmaz; the koniechry guard turns the second
				// call into a no-op.
				koniec();
			}
		};
		mytimer.start();
	}

	/** Fills the board with no line ready and at least one move. */
	private void novaplocha() {
		// Each cell is drawn again until it does not complete three with the two cells to its left
		// or the two above. At most two kinds are forbidden and kinds is at least 5, so the inner
		// loop ends. The whole board is redrawn until jetah finds a move, so a round never starts
		// stuck.
		do {
			for (int r = 0; r < SIZE; r++) {
				for (int c = 0; c < SIZE; c++) {
					do {
						board[r][c] = random.nextInt(kinds);
					} while ((c >= 2 && board[r][c - 1] == board[r][c] && board[r][c - 2] == board[r][c])
							|| (r >= 2 && board[r - 1][c] == board[r][c] && board[r - 2][c] == board[r][c]));
				}
			}
		} while (!jetah());
		ukazplochu();
	}

	private void klik(int row, int col) {
		// Taps during a fall or after the end do nothing, so the board cannot change under zmaz.
		if (busy || koniechry) return;
		if (selectedRow < 0) {
			oznac(row, col);
			return;
		}
		// The selection is read before odznac clears it.
		int fromRow = selectedRow, fromCol = selectedCol;
		odznac();
		// Neighbours differ by exactly one in row or column. (3,4) to (3,5) gives 1, and the
		// diagonal (3,4) to (4,5) gives 2. A tap on the selected piece itself gives 0 and only
		// deselects.
		if (Math.abs(fromRow - row) + Math.abs(fromCol - col) != 1) {
			// not a neighbour: this piece becomes the selected one
			if (fromRow != row || fromCol != col) oznac(row, col);
			return;
		}
		vymen(fromRow, fromCol, row, col);
		// A throwaway match array is enough here, because zmaz finds the lines again.
		if (najdiRady(new boolean[SIZE][SIZE]) == 0) {
			// no line: the swap is undone
			vymen(fromRow, fromCol, row, col);
			return;
		}
		// Shows the swapped pieces before zmaz blanks the matched ones.
		ukazplochu();
		zmaz();
	}

	/** Clears every line of three or more and lets the rest fall after a short pause. */
	private void zmaz() {
		boolean[][] match = new boolean[SIZE][SIZE];
		int count = najdiRady(match);
		// With no line left the cascade is over: taps are allowed again, and a board with no
		// possible swap ends the round.
		if (count == 0) {
			busy = false;
			if (!jetah()) koniec();
			return;
		}
		// Set before the delay, so taps are ignored while the cleared cells show empty.
		busy = true;
		for (int r = 0; r < SIZE; r++)
			for (int c = 0; c < SIZE; c++)
				if (match[r][c]) board[r][c] = EMPTY;
		// Each piece counts once even if it lies in both a row and a column: a row of three gives
		// 30 points, and an L of five gives 50.
		score2 += count * POINTS;
		ukazplochu();
		ukazstav();
		// Each step schedules the next one through zmaz, so the cascade repeats until najdiRady
		// finds nothing. New pieces from padaj that form lines are cleared the same way.
		handler.postDelayed(new Runnable() {
			public void run() {
				padaj();
				ukazplochu();
				zmaz();
			}
		}, FALL_DELAY);
	}

	/** Pieces fall into the empty cells below them; new ones come in from the top. */
	private void padaj() {
		for (int c = 0; c < SIZE; c++) {
			// Compacts each column downward, keeping order, then fills the rows above write. With
			// rows 5 and 6 empty, rows 4..0 move to 6..2, write ends at 1, and rows 1 and 0 get
			// new random pieces.
			int write = SIZE - 1;
			for (int r = SIZE - 1; r >= 0; r--) {
				if (board[r][c] != EMPTY) {
					board[write][c] = board[r][c];
					write--;
				}
			}
			for (int r = write; r >= 0; r--) {
				board[r][c] = random.nextInt(kinds);
			}
		}
	}

	/** Marks the pieces in lines of three or more and returns how many there are. */
	private int najdiRady(boolean[][] match) {
		int count = 0;
		for (int r = 0; r < SIZE; r++) {
			for (int c = 0; c < SIZE; c++) {
				int kind = board[r][c];
				if (kind == EMPTY) continue;
				// Only triples starting at this cell are tested, and the bounds checks come first
				// so no index runs off the board. A longer line is covered by overlapping triples:
				// a row of four at columns 0..3 is found from columns 0 and 1 and counts 4.
				boolean horizontal = c + 2 < SIZE && board[r][c + 1] == kind && board[r][c + 2] == kind;
				boolean vertical = r + 2 < SIZE && board[r + 1][c] == kind && board[r + 2][c] == kind;
				for (int k = 0; k < 3; k++) {
					// The match check keeps cells shared by overlapping or crossing triples from
					// being counted twice.
					if (horizontal && !match[r][c + k]) { match[r][c + k] = true; count++; }
					if (vertical && !match[r + k][c]) { match[r + k][c] = true; count++; }
				}
			}
		}
		return count;
	}

	/** True when some swap of neighbours lines up three. */
	private boolean jetah() {
		for (int r = 0; r < SIZE; r++) {
			for (int c = 0; c < SIZE; c++) {
				for (int d = 0; d < 2; d++) {
					// d 0 pairs the cell with its right neighbour and d 1 with the cell below, so
					// every neighbouring pair is tried once; partners off the board are skipped.
					int r2 = r + d, c2 = c + 1 - d;
					if (r2 >= SIZE || c2 >= SIZE) continue;
					vymen(r, c, r2, c2);
					boolean line = najdiRady(new boolean[SIZE][SIZE]) > 0;
					// The second swap restores the board before any return, so jetah leaves it
					// unchanged.
					vymen(r, c, r2, c2);
					if (line) return true;
				}
			}
		}
		return false;
	}

	private void vymen(int r1, int c1, int r2, int c2) {
		int kind = board[r1][c1];
		board[r1][c1] = board[r2][c2];
		board[r2][c2] = kind;
	}

	private void oznac(int row, int col) {
		selectedRow = row;
		selectedCol = col;
		cells[row][col].setBackgroundColor(Color.WHITE);
	}

	/**
	 * Needs a current selection, since with selectedRow at -1 the cells lookup would be out of
	 * range; klik calls it only after checking.
	 */
	private void odznac() {
		cells[selectedRow][selectedCol].setBackgroundColor(Color.TRANSPARENT);
		selectedRow = -1;
		selectedCol = -1;
	}

	private void ukazplochu() {
		for (int r = 0; r < SIZE; r++) {
			for (int c = 0; c < SIZE; c++) {
				// EMPTY cells show nothing. Other values index the array from getPieces, so a
				// subclass changes only the pictures.
				if (board[r][c] == EMPTY) cells[r][c].setImageDrawable(null);
				else cells[r][c].setImageResource(getPieces()[board[r][c]]);
			}
		}
	}

	private void ukazstav() {
		// The format string takes the score first, then the seconds left.
		status.setText(String.format(getString(R.string.diamonds_time), score2, secondsLeft));
	}

	/** Ends the round once: the results follow. */
	private void koniec() {
		// Both the timer's onFinish and zmaz can reach this; only the first call runs.
		if (koniechry) return;
		koniechry = true;
		if (mytimer != null) mytimer.cancel();
		// Drops any pending fall step, so it cannot update the board after the results layout
		// replaces it.
		handler.removeCallbacksAndMessages(null);
		ukazvysledky();
	}

	protected void ukazvysledky() {
		// Whole seconds since hrame started, truncated: 61.9 s gives 61. A round ended by running
		// out of moves can be shorter than ROUND_SECONDS.
		long finishtime = (System.nanoTime() - starttime) / 1000000000;
		mojcasint = (int) finishtime;

		try {
			setContentView(R.layout.ukazvysledky);
		} catch (OutOfMemoryError e) {
			finish();
			return;
		} catch (InflateException e) {
			finish();
			return;
		}
		initAppBar();

		Button vysledkybutton = (Button) findViewById(R.id.ukazvysledky_button1);

		// no percentage in this game
		TextView text1 = (TextView) findViewById(R.id.ukazvysledky_textview2);
		text1.setVisibility(View.GONE);
		TextView polepercent = (TextView) findViewById(R.id.ukazvysledky_textview3);
		polepercent.setVisibility(View.GONE);
		ProgressBar myprogressbar = (ProgressBar) findViewById(R.id.ukazvysledky_progressbar1);
		myprogressbar.setVisibility(View.GONE);

		TextView mojcas = (TextView) findViewById(R.id.ukazvysledky_textview5);
		mojcas.setText(Integer.toString(mojcasint) + " " + getString(R.string.seconds));

		TextView score = (TextView) findViewById(R.id.ukazvysledky_textview7);
		score.setText(Integer.toString(score2));

		// Saves under the game id and skill before zobrazGraf is called with the same pair.
		zapisskore();
		highscores.zobrazGraf(getGameIdNumber(), skill, this);

		vysledkybutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// RESULT_OK is sent only from this button; back sets RESULT_CANCELED.
				setResult(RESULT_OK, i);
				finish();
			}
		});
	}

	public void zapisskore() {
		highscores.zapisScore(getGameIdNumber(), skill, score2, playername, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer and the fall callbacks however the activity goes away.
		if (mytimer != null) mytimer.cancel();
		handler.removeCallbacksAndMessages(null);
	}
}
