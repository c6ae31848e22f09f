/*
 * Shows a game's five best scores in a table and its recent scores as a bar graph, with a spinner
 * choosing the game and starting on the last one played. Picking a game rebuilds the table rows
 * and redraws the graph, both from ScoreDao queries. Static helpers save a finished game's score,
 * turn a difficulty code into a label, and draw the graph either into given views or into views
 * found in an activity.
 */
package brain.trainer.full;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import brain.trainer.full.adapters.GameSpinnerAdapter;
import brain.trainer.full.persistence.DTO.Score;
import brain.trainer.full.persistence.DTO.TimeSheet;
import brain.trainer.full.persistence.ScoreDao;
import brain.trainer.full.persistence.TimeSheetDao;
import brain.trainer.full.views.BarGraph;
import brain.trainer.full.views.GraphBase;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class highscores extends Fragment {
    private TableLayout scoreTable;
    private Spinner spinner;
    private GameSpinnerAdapter spinnerAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built here, before any view exists, so onCreateView can attach it; it is
        // given the application context, not the activity.
        spinnerAdapter = new GameSpinnerAdapter( GameList.getAllGames(), getActivity().getApplicationContext() );
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.score, container, false);

        scoreTable = (TableLayout) rootView.findViewById(R.id.score_table);
        spinner = (Spinner) rootView.findViewById(R.id.spinner1);

        spinner.setAdapter(spinnerAdapter);

        TimeSheet timeSheet = TimeSheetDao.getLastPlayedTimeSheet();
        if (timeSheet != null) {
            // When no time sheet is found, the spinner keeps its default position.
            spinner.setSelection(spinnerAdapter.getGamePosition(timeSheet.getGameId()));
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                GameList.Game g = (GameList.Game) parent.getItemAtPosition(pos);
                nahraj(g.getId());
                BarGraph graphView = (BarGraph) container.findViewById(R.id.score_graph);
                graphView.setTextColor(getResources().getColor(R.color.statistics_textColor));
                // The graph is drawn with a null difficulty, so no difficulty value is parsed for
                // this query.
                zobrazGraf(g.getId(), null, graphView, container.findViewById(R.id.score_emptyText));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        return  rootView;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    public void nahraj(int kodHry) {
        List<Score> scores = ScoreDao.getTopScore(kodHry, null, 5);


        // This placeholder fills the rows when fewer than five scores come back; its null score
        // gives an empty score cell.
        Score emptyScore = new Score(-1);
        emptyScore.setDifficulty(null);
        emptyScore.setSlidesNumber(null);
        emptyScore.setScore(null);

        // Child 0 is kept and all later rows are removed, so each selection rebuilds the rows
        // instead of appending to them.
        scoreTable.removeViews(1, scoreTable.getChildCount() - 1);

        // Five rows are always added; with three stored scores, rows 1 to 3 show them and rows 4
        // and 5 show the placeholder.
        for (int i = 0; i < 5; i++) {
            Score scoreToDisplay = null;
            if(scores.size() > i){
                scoreToDisplay = scores.get(i);
            } else {
                scoreToDisplay = emptyScore;
            }

            showScoreRow(scoreToDisplay, i);
        }
    }

    private void  showScoreRow(Score score, int pos) {
        // When difficulty or slide count is missing, a score with a non-null id shows "N/A" and
        // any other score shows "---".
        String naValue =  (score.getId() != null) ? "N/A" : "---";

        TableRow row = (TableRow)getActivity().getLayoutInflater().inflate(R.layout.score_item, null, false);

        TextView lblScorePosition = (TextView)row.findViewById(R.id.score_item_position);
        // Positions are shown 1-based.
        lblScorePosition.setText(Integer.toString(pos + 1));

        TextView lblScore = (TextView)row.findViewById(R.id.score_item_score);
        lblScore.setText((score.getScore() != null) ? Integer.toString(score.getScore()) : "");

        TextView lblDifficulty = (TextView)row.findViewById(R.id.score_item_difficulty);
        lblDifficulty.setText( (score.getDifficulty() != null) ? prelozDifficulty(getActivity(), score.getDifficulty()) : naValue);

        TextView lblSlides = (TextView)row.findViewById(R.id.score_item_slides);
        String slidesValue = (score.getSlidesNumber() != null) ? Integer.toString(score.getSlidesNumber()) : naValue;
        lblSlides.setText(slidesValue);

        scoreTable.addView(row);
    }

    public static void zapisScore(int kodHry, String difficulty, int score, String playerName, Integer levelov) {
        // Scores of zero or below are never stored.
        if (score > 0) {
            Score scoreDTO = new Score(kodHry);

            scoreDTO.setDate(Calendar.getInstance().getTime());
            try {
                // A difficulty that cannot be parsed is logged and left unset, and the score is
                // still saved; a null difficulty is stored as null.
                scoreDTO.setDifficulty((difficulty != null) ? Integer.parseInt(difficulty) : null);
            } catch (NumberFormatException e) {
                Log.e("highscores", "Failed parsing difficulty - " + difficulty);
            }
            scoreDTO.setScore(score);

            scoreDTO.setSlidesNumber(levelov);
            ScoreDao.saveScore(scoreDTO);
        }
    }

    public static String prelozDifficulty(Context ctx, Integer difficulty) {

        // Codes 1, 2 and 3 map to the easy, medium and hard strings, and null maps to the none
        // string; any other code is shown as its number, so 4 becomes "4".
        return difficulty == null ? ctx.getString(R.string.difficulty_none) :
                difficulty.equals(1) ? ctx.getString(R.string.difficulty_easy) :
                    difficulty.equals(2) ? ctx.getString(R.string.difficulty_medium) :
                        difficulty.equals(3) ? ctx.getString(R.string.difficulty_hard) :
                                Integer.toString(difficulty);
    }

    /**
     * This variant finds the graph and empty-text views in the activity and passes them on.
     */
    public static void zobrazGraf(int kodHry, String difficulty, Activity parent){
        BarGraph graph = (BarGraph)parent.findViewById(R.id.ukazvysledky_graph);
        View view = parent.findViewById(R.id.score_emptyText);
        zobrazGraf(kodHry, difficulty,graph, view);
    }
    public static void zobrazGraf(int kodHry, String difficulty, BarGraph graph, View emptyView){
        // The graph always gets exactly six bars.
        GraphBase.Data [] data = new GraphBase.Data[6];
        boolean isTmpData = false;

        Integer difficultyValue = null;
        if (difficulty != null) {
            try {
                difficultyValue = Integer.valueOf(difficulty);
            } catch (NumberFormatException e) {
                // Non-numeric difficulty text is treated the same as no difficulty.
                difficultyValue = null;
            }
        }

        List<Score> scores = ScoreDao.getLatestScore(kodHry, difficultyValue, 6);
        // The list is reversed in place, so the first score the DAO returned becomes the last bar;
        // the list must be mutable because it may also be extended below.
        Collections.reverse(scores);

        // need more than 1 value to show graph - else show empty view
        if(emptyView != null){

            // Show temporary empty chart, just for visual effect :-)
            if(scores.size() < 2) {
                // With fewer than two real scores, six random scores from 0 to 49 are appended
                // after any real ones, and their bar labels are blanked; with one real score the
                // list holds seven and only the first six are drawn.
                emptyView.setVisibility(View.VISIBLE);
                isTmpData = true;
                Random generator = new Random();
                for(int i = 0;  i < 6 ; i++) {
                    Score score = new Score(-1);
                    score.setScore(generator.nextInt(50));
                    scores.add(score);
                }
            }else {
                emptyView.setVisibility(View.INVISIBLE);

            }
        }
        // With no empty view to show, fewer than two scores hides the graph entirely.
        if (scores.size() >= 2) {
            graph.setVisibility(View.VISIBLE);
            for (int i = 0; i < 6; i++) {
                if (scores.size() > i) {
                    // Each bar's height is the score and its label is the score's digits, except
                    // for the random fill.
                    data[i] = new GraphBase.Data(scores.get(i).getScore(),
                            isTmpData ? "" : Integer.toString(scores.get(i).getScore()),
                            -1);
                } else {
                // add empty values for consistency
                    data[i] = new GraphBase.Data(0, "",
                            -1);
                }
            }
            graph.setData(data);
            // The data must be set before the bars are created from it.
            graph.createBars();
        } else {
            graph.setVisibility(View.GONE);
        }
    }
}
