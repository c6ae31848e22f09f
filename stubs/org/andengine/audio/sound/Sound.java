/*
 * Stand-in for AndEngine's Sound (org.andengine.audio.sound): play() is a no-op, standing in for the speaker.
 */
package org.andengine.audio.sound;

public class Sound {

    private final String mAssetPath;

    Sound(final SoundManager pSoundManager, final String pAssetPath) {
        this.mAssetPath = pAssetPath;
        pSoundManager.add(this);
    }

    public String getAssetPath() {
        return this.mAssetPath;
    }

    public void play() {
    }
}
