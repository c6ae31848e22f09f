package brain.trainer.full;

import android.graphics.Bitmap;

/** 
 * Represents a single item of the puzzle. The board has as many instances of this
 * class as there are cells in the board.
 * Each piece holds a bitmap with a part of the divided image that is displayed
 * in the game screen.
 */
public final class game_new_puzzle_dlazdica {
  
    /**
     * A representation of a the current board location of the puzzle piece.
     * The current and correct locations are equal if the piece is on the
     * correct spot.
     */ 
    private game_new_puzzle_lokaciadlazdice currentLocation;
    /**
     * Representation of the correct location of this piece.
     */
    private final game_new_puzzle_lokaciadlazdice correctLocation;
    private Bitmap bitmap;
    
    /**
     * Creates a new puzzle piece with an attached bitmap, at correctRow and correctColumn.
     * 
     * @param bitmap    A bitmap holding a part of the original image.
     * @param correctRow    The row index where this piece belongs.
     * @param correctColumn The column index where this piece belongs.
     */
    public game_new_puzzle_dlazdica(Bitmap bitmap, short correctRow, short correctColumn) {
        this.bitmap = bitmap;
        // Two separate objects are created here. The row and column setter changes currentLocation
        // in place, so sharing one object would move correctLocation as well.
        this.currentLocation = new game_new_puzzle_lokaciadlazdice(correctRow, correctColumn);
        this.correctLocation = new game_new_puzzle_lokaciadlazdice(correctRow, correctColumn);
    }
    
    /**
     * Gets the current location of this piece.
     * 
     * @return  The current location (row index and column index) where this piece is located in the grid.
     */
    public game_new_puzzle_lokaciadlazdice getCurrentLocation() {
        return currentLocation;
    } 
    
    /**
     * Gets the correct location of this piece.
     * 
     * @return  The row index and column index where this piece should belong in a completed image.
     */
    public game_new_puzzle_lokaciadlazdice getCorrectLocation() {
        return correctLocation;
    }
    
    /**
     * Tells whether the piece is in its correct location.
     * 
     * @return  True if the current location corresponds to the correct location, false otherwise.
     */
    public boolean isCorrect() {
        // This compares with equals, not identity, because the two locations start out as distinct
        // objects.
        return currentLocation.equals(correctLocation);
    }
    
    /**
     * Sets the current location of the piece.
     * 
     * @param newLocation   The location to set as the current
     */
    public void setCurrentLocation(game_new_puzzle_lokaciadlazdice newLocation) {
        // The passed object is kept, not copied. Later calls to setCurrentLocation(short, short)
        // change the caller's object too.
        this.currentLocation = newLocation;
    }

    /**
     * Sets the current location of the piece.
     * 
     * @param row   The row index of the location to set as the current
     * @param col   The column index of the location to set as the current
     */
    public void setCurrentLocation(short row, short col) {
        this.currentLocation.setRow(row);
        this.currentLocation.setColumn(col);
    }
    
    /**
     * Gets the bitmap corresponding to this piece.
     * 
     * @return  The bitmap attached to this piece.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Frees the bitmap's memory.
     */
    public void freeBitmap() {
        // After this call getBitmap returns null. Calling freeBitmap a second time throws
        // NullPointerException.
        bitmap.recycle();
        bitmap = null;
    }
    
}
