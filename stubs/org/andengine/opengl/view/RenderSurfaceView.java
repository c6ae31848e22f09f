/*
 * Stand-in for AndEngine's RenderSurfaceView (org.andengine.opengl.view): a plain view in place of the
 * OpenGL surface. It takes the size the resolution policy allows and turns each pointer of a MotionEvent
 * into a TouchEvent in camera units for the engine's scene.
 */
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

public class RenderSurfaceView extends View {

    private final Engine mEngine;

    public RenderSurfaceView(final Context pContext, final Engine pEngine) {
        super(pContext);
        this.mEngine = pEngine;
    }

    @Override
    protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
        final int[] size = this.mEngine.getEngineOptions().getResolutionPolicy().measure(MeasureSpec.getSize(pWidthMeasureSpec), MeasureSpec.getSize(pHeightMeasureSpec));
        this.setMeasuredDimension(size[0], size[1]);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent pMotionEvent) {
        final int action = pMotionEvent.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                return this.dispatch(pMotionEvent, pMotionEvent.getActionIndex(), TouchEvent.ACTION_DOWN);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                return this.dispatch(pMotionEvent, pMotionEvent.getActionIndex(), TouchEvent.ACTION_UP);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = false;
                for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
                    handled |= this.dispatch(pMotionEvent, i, action == MotionEvent.ACTION_MOVE ? TouchEvent.ACTION_MOVE : TouchEvent.ACTION_CANCEL);
                }
                return handled;
            default:
                return false;
        }
    }

    /**
     * This stub converts view pixels linearly onto the camera's bounds here: with a camera 480
     * units wide and a view 960 pixels wide, a touch at pixel 480 lands at XMin + 240. In
     * AndEngine the engine has the camera do this conversion when the event arrives.
     */
    private boolean dispatch(final MotionEvent pMotionEvent, final int pPointerIndex, final int pAction) {
        final Camera camera = this.mEngine.getCamera();
        final float x = camera.getXMin() + pMotionEvent.getX(pPointerIndex) * camera.getWidth() / this.getWidth();
        final float y = camera.getYMin() + pMotionEvent.getY(pPointerIndex) * camera.getHeight() / this.getHeight();
        return this.mEngine.onTouchEvent(new TouchEvent(x, y, pAction, pMotionEvent.getPointerId(pPointerIndex)));
    }
}
