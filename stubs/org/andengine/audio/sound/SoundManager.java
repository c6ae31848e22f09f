/*
 * Stand-in for AndEngine's SoundManager (org.andengine.audio.sound): keeps the sounds made for the engine.
 */
package org.andengine.audio.sound;

import java.util.ArrayList;

public class SoundManager {

    private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

    void add(final Sound pSound) {
        this.mSounds.add(pSound);
    }

    public int getSoundCount() {
        return this.mSounds.size();
    }
}
