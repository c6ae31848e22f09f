/*
 * createGameBoard is the only way to make a board. It cuts the bitmap into tiles, leaves the
 * bottom-right cell empty, shuffles, and builds one TextView per cell. tiles is indexed by current
 * position, null marks the empty cell, and emptyRow and emptyColumn always point at that null.
 * Every move, in shuffle or from onTileClicked, goes through slide, which keeps the tile's own
 * current location in step; showTiles then redraws every cell from tiles.
 */
package brain.trainer.full;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Random;

/**
 * The puzzle board: the picture cut into game_new_puzzle_dlazdica tiles on a square grid with
 * one empty cell. A tile beside the empty cell slides into it when tapped.
 */
public final class game_new_puzzle_hernadoska {

    private final game_new_puzzle activity;
    private final short gridSize;
    private final game_new_puzzle_dlazdica[][] tiles;   // podla aktualnej polohy, null je prazdne
    private final TextView[][] cells;
    private short emptyRow, emptyColumn;
    private int moveCount = 0;
    private boolean numbersVisible = false;

    private game_new_puzzle_hernadoska(game_new_puzzle activity, short gridSize) {
        this.activity = activity;
        this.gridSize = gridSize;
        this.tiles = new game_new_puzzle_dlazdica[gridSize][gridSize];
        this.cells = new TextView[gridSize][gridSize];
    }

    /**
     * Cuts the bitmap into gridSize x gridSize tiles (the last cell stays empty), mixes them by
     * legal moves and shows them in the table.
     */
    public static game_new_puzzle_hernadoska createGameBoard(game_new_puzzle activity, Bitmap bitmap,
            TableLayout tableLayout, int width, int height, short gridSize) {
        game_new_puzzle_hernadoska board = new game_new_puzzle_hernadoska(activity, gridSize);
        // Integer division: a 301-pixel width on a 3 grid gives 100-pixel tiles, and the last
        // pixel column is not used.
        int tileWidth = bitmap.getWidth() / gridSize;
        int tileHeight = bitmap.getHeight() / gridSize;
        for (short row = 0; row < gridSize; row++) {
            for (short col = 0; col < gridSize; col++) {
                // Skipping the last cell leaves it null, which makes it the starting empty cell.
                if (row == gridSize - 1 && col == gridSize - 1) break;
                Bitmap part = Bitmap.createBitmap(bitmap, col * tileWidth, row * tileHeight,
                        tileWidth, tileHeight);
                board.tiles[row][col] = new game_new_puzzle_dlazdica(part, row, col);
            }
        }
        board.emptyRow = (short) (gridSize - 1);
        board.emptyColumn = (short) (gridSize - 1);
        board.shuffle(new Random());
        // The cell size comes from the given width and height, not from the bitmap.
        board.createCells(tableLayout, width / gridSize, height / gridSize);
        return board;
    }

    /** Mixes the tiles by random legal moves of the empty cell, so the puzzle stays solvable. */
    private void shuffle(Random random) {
        // For a 3 grid this is 180 tries. Tries pointing off the board are skipped, so fewer moves
        // actually happen.
        int steps = gridSize * gridSize * 20;
        // The loop keeps going past steps while the board happens to be solved, so the player
        // never gets a finished puzzle.
        for (int i = 0; i < steps || isCompleted(); i++) {
            int direction = random.nextInt(4);
            // Direction 0 takes the tile above the empty cell, 1 the tile below, 2 the one to the
            // left and 3 the one to the right. Only one cell is empty, so any neighbour of it
            // holds a tile.
            int row = emptyRow + (direction == 0 ? -1 : direction == 1 ? 1 : 0);
            int col = emptyColumn + (direction == 2 ? -1 : direction == 3 ? 1 : 0);
            if (row >= 0 && row < gridSize && col >= 0 && col < gridSize) {
                slide((short) row, (short) col);
            }
        }
    }

    private void createCells(TableLayout tableLayout, int cellWidth, int cellHeight) {
        for (short row = 0; row < gridSize; row++) {
            TableRow tableRow = new TableRow(activity);
            for (short col = 0; col < gridSize; col++) {
                final short r = row, c = col;
                TextView cell = new TextView(activity);
                cell.setGravity(Gravity.CENTER);
                cell.setTextColor(Color.WHITE);
                cell.setShadowLayer(2, 1, 1, Color.BLACK);
                cell.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        onTileClicked(r, c);
                    }
                });
                tableRow.addView(cell, new TableRow.LayoutParams(cellWidth, cellHeight));
                cells[row][col] = cell;
            }
            tableLayout.addView(tableRow);
        }
        showTiles();
    }

    private void showTiles() {
        for (int row = 0; row < gridSize; row++) {
            for (int col = 0; col < gridSize; col++) {
                game_new_puzzle_dlazdica tile = tiles[row][col];
                TextView cell = cells[row][col];
                if (tile == null) {
                    cell.setBackgroundColor(Color.BLACK);
                    cell.setText("");
                } else {
                    cell.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), tile.getBitmap()));
                    game_new_puzzle_lokaciadlazdice correct = tile.getCorrectLocation();
                    cell.setText(numbersVisible
                            ? Integer.toString(correct.getRow() * gridSize + correct.getColumn() + 1) : "");
                }
            }
        }
    }

    /** Moves the tile at (row, col) into the empty cell. */
    private void slide(short row, short col) {
        // Precondition: (row, col) holds a tile next to the empty cell; both callers ensure this.
        game_new_puzzle_dlazdica tile = tiles[row][col];
        tiles[emptyRow][emptyColumn] = tile;
        tiles[row][col] = null;
        tile.setCurrentLocation(emptyRow, emptyColumn);
        emptyRow = row;
        emptyColumn = col;
    }

    private void onTileClicked(short row, short col) {
        // Taps on the empty cell, or on a tile not next to it, change nothing.
        if (tiles[row][col] == null) return;
        if (Math.abs(row - emptyRow) + Math.abs(col - emptyColumn) != 1) return;
        slide(row, col);
        // Only player moves are counted; shuffle calls slide directly.
        moveCount++;
        showTiles();
        if (isCompleted()) {
            activity.showDialog(game_new_puzzle.DIALOG_COMPLETED_ID);
        }
    }

    /** True when every tile is at its correct location. */
    public boolean isCompleted() {
        for (int row = 0; row < gridSize; row++) {
            for (int col = 0; col < gridSize; col++) {
                // The empty cell is skipped, so only tiles are compared.
                if (tiles[row][col] != null && !tiles[row][col].isCorrect()) return false;
            }
        }
        return true;
    }

    public int getMoveCount() {
        return moveCount;
    }

    public void setNumbersVisible(boolean visible) {
        numbersVisible = visible;
        // Redraws at once, so the change shows without a move.
        showTiles();
    }
}
