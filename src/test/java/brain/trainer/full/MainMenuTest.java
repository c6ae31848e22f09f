/*
 * Follows the launcher activity start into main_new and checks the menu rows, the rating dialog,
 * free and paid games, a purchase and the time sheets. launch() waits for the "db_initialized"
 * preference and then builds the menu from the intent start sent. rows() flattens the game list
 * into headings and game buttons, and button() finds a button by game id. Billing state is reset
 * after every test so that a purchase does not carry over into the next one.
 */
package brain.trainer.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.MarketBillingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import brain.trainer.full.inapp.BillingService;
import brain.trainer.full.persistence.TimeSheetDao;
import brain.trainer.full.views.GameButton;

/**
 * The launch, the main menu and BrainActivity's time keeping, run as a user meets them. Run alone
 * with -Dtest=MainMenuTest, it prints what the main menu shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@After
	public void forgetPurchases() {
		MarketBillingService.resetForTest();
	}

	/** Launches start as Android does and follows it to the main menu once the restore ended. */
	private main_new launch() throws InterruptedException {
		start launcher = Robolectric.buildActivity(start.class).setup().get();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(main_new.class.getName(), next.getComponent().getClassName());
		assertTrue(launcher.isFinishing());
		// Polls at most 100 times, 50 ms apart, about 5 s in all, for db_initialized to turn true;
		// the menu is built either way, and the first test asserts the flag.
		for (int i = 0; i < 100 && !PreferenceManager.getDefaultSharedPreferences(launcher)
				.getBoolean("db_initialized", false); i++) {
			Thread.sleep(50);
		}
		return Robolectric.buildActivity(main_new.class, next).setup().get();
	}

	/** The menu's rows in order: a category heading's text, or a game button. */
	private static List<Object> rows(main_new menu) {
		List<Object> rows = new ArrayList<Object>();
		ViewGroup list = (ViewGroup) menu.findViewById(R.id.gamelist);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// A heading row is a TextView and adds its text; any other row adds its imgIcon child,
			// which the callers cast to GameButton.
			rows.add(row instanceof TextView ? ((TextView) row).getText().toString()
					: row.findViewById(R.id.imgIcon));
		}
		return rows;
	}

	private static GameButton button(main_new menu, int gameId) {
		for (Object row : rows(menu)) {
			// Buttons with no game are skipped, and an id with no button fails the test rather
			// than returning null.
			if (row instanceof GameButton && ((GameButton) row).getGame() != null
					&& ((GameButton) row).getGame().getId() == gameId) {
				return (GameButton) row;
			}
		}
		throw new AssertionError("no button for game " + gameId);
	}

	@Test
	public void startRestoresNothingAndShowsEveryGameInItsCategories() throws Exception {
		main_new menu = launch();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(menu).getBoolean("db_initialized", false));
		assertFalse(Build.isPaidVersion(menu));

		int[][] categories = { GameList.MemoryGameIDs, GameList.MathGameIDs, GameList.ObservationGameIDs,
				GameList.AnalyticGameIDs, GameList.ConcentrationGameIDs, GameList.OtherGameIDs };
		List<Object> rows = rows(menu);
		// The first row is a forced-paid button ahead of every category, so the walk through the
		// categories starts at row 1.
		assertTrue(((GameButton) rows.get(0)).isForcePaid());
		int row = 1;
		StringBuilder shown = new StringBuilder();
		for (int[] ids : categories) {
			// Each category adds one heading row followed by its games in the order of its
			// GameList id array; the size check after the loop proves that no other rows follow.
			shown.append("\n== ").append(rows.get(row++)).append('\n');
			for (int id : ids) {
				GameButton button = (GameButton) rows.get(row++);
				assertEquals(id, button.getGame().getId());
				String name = ((TextView) ((View) button.getParent()).findViewById(R.id.txtTitle)).getText().toString();
				assertEquals(GameList.getGame(id).getName(), name);
				shown.append(name).append(button.getGame().isPaid() ? " (full version)" : "").append('\n');
			}
		}
		assertEquals(rows.size(), row);
		System.out.println(menu.getString(R.string.app_name) + " main menu:" + shown);
		AlarmManager alarms = (AlarmManager) menu.getSystemService(Context.ALARM_SERVICE);
		// A first launch leaves an alarm scheduled and shows no dialog.
		assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void secondLaunchAsksForRatingAndLikingOpensTheStorePage() throws Exception {
		launch();
		// The second launch within one test is what brings up the rating question.
		main_new menu = launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(menu.getString(R.string.isLiked), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles the main looper so that work posted by the click runs before the preference and
		// the started activity are read.
		shadowOf(menu.getMainLooper()).idle();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(menu).getBoolean(Util.PREFERENCE_RATED, false));
		assertEquals("market://details?id=brain.trainer.full",
				shadowOf(menu).getNextStartedActivity().getData().toString());
	}

	@Test
	public void freeGameOpensPaidGameAsksForFullVersionUntilBought() throws Exception {
		main_new menu = launch();
		// Game 10 is free and opens game_new_numbers directly; game 5 is paid and, in the free
		// version, opens PrintScreen.
		button(menu, 10).performClick();
		assertEquals(game_new_numbers.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		button(menu, 5).performClick();
		assertEquals(PrintScreen.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

		MarketBillingService.completePurchaseForTest(BillingService.PRODUCT_FULL_VERSION);
		// Cleared so that launch() waits for the flag again after the purchase; from then on the
		// build counts as paid and game 5 opens game_new.
		PreferenceManager.getDefaultSharedPreferences(menu).edit().putBoolean("db_initialized", false).commit();
		menu = launch();
		assertTrue(Build.isPaidVersion(menu));
		button(menu, 5).performClick();
		assertEquals(game_new.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void gameStartsAndPlayTimeAreRecorded() {
		ActivityController<game_new_numbers> game = Robolectric.buildActivity(game_new_numbers.class).setup();
		// Building game 10's activity records one start and a last-start time under id 10.
		assertEquals(Integer.valueOf(1), TimeSheetDao.getStartCount(10));
		assertTrue(TimeSheetDao.getTimeSheet(10).getLastStart() != null);
		// Seven seconds of looper time followed by a pause record exactly 7 seconds spent, and
		// game 10 becomes the last game played.
		shadowOf(game.get().getMainLooper()).idleFor(7, TimeUnit.SECONDS);
		game.pause();
		assertEquals(7, TimeSheetDao.getTimeSheet(10).getSecondsSpent());
		assertEquals(10, TimeSheetDao.getLastPlayedTimeSheet().getGameId());
	}
}
