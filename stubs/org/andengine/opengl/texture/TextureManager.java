/*
 * Stand-in for AndEngine's TextureManager (org.andengine.opengl.texture): remembers the loaded textures.
 */
package org.andengine.opengl.texture;

import java.util.ArrayList;

public class TextureManager {

    private final ArrayList<ITexture> mTexturesLoaded = new ArrayList<ITexture>();

    public boolean loadTexture(final ITexture pTexture) {
        if (this.mTexturesLoaded.contains(pTexture)) {
            return false;
        }
        this.mTexturesLoaded.add(pTexture);
        return true;
    }
}
