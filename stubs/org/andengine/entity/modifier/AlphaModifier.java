/*
 * Stand-in for AndEngine's AlphaModifier (org.andengine.entity.modifier).
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class AlphaModifier extends SingleValueSpanEntityModifier {

    public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
        super(pDuration, pFromAlpha, pToAlpha);
    }

    @Override
    protected void onSetValue(final Entity pEntity, final float pAlpha) {
        pEntity.setAlpha(pAlpha);
    }

    @Override
    public AlphaModifier deepCopy() {
        final AlphaModifier copy = new AlphaModifier(this.mDuration, this.mFromValue, this.mToValue);
        copy.setAutoUnregisterWhenFinished(this.isAutoUnregisterWhenFinished());
        return copy;
    }
}
