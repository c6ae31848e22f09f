/*
 * Stand-in for AndEngine's SimpleBaseGameActivity (org.andengine.ui.activity): no OpenGL. It builds the
 * engine from onCreateEngineOptions, then calls onCreateResources and onCreateScene, shows the scene in a
 * plain RenderSurfaceView and runs the engine's tick while the activity is resumed.
 */
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;

public abstract class SimpleBaseGameActivity extends Activity {

    protected Engine mEngine;
    protected RenderSurfaceView mRenderSurfaceView;

    public abstract EngineOptions onCreateEngineOptions();

    protected abstract void onCreateResources();

    protected abstract Scene onCreateScene();

    @Override
    protected void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        final EngineOptions engineOptions = this.onCreateEngineOptions();
        this.mEngine = new Engine(engineOptions);
        switch (engineOptions.getScreenOrientation()) {
            case PORTRAIT_FIXED:
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case LANDSCAPE_FIXED:
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            // Any other orientation requests nothing in this stub, whereas AndEngine also maps its
            // sensor variants to the sensor-driven landscape or portrait orientation.
            default:
                break;
        }
        // Resources and the scene are built right away in onCreate in this stub; AndEngine builds
        // them only once its OpenGL surface has been created, and passes a callback.
        this.onCreateResources();
        this.mEngine.setScene(this.onCreateScene());
        this.mRenderSurfaceView = new RenderSurfaceView(this, this.mEngine);
        this.setContentView(this.mRenderSurfaceView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.onResumeGame();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.onPauseGame();
    }

    @Override
    public void finish() {
        super.finish();
        // A finishing activity is paused right after; its engine stops with it.
        this.mEngine.stop();
    }

    public void onResumeGame() {
        this.mEngine.start();
    }

    public void onPauseGame() {
        this.mEngine.stop();
    }

    public Engine getEngine() {
        return this.mEngine;
    }

    public TextureManager getTextureManager() {
        return this.mEngine.getTextureManager();
    }

    public FontManager getFontManager() {
        return this.mEngine.getFontManager();
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return this.mEngine.getVertexBufferObjectManager();
    }

    public void runOnUpdateThread(final Runnable pRunnable) {
        this.mEngine.runOnUpdateThread(pRunnable);
    }
}
