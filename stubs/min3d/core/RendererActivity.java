// Stand-in for min3d (3D engine, not served by any registry): an activity holding a scene. Nothing
// is rendered; the scene is set up once and then updated on every frame of the view's tick.
package min3d.core;

import android.app.Activity;
import android.os.Bundle;

import min3d.Shared;

public class RendererActivity extends Activity {

	public Scene scene;
	protected SceneView _glSurfaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Shared.context(getApplicationContext());
		scene = new Scene();
		_glSurfaceView = new SceneView(this, new Runnable() {
			@Override
			public void run() {
				if (isFinishing()) {
					_glSurfaceView.onPause();
					return;
				}
				updateScene();
				onUpdateScene();
			}
		});
		onCreateSetContentView();
		// Runs both inside onCreate; min3d runs them only once the GL surface exists, initScene on
		// the rendering thread.
		initScene();
		onInitScene();
	}

	/** Shows the scene's view; override to place it in a layout of your own. */
	protected void onCreateSetContentView() {
		setContentView(_glSurfaceView);
	}

	/** Called once, to build the scene. */
	public void initScene() {
	}

	/** Called once, after initScene. */
	public void onInitScene() {
	}

	/** Called every frame, to move the scene's objects. */
	public void updateScene() {
	}

	/** Called every frame, after updateScene. */
	public void onUpdateScene() {
	}
}
