/*
 * Builds eighteen Spiral2AllpointIncluded generators into static fields and uploads thirteen
 * drawable bitmaps into OpenGL ES texture objects. createShapes and loadGLTexture share no state
 * with each other; their results are exposed through the static spiral fields and the static
 * textures array. loadGLTexture decodes every bitmap first, then generates 62 texture names. For
 * each bitmap it binds one fixed slot, uploads the image and sets its filters, and at the end it
 * drops every bitmap reference. The caller's gl must also implement GL11, because the blend setup
 * casts to it and would otherwise throw ClassCastException.
 */
package astral.worldsf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class ShapeCreaterMG {
   /**
    * Set by createShapes; each call replaces all eighteen with new objects built from the given
    * vertex count.
    */
   static Spiral2AllpointIncluded sp1,sp2,sp3,sp4,sp5,sp6,sp7,sp8,sp9,sp10,sp12,sp13,sp14,sp15,sp16,sp17,sp18,sp19;
   /**
    * Shared by every instance. loadGLTexture fills all 62 entries with generated names, but only
    * 13 of them (2, 11 to 15, 18 to 21, 28, 30 and 43) receive an image.
    */
   static int[] textures = new int[62];
   /**
    * Held only during loadGLTexture: decoded at its start and set back to null at its end.
    */
   Bitmap bitmap3,bitmap12,bitmap13,bitmap14,bitmap15,bitmap16,bitmap19,bitmap20,bitmap21,bitmapx,bitmap28,bitmap30,bitmap43;
   /**
    * Creates a bunch of generator-object specifications
    */
   void createShapes(int vertices){
      float adjustC= 350f; //shared scale for all spirals
      // Passed unchanged as the last argument to every spiral; vertices is also the same for all,
      // so only the second and third arguments differ.
      int notAsManyPoints=1;
      // The third argument is adjustC times a per-spiral factor, here 350 * 2e-5 = 0.007. The
      // other factors give 0.00105 for 3e-6, 0.00315 for 9e-6 and 0.0021 for 6e-6.
      sp1= new Spiral2AllpointIncluded(vertices,8.0,adjustC*2e-5f,notAsManyPoints); 
      sp2= new Spiral2AllpointIncluded(vertices,44.0,adjustC*3e-6f,notAsManyPoints);
      sp3= new Spiral2AllpointIncluded(vertices,46.0,adjustC*3e-6f,notAsManyPoints);
      sp4= new Spiral2AllpointIncluded(vertices,11.0,adjustC*9e-6f,notAsManyPoints);
      sp5= new Spiral2AllpointIncluded(vertices,50.0,adjustC*3e-6f ,notAsManyPoints);
      
      sp6= new Spiral2AllpointIncluded(vertices,15.0,adjustC*3e-6f,notAsManyPoints); 
      // 350 * 9e-7 = 0.000315, the smallest scale in the set.
      sp7= new Spiral2AllpointIncluded(vertices,16.0,adjustC*9e-7f ,notAsManyPoints); 
      // 350 * 3e-4 = 0.105, the largest scale, 100 times that of the 3e-6 spirals.
      sp8= new Spiral2AllpointIncluded(vertices,17.0,adjustC*3e-4f ,notAsManyPoints); 
    
      sp9= new Spiral2AllpointIncluded(vertices,21.0,adjustC*9e-6f ,notAsManyPoints); 
      // 350 * 3e-5 = 0.0105.
      sp10= new Spiral2AllpointIncluded(vertices,20.0,adjustC*3e-5f,notAsManyPoints);
       
    
      sp12= new Spiral2AllpointIncluded(vertices,12.0 ,adjustC*3e-6f ,notAsManyPoints); 
      sp13= new Spiral2AllpointIncluded(vertices,13.0 ,adjustC*9e-6f  ,notAsManyPoints);
      sp14= new Spiral2AllpointIncluded(vertices,22.0 ,adjustC*9e-6f ,notAsManyPoints); 
      sp15= new Spiral2AllpointIncluded(vertices,29.0 ,adjustC*9e-6f  ,notAsManyPoints);
      
      sp16= new Spiral2AllpointIncluded(vertices,7.0 ,adjustC*6e-6f ,notAsManyPoints); 
   
      sp17= new Spiral2AllpointIncluded(vertices,42.0 ,adjustC*3e-6f ,notAsManyPoints);
      sp18= new Spiral2AllpointIncluded(vertices,43.0,adjustC*3e-6f ,notAsManyPoints); 
      sp19= new Spiral2AllpointIncluded(vertices,47.0,adjustC*3e-6f ,notAsManyPoints);
      
   }
   /**
    * Textures are loaded to GL here
    * 
    * @param gl
    * @param context
    */
   void loadGLTexture(GL10 gl, Context context) {
      // additive blending, textures modulated by color
         ((GL11) gl).glEnable(GL10.GL_BLEND);
         ((GL11)gl).glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
         ((GL11) gl).glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
        // loading texture
         bitmap3 = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.trance1); 
           // decodeResource returns null when a resource cannot be decoded; each upload below
           // checks for null and skips that bitmap.
           bitmap13 = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.s7); 
           bitmap14 = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.yel); 
           bitmap15= BitmapFactory.decodeResource(context.getResources(),
                   R.drawable.wwf);                        
           bitmap16= BitmapFactory.decodeResource(context.getResources(),
                   R.drawable.indexs);                       
           bitmap12= BitmapFactory.decodeResource(context.getResources(),
                   R.drawable.core5red200); 
           bitmap19= BitmapFactory.decodeResource(context.getResources(),
                   R.drawable.sp1); 
           bitmap20= BitmapFactory.decodeResource(context.getResources(),
                   R.drawable.sp3); 
           bitmap21= BitmapFactory.decodeResource(context.getResources(),
                   R.drawable.space2); 
         // Decodes the same drawable as bitmap19, so textures[18] and textures[21] end up holding
         // the same image.
         bitmapx= BitmapFactory.decodeResource(context.getResources(),
                   R.drawable.sp1);                                 
         bitmap28= BitmapFactory.decodeResource(context.getResources(),
                 R.drawable.s17);                                 
         bitmap30= BitmapFactory.decodeResource(context.getResources(),
                 R.drawable.star1);          
         bitmap43= BitmapFactory.decodeResource(context.getResources(),
                 R.drawable.star2c);                     
        
         // generate the texture names
         gl.glGenTextures(62, textures, 0);
         // ...and bind the first one
         gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
         // Uploads the level-0 image of the texture bound just above. When bitmap3 is null, the
         // slot still gets its filter settings but has no image.
         if (bitmap3!=null)  GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap3, 0);
         // create nearest filtered texture
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
                 GL10.GL_NEAREST);
         // Texture parameters belong to the currently bound texture object, so every slot needs
         // its own pair of calls. Minification samples the nearest texel, and magnification
         // interpolates.
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                 GL10.GL_LINEAR);
         // The same bind, upload and filter sequence repeats for each slot. The slot positions are
         // fixed per bitmap, so any code that reads textures[n] depends on these indices.
         gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[11]);
         if (bitmap12!=null)  GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap12, 0);
         // create nearest filtered texture
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
                 GL10.GL_NEAREST);
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                 GL10.GL_LINEAR);
         gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[12]);
         if (bitmap13!=null)  GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap13, 0);
         // create nearest filtered texture
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
                 GL10.GL_NEAREST);
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                 GL10.GL_LINEAR);
         gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[13]);
         if (bitmap14!=null)  GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap14, 0);
         // create nearest filtered texture
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
                 GL10.GL_NEAREST);
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                 GL10.GL_LINEAR);
         gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[14]);
         if (bitmap15!=null)  GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap15, 0);
         // create nearest filtered texture
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
                 GL10.GL_NEAREST);
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                 GL10.GL_LINEAR);
      
         gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[15]);
         if (bitmap16!=null)  GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap16, 0);
         // create nearest filtered texture
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
                 GL10.GL_NEAREST);
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                 GL10.GL_LINEAR);
      
         gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[18]);
         if (bitmap19!=null)  GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap19, 0);
         // create nearest filtered texture
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
                 GL10.GL_NEAREST);
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                 GL10.GL_LINEAR);
         gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[19]);
         if (bitmap20!=null)  GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap20, 0);
         // create nearest filtered texture
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
                 GL10.GL_NEAREST);
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                 GL10.GL_LINEAR);
      	 gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[20]);
      	 if (bitmap21!=null)  GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap21, 0);
      	 // create nearest filtered texture
      	 gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
      			 GL10.GL_NEAREST);
      	 gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
      			 GL10.GL_LINEAR);
      	
      	 gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[21]);
      	 if (bitmapx!=null)  GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmapx, 0);
      	 // create nearest filtered texture
      	 gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
      			 GL10.GL_NEAREST);
      	 gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
      			 GL10.GL_LINEAR);
         
         gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[28]);
         if (bitmap28!=null)  GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap28, 0);
         // create nearest filtered texture
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
                 GL10.GL_NEAREST);
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                 GL10.GL_LINEAR);
         gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[30]);
         if (bitmap30!=null)  GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap30, 0);
         // create nearest filtered texture
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
                 GL10.GL_NEAREST);
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                 GL10.GL_LINEAR);
         gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[43]);
         if (bitmap43!=null)  GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap43, 0);
         // create nearest filtered texture
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
                 GL10.GL_NEAREST);
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                 GL10.GL_LINEAR);
         // After texImage2D has run, GL keeps its own copy of the pixels, so the Bitmap references
         // are no longer needed and are cleared.
         bitmap3=null;bitmap12=null;bitmap13=null;bitmap14=null;bitmap15=null;bitmap16=null;bitmap19=null;
         bitmap20=null;bitmap21=null;bitmapx=null;bitmap28=null;bitmap30=null;bitmap43=null;
         // Only a request; the VM decides whether and when the decoded bitmaps are actually
         // reclaimed.
         System.gc();
         
   }
}
