// Stand-in for min3d (3D engine, not served by any registry): the context and texture store.
package min3d;

import android.content.Context;

import min3d.core.TextureManager;

public class Shared {

	private static Context context;
	private static TextureManager textureManager = new TextureManager();

	public static Context context() {
		return context;
	}

	public static void context(Context c) {
		context = c;
	}

	public static TextureManager textureManager() {
		return textureManager;
	}
}
