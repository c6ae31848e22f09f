/*
 * Stand-in for AndEngine's ITextureAtlas (org.andengine.opengl.texture.atlas): a texture made of sources.
 */
package org.andengine.opengl.texture.atlas;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

public interface ITextureAtlas<T extends ITextureAtlasSource> extends ITexture {

    void addTextureAtlasSource(T pTextureAtlasSource, int pTextureX, int pTextureY);

    void clearTextureAtlasSources();
}
