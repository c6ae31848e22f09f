// Stand-in for min3d (3D engine, not served by any registry): named textures, kept as bitmaps.
package min3d.core;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class TextureManager {

	private final Map<String, Bitmap> textures = new HashMap<String, Bitmap>();

	/** Keeps a copy, since callers may recycle the bitmap once it is handed over. */
	public String addTextureId(Bitmap b, String id, boolean generateMipMap) {
		textures.put(id, b.copy(b.getConfig(), false));
		return id;
	}

	public Bitmap getBitmap(String id) {
		return textures.get(id);
	}
}
