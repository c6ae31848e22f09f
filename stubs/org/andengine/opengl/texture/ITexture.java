/*
 * Stand-in for AndEngine's ITexture (org.andengine.opengl.texture).
 */
package org.andengine.opengl.texture;

public interface ITexture {

    int getWidth();

    int getHeight();

    void load();
}
