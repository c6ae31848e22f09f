/*
 * Stand-in for AndEngine's AssetBitmapTextureAtlasSource (org.andengine.opengl.texture.atlas.bitmap.source):
 * reads an image's size from the assets; a missing image is logged and has size 0.
 */
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.debug.Debug;

public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {

    private final String mAssetPath;
    private final int mWidth;
    private final int mHeight;

    /**
     * Only the bounds are ever decoded here, while AndEngine's source also decodes the full bitmap
     * when its atlas loads.
     */
    public AssetBitmapTextureAtlasSource(final AssetManager pAssetManager, final String pAssetPath) {
        this.mAssetPath = pAssetPath;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            final InputStream in = pAssetManager.open(pAssetPath);
            try {
                BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (final IOException e) {
            Debug.e("Failed loading Bitmap in AssetBitmapTextureAtlasSource. AssetPath: " + pAssetPath, e);
        }
        this.mWidth = Math.max(options.outWidth, 0);
        this.mHeight = Math.max(options.outHeight, 0);
    }

    public String getAssetPath() {
        return this.mAssetPath;
    }

    @Override
    public boolean isLoaded() {
        return this.mWidth > 0 && this.mHeight > 0;
    }

    @Override
    public int getTextureWidth() {
        return this.mWidth;
    }

    @Override
    public int getTextureHeight() {
        return this.mHeight;
    }
}
