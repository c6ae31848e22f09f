/*
 * Keeps the walls and the positions. setVerticalLines must be called first, because it also sets
 * the width and height. move checks the edge before reading a wall table, so no index runs past
 * it.
 */
package brain.trainer.full;

/**
 * One maze: the wall tables, the start and final cells and the cell the player is on.
 * vLines[y][x] is the wall right of cell (x, y), hLines[y][x] the wall below it, as
 * game_new_maze_GameView draws them.
 */
public class game_new_mazesource {

    public static final int UP = 0;
    public static final int DOWN = 1;
    public static final int RIGHT = 2;
    public static final int LEFT = 3;

    private boolean[][] verticalLines;
    private boolean[][] horizontalLines;
    private int sizeX, sizeY;          // sirka a vyska bludiska
    private int currentX, currentY;
    private int finalX, finalY;

    public void setVerticalLines(boolean[][] lines) {
        this.verticalLines = lines;
        this.sizeY = lines.length;
        // A row of n cells has n-1 inner walls, so a vLines row of length 9 gives a width of 10.
        this.sizeX = lines[0].length + 1;
    }

    public void setHorizontalLines(boolean[][] lines) {
        this.horizontalLines = lines;
    }

    public boolean[][] getVerticalLines() {
        return verticalLines;
    }

    public boolean[][] getHorizontalLines() {
        return horizontalLines;
    }

    /**
     * The start only sets the current position, so calling this again moves the player back.
     */
    public void setStartPosition(int x, int y) {
        this.currentX = x;
        this.currentY = y;
    }

    public void setFinalPosition(int x, int y) {
        this.finalX = x;
        this.finalY = y;
    }

    public int getFinalX() {
        return finalX;
    }

    public int getFinalY() {
        return finalY;
    }

    public int getCurrentX() {
        return currentX;
    }

    public int getCurrentY() {
        return currentY;
    }

    public int getMazeWidth() {
        return sizeX;
    }

    public int getMazeHeight() {
        return sizeY;
    }

    /**
     * Moves one cell in the direction (0 up, 1 down, 2 right, 3 left) when no wall or edge
     * is in the way.
     *
     * @return whether the player moved
     */
    public boolean move(int direction) {
        switch (direction) {
            case UP:
                // The wall above a cell is stored as the wall below the cell over it.
                if (currentY == 0 || horizontalLines[currentY - 1][currentX]) return false;
                currentY--;
                return true;
            case DOWN:
                if (currentY == sizeY - 1 || horizontalLines[currentY][currentX]) return false;
                currentY++;
                return true;
            case RIGHT:
                if (currentX == sizeX - 1 || verticalLines[currentY][currentX]) return false;
                currentX++;
                return true;
            case LEFT:
                // Likewise, the wall left of a cell is stored as the wall right of its neighbour.
                if (currentX == 0 || verticalLines[currentY][currentX - 1]) return false;
                currentX--;
                return true;
        }
        // Any other direction value moves nothing and returns false.
        return false;
    }

    public boolean isGameComplete() {
        return currentX == finalX && currentY == finalY;
    }
}
