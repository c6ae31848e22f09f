/*
 * Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (org.andengine.opengl.texture.atlas.bitmap):
 * regions the size of images from the assets, placed in an atlas.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public final class BitmapTextureAtlasTextureRegionFactory {

    private BitmapTextureAtlasTextureRegionFactory() {
    }

    public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
        // No asset base path is prepended here, unlike AndEngine's factory, and the region keeps
        // only the size, not the atlas or its position.
        final AssetBitmapTextureAtlasSource source = new AssetBitmapTextureAtlasSource(pContext.getAssets(), pAssetPath);
        pBitmapTextureAtlas.addTextureAtlasSource(source, pTextureX, pTextureY);
        return new TextureRegion(source.getTextureWidth(), source.getTextureHeight());
    }

    public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
        final AssetBitmapTextureAtlasSource source = new AssetBitmapTextureAtlasSource(pContext.getAssets(), pAssetPath);
        pBitmapTextureAtlas.addTextureAtlasSource(source, pTextureX, pTextureY);
        return new TiledTextureRegion(source.getTextureWidth(), source.getTextureHeight(), pTileColumns, pTileRows);
    }

    public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath) {
        final AssetBitmapTextureAtlasSource source = new AssetBitmapTextureAtlasSource(pContext.getAssets(), pAssetPath);
        pBuildableBitmapTextureAtlas.addTextureAtlasSource(source);
        return new TextureRegion(source.getTextureWidth(), source.getTextureHeight());
    }
}
