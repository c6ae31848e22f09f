// Stand-in for the us.blanshard.sudoku library (not served by any registry): a game played over a
// puzzle, telling a registry's listeners of its creation and of each move.
package us.blanshard.sudoku.game;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import us.blanshard.sudoku.core.Grid;

public class Sudoku {

	public interface Listener {
		void gameCreated(Sudoku game);

		void moveMade(Sudoku game, Move move);
	}

	/** A listener that ignores everything; override what you need. */
	public static class Adapter implements Listener {
		@Override
		public void gameCreated(Sudoku game) {
		}

		@Override
		public void moveMade(Sudoku game, Move move) {
		}
	}

	public static class Registry {
		private final List<Listener> listeners = new ArrayList<Listener>();

		public void addListener(Listener listener) {
			listeners.add(listener);
		}

		public void removeListener(Listener listener) {
			listeners.remove(listener);
		}

		void gameCreated(Sudoku game) {
			for (Listener listener : new ArrayList<Listener>(listeners)) {
				listener.gameCreated(game);
			}
		}

		void moveMade(Sudoku game, Move move) {
			for (Listener listener : new ArrayList<Listener>(listeners)) {
				listener.moveMade(game, move);
			}
		}
	}

	private static final Registry REGISTRY = new Registry();

	public static Registry getRegistryInstance() {
		return REGISTRY;
	}

	private final Grid puzzle;
	private final Registry registry;
	private final long startMillis;
	private Grid state;

	public Sudoku(Grid puzzle, Registry registry) {
		this.puzzle = puzzle;
		this.registry = registry;
		this.state = puzzle;
		this.startMillis = SystemClock.elapsedRealtime();
		registry.gameCreated(this);
	}

	public Grid getPuzzle() {
		return puzzle;
	}

	/** The grid as played so far. */
	public Grid getState() {
		return state;
	}

	/** Enters the digit in the cell, unless the puzzle gives that cell; tells the listeners. */
	public boolean move(int cell, int digit) {
		if (puzzle.get(cell) != 0) {
			return false;
		}
		state = state.with(cell, digit);
		registry.moveMade(this, new Move(cell, digit));
		return true;
	}

	public long elapsedMillis() {
		return SystemClock.elapsedRealtime() - startMillis;
	}
}
