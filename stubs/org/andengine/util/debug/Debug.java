/*
 * Stand-in for AndEngine's Debug (org.andengine.util.debug): logging under the tag "AndEngine".
 */
package org.andengine.util.debug;

import android.util.Log;

public final class Debug {

    /**
     * Fixed here, whereas AndEngine's Debug lets the tag change.
     */
    private static final String TAG = "AndEngine";

    private Debug() {
    }

    public static void d(final String pMessage) {
        Log.d(TAG, pMessage);
    }

    public static void e(final Throwable pThrowable) {
        Log.e(TAG, String.valueOf(pThrowable.getMessage()), pThrowable);
    }

    public static void e(final String pMessage, final Throwable pThrowable) {
        Log.e(TAG, pMessage, pThrowable);
    }
}
