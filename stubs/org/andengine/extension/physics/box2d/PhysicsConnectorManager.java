/*
 * Stand-in for AndEngine's Box2D extension PhysicsConnectorManager (org.andengine.extension.physics.box2d).
 */
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.shape.RectangularShape;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> implements IUpdateHandler {

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        for (final PhysicsConnector physicsConnector : this.toArray(new PhysicsConnector[0])) {
            physicsConnector.onUpdate(pSecondsElapsed);
        }
    }

    @Override
    public void reset() {
        for (final PhysicsConnector physicsConnector : this) {
            physicsConnector.reset();
        }
    }

    public PhysicsConnector findPhysicsConnectorByShape(final RectangularShape pShape) {
        for (final PhysicsConnector physicsConnector : this) {
            if (physicsConnector.getShape() == pShape) {
                return physicsConnector;
            }
        }
        return null;
    }
}
