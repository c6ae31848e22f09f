/*
 * Stand-in for AndEngine's IUpdateHandler (org.andengine.engine.handler): called on every engine tick.
 */
package org.andengine.engine.handler;

public interface IUpdateHandler {

    void onUpdate(float pSecondsElapsed);

    void reset();
}
