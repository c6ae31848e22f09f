/*
 * Stand-in for AndEngine's ITextureRegion (org.andengine.opengl.texture.region): the size of a part of a
 * texture.
 */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {

    float getWidth();

    float getHeight();
}
