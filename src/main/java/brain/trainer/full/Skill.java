/*
 * Shows a line graph of skill progress for one category of games at a time, picked with five radio
 * buttons that exclude each other by hand. When a button is checked, the listener takes that
 * category's id array from GameList and gets per-position trend values from getStatisticData. It
 * turns those values into a running total in steps of 10 and replaces the graph's series with it.
 * getStatisticData compares the average of each pair of recent scores with the game's all-time
 * average up to that point, using ScoreDao. Math is checked on setup, so a graph shows right away.
 */
package brain.trainer.full;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import brain.trainer.full.persistence.DTO.Score;
import brain.trainer.full.persistence.ScoreDao;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.LineGraphView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.andengine.util.adt.array.ArrayUtils;

public class Skill extends Fragment {

    /**
     * Caps both how many scores are fetched per game and how many points the graph is forced to
     * show.
     */
    private static final int GRAPH_X_COUNT = 50;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.skill, null, false);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LineGraphView graphView = new LineGraphView(
                getActivity() // context
                , ""
        );
        graphView.setDrawHorizontalLabels(false);
        graphView.setDrawVerticalLabels(false);
        graphView.setForceCount(GRAPH_X_COUNT);
        graphView.setTextColor(getResources().getColor(R.color.statistics_textColor));
        graphView.setLineColor(getResources().getColor(R.color.statistics_graphLineColor));

        // Called before the graph is added to the layout. Checking Math inside it already fills
        // the graph with data.
        setupRadioButtons(view, graphView);
        LinearLayout graphLayout = (LinearLayout) view.findViewById(R.id.skill_graphLayout);
        graphLayout.addView(graphView);
        super.onViewCreated(view, savedInstanceState);
    }

    private void setupRadioButtons(View baseLayout, final GraphView graph) {
        final RadioButton radioMath = (RadioButton) baseLayout.findViewById(R.id.skill_radioMath);
        final RadioButton radioAnalytics = (RadioButton) baseLayout.findViewById(R.id.skill_radioAnalytics);
        final RadioButton radioConcentration = (RadioButton) baseLayout.findViewById(R.id.skill_radioConcentration);
        final RadioButton radioMemory = (RadioButton) baseLayout.findViewById(R.id.skill_radioMemory);
        final RadioButton radioObservation = (RadioButton) baseLayout.findViewById(R.id.skill_radioObservation);

        // The other radio buttons are unchecked manually when one of them gets checked
        final RadioButton[] radioButtons = new RadioButton[] {radioMath, radioAnalytics,
                radioConcentration, radioConcentration, radioMemory, radioObservation};

        CompoundButton.OnCheckedChangeListener checkedChangedLisner = new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking fires this listener again with isChecked false, and that call does
                // nothing.
                if (isChecked) {
                    for (RadioButton radioButton : radioButtons) {
                        if (radioButton != buttonView) {
                            radioButton.setChecked(false);
                        }
                    }
                    int[] games;
                    if (buttonView == radioMath) {
                        games = GameList.MathGameIDs;
                    } else if (buttonView == radioAnalytics) {
                        games = GameList.AnalyticGameIDs;
                    } else if (buttonView == radioConcentration) {
                        games = GameList.ConcentrationGameIDs;
                    } else if (buttonView == radioMemory) {
                        games = GameList.MemoryGameIDs;
                    } else if (buttonView == radioObservation) {
                        games = GameList.ObservationGameIDs;
                    } else {
                        games = new int[0];
                    }

                    // The array has limit + 1 slots, and after reversal the slot that
                    // getStatisticData forces to 0 comes first. So the plotted line starts at (0,
                    // 0) before any trend steps.
                    Integer[] dataUnlimited = getStatisticData(games, GRAPH_X_COUNT);
                    ArrayUtils.reverse(dataUnlimited);
                    Integer[] dataLimited = new Integer[Math.min(dataUnlimited.length, GRAPH_X_COUNT)];
                    System.arraycopy(dataUnlimited, Math.max(0, dataUnlimited.length - GRAPH_X_COUNT),
                            dataLimited, 0, dataLimited.length);
                    List<GraphView.GraphViewData> graphData = new ArrayList<GraphView.GraphViewData>();
                    int position = 0;
                    int currentProgress = 0;
                    // Null slots are positions that no game reached, and they are skipped without
                    // using an x position. Each sum above 0 adds 10, below 0 subtracts 10, and
                    // exactly 0 adds a flat point. For example, values 0, 1, null, -2, 0 give the
                    // points (0,0), (1,10), (2,0), (3,0).
                    for (int i = 0; i < dataUnlimited.length; i++) {
                        if (dataUnlimited[i] != null) {
                            if (dataUnlimited[i] > 0) {
                                currentProgress += 10;
                            } else if (dataUnlimited[i] < 0) {
                                currentProgress -= 10;
                            }
                            graphData.add(new GraphView.GraphViewData(position, currentProgress));
                            position++;
                        }
                    }

                    GraphView.GraphViewSeries exampleSeries = new GraphView.GraphViewSeries(
                            graphData.toArray(new GraphView.GraphViewData[graphData.size()])
                    );
                    // Clears the drawn state before the new series is added.
                    graph.refreshGraph();
                    graph.addSeries(exampleSeries); // data
                }
            }
        };

        radioMath.setOnCheckedChangeListener(checkedChangedLisner);
        radioAnalytics.setOnCheckedChangeListener(checkedChangedLisner);
        radioConcentration.setOnCheckedChangeListener(checkedChangedLisner);
        radioMemory.setOnCheckedChangeListener(checkedChangedLisner);
        radioObservation.setOnCheckedChangeListener(checkedChangedLisner);

        radioMath.setChecked(true);
    }

    /**
     * Reads each game's scores two at a time and writes one value per position. Every pair adds
     * +1, 0 or -1 to that position, summed across games, so a slot can range from -n to n for n
     * games. The loop needs a third score beyond the pair, and it stops early when the all-time
     * average is 0, which also avoids dividing by zero.
     */
    private Integer[] getStatisticData(int[] games, int limit) {
        Integer[] deltaValues = new Integer[limit + 1];
        for (int gameId : games) {
            List<Score> lastScore = ScoreDao.getLatestScore(gameId, null, limit, true);
            int i = 0;
            int position = 0;
            while (i+2 < lastScore.size() && i < limit) {
                float averageScore = getAverageScore(gameId, lastScore.get(i+1).getDate());
                if (Float.compare(averageScore, 0) == 0) {
                    break;
                }
                // For example, scores of 120 and 110 give an average of 115. Against an all-time
                // average of 100, the ratio is 1.15, above 1.05, so this pair counts +1. A ratio
                // of 0.9 counts -1.
                float smallAverage = (lastScore.get(i).getScore() + lastScore.get(i+1).getScore()) / 2f;
                float deltaPercentage = smallAverage / averageScore;
                int skillProgress;
                if (deltaPercentage > 1.05) {
                    skillProgress = 1;
                } else if (deltaPercentage < 1.05 && deltaPercentage > 0.95) {
                    skillProgress = 0;
                } else {
                    skillProgress = -1;
                }
                if (deltaValues[position] != null) {
                    deltaValues[position] += skillProgress;
                } else {
                    deltaValues[position] = skillProgress;
                }
                i = i + 2;
                position++;
            }
        }
        if (deltaValues.length > 1) {
            deltaValues[deltaValues.length-1] = 0;
        }
        return deltaValues;
    }

    /**
     * Averages every score of the game up to toDate. A sum of 300 over 3 scores gives 100, and a
     * count of 0 gives 0, which stops the caller's loop.
     */
    private float getAverageScore(int gameId, Date toDate) {
        int sumOfScore = ScoreDao.getSumOfScore(gameId, null, toDate);
        int countOfScore = ScoreDao.getCount(gameId, toDate, true);
        return countOfScore > 0 ? ((float)sumOfScore) / countOfScore : 0;
    }


}
