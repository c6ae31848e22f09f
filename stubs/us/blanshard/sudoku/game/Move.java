// Stand-in for the us.blanshard.sudoku library (not served by any registry): one move of a game.
package us.blanshard.sudoku.game;

public final class Move {
	/** The cell, 0..80 row by row. */
	public final int cell;
	/** The digit entered, 1..9. */
	public final int digit;

	public Move(int cell, int digit) {
		this.cell = cell;
		this.digit = digit;
	}
}
