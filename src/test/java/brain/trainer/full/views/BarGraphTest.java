/*
 * Robolectric test of BarGraph's layout: createBars makes one child per data item and scales each
 * bar's height against the largest value.
 */
package brain.trainer.full.views;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import brain.trainer.full.R;
import brain.trainer.full.Util;

@RunWith(RobolectricTestRunner.class)
public class BarGraphTest {

	@Test
	public void barsAreScaledToTheHighestValue() {
		Context ctx = RuntimeEnvironment.getApplication();
		BarGraph graph = new BarGraph(ctx, null);
		graph.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200));
		graph.setData(new GraphBase.Data[] { new GraphBase.Data(5, "five", -1),
				new GraphBase.Data(10, "ten", -1), new GraphBase.Data(0, "zero", -1) });
		graph.createBars();

		// The bars get the 200 px height less 30 dp; at Robolectric's default density of 1 that is
		// 170.
		int room = 200 - Util.calculateDPI(ctx, 30);
		// Heights follow the largest value, 10: 5 gets room / 2 (85 when room is 170), 10 the full
		// room, and 0 still gets 1 px.
		int[] heights = { room / 2, room, 1 };
		assertEquals(3, graph.getChildCount());
		for (int i = 0; i < 3; i++) {
			View bar = graph.getChildAt(i);
			assertEquals(heights[i], bar.findViewById(R.id.graph_viewBar).getLayoutParams().height);
		}
		// The value text shows the item's label, "ten", not its number.
		assertEquals("ten", ((TextView) graph.getChildAt(1).findViewById(R.id.graph_txtValue)).getText());
	}
}
