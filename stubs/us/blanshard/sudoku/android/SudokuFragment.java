// Stand-in for the us.blanshard.sudoku library (not served by any registry): the board of a game.
// Cells given by the puzzle are grey and fixed; tap an empty one to select it (yellow), then a
// digit button below the board to enter that digit. Each cell view is tagged with its number 0..80.
package us.blanshard.sudoku.android;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import us.blanshard.sudoku.core.Grid;
import us.blanshard.sudoku.game.Sudoku;

public class SudokuFragment extends Fragment {

	private Sudoku game;
	private TextView[] cells;
	private int selected = -1;

	public Sudoku getGame() {
		return game;
	}

	public void setGame(Sudoku game) {
		this.game = game;
		selected = -1;
		showBoard();
	}

	public Grid.State getState() {
		return game.getState().getState();
	}

	/** Nine rows of nine cells, then a row of the digits 1..9. */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout board = new LinearLayout(getActivity());
		board.setOrientation(LinearLayout.VERTICAL);
		cells = new TextView[81];
		for (int row = 0; row < 9; row++) {
			LinearLayout line = newRow(board);
			for (int col = 0; col < 9; col++) {
				final int cell = row * 9 + col;
				cells[cell] = new TextView(getActivity());
				cells[cell].setTag(cell);
				cells[cell].setGravity(Gravity.CENTER);
				cells[cell].setTextSize(20);
				cells[cell].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (game != null && game.getPuzzle().get(cell) == 0) {
							selected = cell;
							showBoard();
						}
					}
				});
				line.addView(cells[cell], new LinearLayout.LayoutParams(0, 80, 1));
			}
		}
		LinearLayout digits = newRow(board);
		for (int d = 1; d <= 9; d++) {
			final int digit = d;
			Button button = new Button(getActivity());
			button.setText(Integer.toString(digit));
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (game != null && selected >= 0) {
						game.move(selected, digit);
						showBoard();
					}
				}
			});
			digits.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		showBoard();
		return board;
	}

	private LinearLayout newRow(LinearLayout board) {
		LinearLayout line = new LinearLayout(getActivity());
		line.setOrientation(LinearLayout.HORIZONTAL);
		board.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return line;
	}

	private void showBoard() {
		if (cells == null) {
			return;
		}
		for (int cell = 0; cell < 81; cell++) {
			int digit = game == null ? 0 : game.getState().get(cell);
			boolean given = game != null && game.getPuzzle().get(cell) != 0;
			cells[cell].setText(digit == 0 ? "" : Integer.toString(digit));
			cells[cell].setTypeface(null, given ? Typeface.BOLD : Typeface.NORMAL);
			cells[cell].setTextColor(given ? Color.BLACK : Color.BLUE);
			cells[cell].setBackgroundColor(cell == selected ? Color.YELLOW
					: given ? Color.LTGRAY : Color.WHITE);
		}
	}
}
