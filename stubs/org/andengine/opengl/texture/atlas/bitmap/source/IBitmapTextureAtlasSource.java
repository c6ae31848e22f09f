/*
 * Stand-in for AndEngine's IBitmapTextureAtlasSource (org.andengine.opengl.texture.atlas.bitmap.source).
 */
package org.andengine.opengl.texture.atlas.bitmap.source;

import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

/**
 * AndEngine's version has no isLoaded.
 */
public interface IBitmapTextureAtlasSource extends ITextureAtlasSource {

    /** Whether the image was found and read. */
    boolean isLoaded();
}
