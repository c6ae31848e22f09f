/*
 * Stand-in for AndEngine's BuildableBitmapTextureAtlas (org.andengine.opengl.texture.atlas.bitmap): collects
 * sources, and build() lets a builder place them in the atlas.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

public class BuildableBitmapTextureAtlas implements ITexture {

    private final BitmapTextureAtlas mBitmapTextureAtlas;
    private final ArrayList<IBitmapTextureAtlasSource> mSourcesToPlace = new ArrayList<IBitmapTextureAtlasSource>();

    public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
        this.mBitmapTextureAtlas = new BitmapTextureAtlas(pTextureManager, pWidth, pHeight, pTextureOptions);
    }

    /**
     * Takes no callback; in AndEngine each source is paired with one that hands its placed
     * position to the texture region once build() runs.
     */
    public void addTextureAtlasSource(final IBitmapTextureAtlasSource pSource) {
        this.mSourcesToPlace.add(pSource);
    }

    public BuildableBitmapTextureAtlas build(final ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureAtlasBuilder) throws ITextureAtlasBuilder.TextureAtlasBuilderException {
        pTextureAtlasBuilder.build(this.mBitmapTextureAtlas, this.mSourcesToPlace);
        this.mSourcesToPlace.clear();
        return this;
    }

    @Override
    public int getWidth() {
        return this.mBitmapTextureAtlas.getWidth();
    }

    @Override
    public int getHeight() {
        return this.mBitmapTextureAtlas.getHeight();
    }

    @Override
    public void load() {
        this.mBitmapTextureAtlas.load();
    }
}
