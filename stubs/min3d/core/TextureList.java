// Stand-in for min3d (3D engine, not served by any registry): the texture ids an object carries.
package min3d.core;

import java.util.ArrayList;

public class TextureList extends ArrayList<String> {

	public void addById(String id) {
		add(id);
	}
}
