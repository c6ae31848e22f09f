/*
 * Stand-in for AndEngine's IEntityModifier (org.andengine.entity.modifier): changes an entity over time.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public interface IEntityModifier {

    /** Advances by up to pSecondsElapsed and returns the seconds it used. */
    float onUpdate(float pSecondsElapsed, Entity pEntity);

    boolean isFinished();

    boolean isAutoUnregisterWhenFinished();

    void setAutoUnregisterWhenFinished(boolean pAutoUnregisterWhenFinished);

    IEntityModifier deepCopy();
}
