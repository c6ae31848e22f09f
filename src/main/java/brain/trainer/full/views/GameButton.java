/*
 * Image button that overlays a ribbon bitmap along its bottom edge for paid games when the app is
 * not the paid version. The ribbon is loaded once in the constructor, scaled on the first draw
 * that needs it and then reused.
 */
package brain.trainer.full.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;

import brain.trainer.full.Build;
import brain.trainer.full.GameList;
import brain.trainer.full.R;
import brain.trainer.full.game_new_2d_ninja_dead;

public class GameButton extends ImageButton {

	private Paint textPaint;
	private GameList.Game game;
	private Bitmap ribbon;
	private boolean alreadyResized = false;
	/**
	 * Shows the ribbon even when no game is set or the game is not marked paid.
	 */
	private boolean forcePaid = false;

	public GameButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.textPaint = new Paint();
		this.textPaint.setAntiAlias(true);
		
		this.ribbon = BitmapFactory.decodeResource(getResources(),
				R.drawable.ribbon);
	}

	public void setGame(GameList.Game game) {
		this.game = game;
	}

	public GameList.Game getGame() {
		return this.game;
	}

	public boolean isForcePaid() {
		return forcePaid;
	}

	public void setForcePaid(boolean forcePaid) {
		this.forcePaid = forcePaid;
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		if (!Build.isPaidVersion(getContext())) {
			if (forcePaid || (game != null && game.isPaid())) {
				// Scaling happens only once, so later size changes keep the first scaled ribbon.
				if (!alreadyResized) {
					// Keeps the ribbon's aspect ratio at the view's width: a 200×50 ribbon on a
					// 400-wide button becomes 100 high.
					int height = (int) (ribbon.getHeight() * ((float) getWidth() / ribbon
							.getWidth()));
					int width = getWidth();
					if (game != null && game.getId() == game_new_2d_ninja_dead.GAME_ID) {
						// For this one game the ribbon is narrowed by 16.5 percent, so 400 becomes
						// 334, while the already computed height is kept.
						width -= width * 0.165f;
					}
					
					ribbon = Bitmap.createScaledBitmap(ribbon, width,
							height, true);

					alreadyResized = true;
				}

				// Drawn from the left edge with its bottom aligned to the button's bottom.
				canvas.drawBitmap(ribbon, 0,
						getHeight() - ribbon.getHeight(), null);
			}
		}
	}
}
