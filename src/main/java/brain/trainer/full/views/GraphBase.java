/*
 * Base for bar graphs: holds the data entries, their largest value and an optional text color,
 * which subclasses read in createBars to build one child view per entry.
 */
package brain.trainer.full.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class GraphBase extends LinearLayout {

	int highestNumber;
	Data[] dataArray;
	Integer textColor;

	/**
	 * Until this is set, textColor stays null and labels keep their layout color.
	 */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public GraphBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void clear() {
		this.dataArray = null;
		removeAllViews();
	}

	/**
	 * Rejects null and tracks the largest value for scaling, so values 3, 9 and 5 give 9. An empty
	 * array leaves highestNumber from earlier data.
	 */
	public void setData(Data[] dataArray) {
		if (dataArray == null) {
			throw new NullPointerException("data can't be null in graph");
		}

		this.dataArray = dataArray;
		if (dataArray.length > 0) {
			this.highestNumber = this.dataArray[0].value;

			for (Data data : dataArray) {
				if (this.highestNumber < data.value) {
					this.highestNumber = data.value;
				}
			}
		}
	}

	public abstract void createBars();

	public static final class Data {
		public Data(int value, String desription, int id) {
			this.value = value;
			this.description = desription;
			this.id = id;
		}

		/**
		 * Game id used by BarGraphHorizontal to pick the icon; -1 means none.
		 */
		int id;
		int value;
		String description;

	}
}
