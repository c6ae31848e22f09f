/*
 * Stand-in for AndEngine's ITextureAtlasSource (org.andengine.opengl.texture.atlas.source): an image to place
 * in an atlas.
 */
package org.andengine.opengl.texture.atlas.source;

/**
 * Lacks AndEngine's position accessors.
 */
public interface ITextureAtlasSource {

    int getTextureWidth();

    int getTextureHeight();
}
