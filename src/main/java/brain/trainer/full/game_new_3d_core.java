/*
 * Renders one round: cubes showing random digits fly down a tunnel of wood-textured walls toward
 * the camera. The sum of those digits is returned to game_new_3d as the activity result code. The
 * skill preference chooses how many cubes there are and how fast they move. initScene builds the
 * cubes and adds up sucet, updateScene moves them each frame and counts each cube as it passes the
 * camera, and onUpdateScene finishes once every cube has passed. Pressing back returns -1 instead.
 */
package brain.trainer.full;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

import min3d.Shared;
import min3d.Utils;
import min3d.core.RendererActivity;
import min3d.objectPrimitives.Box;
import min3d.objectPrimitives.Rectangle;
import min3d.vos.Color4;
import min3d.vos.Light;

public class game_new_3d_core extends RendererActivity {

	private Bitmap b;
	/**
	 * Sized for more than the largest skill setting (10 cubes); only the first obtiaznost entries
	 * are used.
	 */
	private Box[] boxes = new Box[15];
    private Box mybox;
    private int cislo;
    /**
     * Number of cubes: 5, 7 or 10 for skill 1, 2 or 3; it stays 0 for any other value.
     */
    private int obtiaznost;
    /**
     * Distance each cube moves toward the camera per frame.
     */
    private float pohybz = 0.05f;
    private Random random = new Random();
    
    /**
     * Number of cubes that have already passed the camera.
     */
    private int remaining = 0;
    
    /**
     * Running sum of the digits on all cubes, which is the round's answer.
     */
    private int sucet = 0;
    
    private String skill;
    private String ostava;
	
	private Intent i = new Intent();
	
    @Override
    public void onBackPressed() {
    	// -1 tells game_new_3d to end the session rather than ask for an answer.
    	sucet = -1;
    	setResult(sucet,i);
    	
    	finish();		        
    }
    
	@Override protected void onResume()
	{
		super.onResume();
		// The surface view is paused and resumed along with the activity, so that rendering stops
		// while the activity is hidden.
		_glSurfaceView.onResume();
	}
	
	@Override protected void onPause()
	{
		super.onPause();
		_glSurfaceView.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return true;
	}
	
	@Override
	protected void onCreateSetContentView()
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());	        
		skill = prefs.getString("skill", "2");		
			
		// With any other skill value no cube is created, so onUpdateScene sees 0 remaining and
		// finishes at once with result 0.
		if (skill.equals("1")) {
			obtiaznost = 5;
			pohybz = 0.05f;				
		}
		if (skill.equals("2")) {
			obtiaznost = 7;
			pohybz = 0.10f;							
		}
		if (skill.equals("3")) {
			obtiaznost = 10;
			pohybz = 0.15f;							
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		
		ukazakohrat();
	}
	
	public void ukazakohrat() {
		setContentView(R.layout.game_new_3d);
		// The renderer's surface view is placed inside the layout's holder.
		LinearLayout ll = (LinearLayout) findViewById(R.id.scene1Holder);
		ll.addView(_glSurfaceView);
	}

	/**
	 * Registers the ten digit images under the ids "0" to "9" and the wall image under "wood";
	 * these are the ids the cubes and walls look up.
	 */
	public void getmybitmap() {
		b = Utils.makeBitmapFromResourceId(R.drawable.anula);    	        	        	        	        
		Shared.textureManager().addTextureId(b, Integer.toString(0), false);
		b = Utils.makeBitmapFromResourceId(R.drawable.ajedna);    	        	        	        	        
		Shared.textureManager().addTextureId(b, Integer.toString(1), false);  
		b = Utils.makeBitmapFromResourceId(R.drawable.adva);    	        	        	        	        
		Shared.textureManager().addTextureId(b, Integer.toString(2), false);  
		b = Utils.makeBitmapFromResourceId(R.drawable.atri);    	        	        	        	        
		Shared.textureManager().addTextureId(b, Integer.toString(3), false);
		b = Utils.makeBitmapFromResourceId(R.drawable.astyri);    	        	        	        	        
		Shared.textureManager().addTextureId(b, Integer.toString(4), false);
		b = Utils.makeBitmapFromResourceId(R.drawable.apat);    	        	        	        	        
		Shared.textureManager().addTextureId(b, Integer.toString(5), false);
		b = Utils.makeBitmapFromResourceId(R.drawable.asest);    	        	        	        	        
		Shared.textureManager().addTextureId(b, Integer.toString(6), false);
		b = Utils.makeBitmapFromResourceId(R.drawable.asedem);    	        	        	        	        
		Shared.textureManager().addTextureId(b, Integer.toString(7), false);
		b = Utils.makeBitmapFromResourceId(R.drawable.aosem);    	        	        	        	        
		Shared.textureManager().addTextureId(b, Integer.toString(8), false);
		b = Utils.makeBitmapFromResourceId(R.drawable.adevat);    	        	        	        	        
		Shared.textureManager().addTextureId(b, Integer.toString(9), false);
		b = Utils.makeBitmapFromResourceId(R.drawable.wood);    	        	        	        	        
		Shared.textureManager().addTextureId(b, "wood", false); b.recycle();	
	}
	
	
	@Override
	public void onInitScene() {
		
	}
	
	@Override
	public void initScene()
	{
		Light light = new Light();		
		scene.lights().add( light );
		
		scene.camera().position.x = 0;
		scene.camera().position.y = 0;
		scene.camera().position.z = 10;

		getmybitmap();
		
        for(int i = 0; i < obtiaznost; i++) {
            mybox =  new Box(2,2,2);
            // Random x and y in [-4, 4) keep the 2-unit cubes clear of the walls at ±6.
            mybox.position().x = (float) (-4+ Math.random()*8);
            mybox.position().y = (float) (-4+ Math.random()*8);
            // Cubes are spaced 7 units apart down the tunnel (-7, -14, ... -70 for 10 cubes), so
            // they reach the camera at z=10 one after another.
            mybox.position().z = (0 +i+1) * -1 * 7;
            // A digit from 0 to 9 picks both the texture id and the value added to the sum.
            cislo = random.nextInt(10);
            sucet = sucet + cislo;
            if (i < obtiaznost) {
            	mybox.textures().addById(Integer.toString(cislo));	
            }
            if (i == obtiaznost) {
            	mybox.textures().addById("question");
            }
            mybox.vertexColorsEnabled(Boolean.FALSE);
            boxes[i] = mybox;
            scene.addChild(boxes[i]);
         }

        Color4 planeColor = new Color4(255,255,255,255);
		//Create the plane.
		// Parameters: width, height, columnsegments, rowsegments, color
		Rectangle east = new Rectangle(40, 12, 2, 2, planeColor);
		Rectangle west = new Rectangle(40, 12, 2, 2, planeColor);
		Rectangle up = new Rectangle(40, 12, 2, 2, planeColor);
		Rectangle down = new Rectangle(40, 12, 2, 2, planeColor);
		
		// Four 40x12 panels at ±6 in x and y, centred at z=-20 and turned inward, form the tunnel
		// walls.
		east.position().x = -6;
		east.rotation().y = -90;
		east.position().z = -20;
		east.lightingEnabled(false);
		east.textures().addById("wood");
		
		west.position().x = 6;		
		west.rotation().y = 90;
		west.position().z = -20;
		west.lightingEnabled(false);
		west.textures().addById("wood");
		
		up.rotation().x = -90;
		up.rotation().z = 90;
		up.position().y = 6; 
		up.position().z = -20;
		up.lightingEnabled(false);
		up.textures().addById("wood");
		
		down.rotation().x = 90;
		down.rotation().z = 90;
		down.position().y = -6; 
		down.position().z = -20;
		down.lightingEnabled(false);
		down.textures().addById("wood");
		
		scene.addChild(east);
		scene.addChild(west);
		scene.addChild(up);
		scene.addChild(down);
		
		// Black fog between distances 10 and 40 hides far cubes until they come closer.
		scene.fogColor(new Color4(0, 0, 0, 255));
		scene.fogNear(10);
		scene.fogFar(40);
		scene.fogEnabled(true);
	}
	
	@Override
	public void updateScene() {
		for (int i = 0; i < obtiaznost; i++) {
			Box box = boxes[i];
			box.position().z += pohybz;
			box.rotation().x += 1;
			box.rotation().y += 1;
			// The 1-unit window just past the camera is wider than the largest step (0.15), so
			// each cube lands in it for at least one frame; moving the cube to z=20 puts it beyond
			// the window so it is counted once. At skill 2 the first cube, starting at z=-7, needs
			// 170 frames to arrive.
			if (box.position().z > 10 && box.position().z < 11) {
				remaining ++;
				box.position().z = 20;
			}
		}
	}
	
	@Override
	public void onUpdateScene() {
		TextView informacia = (TextView) findViewById(R.id.wowgame_textview1);
		// For example, with 7 cubes of which 3 have passed, this shows 4.
		ostava = String.format(getString(R.string.cubes_remaining), obtiaznost - remaining);
		informacia.setText(ostava);
		if (obtiaznost - remaining == 0) {
			// The digit sum becomes the result code, which game_new_3d compares with the typed
			// answer.
			setResult(sucet);
			finish();
		}
	}
	
}
