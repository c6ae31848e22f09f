/*
 * Stand-in for AndEngine's SequenceEntityModifier (org.andengine.entity.modifier): runs its modifiers one
 * after the other, handing time left over by one to the next.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class SequenceEntityModifier implements IEntityModifier {

    private final IEntityModifier[] mModifiers;
    private int mCurrentIndex;
    private boolean mAutoUnregisterWhenFinished = true;

    public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
        // An empty list is accepted here and counts as finished at once, whereas AndEngine's
        // sequence modifier throws IllegalArgumentException for an empty list.
        this.mModifiers = pEntityModifiers;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
        float remaining = pSecondsElapsed;
        while (this.mCurrentIndex < this.mModifiers.length) {
            final IEntityModifier current = this.mModifiers[this.mCurrentIndex];
            remaining -= current.onUpdate(remaining, pEntity);
            if (!current.isFinished()) {
                break;
            }
            this.mCurrentIndex++;
        }
        return pSecondsElapsed - remaining;
    }

    @Override
    public boolean isFinished() {
        return this.mCurrentIndex >= this.mModifiers.length;
    }

    @Override
    public boolean isAutoUnregisterWhenFinished() {
        return this.mAutoUnregisterWhenFinished;
    }

    @Override
    public void setAutoUnregisterWhenFinished(final boolean pAutoUnregisterWhenFinished) {
        this.mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
    }

    @Override
    public SequenceEntityModifier deepCopy() {
        final IEntityModifier[] copies = new IEntityModifier[this.mModifiers.length];
        for (int i = 0; i < copies.length; i++) {
            copies[i] = this.mModifiers[i].deepCopy();
        }
        final SequenceEntityModifier copy = new SequenceEntityModifier(copies);
        copy.setAutoUnregisterWhenFinished(this.mAutoUnregisterWhenFinished);
        return copy;
    }
}
