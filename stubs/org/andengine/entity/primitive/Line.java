/*
 * Stand-in for AndEngine's Line (org.andengine.entity.primitive): a segment from (x1, y1) to (x2, y2).
 */
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Line extends Entity {

    private float mX2;
    private float mY2;
    private float mLineWidth = 1;

    public Line(final float pX1, final float pY1, final float pX2, final float pY2, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX1, pY1);
        this.mX2 = pX2;
        this.mY2 = pY2;
    }

    public float getX1() {
        return this.mX;
    }

    public float getY1() {
        return this.mY;
    }

    public float getX2() {
        return this.mX2;
    }

    public float getY2() {
        return this.mY2;
    }

    @Override
    public void setPosition(final float pX, final float pY) {
        this.mX2 += pX - this.mX;
        this.mY2 += pY - this.mY;
        super.setPosition(pX, pY);
    }

    public float getLineWidth() {
        return this.mLineWidth;
    }

    public void setLineWidth(final float pLineWidth) {
        this.mLineWidth = pLineWidth;
    }

    @Override
    public float[] getSceneVertices() {
        final float[] offset = this.getParentOffset();
        return new float[]{offset[0] + this.mX, offset[1] + this.mY, offset[0] + this.mX2, offset[1] + this.mY2};
    }
}
