// Stand-in for the us.blanshard.sudoku library (not served by any registry): a 9x9 sudoku grid.
package us.blanshard.sudoku.core;

/** An immutable 9x9 grid; cells are numbered 0..80 row by row and hold 1..9, or 0 when empty. */
public final class Grid {

	public enum State { INCOMPLETE, BROKEN, SOLVED }

	private final int[] cells;

	private Grid(int[] cells) {
		this.cells = cells;
	}

	/** Reads 81 cells: a digit 1..9 fills a cell, any other mark leaves it empty; spaces are skipped. */
	public static Grid fromString(String s) {
		int[] cells = new int[81];
		int n = 0;
		for (char ch : s.toCharArray()) {
			if (Character.isWhitespace(ch)) {
				continue;
			}
			if (n == 81) {
				throw new IllegalArgumentException("More than 81 cells: " + s);
			}
			cells[n++] = ch >= '1' && ch <= '9' ? ch - '0' : 0;
		}
		if (n < 81) {
			throw new IllegalArgumentException("Fewer than 81 cells: " + s);
		}
		return new Grid(cells);
	}

	public int get(int cell) {
		return cells[cell];
	}

	/** A copy of this grid with the cell set to the digit (0 empties it). */
	public Grid with(int cell, int digit) {
		int[] copy = cells.clone();
		copy[cell] = digit;
		return new Grid(copy);
	}

	/** BROKEN when a row, column or box repeats a digit, else SOLVED when every cell is filled. */
	public State getState() {
		boolean full = true;
		for (int unit = 0; unit < 27; unit++) {
			boolean[] seen = new boolean[10];
			for (int k = 0; k < 9; k++) {
				int digit = cells[unitCell(unit, k)];
				if (digit == 0) {
					full = false;
				} else if (seen[digit]) {
					return State.BROKEN;
				} else {
					seen[digit] = true;
				}
			}
		}
		return full ? State.SOLVED : State.INCOMPLETE;
	}

	/** The k-th cell of a unit: units 0..8 are rows, 9..17 columns, 18..26 boxes. */
	private static int unitCell(int unit, int k) {
		int i = unit % 9;
		if (unit < 9) {
			return i * 9 + k;
		}
		if (unit < 18) {
			return k * 9 + i;
		}
		return (i / 3 * 3 + k / 3) * 9 + i % 3 * 3 + k % 3;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int digit : cells) {
			sb.append(digit == 0 ? '.' : (char) ('0' + digit));
		}
		return sb.toString();
	}
}
