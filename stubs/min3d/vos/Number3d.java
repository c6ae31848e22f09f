// Stand-in for min3d (3D engine, not served by any registry): a position or rotation.
package min3d.vos;

public class Number3d {
	public float x;
	public float y;
	public float z;
}
