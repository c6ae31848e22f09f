/*
 * Stand-in for AndEngine's SingleValueSpanEntityModifier (org.andengine.entity.modifier): moves one value
 * linearly from a start to an end value over a duration.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public abstract class SingleValueSpanEntityModifier implements IEntityModifier {

    protected final float mDuration;
    protected final float mFromValue;
    protected final float mToValue;
    private float mSecondsElapsed;
    private boolean mFinished;
    private boolean mAutoUnregisterWhenFinished = true;

    protected SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue) {
        this.mDuration = pDuration;
        this.mFromValue = pFromValue;
        this.mToValue = pToValue;
    }

    protected abstract void onSetValue(Entity pEntity, float pValue);

    /**
     * Moves linearly and notifies nobody; AndEngine's span modifiers can also take an ease
     * function and notify modifier listeners when they start and finish.
     */
    @Override
    public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
        if (this.mFinished) {
            return 0;
        }
        final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
        this.mSecondsElapsed += used;
        if (this.mSecondsElapsed >= this.mDuration) {
            this.mFinished = true;
            this.onSetValue(pEntity, this.mToValue);
        } else {
            this.onSetValue(pEntity, this.mFromValue + (this.mToValue - this.mFromValue) * (this.mSecondsElapsed / this.mDuration));
        }
        return used;
    }

    @Override
    public boolean isFinished() {
        return this.mFinished;
    }

    @Override
    public boolean isAutoUnregisterWhenFinished() {
        return this.mAutoUnregisterWhenFinished;
    }

    @Override
    public void setAutoUnregisterWhenFinished(final boolean pAutoUnregisterWhenFinished) {
        this.mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
    }
}
