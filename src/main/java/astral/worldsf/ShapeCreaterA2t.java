/*
 * Holds spiral geometry and the shared texture names for a galaxy scene. createSpirals builds
 * sgal2 from SpiralGalaxy2's static vertex data; sgal and sgal3 are not assigned here.
 * loadGLTexture needs a current GL context. It turns on additive blending, decodes ten drawables,
 * reserves 48 names in the static textures array and uploads the images to slots 20 and 22 to 30.
 * It then drops its bitmap references and requests a collection. Because textures is static, each
 * call replaces the names that every instance reads.
 */
package astral.worldsf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

public class ShapeCreaterA2t {
	public Spiral3dFixedA2T sgal;
	public Spiral3dFixedA2T sgal2;
	public Spiral3dFixedA2T sgal3;

	/**
	 * Static, so it is shared by every instance and readable without one; its 48 slots match the
	 * count passed to glGenTextures.
	 */
	public static int[] textures = new int[48];

	/**
	 * Held only while loadGLTexture runs and set to null at its end.
	 */
	Bitmap bitmap20, bitmapblinkingdeepblue, bitmapblinkingred, bitmapbrightred, bitmaps21,  bitmapsir4, bitmapsirblue, bitmapstarr, bitmapstar2, bitmaps17;

	int adjvertNumber;

	public ShapeCreaterA2t( ){

	}

	/**
	 * Only sgal2 is built; these values go to the Spiral3dFixedA2T constructor unchanged.
	 */
	public void createSpirals(){
		int spindex=0;
		float vadjust=(float) 0.18;
		double fract=6600;
		double scaleIn=0.18;
		float scaleOut=14000;
		sgal2= new Spiral3dFixedA2T(SpiralGalaxy2.vertices,  SpiralGalaxy2.structureSize, spindex, vadjust, fract, scaleOut, 0, scaleIn);
	}



	public void loadGLTexture(GL10 gl, Context context) {

		gl.glEnable(GL10.GL_BLEND);
		// Additive blending keeps the destination and adds the source scaled by its alpha. For
		// example, src red 0.8 at alpha 0.5 over dst red 0.3 gives 0.7, clamped at 1.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		// Modulate multiplies each texel by the current vertex color, so vertex colors tint the
		// textures.
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

		// decodeResource returns null when a resource cannot be decoded, and the null checks below
		// then skip that upload.
		bitmap20 = BitmapFactory.decodeResource(context.getResources(), R.drawable.indexs);
		bitmapblinkingdeepblue = BitmapFactory.decodeResource(context.getResources(), R.drawable.c2);
		bitmapblinkingred = BitmapFactory.decodeResource(context.getResources(), R.drawable.core5red200);
		bitmapbrightred= BitmapFactory.decodeResource(context.getResources(), R.drawable.trance2);
		bitmaps21= BitmapFactory.decodeResource(context.getResources(), R.drawable.c4);

		bitmapsir4 = BitmapFactory.decodeResource(context.getResources(), R.drawable.c10);
		bitmapsirblue = BitmapFactory.decodeResource(context.getResources(), R.drawable.c8);
		bitmapstarr= BitmapFactory.decodeResource(context.getResources(), R.drawable.c7);
		bitmapstar2= BitmapFactory.decodeResource(context.getResources(), R.drawable.star2c);		
		bitmaps17= BitmapFactory.decodeResource(context.getResources(), R.drawable.s17);


		// Names are reserved for all 48 slots, but only slots 20 and 22 to 30 receive an image;
		// slot 21 gets none here.
		gl.glGenTextures(48, textures, 0);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[20]);
		// Filters are set before the upload. Nearest minification needs no mipmaps, so one level-0
		// image is enough for the texture to be usable.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
		// If decoding failed, the slot stays bound with its filters set but holds no image data.
		if (bitmap20!=null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap20, 0);
		}


		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[22]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
		if (bitmapblinkingdeepblue!=null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmapblinkingdeepblue, 0);
		}

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[23]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
		if (bitmapblinkingred!=null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmapblinkingred, 0);
		}
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[24]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
		if (bitmapbrightred!=null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmapbrightred, 0);
		}

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[25]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
		if (bitmaps21!=null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmaps21, 0);
		}

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[26]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
		if (bitmapsir4!=null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmapsir4, 0);
		}

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[27]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
		if (bitmapsirblue!=null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmapsirblue, 0);
		}
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[28]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
		if (bitmapstarr!=null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmapstarr, 0);
		}

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[29]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
		if (bitmapstar2!=null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmapstar2, 0);
		}

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[30]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
		if (bitmaps17!=null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmaps17, 0);
		}




		// texImage2D has already copied the pixels into GL, so clearing these fields lets the
		// bitmaps be collected.
		bitmap20=null;

		bitmapblinkingdeepblue=null;
		bitmapblinkingred=null;
		bitmapbrightred=null;
		bitmaps21=null;

		bitmapsir4=null;
		bitmapsirblue=null;

		bitmapstarr=null;
		bitmapstar2=null;
		bitmaps17=null;

		// Only a request; the runtime may defer or ignore it.
		System.gc();
	}

}
