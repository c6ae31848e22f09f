/*
 * Draws a vertical bar chart by inflating one item view per data entry into this horizontal
 * layout. Each item has a label and a bar whose height is scaled against the largest value from
 * setData. setData must be called before createBars, which discards and rebuilds every child.
 */
package brain.trainer.full.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import brain.trainer.full.R;
import brain.trainer.full.Util;

public class BarGraph extends GraphBase {

	public BarGraph(Context context, AttributeSet attrs) {
		super(context, attrs);

		setOrientation(HORIZONTAL);

	}

	@Override
	public void createBars() {
		final int layoutId = R.layout.graph_item;
		final int textId = R.id.graph_txtValue;
		final int barId = R.id.graph_viewBar;
		final boolean fillWidth = true;
		// Space reserved above the bars for the label text, subtracted from the graph height.
		int dpiUpperPaddingForText = Util.calculateDPI(getContext(), 30);

		setOrientation(HORIZONTAL);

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

			RelativeLayout.LayoutParams barParams = (RelativeLayout.LayoutParams) barView
					.getLayoutParams();
			if (data.value > 0) {
				// Scales against the graph's own layout height, so that height must be a fixed
				// size. With 300 available, 60 reserved, a value of 50 and a highest of 200, the
				// bar is 0.25 × 240 = 60.
				barParams.height = (int) (((float) data.value / highestNumber) * (getLayoutParams().height - dpiUpperPaddingForText));
			} else {
				// Zero values still get a bar of 1 pixel
				barParams.height = 1;
			}

			barView.setLayoutParams(barParams);

			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar
					.getLayoutParams();

			if (fillWidth) {
				// MATCH_PARENT with weight 1 makes every item share the width equally.
				params.width = LinearLayout.LayoutParams.MATCH_PARENT;
				params.weight = 1;
			}

			bar.setLayoutParams(params);
			addView(bar);
		}

	}

}
