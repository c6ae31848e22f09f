/*
 * Builds two bar lists from TimeSheetDao, one by start count and one by seconds played, skipping
 * games with zero. Each list goes to showGraph, which shows either the bars or the empty text.
 */
package brain.trainer.full;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import brain.trainer.full.persistence.DTO.TimeSheet;
import brain.trainer.full.persistence.TimeSheetDao;
import brain.trainer.full.views.BarGraphHorizontal;
import brain.trainer.full.views.GraphBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Effort page of Statistics: the games started most often and the games played longest, as
 * horizontal bars with the game's icon.
 */
public class Effort extends Fragment {

	/**
	 * The number of games asked for from each TimeSheetDao query.
	 */
	private static final int GAME_COUNT = 5;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.effort, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		List<GraphBase.Data> started = new ArrayList<GraphBase.Data>();
		for (TimeSheet sheet : TimeSheetDao.getMostStartedGames(GAME_COUNT)) {
			// Games never started are skipped, so an all-zero list leaves the empty text showing
			// instead of zero-length bars.
			if (sheet.getStartCount() > 0) {
				started.add(new GraphBase.Data(sheet.getStartCount(),
						Integer.toString(sheet.getStartCount()), sheet.getGameId()));
			}
		}
		showGraph(view, R.id.effort_graph, R.id.effort_emptyText, started);

		List<GraphBase.Data> played = new ArrayList<GraphBase.Data>();
		for (TimeSheet sheet : TimeSheetDao.getMostTimeSpentGames(GAME_COUNT)) {
			int seconds = sheet.getSecondsSpent();
			if (seconds > 0) {
				// The label is minutes and zero-padded seconds, so 125 s shows 2:05; the bar
				// length uses the raw seconds.
				played.add(new GraphBase.Data(seconds,
						String.format("%d:%02d", seconds / 60, seconds % 60), sheet.getGameId()));
			}
		}
		showGraph(view, R.id.effort_graph2, R.id.effort_emptyText2, played);
	}

	/**
	 * With no data the empty text shows instead of the graph.
	 */
	private void showGraph(View layout, int graphId, int emptyTextId, List<GraphBase.Data> data) {
		BarGraphHorizontal graph = (BarGraphHorizontal) layout.findViewById(graphId);
		View emptyText = layout.findViewById(emptyTextId);
		if (data.isEmpty()) {
			graph.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
			return;
		}
		emptyText.setVisibility(View.GONE);
		graph.setVisibility(View.VISIBLE);
		// Colour and data are set before createBars is called.
		graph.setTextColor(getResources().getColor(R.color.statistics_textColor));
		graph.setData(data.toArray(new GraphBase.Data[data.size()]));
		graph.createBars();
	}
}
