// Stand-in for min3d (3D engine, not served by any registry): a box of the given size.
package min3d.objectPrimitives;

import min3d.core.Object3d;

public class Box extends Object3d {
	public final float width;
	public final float height;
	public final float depth;

	public Box(float width, float height, float depth) {
		this.width = width;
		this.height = height;
		this.depth = depth;
	}
}
