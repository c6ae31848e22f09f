/*
 * Stand-in for AndEngine's RatioResolutionPolicy (org.andengine.engine.options.resolutionpolicy): the view
 * keeps the given width:height ratio and is as large as the offered space allows.
 */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {

    private final float mRatio;

    public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
        this.mRatio = pWidthRatio / pHeightRatio;
    }

    @Override
    public int[] measure(final int pAvailableWidth, final int pAvailableHeight) {
        final float availableRatio = (float) pAvailableWidth / pAvailableHeight;
        if (availableRatio > this.mRatio) {
            return new int[]{Math.round(pAvailableHeight * this.mRatio), pAvailableHeight};
        }
        return new int[]{pAvailableWidth, Math.round(pAvailableWidth / this.mRatio)};
    }
}
