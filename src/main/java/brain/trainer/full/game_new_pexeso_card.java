/*
 * A plain mutable holder; the constructor takes the button first, then x and y.
 */
package brain.trainer.full;

import android.widget.Button;

/**
 * A card of game_new_pexeso that was turned: its button and its column x and row y on the board.
 */
public class game_new_pexeso_card {
	public int x;
	public int y;
	public Button button;

	public game_new_pexeso_card(Button button, int x, int y) {
		this.x = x;
		this.y = y;
		this.button = button;
	}
}
