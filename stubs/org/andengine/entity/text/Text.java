/*
 * Stand-in for AndEngine's Text (org.andengine.entity.text): keeps its text, which may not exceed the
 * character count given at construction (line breaks not counted), and takes the width and height the
 * font measures for it.
 */
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {

    public static class OutOfCharactersException extends RuntimeException {
        public OutOfCharactersException(final String pMessage) {
            super(pMessage);
        }
    }

    private final Font mFont;
    private final int mCharactersMaximum;
    private CharSequence mText;

    /**
     * The buffer manager is ignored here and no glyphs are built, while AndEngine's Text fills a
     * vertex buffer with the font's glyphs.
     */
    public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, 0, 0);
        this.mFont = pFont;
        this.mCharactersMaximum = pCharactersMaximum;
        this.setText(pText);
    }

    public CharSequence getText() {
        return this.mText;
    }

    public void setText(final CharSequence pText) {
        final String[] lines = pText.toString().split("\n", -1);
        int characters = 0;
        float width = 0;
        for (final String line : lines) {
            characters += line.length();
            width = Math.max(width, this.mFont.measureText(line));
        }
        if (characters > this.mCharactersMaximum) {
            throw new OutOfCharactersException("Characters: maximum: '" + this.mCharactersMaximum + "' required: '" + characters + "'.");
        }
        this.mText = pText;
        this.setSize(width, lines.length * this.mFont.getLineHeight());
    }
}
