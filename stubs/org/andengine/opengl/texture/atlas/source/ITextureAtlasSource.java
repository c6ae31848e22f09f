/*
 * Stand-in for AndEngine's ITextureAtlasSource (org.andengine.opengl.texture.atlas.source): an image placed
 * at a position in an atlas.
 */
package org.andengine.opengl.texture.atlas.source;

public interface ITextureAtlasSource {

    int getTextureX();

    int getTextureY();

    void setTextureX(int pTextureX);

    void setTextureY(int pTextureY);

    int getTextureWidth();

    int getTextureHeight();
}
