/*
 * Stand-in for AndEngine's Entity (org.andengine.entity): keeps position (top-left corner), rotation and
 * scale about its centre, alpha, visibility, user data, children, entity modifiers and update
 * handlers, and updates its modifiers, handlers and children on each engine tick. Nothing is drawn.
 */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity {

    protected float mX;
    protected float mY;
    private float mRotation;
    private float mScaleX = 1;
    private float mScaleY = 1;
    private float mAlpha = 1;
    private boolean mVisible = true;
    private Object mUserData;
    private Entity mParent;
    private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
    private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

    public Entity() {
        this(0, 0);
    }

    public Entity(final float pX, final float pY) {
        this.mX = pX;
        this.mY = pY;
    }

    public float getX() {
        return this.mX;
    }

    public float getY() {
        return this.mY;
    }

    public void setPosition(final float pX, final float pY) {
        this.mX = pX;
        this.mY = pY;
    }

    public float getRotation() {
        return this.mRotation;
    }

    public void setRotation(final float pRotation) {
        this.mRotation = pRotation;
    }

    public float getScaleX() {
        return this.mScaleX;
    }

    public float getScaleY() {
        return this.mScaleY;
    }

    public void setScale(final float pScale) {
        this.mScaleX = pScale;
        this.mScaleY = pScale;
    }

    public float getAlpha() {
        return this.mAlpha;
    }

    public void setAlpha(final float pAlpha) {
        this.mAlpha = pAlpha;
    }

    /** Colour only matters when drawing; nothing is drawn here. */
    public void setColor(final float pRed, final float pGreen, final float pBlue) {
    }

    public boolean isVisible() {
        return this.mVisible;
    }

    public void setVisible(final boolean pVisible) {
        this.mVisible = pVisible;
    }

    /** Culling only matters when drawing; nothing is drawn here. */
    public void setCullingEnabled(final boolean pCullingEnabled) {
    }

    public Object getUserData() {
        return this.mUserData;
    }

    public void setUserData(final Object pUserData) {
        this.mUserData = pUserData;
    }

    public void attachChild(final Entity pEntity) {
        if (pEntity.mParent != null) {
            throw new IllegalStateException("pEntity already has a parent!");
        }
        this.mChildren.add(pEntity);
        pEntity.mParent = this;
    }

    public boolean detachChild(final Entity pEntity) {
        if (this.mChildren.remove(pEntity)) {
            pEntity.mParent = null;
            return true;
        }
        return false;
    }

    public int getChildCount() {
        return this.mChildren.size();
    }

    public Entity getChildByIndex(final int pIndex) {
        return this.mChildren.get(pIndex);
    }

    public void registerEntityModifier(final IEntityModifier pEntityModifier) {
        this.mEntityModifiers.add(pEntityModifier);
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        this.mUpdateHandlers.add(pUpdateHandler);
    }

    /** Offset of this entity's own coordinates in the scene: the positions of its ancestors added up. */
    protected float[] getParentOffset() {
        float x = 0;
        float y = 0;
        // Only the ancestors' positions are added up; their rotation and scale are ignored here,
        // whereas AndEngine applies each parent's full transformation.
        for (Entity parent = this.mParent; parent != null; parent = parent.mParent) {
            x += parent.mX;
            y += parent.mY;
        }
        return new float[]{x, y};
    }

    /** Corners (x0, y0, x1, y1, ...) of this entity in scene coordinates, or null if it has no extent. */
    public float[] getSceneVertices() {
        return null;
    }

    public void onUpdate(final float pSecondsElapsed) {
        for (final IEntityModifier modifier : this.mEntityModifiers.toArray(new IEntityModifier[0])) {
            modifier.onUpdate(pSecondsElapsed, this);
            if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
                this.mEntityModifiers.remove(modifier);
            }
        }
        for (final IUpdateHandler updateHandler : this.mUpdateHandlers.toArray(new IUpdateHandler[0])) {
            updateHandler.onUpdate(pSecondsElapsed);
        }
        for (final Entity child : this.mChildren.toArray(new Entity[0])) {
            child.onUpdate(pSecondsElapsed);
        }
    }
}
