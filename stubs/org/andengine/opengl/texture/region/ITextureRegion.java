/*
 * Stand-in for AndEngine's ITextureRegion (org.andengine.opengl.texture.region): a rectangle of a texture.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {

    ITexture getTexture();

    float getTextureX();

    float getTextureY();

    float getWidth();

    float getHeight();
}
