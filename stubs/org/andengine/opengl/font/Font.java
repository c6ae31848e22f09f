/*
 * Stand-in for AndEngine's Font (org.andengine.opengl.font): a typeface at a size that measures text; no
 * glyph texture is made and the colour is not kept.
 */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {

    private final FontManager mFontManager;
    private final Paint mPaint = new Paint();

    public Font(final FontManager pFontManager, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
        this.mFontManager = pFontManager;
        this.mPaint.setTypeface(pTypeface);
        this.mPaint.setTextSize(pSize);
        this.mPaint.setAntiAlias(pAntiAlias);
    }

    /**
     * Only registers with the manager here, while AndEngine's Font also loads its glyph texture.
     */
    public void load() {
        this.mFontManager.loadFont(this);
    }

    public float getLineHeight() {
        final Paint.FontMetrics metrics = this.mPaint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    public float measureText(final String pText) {
        return this.mPaint.measureText(pText);
    }
}
