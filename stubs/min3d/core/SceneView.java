// Stand-in for min3d (3D engine, not served by any registry): the plain view in place of the GL
// surface. While resumed it runs the frame callback on a steady tick of the main looper.
package min3d.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class SceneView extends View {

	/** About 60 frames a second. */
	public static final long FRAME_MILLIS = 16;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame;
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			handler.postDelayed(this, FRAME_MILLIS);
			frame.run();
		}
	};

	public SceneView(Context context, Runnable frame) {
		super(context);
		this.frame = frame;
	}

	public void onResume() {
		handler.removeCallbacks(tick);
		handler.postDelayed(tick, FRAME_MILLIS);
	}

	public void onPause() {
		handler.removeCallbacks(tick);
	}
}
