/*
 * Runs once when the process starts, before any activity, and initialises GameList and DBAdapter
 * with the application.
 */
package brain.trainer.full;

import android.app.Application;

import brain.trainer.full.persistence.DBAdapter;

public class BrainApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		GameList.init(this);
		DBAdapter.init(this);
	}
}
