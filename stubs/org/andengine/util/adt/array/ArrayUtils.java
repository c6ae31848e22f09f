/*
 * Stand-in for AndEngine's ArrayUtils (org.andengine.util.adt.array).
 */
package org.andengine.util.adt.array;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    /** Reverses the array in place. */
    public static <T> void reverse(final T[] pArray) {
        for (int i = 0, j = pArray.length - 1; i < j; i++, j--) {
            final T swap = pArray[i];
            pArray[i] = pArray[j];
            pArray[j] = swap;
        }
    }
}
