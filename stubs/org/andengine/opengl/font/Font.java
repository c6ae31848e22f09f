/*
 * Stand-in for AndEngine's Font (org.andengine.opengl.font): a typeface at a size and colour that measures
 * text; no glyph texture is made.
 */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {

    private final FontManager mFontManager;
    private final Paint mPaint = new Paint();
    private final int mColor;

    public Font(final FontManager pFontManager, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
        this.mFontManager = pFontManager;
        this.mPaint.setTypeface(pTypeface);
        this.mPaint.setTextSize(pSize);
        this.mPaint.setAntiAlias(pAntiAlias);
        this.mColor = pColor;
    }

    public void load() {
        this.mFontManager.loadFont(this);
    }

    public int getColor() {
        return this.mColor;
    }

    public float getSize() {
        return this.mPaint.getTextSize();
    }

    public float getLineHeight() {
        final Paint.FontMetrics metrics = this.mPaint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    public float measureText(final String pText) {
        return this.mPaint.measureText(pText);
    }
}
