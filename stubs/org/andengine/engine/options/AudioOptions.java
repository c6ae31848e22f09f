/*
 * Stand-in for AndEngine's AudioOptions (org.andengine.engine.options).
 */
package org.andengine.engine.options;

public class AudioOptions {

    private boolean mNeedsSound;

    public boolean needsSound() {
        return this.mNeedsSound;
    }

    public AudioOptions setNeedsSound(final boolean pNeedsSound) {
        this.mNeedsSound = pNeedsSound;
        return this;
    }
}
