/*
 * Stand-in for AndEngine's SoundFactory (org.andengine.audio.sound): a sound from a file in the assets; a
 * missing file throws IOException as the real one does.
 */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class SoundFactory {

    private SoundFactory() {
    }

    /**
     * Only opens and closes the asset here; AndEngine loads it into a SoundPool.
     */
    public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
        final InputStream in = pContext.getAssets().open(pAssetPath);
        in.close();
        return new Sound();
    }
}
