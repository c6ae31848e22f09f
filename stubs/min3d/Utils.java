// Stand-in for min3d (3D engine, not served by any registry): bitmap helper.
package min3d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Utils {

	/** Decodes a drawable through the context Shared holds. */
	public static Bitmap makeBitmapFromResourceId(int id) {
		return BitmapFactory.decodeResource(Shared.context().getResources(), id);
	}
}
