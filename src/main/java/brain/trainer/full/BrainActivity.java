/*
 * Subclasses call setGameId before super.onCreate. onCreate then reads the target-mode flag from
 * the intent and counts a start, onResume stamps the time, and onPause adds the whole seconds
 * since then to the game's total. With no id set, gameId stays -1 and nothing is recorded.
 */
package brain.trainer.full;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;

import brain.trainer.full.persistence.TimeSheetDao;

/**
 * Base of every game screen. Keeps the game's starts, last start and seconds played through
 * TimeSheetDao, and tells a game whether a training session started it.
 */
public abstract class BrainActivity extends FragmentActivity {

	/** Set by game_new_target: the game hands its result to the training session. */
	public static final String EXTRA_TARGETMODE_BOOLEAN = "brain.trainer.full.TARGETMODE";

	/**
	 * Read from the launching intent in onCreate; it is false when the extra is absent.
	 */
	protected boolean inTarget = false;

	private int gameId = -1;
	/**
	 * elapsedRealtime at the last onResume; onPause subtracts it.
	 */
	private long resumedAt;

	/**
	 * Called before super.onCreate, so that the start of the game is counted.
	 */
	protected void setGameId(int gameId) {
		this.gameId = gameId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inTarget = getIntent().getBooleanExtra(EXTRA_TARGETMODE_BOOLEAN, false);
		if (gameId >= 0) {
			TimeSheetDao.increaseStartCount(gameId);
			TimeSheetDao.setLastStartNow(gameId);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumedAt = SystemClock.elapsedRealtime();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (gameId >= 0) {
			// Each visit is truncated on its own: a 90.7 s visit adds 90, and the fraction is
			// lost.
			TimeSheetDao.increaseTotalTime(gameId,
					(int) ((SystemClock.elapsedRealtime() - resumedAt) / 1000));
		}
	}

	/**
	 * The support library's FragmentActivity inflates a layout's support fragment only in the form
	 * without parent; newer platforms ask this form, which knows platform fragments alone.
	 */
	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		if ("fragment".equals(name)) return onCreateView(name, context, attrs);
		return super.onCreateView(parent, name, context, attrs);
	}

	/** Joins the bar of the how-to layout. */
	protected void initShowHowToPlay() {
		initAppBar(this);
	}

	/** Joins the bar of the results layout. */
	protected void initAppBar() {
		initAppBar(this);
	}

	/** The bar's settings button opens settings, its score button opens Statistics. */
	static void initAppBar(final Activity activity) {
		// The current layout must contain main_btnSettings and main_btnScore; otherwise
		// findViewById returns null and this call throws.
		activity.findViewById(R.id.main_btnSettings).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, settings.class));
			}
		});
		activity.findViewById(R.id.main_btnScore).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, Statistics.class));
			}
		});
	}
}
