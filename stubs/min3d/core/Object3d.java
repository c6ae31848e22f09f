// Stand-in for min3d (3D engine, not served by any registry): an object of the scene.
package min3d.core;

import min3d.vos.Color4;
import min3d.vos.Number3d;

/**
 * Carries no vertices or faces, unlike min3d's Object3d, whose geometry the renderer draws.
 */
public class Object3d {

	private final Number3d position = new Number3d();
	private final Number3d rotation = new Number3d();
	private final TextureList textures = new TextureList();
	private Color4 defaultColor = new Color4(255, 255, 255, 255);
	private boolean vertexColorsEnabled = true;
	private boolean lightingEnabled = true;

	public Number3d position() {
		return position;
	}

	public Number3d rotation() {
		return rotation;
	}

	public TextureList textures() {
		return textures;
	}

	public Color4 defaultColor() {
		return defaultColor;
	}

	public void defaultColor(Color4 color) {
		defaultColor = color;
	}

	public boolean vertexColorsEnabled() {
		return vertexColorsEnabled;
	}

	public void vertexColorsEnabled(Boolean enabled) {
		vertexColorsEnabled = enabled;
	}

	public boolean lightingEnabled() {
		return lightingEnabled;
	}

	public void lightingEnabled(boolean enabled) {
		lightingEnabled = enabled;
	}
}
