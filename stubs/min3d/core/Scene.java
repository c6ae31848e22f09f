// Stand-in for min3d (3D engine, not served by any registry): the scene's objects, lights, camera
// and fog, kept as data (nothing is rendered).
package min3d.core;

import java.util.ArrayList;
import java.util.List;

import min3d.vos.Color4;
import min3d.vos.Light;
import min3d.vos.Number3d;

public class Scene {

	/** The camera; only its position is used. */
	public static class Camera {
		public final Number3d position = new Number3d();
	}

	private final List<Object3d> children = new ArrayList<Object3d>();
	private final List<Light> lights = new ArrayList<Light>();
	private final Camera camera = new Camera();
	private Color4 fogColor = new Color4(0, 0, 0, 255);
	private float fogNear;
	private float fogFar;
	private boolean fogEnabled;

	public void addChild(Object3d child) {
		children.add(child);
	}

	public List<Object3d> children() {
		return children;
	}

	public List<Light> lights() {
		return lights;
	}

	public Camera camera() {
		return camera;
	}

	public void fogColor(Color4 color) {
		fogColor = color;
	}

	public void fogNear(float near) {
		fogNear = near;
	}

	public void fogFar(float far) {
		fogFar = far;
	}

	public void fogEnabled(boolean enabled) {
		fogEnabled = enabled;
	}
}
