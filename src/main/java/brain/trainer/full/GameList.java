/*
 * Keeps a static registry that maps integer game ids to Game descriptors, each holding a display
 * name, the Activity class that runs the game, an icon resource and scored and paid flags. init
 * must run with a Context before getGame or getAllGames, because those two throw while the map is
 * empty. The category arrays list ids per skill, and one id can sit in several of them; for
 * example, 20 appears under memory, math and concentration. getGames turns such an array into Game
 * objects. The same Game instances are handed to every caller, so changing one through a setter is
 * seen by all later lookups.
 */
package brain.trainer.full;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameList {

    /**
     * Order matters here: getGames returns games in the order of these ids, and Skill treats each
     * array as the set of games for one skill.
     */
    public static final int[] MemoryGameIDs = new int[] {65, 40, 75, 45, 50, 60, 20, 90};
    public static final int[] MathGameIDs = new int[] {70, 0, 25, 30, 20, 85, 105, 110};
    public static final int[] ObservationGameIDs = new int[] {75, 5, 90, 115, 120};
    public static final int[] AnalyticGameIDs = new int[] {10, 15, 95, 110};
    public static final int[] ConcentrationGameIDs = new int[] {35, 80, 20, 100, 115, 120};
    public static final int[] OtherGameIDs = new int[] {55};

    /**
     * Filled only by init. An empty map is read as "not initialized" by checkInit.
     */
    private static final HashMap<Integer, Game> games = new HashMap<Integer, Game>();

	/**
	 * Resolves each display name from string resources once, at call time, so names stay in the
	 * locale that was active then. Each map key equals the id passed to its Game, and calling init
	 * again replaces entries with the same keys.
	 */
	public static void init(Context ctx) {
		games.put(120, new Game(120, ctx.getString(R.string.game_bouchee),
                AsqareBijouxActivity2.class, R.drawable.game_icon_rings, true, true));
		games.put(115, new Game(115, ctx.getString(R.string.game_diamonds),
                AsqareBijouxActivity.class, R.drawable.game_icon_diamonds, true, false));
		games.put(110, new Game(110, ctx.getString(R.string.game_sudoku),
                SudokuBrainActivity.class, R.drawable.game_icon_sudoku, true, false));

        games.put(80 , new Game(80 , ctx.getString(R.string.game_bubblesGame),
                game_new_2d_bubles.class, R.drawable.game_icon_bubbles,       true, true));
        games.put(5  , new Game(5  , ctx.getString(R.string.game_pictures),
                game_new.class, R.drawable.game_icon_paint, true, true));
        games.put(85 , new Game(85 , ctx.getString(R.string.game_ninjaGame),
                game_new_2d_ninja.class, R.drawable.game_icon_ninja,             true, false));
        games.put(100, new Game(100, ctx.getString(R.string.game_ninjaFall),
                game_new_2d_ninja_fall.class, R.drawable.game_icon_ninja_fall, true, false));
        games.put(105, new Game(105, ctx.getString(R.string.game_ninjaSave),
                game_new_2d_ninja_dead.class, R.drawable.game_icon_ninja_dead,       true, true));
		games.put(70 , new Game(70 , ctx.getString(R.string.game_boxes),
                game_new_2d.class, R.drawable.game_icon_boxes,   true, true));
		games.put(0  , new Game(0  , ctx.getString(R.string.game_3dcubes),
                game_new_3d.class, R.drawable.game_icon_3dcubes, true, false));
		games.put(30 , new Game(30 , ctx.getString(R.string.game_mathAddSubst),
                game_new_addition.class, R.drawable.game_icon_math2,     true, false));
        games.put(55 , new Game(55 , ctx.getString(R.string.game_trickyColors),
                game_new_colors.class, R.drawable.game_icon_colors, true, false));
        games.put(15 , new Game(15 , ctx.getString(R.string.game_letters),
                game_new_letters.class, R.drawable.game_icon_abc,    true, true));
		games.put(20 , new Game(20 , ctx.getString(R.string.game_mathMadness),
                game_new_madnes.class, R.drawable.game_icon_4,     true, true));
		games.put(60 , new Game(60 , ctx.getString(R.string.game_memorize123),
                game_new_memorize_numbers.class, R.drawable.game_icon_memorize,         true, true));
		games.put(50 , new Game(50 , ctx.getString(R.string.game_memoryLetters),
                game_new_memory_letters.class, R.drawable.game_icon_memorize_letters, true, true));
        games.put(45 , new Game(45 , ctx.getString(R.string.game_memoryShapes),
                game_new_memory_shapes.class, R.drawable.game_icon_memorize_shapes, true, false));
        games.put(40 , new Game(40 , ctx.getString(R.string.game_memoryNumbers),
                game_new_memory.class, R.drawable.game_icon_memory1,         true, false));
        games.put(10 , new Game(10 , ctx.getString(R.string.game_numbers),
                game_new_numbers.class, R.drawable.game_icon_num,        true, false));
        games.put(75 , new Game(75 , ctx.getString(R.string.game_memoryGame),
                game_new_pexeso.class, R.drawable.game_icon_pexeso, true, false));
		games.put(65 , new Game(65 , ctx.getString(R.string.game_phoneNumbers),
                game_new_phones.class, R.drawable.game_icon_phone,      true, false));
		games.put(35 , new Game(35 , ctx.getString(R.string.game_speedyShapes),
                game_new_shapes.class, R.drawable.game_icon_speedy,     true, true));
		games.put(25 , new Game(25 , ctx.getString(R.string.game_mathTimesDiv),
                game_new_times.class, R.drawable.game_icon_math3,     true, true));
	    games.put(90 , new Game(90 , ctx.getString(R.string.game_maze),
                game_new_maze.class, R.drawable.game_icon_maze,           true, false));
	    games.put(95 , new Game(95 , ctx.getString(R.string.game_puzzle),
                game_new_puzzle.class, R.drawable.game_icon_puzzle, true, true));
    }

    public static Game getGame(int id) {
        checkInit();
        return games.get(id);
    }

    /**
     * Does not call checkInit, so on an empty map it returns an empty list instead of throwing.
     * Ids with no entry are skipped, and a repeated id adds the same Game twice.
     */
    public static List<Game> getGames(int[] ids) {
        List<Game> games = new ArrayList<Game>();
        for (int id : ids) {
            Game game = GameList.games.get(id);
            if (game != null) {
                games.add(game);
            }
        }
        return games;
    }

    /**
     * Copies the values into a new list, so callers can change the list without touching the map.
     * Its order follows the HashMap, not the ids.
     */
    public static List<Game> getAllGames() {
        checkInit();
        return new ArrayList<Game>(games.values());
    }



    /**
     * An empty map is the only sign of a missing init call, which is why getGame and getAllGames
     * call this before reading.
     */
    private static void checkInit() {
        if (games.size() == 0) {
            throw new RuntimeException("Game list has not been inicialized, call init() in Application class");
        }
    }


	/**
	 * Plain mutable holder. The boolean passed last is the paid flag, and setPaid changes it on
	 * the shared instance held in the registry.
	 */
	public static final class Game {

		private int id;
		private String name;
        private Class<? extends Activity> activity;
        private int iconResource;
        private boolean scored;
        private boolean paid;

		public Game(int id, String name, Class<? extends Activity> activity, int iconResource, boolean scored, boolean paid) {
			this.id = id;
			this.name = name;
			this.activity = activity;
            this.iconResource = iconResource;
            this.scored = scored;
			this.paid = paid;
		}

		public boolean isPaid() {
            return paid;
        }

        public void setPaid(boolean paid) {
            this.paid = paid;
        }

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public Class<? extends Activity> getActivity() {
			return activity;
		}

		public void setActivity(Class<? extends Activity> activity) {
			this.activity = activity;
		}

		public int getIconResource() {
			return iconResource;
		}

		public void setIconResource(int iconResource) {
			this.iconResource = iconResource;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

        public boolean isScored() {
            return scored;
        }
    }
}
