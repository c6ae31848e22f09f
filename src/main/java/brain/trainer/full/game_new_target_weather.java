/*
 * Holds one entry of a training session list in three public fields, set once by the constructor
 * and read directly.
 */
package brain.trainer.full;

/**
 * One training session of game_new_target's list: its name, its icon drawable and its description.
 */
public class game_new_target_weather {
	public String title;
	public int icon;
	public String info;

	public game_new_target_weather(String title, int icon, String info) {
		super();
		this.title = title;
		this.icon = icon;
		this.info = info;
	}
}
