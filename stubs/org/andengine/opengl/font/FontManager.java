/*
 * Stand-in for AndEngine's FontManager (org.andengine.opengl.font): remembers the loaded fonts.
 */
package org.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager {

    private final ArrayList<Font> mFonts = new ArrayList<Font>();

    public void loadFont(final Font pFont) {
        if (!this.mFonts.contains(pFont)) {
            this.mFonts.add(pFont);
        }
    }
}
