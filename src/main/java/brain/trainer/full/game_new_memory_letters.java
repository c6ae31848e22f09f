/*
 * The constructor only sets the protected fields that game_new_memory reads. ukaz maps a value by
 * char arithmetic, so 0 shows A and 2 shows C.
 */
package brain.trainer.full;

/**
 * Memory letters: the game of game_new_memory played with letters instead of numbers. Its own id,
 * how-to text and target-mode result code; the drawn value n is shown as the letter A+n.
 */
public class game_new_memory_letters extends game_new_memory {

	public static final int GAME_ID = 50;

	public game_new_memory_letters() {
		gameId = GAME_ID;
		howToText = R.string.pripravitsa_let;
		targetResult = 10;
	}

	@Override
	protected String ukaz(int cislo) {
		return Character.toString((char) ('A' + cislo));
	}
}
