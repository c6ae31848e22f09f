package brain.trainer.full;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Pomocne metody
 *
 */
public class Util {
	
	//kluc v Preferences, ci uz bola aplikacia ohodnotena
	public static final String PREFERENCE_RATED = "388s3423sgh";
	//pocet spusteni aplikacie
	public static final String PREFERENCE_RUN_TIME = "355s3423sgh";
	
	/**
	 * 
	 * @param context
	 * @return true, ak sa aplikacia spustila druhy alebo siesty raz a este nebola ohodnotena
	 */
	public static boolean isLiked(Context context) {
		SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
		int runtime = shared.getInt(PREFERENCE_RUN_TIME, -1);
		boolean rated = shared.getBoolean(PREFERENCE_RATED, false);
		// On the first launch the counter is only created at 0, so this launch never asks.
		if (runtime == -1) {
			shared.edit().putInt(PREFERENCE_RUN_TIME, 0).commit();
			return false;
		}
		else {
			runtime++;
			shared.edit().putInt(PREFERENCE_RUN_TIME, runtime).commit();
			// True only on the second and sixth launch (counter 1 and 5) while not rated; the
			// counter keeps rising after that.
			if ((runtime == 1 || runtime == 5) && !rated) {
				return true;
			} else {
				return false;
			}
		}
	}
				
	/**
	 * Funkcia, prepocita velkost alebo poziciu zadanu v dp na px
	 * @param ctx Programovy Context
	 * @param valueInDpi Hodnota v dp
	 * @return hodnota v px, ktora sa niekam da poslat
	 */
	public static int calculateDPI(Context ctx, float valueInDpi) {		
		// applyDimension returns a float and the cast truncates, e.g. 10dp at density 1.5 gives
		// 15px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDpi, ctx.getResources().getDisplayMetrics());
	}

	/**
	 * Metoda, ktora vypocita hodnotu, ktora sa pyta, aku domenu skusenosti inkrementuje konkretne vysledky,
	 * @param memory
	 * @param math
	 * @param observation
	 * @param analytics
	 * @param concentration
	 * @return Text, ktory bude zobrazeny v nastaveniach, co sa inkrementuje v konkretnych nastaveniach
	 */
	public static String vratStringInfo(Context ctx, boolean memory, boolean math, boolean observation, boolean analytics, boolean concentration) {
		String vratenyString = ctx.getResources().getString(R.string.improves) + " ";
		// The separator stays empty until one skill is added, so the list never starts with a
		// comma; with all flags false only the prefix and a space are returned.
		String dajciarku = "";
		if (memory) {
			vratenyString += ctx.getResources().getString(R.string.skill_memorySkill);
			dajciarku = ", ";
		} 
		if (math) {
			vratenyString += dajciarku+ ctx.getResources().getString(R.string.skill_mathSkill);
			dajciarku = ", ";
		}
		if (observation) {
			 vratenyString += dajciarku + ctx.getResources().getString(R.string.skill_observationSkill);
			 dajciarku = ", ";
		}
		if (analytics) {
			vratenyString += dajciarku + ctx.getResources().getString(R.string.skill_analyticsSkill);
			dajciarku = ", ";			
		}
		if (concentration) {
			vratenyString += dajciarku + ctx.getResources().getString(R.string.skill_concentrationSkill);
		}		
		return vratenyString;
	}
	
	/**
	 * Metoda, ktora vypocita hodnotu, ktora co sa da zmenit v nastaveniach
	 * @param slides
	 * @param difficulty
	 * @param correct
	 * @return Text, ktory sa zobrazi v nastaveniach
	 */
	public static String vratStringDif(Context ctx, boolean slides, boolean difficulty, boolean correct) {
		String vratStringDif = ctx.getResources().getString(R.string.canchange) + " ";
		String dajciarku = "";
		if (slides) {
			vratStringDif += ctx.getResources().getString(R.string.applySettSlide);
			dajciarku = ", ";
		} 
		if (difficulty) {
			vratStringDif += dajciarku + ctx.getResources().getString(R.string.applySettDif);
			dajciarku = ", ";
		}
		if (correct) {
			 vratStringDif += dajciarku + ctx.getResources().getString(R.string.applySettCorrect);
		}
		if (!slides && !difficulty && !correct) { 
			vratStringDif += ctx.getResources().getString(R.string.applyNone);
		}
		// With all three options the listed text is replaced by the single applyAll text.
		if (slides && difficulty && correct) {
			vratStringDif = ctx.getResources().getString(R.string.canchange) + " " + ctx.getResources().getString(R.string.applyAll);
		}
		return vratStringDif;
	}

	/**
	 * Funkcia, ktora snadno sprisposobi bitmapu
	 * @param ctx
	 * @param picture
	 * @throws IOException
	 */
	public static Bitmap getDownsampledBitmap(Activity ctx, String picture) throws IOException
	{
		// A factor of 1 targets the full screen.
		return getDownsampledBitmap(ctx, picture, 1f);
	}
	
	public static Bitmap getDownsampledBitmapPercentage(Activity ctx, String picture, int percentDIV) throws IOException
	{		

			InputStream ims = ctx.getAssets().open(picture);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The decoder uses powers of two here, and values of 1 or less mean no downsampling.
			options.inSampleSize = percentDIV;
			options.inDither = true;
			Bitmap scaledSprite = BitmapFactory.decodeStream(ims, null, options);
			ims.close();
			return scaledSprite;		
	}		
	
	/**
	 * Funkcia na downscale bitmapy podla velkosti obrazky a velkosti displeja. 
	 * Snazim sa postupovat tak, aby ma bitmapa bola max velkost screenu.
	 * @param ctx Activita
	 * @param picture
	 * @throws IOException 
	 */
	public static Bitmap getDownsampledBitmap(Activity ctx, String picture, float percentOfScreen) throws IOException
	{		
			
			InputStream ims = ctx.getAssets().open(picture);
			//uzisti metrics
			DisplayMetrics metrics = new  DisplayMetrics();
			Display display = ctx.getWindowManager().getDefaultDisplay();
			display.getMetrics(metrics);

			//ziisti velkost bitmapy
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Reads only the image dimensions into options, without allocating pixels.
			options.inJustDecodeBounds = true;
			options.inDither = true;
			BitmapFactory.decodeStream(ims, null, options);
			ims.close();

			//uzisti velkost screenu
			int screenSizeBytes = (int)((metrics.widthPixels * metrics.density) * (metrics.heightPixels * metrics.density));			
			int imageSize = options.outWidth * options.outHeight;	
			
			BitmapFactory.Options options2 = new BitmapFactory.Options();

			// Images no larger than this keep the default sample size and decode at full size.
			if (imageSize > screenSizeBytes) {
				// Example: a 4000x3000 image gives 12,000,000; a 480x800 screen at density 1.5
				// gives 720*1200 = 864,000, so with percentOfScreen 1 the quotient 12,000,000 /
				// 864,000 = 13.9 is rounded up to 14.
				int ratio = (int) Math.ceil(((double) imageSize / ((int)(screenSizeBytes * percentOfScreen))));									
				// Rounds down to a power of two, which is what the decoder accepts for
				// inSampleSize, so 14 becomes 8.
				options2.inSampleSize = Integer.highestOneBit(ratio);		
			}			
			options2.inDither = true;     //Enable Dithering mode
			// The bounds pass consumed and closed the first stream, so the asset is opened again
			// for the real decode.
			ims = ctx.getAssets().open(picture);    //once again...
			Bitmap scaledSprite = BitmapFactory.decodeStream(ims, null, options2);
			ims.close();
			return scaledSprite;		
	}		
	
	/**
	 * Metoda, ktora uvolni bitmapu z ImageView
	 * @param image
	 */
	public static void recycleImageviewBitmap(ImageView image) {
		//uvolni bitmapu
		BitmapDrawable sdrawable = (BitmapDrawable)image.getDrawable();
		// Throws if the ImageView holds no drawable or a non-bitmap one; after recycling, the
		// ImageView must not draw this bitmap again.
		Bitmap sprite = sdrawable.getBitmap();
		//ak bitmapa existuje, tak ju uvolni
		if (sprite != null) sprite.recycle();
	}
	
	/**
	 * Sila obtiaznosti
	 *
	 */
	public static enum Difficulty {
		
		EASY(1),
		MEDIUM(2),
		HARD(3);
		
		private int code;		
		
		Difficulty(int code){
			this.code = code;
		}
		
		public int getCode() {
			return code;
		}	
		
		//prevedie kod na level
		public static Difficulty fromCode(int code) {
			Difficulty level;			
			
			switch (code) {
			case 1: 
				level = EASY; 
				break;
			case 2: 
				level = MEDIUM; 
				break;
			case 3: 
				level = HARD; 
				break;
			default: 
				// Any code outside 1 to 3 is rejected.
				throw new IllegalArgumentException();
			}			
			
			return level;
		} 
		
		/**
		 * Zo sharedPreferences si nacita to, jaka obtiaznost je nastavena
		 * @param ctx
		 * @return Difficulty level
		 */
		public static Difficulty loadFromPreferences(Context ctx) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
			//difficulty level
			String skill = prefs.getString("skill", "1");
			return fromCode(Integer.parseInt(skill));
		}
	}		
}
