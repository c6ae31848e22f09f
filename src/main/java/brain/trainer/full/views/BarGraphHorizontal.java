/*
 * Draws a horizontal bar chart in which each data entry becomes a row inflated into this vertical
 * layout. Each row holds a label, a game icon and a bar whose width is scaled against the largest
 * value from setData. createBars removes all rows and rebuilds them, so setData must come first.
 */
package brain.trainer.full.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import brain.trainer.full.GameList;
import brain.trainer.full.R;
import brain.trainer.full.Util;

public class BarGraphHorizontal extends GraphBase {

	public BarGraphHorizontal(Context context, AttributeSet attrs) {
		super(context, attrs);

		setOrientation(VERTICAL);
	}

	@Override
	public void createBars() {
		final int layoutId = R.layout.graph_item_horizontal;
		final int textId = R.id.graph_textValue;
		final int barId = R.id.graph_viewBarHorizontal;
		final boolean fillWidth = true;
		// Width reserved in each row for the label and icon, subtracted before scaling.
		int dpiUpperPaddingForText = Util.calculateDPI(getContext(), 160);

		setOrientation(VERTICAL);

		removeAllViews();

		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		for (Data data : dataArray) {
			View bar = inflater.inflate(layoutId, this, false);

			TextView textView = (TextView) bar
					.findViewById(textId);
			textView.setText(data.description);
			if (textColor != null) {
				textView.setTextColor(textColor);
			}

			View barView = bar.findViewById(barId);

			LinearLayout.LayoutParams barParams = (LinearLayout.LayoutParams) barView
					.getLayoutParams();
			if (data.value > 0) {
				// Uses the same proportion as the vertical graph but on width. With 500 available,
				// 160 reserved, a value of 30 and a highest of 120, the bar is 0.25 × 340 = 85.
				// The graph's layout width must be a fixed size.
				barParams.width = (int) (((float) data.value / highestNumber) * (getLayoutParams().width - dpiUpperPaddingForText));
			} else {
				// Zero or negative values get no visible bar.
				barParams.width = 0;
			}

			ImageView icon = (ImageView) bar
					.findViewById(R.id.graph_icon);

			// An id of -1 or below, an unknown game or a game without an icon resource clears the
			// icon with resource 0.
			if (data.id > -1) {
				GameList.Game game = GameList.getGame(data.id);
				if (game != null && game.getIconResource() > 0) {
					icon.setImageResource(game.getIconResource());
				} else {
					icon.setImageResource(0);
				}
			} else {
				icon.setImageResource(0);
			}

			barView.setLayoutParams(barParams);

			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar
					.getLayoutParams();

			if (fillWidth) {
				// Height 0 with weight 1 splits the graph height equally among the rows.
				params.height = 0;
				params.weight = 1;
			}

			bar.setLayoutParams(params);
			addView(bar);
		}

	}
}
