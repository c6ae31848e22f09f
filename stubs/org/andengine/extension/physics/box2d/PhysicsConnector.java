/*
 * Stand-in for AndEngine's Box2D extension PhysicsConnector (org.andengine.extension.physics.box2d): on each
 * update puts the shape's centre on its body's position and turns the shape to the body's angle, meters
 * converted to pixels.
 */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

public class PhysicsConnector implements IUpdateHandler {

    private final RectangularShape mShape;
    private final Body mBody;
    private final boolean mUpdatePosition;
    private final boolean mUpdateRotation;
    private final float mPixelToMeterRatio;
    private final float mShapeHalfBaseWidth;
    private final float mShapeHalfBaseHeight;

    public PhysicsConnector(final RectangularShape pShape, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
        this(pShape, pBody, pUpdatePosition, pUpdateRotation, PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
    }

    public PhysicsConnector(final RectangularShape pShape, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation, final float pPixelToMeterRatio) {
        this.mShape = pShape;
        this.mBody = pBody;
        this.mUpdatePosition = pUpdatePosition;
        this.mUpdateRotation = pUpdateRotation;
        this.mPixelToMeterRatio = pPixelToMeterRatio;
        this.mShapeHalfBaseWidth = pShape.getWidth() * 0.5f;
        this.mShapeHalfBaseHeight = pShape.getHeight() * 0.5f;
    }

    public RectangularShape getShape() {
        return this.mShape;
    }

    public Body getBody() {
        return this.mBody;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        if (this.mUpdatePosition) {
            final Vector2 position = this.mBody.getPosition();
            this.mShape.setPosition(position.x * this.mPixelToMeterRatio - this.mShapeHalfBaseWidth, position.y * this.mPixelToMeterRatio - this.mShapeHalfBaseHeight);
        }
        if (this.mUpdateRotation) {
            this.mShape.setRotation(MathUtils.radiansToDegrees * this.mBody.getAngle());
        }
    }

    @Override
    public void reset() {
    }
}
