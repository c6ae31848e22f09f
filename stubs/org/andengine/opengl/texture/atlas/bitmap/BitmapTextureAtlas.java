/*
 * Stand-in for AndEngine's BitmapTextureAtlas (org.andengine.opengl.texture.atlas.bitmap): holds image
 * sources at positions that must lie inside it; loading fails on a source whose image could not be read.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.ITextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BitmapTextureAtlas implements ITextureAtlas<IBitmapTextureAtlasSource> {

    private final TextureManager mTextureManager;
    private final int mWidth;
    private final int mHeight;
    private final ArrayList<IBitmapTextureAtlasSource> mSources = new ArrayList<IBitmapTextureAtlasSource>();

    public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight) {
        this(pTextureManager, pWidth, pHeight, TextureOptions.DEFAULT);
    }

    /**
     * The options are ignored here, while AndEngine's atlas keeps them for its GL texture.
     */
    public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
        this.mTextureManager = pTextureManager;
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    @Override
    public int getWidth() {
        return this.mWidth;
    }

    @Override
    public int getHeight() {
        return this.mHeight;
    }

    @Override
    public void addTextureAtlasSource(final IBitmapTextureAtlasSource pSource, final int pTextureX, final int pTextureY) {
        if (pTextureX < 0 || pTextureY < 0 || pTextureX + pSource.getTextureWidth() > this.mWidth || pTextureY + pSource.getTextureHeight() > this.mHeight) {
            throw new IllegalArgumentException("Supplied pTextureAtlasSource must not exceed bounds of Texture.");
        }
        this.mSources.add(pSource);
    }

    @Override
    public void clearTextureAtlasSources() {
        this.mSources.clear();
    }

    @Override
    public void load() {
        for (final IBitmapTextureAtlasSource source : this.mSources) {
            if (!source.isLoaded()) {
                final String name = source instanceof AssetBitmapTextureAtlasSource ? ((AssetBitmapTextureAtlasSource) source).getAssetPath() : source.toString();
                throw new IllegalStateException("Bitmap not found: " + name);
            }
        }
        this.mTextureManager.loadTexture(this);
    }
}
