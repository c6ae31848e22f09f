/*
 * Stand-in for AndEngine's TiledTextureRegion (org.andengine.opengl.texture.region): a region cut into
 * columns and rows of equal tiles; its size is one tile's.
 */
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion {

    public TiledTextureRegion(final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows) {
        super(pWidth / pTileColumns, pHeight / pTileRows);
    }
}
