/*
 * Builds the main menu at start-up: a training button first, then for each category a heading
 * followed by one icon-and-name row per game, all appended in order to one vertical layout. Game
 * rows route their clicks through openGame, which sends a paid game in the unpaid build to the
 * full-version screen. onCreate also shows the rating prompt when Util.isLiked allows it, and it
 * reschedules the notification every time the menu is created. The static roluj helpers give other
 * screens one shared slide-in animation that starts after a delay.
 */
package brain.trainer.full;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import brain.trainer.full.views.GameButton;

/**
 * Main menu: every game of GameList grouped by category, the training button and the bar.
 */
public class main_new extends Activity {

	/**
	 * Parallel to CATEGORY_GAMES: index c pairs a heading with its games. The loop counts only
	 * this array, so both arrays must keep the same length and order.
	 */
	private static final int[] CATEGORY_TITLES = new int[] { R.string.skill_memorySkill,
			R.string.skill_mathSkill, R.string.skill_observationSkill,
			R.string.skill_analyticsSkill, R.string.skill_concentrationSkill,
			R.string.category_main };
	private static final int[][] CATEGORY_GAMES = new int[][] { GameList.MemoryGameIDs,
			GameList.MathGameIDs, GameList.ObservationGameIDs, GameList.AnalyticGameIDs,
			GameList.ConcentrationGameIDs, GameList.OtherGameIDs };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_new);
		BrainActivity.initAppBar(this);

		LinearLayout list = (LinearLayout) findViewById(R.id.gamelist);
		LayoutInflater inflater = getLayoutInflater();

		GameButton training = addButton(inflater, list, R.drawable.game_icon_target,
				getString(R.string.target_shortDescription));
		training.setForcePaid(true);
		training.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Starts game_new_target directly rather than through openGame.
				startActivity(new Intent(main_new.this, game_new_target.class));
			}
		});

		for (int c = 0; c < CATEGORY_TITLES.length; c++) {
			TextView heading = new TextView(this);
			heading.setText(CATEGORY_TITLES[c]);
			heading.setTextSize(20);
			list.addView(heading);
			// final lets the click listener below capture this loop's game.
			for (final GameList.Game game : GameList.getGames(CATEGORY_GAMES[c])) {
				GameButton button = addButton(inflater, list, game.getIconResource(), game.getName());
				button.setGame(game);
				button.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						openGame(game);
					}
				});
			}
		}

		if (Util.isLiked(this)) {
			askForRating();
		}
		new Notifications(this).rescheduleNotification();
	}

	private GameButton addButton(LayoutInflater inflater, LinearLayout list, int icon, String name) {
		// Inflated with the list as parent so that its layout params apply, but not attached.
		// addView below appends it, so rows appear in call order.
		View item = inflater.inflate(R.layout.gameitem, list, false);
		GameButton button = (GameButton) item.findViewById(R.id.imgIcon);
		button.setImageResource(icon);
		((TextView) item.findViewById(R.id.txtTitle)).setText(name);
		list.addView(item);
		return button;
	}

	/** In the unpaid build a paid game opens the full-version screen instead. */
	private void openGame(GameList.Game game) {
		if (game.isPaid() && !Build.isPaidVersion(this)) {
			startActivity(new Intent(this, PrintScreen.class));
		} else {
			startActivity(new Intent(this, game.getActivity()));
		}
	}

	private void askForRating() {
		new AlertDialog.Builder(this).setMessage(R.string.isLiked)
				.setPositiveButton(R.string.likeIt, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The rated flag is written before the store page opens. The negative
						// button has no listener and only closes the dialog.
						PreferenceManager.getDefaultSharedPreferences(main_new.this).edit()
								.putBoolean(Util.PREFERENCE_RATED, true).commit();
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + getPackageName())));
					}
				}).setNegativeButton(R.string.dontLike, null).show();
	}

	/** Starts the entry animation of a text view after the given delay in milliseconds. */
	public static void rolujtexiview(View view, long delay, Context ctx) {
		roluj(view, delay, ctx);
	}

	/** Starts the entry animation of a picture after the given delay in milliseconds. */
	public static void rolujobrazok(View view, long delay, Context ctx) {
		roluj(view, delay, ctx);
	}

	/** Starts the entry animation of a button after the given delay in milliseconds. */
	public static void rolujbutton(View view, long delay) {
		roluj(view, delay, view.getContext());
	}

	private static void roluj(View view, long delay, Context ctx) {
		Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.push_in_from_right);
		// The offset delays the start, so a delay of 300 starts the slide 0.3 seconds after the
		// call.
		animation.setStartOffset(delay);
		view.startAnimation(animation);
	}
}
