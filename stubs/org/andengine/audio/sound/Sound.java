/*
 * Stand-in for AndEngine's Sound (org.andengine.audio.sound): play() is a no-op, standing in for the speaker.
 */
package org.andengine.audio.sound;

public class Sound {

    public void play() {
    }
}
