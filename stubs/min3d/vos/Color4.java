// Stand-in for min3d (3D engine, not served by any registry): an RGBA colour, 0..255 each.
package min3d.vos;

public class Color4 {
	public int r;
	public int g;
	public int b;
	public int a;

	public Color4(int r, int g, int b, int a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
}
