// Stand-in for min3d (3D engine, not served by any registry): a light of the scene.
package min3d.vos;

public class Light {
}
