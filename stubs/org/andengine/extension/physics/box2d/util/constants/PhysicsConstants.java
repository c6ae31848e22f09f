/*
 * Stand-in for AndEngine's Box2D extension PhysicsConstants (org.andengine.extension.physics.box2d.util.constants).
 */
package org.andengine.extension.physics.box2d.util.constants;

public interface PhysicsConstants {

    /** Pixels (scene units) per Box2D meter. */
    float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;
}
