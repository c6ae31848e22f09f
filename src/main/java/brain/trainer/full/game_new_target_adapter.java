/*
 * getView reuses the recycled row when it is given one; otherwise it inflates the row layout
 * without attaching it to the list. It then fills the title, icon and info from the session at
 * that position.
 */
package brain.trainer.full;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows the training sessions of game_new_target, one row of the given layout each.
 */
public class game_new_target_adapter extends ArrayAdapter<game_new_target_weather> {
	private Context context;
	private int layoutResourceId;
	private game_new_target_weather data[];

	public game_new_target_adapter(Context context, int layoutResourceId, game_new_target_weather[] data) {
		super(context, layoutResourceId, data);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// context must be an Activity for this cast, and the row layout must contain txtTitle,
			// imgIcon and txtInfo.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
		}
		game_new_target_weather weather = data[position];
		((TextView) row.findViewById(R.id.txtTitle)).setText(weather.title);
		((ImageView) row.findViewById(R.id.imgIcon)).setImageResource(weather.icon);
		((TextView) row.findViewById(R.id.txtInfo)).setText(weather.info);
		return row;
	}
}
