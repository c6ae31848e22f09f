/*
 * Stand-in for AndEngine's ScaleModifier (org.andengine.entity.modifier).
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ScaleModifier extends SingleValueSpanEntityModifier {

    public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
        super(pDuration, pFromScale, pToScale);
    }

    @Override
    protected void onSetValue(final Entity pEntity, final float pScale) {
        pEntity.setScale(pScale);
    }

    @Override
    public ScaleModifier deepCopy() {
        final ScaleModifier copy = new ScaleModifier(this.mDuration, this.mFromValue, this.mToValue);
        copy.setAutoUnregisterWhenFinished(this.isAutoUnregisterWhenFinished());
        return copy;
    }
}
