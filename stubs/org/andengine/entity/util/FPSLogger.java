/*
 * Stand-in for AndEngine's FPSLogger (org.andengine.entity.util): logs the average frames per second
 * every five seconds.
 */
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.util.debug.Debug;

public class FPSLogger implements IUpdateHandler {

    private static final float AVERAGE_DURATION = 5;

    private float mSecondsElapsed;
    private int mFrames;

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        this.mFrames++;
        this.mSecondsElapsed += pSecondsElapsed;
        if (this.mSecondsElapsed > AVERAGE_DURATION) {
            // Logs the average only; AndEngine's FPSLogger also logs the shortest and longest
            // frames.
            Debug.d(String.format("FPS: %.2f", this.mFrames / this.mSecondsElapsed));
            this.reset();
        }
    }

    @Override
    public void reset() {
        this.mFrames = 0;
        this.mSecondsElapsed = 0;
    }
}
