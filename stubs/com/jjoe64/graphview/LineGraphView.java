// Stand-in for GraphView 3.x (com.jjoe64.graphview; the registries serve only 4.x, another API):
// the graph drawn as lines joining each series' points.
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;

public class LineGraphView extends GraphView {

	public LineGraphView(Context context, String title) {
		super(context, title);
	}

	@Override
	protected void drawSeries(Canvas canvas, float[] x, float[] y) {
		for (int i = 1; i < x.length; i++) {
			canvas.drawLine(x[i - 1], y[i - 1], x[i], y[i], linePaint);
		}
	}
}
