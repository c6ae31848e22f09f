/*
 * Equality is by row and column, and hashCode combines them the same way, so equal locations hash
 * alike: (1, 2) gives 33. The setters change both values, so a location used as a hash key must
 * not be changed while it is stored.
 */
package brain.trainer.full;

/**
 * A location on the puzzle board: a row and a column index.
 */
public final class game_new_puzzle_lokaciadlazdice {

    private short row;
    private short column;

    public game_new_puzzle_lokaciadlazdice(short row, short column) {
        this.row = row;
        this.column = column;
    }

    public short getRow() {
        return row;
    }

    public short getColumn() {
        return column;
    }

    public void setRow(short row) {
        this.row = row;
    }

    public void setColumn(short column) {
        this.column = column;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof game_new_puzzle_lokaciadlazdice)) return false;
        game_new_puzzle_lokaciadlazdice other = (game_new_puzzle_lokaciadlazdice) o;
        return row == other.row && column == other.column;
    }

    @Override
    public int hashCode() {
        return row * 31 + column;
    }
}
