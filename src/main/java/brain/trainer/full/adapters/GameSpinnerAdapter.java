/*
 * Adapts a list of Game objects for a spinner, showing each game's name and icon in both the
 * closed view and the drop-down rows. The constructor loads every game's icon once and keeps it
 * under a SoftReference keyed by list position, so the view methods can reuse it until the garbage
 * collector reclaims it. Both view methods inflate a row layout only when no recycled view is
 * passed, fill its text and image, and return it.
 */
package brain.trainer.full.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import brain.trainer.full.GameList.Game;
import brain.trainer.full.R;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

public class GameSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
	private List<Game> games;
	private LayoutInflater mInflater;
	/**
	 * Keys are list positions, not game ids; a soft reference lets memory pressure clear a
	 * drawable, after which the view methods load it again from resources.
	 */
	private HashMap<Integer, SoftReference<Drawable>> pictures;

	public GameSpinnerAdapter(List<Game> gameList, Context cx) {
		super();
		games = gameList;
		mInflater = LayoutInflater.from(cx);

		pictures = new HashMap<Integer, SoftReference<Drawable>>();
		// Icons are loaded eagerly, one resource lookup per game; the list itself is held, not
		// copied, so the cached positions match it only while it stays unchanged.
		for (int i = 0; i < gameList.size(); i++)
			pictures.put(
					i,
					new SoftReference<Drawable>(cx.getResources().getDrawable(
							gameList.get(i).getIconResource())));
	}

	@Override
	public int getCount() {
		return games.size();
	}

	@Override
	public Object getItem(int position) {
		return games.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the id, so ids follow list order rather than game ids.
		return position;
	}

	/**
	 * Linear scan returning the index of the first game whose id equals gameId, or null when none
	 * matches, so callers must check for null before unboxing; for games with ids 7 and 4, asking
	 * for 4 gives 1.
	 */
	public Integer getGamePosition(int gameId) {
		for (int i = 0; i < games.size(); i++)
			if (games.get(i).getId() == gameId)
				return i;
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled view is given; a recycled view keeps its children, which
		// are refilled below.
		if (convertView == null)
			convertView = mInflater.inflate(R.layout.score_spinner_dropdown,
					null);
		Game g = games.get(position);
		TextView text = (TextView) convertView
				.findViewById(R.id.score_spinner_dropdown_text);
		text.setText(g.getName());
		Drawable dr;
		SoftReference<Drawable> drawableReference = pictures.get(position);
		// Either the map entry or its target can be missing: there is no entry for a position
		// added after construction, and the target is cleared once reclaimed.
		if (drawableReference != null && drawableReference.get() != null)
			dr = drawableReference.get();
		else {
			// Falls back to loading the icon through the row view's context.
			dr = convertView.getContext().getResources()
					.getDrawable(games.get(position).getIconResource());
			drawableReference = new SoftReference<Drawable>(dr);
		}
		ImageView image = (ImageView) convertView
				.findViewById(R.id.score_spinner_dropdown_icon);
		image.setImageDrawable(dr);
		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Same steps as getView, but with a different layout and its own text and icon ids.
		if (convertView == null)
			convertView = mInflater
					.inflate(R.layout.score_spinner_item, null);
		Game g = games.get(position);
		TextView text = (TextView) convertView
				.findViewById(R.id.score_spinner_item_text);
		text.setText(g.getName());
		Drawable dr;
		SoftReference<Drawable> drawableReference = pictures.get(position);
		if (drawableReference != null && drawableReference.get() != null)
			dr = drawableReference.get();
		else {
			dr = convertView.getContext().getResources()
					.getDrawable(games.get(position).getIconResource());
			drawableReference = new SoftReference<Drawable>(dr);
		}
		ImageView image = (ImageView) convertView
				.findViewById(R.id.score_spinner_item_icon);
		image.setImageDrawable(dr);
		return convertView;
	}

}
