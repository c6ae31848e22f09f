/*
 * Only getGameIdNumber, getHowToString and getPieces are overridden. The parent calls them
 * virtually, so scores go under 120 and rings are drawn, while board, scoring and timing stay the
 * same.
 */
package brain.trainer.full;

/**
 * Rings: the match-three game of AsqareBijouxActivity played with rings, under its own id and
 * how-to text.
 */
public class AsqareBijouxActivity2 extends AsqareBijouxActivity {

	public static final int GAME_ID = 120;

	private static final int[] RINGS = new int[] {R.drawable.ring_blue, R.drawable.ring_green,
			R.drawable.ring_red, R.drawable.ring_yellow, R.drawable.ring_purple,
			R.drawable.ring_brown, R.drawable.ring_cyan};

	@Override
	protected int getGameIdNumber() {
		return GAME_ID;
	}

	@Override
	protected int getHowToString() {
		return R.string.pripravitsa_bouchee;
	}

	@Override
	protected int[] getPieces() {
		return RINGS;
	}
}
