package brain.trainer.full;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import brain.trainer.full.persistence.DBAdapter;
import brain.trainer.full.persistence.ScoreDao;
import us.blanshard.sudoku.android.SudokuFragment;
import us.blanshard.sudoku.core.Grid;

@RunWith(RobolectricTestRunner.class)
public class BoardTmpTest {
	private static boolean fill(int[] g) {
		int cell = 0;
		while (cell < 81 && g[cell] != 0) cell++;
		if (cell == 81) return true;
		for (int d = 1; d <= 9; d++) {
			boolean ok = true;
			for (int k = 0; k < 9 && ok; k++) {
				int box = (cell / 27 * 3 + k / 3) * 9 + cell % 9 / 3 * 3 + k % 3;
				ok = g[cell / 9 * 9 + k] != d && g[k * 9 + cell % 9] != d && g[box] != d;
			}
			if (ok) { g[cell] = d; if (fill(g)) return true; g[cell] = 0; }
		}
		return false;
	}
	SudokuBrainActivity play(int stopBefore) throws Exception {
		SudokuBrainActivity a = Robolectric.buildActivity(SudokuBrainActivity.class, new Intent(RuntimeEnvironment.getApplication(), SudokuBrainActivity.class)).setup().get();
		a.findViewById(R.id.howto_button1).performClick();
		SudokuFragment fragment = (SudokuFragment) a.getSupportFragmentManager().findFragmentById(R.id.board_fragment);
		for (int i = 0; i < 500 && fragment.getGame() == null; i++) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS); }
		Grid puzzle = fragment.getGame().getPuzzle();
		int[] s = new int[81]; for (int i = 0; i < 81; i++) s[i] = puzzle.get(i);
		fill(s);
		View board = fragment.getView();
		ViewGroup digits = (ViewGroup) ((ViewGroup) board.findViewWithTag(0).getParent().getParent()).getChildAt(9);
		int n = 0;
		for (int i = 0; i < 81; i++) { if (puzzle.get(i) != 0) continue; if (n++ == stopBefore) break;
			board.findViewWithTag(i).performClick(); digits.getChildAt(s[i] - 1).performClick(); }
		return a;
	}
	@Test public void t() throws Exception {
		DBAdapter.init(RuntimeEnvironment.getApplication());
		GameList.init(RuntimeEnvironment.getApplication());
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("skill", "1").commit();
		SudokuBrainActivity a = play(1000);
		System.out.println("SAVED after first: " + ScoreDao.getLatestScore(110, 1, 100).size());
		a.finish();
		play(10);
		System.out.println("SAVED after second (10 moves, unsolved): " + ScoreDao.getLatestScore(110, 1, 100).size());
	}
}
