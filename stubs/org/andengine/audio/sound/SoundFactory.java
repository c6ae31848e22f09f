/*
 * Stand-in for AndEngine's SoundFactory (org.andengine.audio.sound): a sound from a file in the assets; a
 * missing file throws IOException as the real one does.
 */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class SoundFactory {

    private static String sAssetBasePath = "";

    private SoundFactory() {
    }

    public static void setAssetBasePath(final String pAssetBasePath) {
        if (pAssetBasePath.endsWith("/") || pAssetBasePath.length() == 0) {
            sAssetBasePath = pAssetBasePath;
        } else {
            throw new IllegalArgumentException("pAssetBasePath must end with '/' or be length zero.");
        }
    }

    public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
        final InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath);
        in.close();
        return new Sound(pSoundManager, sAssetBasePath + pAssetPath);
    }
}
