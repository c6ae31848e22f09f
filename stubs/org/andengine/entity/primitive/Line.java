/*
 * Stand-in for AndEngine's Line (org.andengine.entity.primitive): a segment from (x1, y1) to (x2, y2).
 */
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Line extends Entity {

    private final float mX2;
    private final float mY2;

    public Line(final float pX1, final float pY1, final float pX2, final float pY2, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX1, pY1);
        this.mX2 = pX2;
        this.mY2 = pY2;
    }

    /** The width only matters when drawing; nothing is drawn here. */
    public void setLineWidth(final float pLineWidth) {
    }

    @Override
    public float[] getSceneVertices() {
        final float[] offset = this.getParentOffset();
        return new float[]{offset[0] + this.mX, offset[1] + this.mY, offset[0] + this.mX2, offset[1] + this.mY2};
    }
}
