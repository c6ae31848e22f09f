/*
 * Stand-in for AndEngine's TiledTextureRegion (org.andengine.opengl.texture.region): a region cut into
 * columns and rows of equal tiles; its size is one tile's.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends TextureRegion {

    private final int mTileColumns;
    private final int mTileRows;

    public TiledTextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows) {
        super(pTexture, pTextureX, pTextureY, pWidth / pTileColumns, pHeight / pTileRows);
        this.mTileColumns = pTileColumns;
        this.mTileRows = pTileRows;
    }

    public int getTileCount() {
        return this.mTileColumns * this.mTileRows;
    }
}
