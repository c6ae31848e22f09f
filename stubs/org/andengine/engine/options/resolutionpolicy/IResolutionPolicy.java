/*
 * Stand-in for AndEngine's IResolutionPolicy (org.andengine.engine.options.resolutionpolicy): the size the
 * game's view takes within the space it is offered.
 */
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {

    /** Returns {width, height} of the view for the given available width and height in pixels. */
    int[] measure(int pAvailableWidth, int pAvailableHeight);
}
