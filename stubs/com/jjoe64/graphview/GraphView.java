// Stand-in for GraphView 3.x (com.jjoe64.graphview; the registries serve only 4.x, another API):
// a view that scales its series into its area and leaves the drawing of each to a subclass.
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends View, whereas GraphView 3.x extends LinearLayout.
 */
public abstract class GraphView extends View {

	/** One point. */
	public static class GraphViewData {
		public final double valueX;
		public final double valueY;

		public GraphViewData(double valueX, double valueY) {
			this.valueX = valueX;
			this.valueY = valueY;
		}
	}

	/** The points of one line, in order. */
	public static class GraphViewSeries {
		final GraphViewData[] values;

		public GraphViewSeries(GraphViewData[] values) {
			this.values = values;
		}
	}

	private static final float BORDER = 20;

	private final String title;
	private final List<GraphViewSeries> series = new ArrayList<GraphViewSeries>();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean drawHorizontalLabels = true;
	private boolean drawVerticalLabels = true;
	private int forceCount;

	public GraphView(Context context, String title) {
		super(context);
		this.title = title;
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(BORDER * 0.8f);
		linePaint.setColor(Color.BLUE);
		linePaint.setStrokeWidth(3);
	}

	public void addSeries(GraphViewSeries s) {
		series.add(s);
		invalidate();
	}

	/** Clears the series. */
	public void refreshGraph() {
		series.clear();
		invalidate();
	}

	/** Makes the x axis span the positions 0 .. count - 1, however few points there are. */
	public void setForceCount(int count) {
		forceCount = count;
		invalidate();
	}

	public void setDrawHorizontalLabels(boolean draw) {
		drawHorizontalLabels = draw;
	}

	public void setDrawVerticalLabels(boolean draw) {
		drawVerticalLabels = draw;
	}

	public void setTextColor(int color) {
		textPaint.setColor(color);
	}

	public void setLineColor(int color) {
		linePaint.setColor(color);
	}

	/** Draws one series, its points already scaled into view coordinates. */
	protected abstract void drawSeries(Canvas canvas, float[] x, float[] y);

	/**
	 * Labels only the two ends of each axis and draws no grid, unlike GraphView 3.x, which draws
	 * grid lines with several labels per axis.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		double minX = 0, maxX = forceCount - 1, minY = 0, maxY = 0;
		boolean first = forceCount <= 0;
		for (GraphViewSeries s : series) {
			for (GraphViewData d : s.values) {
				minX = first ? d.valueX : Math.min(minX, d.valueX);
				maxX = first ? d.valueX : Math.max(maxX, d.valueX);
				minY = first ? d.valueY : Math.min(minY, d.valueY);
				maxY = first ? d.valueY : Math.max(maxY, d.valueY);
				first = false;
			}
		}
		float left = drawVerticalLabels ? BORDER * 3 : BORDER;
		float top = title.length() > 0 ? BORDER * 2 : BORDER;
		float bottom = getHeight() - (drawHorizontalLabels ? BORDER * 2 : BORDER);
		float width = getWidth() - BORDER - left;
		float height = bottom - top;
		double spanX = maxX > minX ? maxX - minX : 1;
		double spanY = maxY > minY ? maxY - minY : 1;
		if (title.length() > 0) {
			canvas.drawText(title, left, BORDER * 1.5f, textPaint);
		}
		if (drawVerticalLabels) {
			canvas.drawText(format(maxY), 0, top + BORDER / 2, textPaint);
			canvas.drawText(format(minY), 0, bottom, textPaint);
		}
		if (drawHorizontalLabels) {
			canvas.drawText(format(minX), left, getHeight() - BORDER / 2, textPaint);
			canvas.drawText(format(maxX), left + width - BORDER, getHeight() - BORDER / 2, textPaint);
		}
		for (GraphViewSeries s : series) {
			float[] x = new float[s.values.length];
			float[] y = new float[s.values.length];
			for (int i = 0; i < x.length; i++) {
				x[i] = left + (float) ((s.values[i].valueX - minX) / spanX * width);
				y[i] = bottom - (float) ((s.values[i].valueY - minY) / spanY * height);
			}
			drawSeries(canvas, x, y);
		}
	}

	private static String format(double value) {
		return value == Math.rint(value) ? Long.toString((long) value) : String.format("%.1f", value);
	}
}
