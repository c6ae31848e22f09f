/*
 * Stand-in for AndEngine's SoundManager (org.andengine.audio.sound): the engine has one when its options ask
 * for sound; there is no sound pool to manage.
 */
package org.andengine.audio.sound;

public class SoundManager {
}
