// Stand-in for min3d (3D engine, not served by any registry): a flat rectangle in one colour.
package min3d.objectPrimitives;

import min3d.core.Object3d;
import min3d.vos.Color4;

public class Rectangle extends Object3d {
	public final float width;
	public final float height;

	public Rectangle(float width, float height, int segsW, int segsH, Color4 color) {
		this.width = width;
		this.height = height;
		defaultColor(color);
	}
}
