/*
 * Stand-in for AndEngine's RectangularShape (org.andengine.entity.shape): an entity with a width and
 * height, rotated and scaled about its centre, that can be a touch area and test collisions.
 */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.algorithm.collision.ShapeCollisionChecker;

public class RectangularShape extends Entity implements Scene.ITouchArea {

    protected float mWidth;
    protected float mHeight;

    public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
        super(pX, pY);
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    public float getWidth() {
        return this.mWidth;
    }

    public float getHeight() {
        return this.mHeight;
    }

    public float getWidthScaled() {
        return this.mWidth * this.getScaleX();
    }

    public float getHeightScaled() {
        return this.mHeight * this.getScaleY();
    }

    public void setSize(final float pWidth, final float pHeight) {
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    public float[] getSceneCenterCoordinates() {
        final float[] offset = this.getParentOffset();
        return new float[]{offset[0] + this.mX + this.mWidth / 2, offset[1] + this.mY + this.mHeight / 2};
    }

    @Override
    public float[] getSceneVertices() {
        final float[] center = this.getSceneCenterCoordinates();
        final double angle = Math.toRadians(this.getRotation());
        final float cos = (float) Math.cos(angle);
        final float sin = (float) Math.sin(angle);
        final float halfWidth = this.getWidthScaled() / 2;
        final float halfHeight = this.getHeightScaled() / 2;
        final float[] local = {-halfWidth, -halfHeight, halfWidth, -halfHeight, halfWidth, halfHeight, -halfWidth, halfHeight};
        final float[] vertices = new float[8];
        for (int i = 0; i < 8; i += 2) {
            vertices[i] = center[0] + local[i] * cos - local[i + 1] * sin;
            vertices[i + 1] = center[1] + local[i] * sin + local[i + 1] * cos;
        }
        return vertices;
    }

    public boolean collidesWith(final Entity pOtherEntity) {
        final float[] other = pOtherEntity.getSceneVertices();
        return other != null && ShapeCollisionChecker.checkCollision(this.getSceneVertices(), other);
    }

    @Override
    public boolean contains(final float pX, final float pY) {
        return ShapeCollisionChecker.checkContains(this.getSceneVertices(), pX, pY);
    }

    @Override
    public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
        final float[] center = this.getSceneCenterCoordinates();
        // Only this shape's own rotation and scale are undone, and ancestors count only by their
        // positions, whereas AndEngine inverts the whole scene-to-local transformation.
        final double angle = Math.toRadians(-this.getRotation());
        final float dx = pX - center[0];
        final float dy = pY - center[1];
        final float x = (float) (dx * Math.cos(angle) - dy * Math.sin(angle)) / this.getScaleX();
        final float y = (float) (dx * Math.sin(angle) + dy * Math.cos(angle)) / this.getScaleY();
        return new float[]{x + this.mWidth / 2, y + this.mHeight / 2};
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        return false;
    }
}
