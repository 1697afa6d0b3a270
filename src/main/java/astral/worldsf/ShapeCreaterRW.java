/*
 * Generates a random set of thirteen Cluster generators once per process and uploads ten drawable
 * bitmaps into OpenGL ES textures. getCreator builds the single instance lazily. Only on that
 * first call does it seed a Random with the current time and run createShapes. createShapes fills
 * the rands table, draws a shared boolean mask with calcRand, and passes both the mask and its
 * count of set entries to every Cluster. loadGLTexture runs on the object getCreator returns and
 * writes into the static textures array.
 */
package astral.worldsf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
The ShapeCreaterRW creates a series of Cluster objects and loads their textures.
*/
public class ShapeCreaterRW {
   /**
    * Null until the first getCreator call; after that, every call returns this same object.
    */
   private static ShapeCreaterRW shapeCreater=null;
   /**
    * 160 values set by createShapes. Each is Intervall's result for the range 0 to 8000, minus
    * 4000, so a result of 0 maps to -4000 and 8000 maps to 4000.
    */
   static public float[] rands;
   
   public static Cluster sp2,sp3,sp4,sp5,sp6,sp7,sp8,sp9,sp12,sp13,sp16,sp18,sp19;
   /**
    * The point count passed to every Cluster. calcRand builds its 3000-entry mask with a separate
    * literal, so changing this value alone leaves the mask length unchanged.
    */
   static final int vertices=3000;
   /**
    * Counts the true entries in the mask. calcRand adds to it and nothing here resets it, so the
    * value is right only while calcRand runs a single time, as it does when reached through
    * getCreator.
    */
   static int adjvertNumber;
   /**
    * glGenTextures fills only entries 0 to 63; entries 64 to 67 stay 0 and are not used here.
    */
   public static int[] textures = new int[68];
   /**
    * Held only during loadGLTexture and set to null at its end.
    */
   Bitmap bitmap4,bitmap7,bitmap8,bitmap9,bitmap10,bitmap13,bitmap17, bitmap20,bitmap25,bitmap26;
   
   /**
    * Private, so instances come only from getCreator.
    */
   private ShapeCreaterRW(){
      
   }
   public static ShapeCreaterRW getCreator(){
      if (shapeCreater==null){
         shapeCreater=new  ShapeCreaterRW();
         // Seeding with the current time gives a different mask and rands table on each process
         // start.
         Random rand=new Random(System.currentTimeMillis());
         createShapes(rand);
      }
      return shapeCreater;
   }
   static void createShapes(Random rand){
       float adjustC; 
       rands=new float[160];
       for (int i=0;i<rands.length;i++){
         rands[i]=RandomLibrary.Intervall(rand, 0, 8000)-4000f; 
       } 
       // calcRand must run before any Cluster is built, because it is what sets adjvertNumber. The
       // same array instance is passed to all thirteen clusters.
       boolean[] rbcoords= calcRand(rand);
       int notAsManyPoints=1;
       // The scale factor for this set: 6e-6 * 1000 gives 0.006, 9e-6 gives 0.009, 3e-6 gives
       // 0.003, 9e-7 gives 0.0009 and 3e-4 gives 0.3.
       adjustC=1000f;
       sp16= new Cluster(vertices,7.0 ,6e-6f*adjustC ,  notAsManyPoints, rbcoords, adjvertNumber); 
       
       sp4= new Cluster(vertices,11.0,adjustC*9e-6f ,  notAsManyPoints, rbcoords, adjvertNumber);
    
       sp12= new Cluster(vertices,12.0 ,adjustC*3e-6f ,  notAsManyPoints, rbcoords, adjvertNumber); 
      
       sp13= new Cluster(vertices,13.0 ,adjustC*9e-6f,  notAsManyPoints, rbcoords, adjvertNumber); 
   
       sp6= new Cluster(vertices,15.0,adjustC*3e-6f ,  notAsManyPoints, rbcoords, adjvertNumber);

       sp7= new Cluster(vertices,16.0,9e-7f*adjustC , notAsManyPoints, rbcoords, adjvertNumber);
 
       sp9= new Cluster(vertices,21.0,adjustC*9e-6f  , notAsManyPoints, rbcoords, adjvertNumber);
 
       sp8= new Cluster(vertices,29.0,3e-4f*adjustC  , notAsManyPoints, rbcoords, adjvertNumber); 
   
       sp18= new Cluster(vertices,42.0 ,adjustC*3e-6f  , notAsManyPoints, rbcoords, adjvertNumber);
      
       sp2= new Cluster(vertices,44.0,adjustC*3e-6f  , notAsManyPoints,rbcoords,adjvertNumber);
      
       sp3= new Cluster(vertices,46.0 ,adjustC*3e-6f  , notAsManyPoints, rbcoords,adjvertNumber );
     
       sp19= new Cluster(vertices,47.0 ,adjustC*3e-6f  , notAsManyPoints, rbcoords, adjvertNumber);
     
       sp5= new Cluster(vertices,50.0 ,adjustC*3e-6f  , notAsManyPoints, rbcoords, adjvertNumber);
       
   }
   /**
    * Returns a 3000-entry mask whose chance of true falls as the index rises. Below 2100, the
    * first draw alone decides, at 0.4. At 2100 and above, a first draw under 0.4 leaves the entry
    * false; otherwise a second draw must pass a halving threshold. That gives 0.6*0.2 = 0.12, then
    * 0.06, then 0.03 for the three 300-wide bands. The expected true count is 840 + 36 + 18 + 9 =
    * 903.
    */
   private static boolean[] calcRand(Random rand) {
      float quadShare=0.4f;
      // Entries left untouched stay false, Java's default, so a failed first draw below 2100 needs
      // no else branch.
      boolean[] rcoords=new boolean[3000];
      for (int i=0;i<3000;i++){
         if (rand.nextFloat()<quadShare){
            // Every entry set to true also increments adjvertNumber, so the count always equals
            // the number of true entries.
            if (i<2100){
               rcoords[i]=true;
               adjvertNumber++;
            }
         } else {
            // later ranges get a shrinking share of points
            if ( i>=2100 && i<2400){
               if (rand.nextFloat()<quadShare*0.5f){
                  rcoords[i]=true;
                  adjvertNumber++;
               } else rcoords[i]=false;
            } else if (i>=2400 && i<2700){
               if (rand.nextFloat()<quadShare*0.25f){
                  rcoords[i]=true;
                  adjvertNumber++;
               }else rcoords[i]=false;
            } else if (i>=2700 && i<3000 ){
               if (rand.nextFloat()<quadShare*0.125f){
                  rcoords[i]=true;
                  adjvertNumber++;
               } else rcoords[i]=false;
            }
         }
      }
      return rcoords;
   }
   /**
    * Sets the additive blend function and modulate mode, then decodes ten drawables. Each one is
    * bound to its fixed slot (3, 6 to 9, 12, 16, 20, 25, 26), uploaded, and given filters. A null
    * bitmap leaves its slot with filters but no image.
    */
   public void loadGLTexture(GL10  gl, Context context) {
      
      gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
      gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

       bitmap7= BitmapFactory.decodeResource(context.getResources(),
               R.drawable.cc1);
       bitmap8= BitmapFactory.decodeResource(context.getResources(),
               R.drawable.cc2);
       bitmap9= BitmapFactory.decodeResource(context.getResources(),
               R.drawable.c4); 
       bitmap4= BitmapFactory.decodeResource(context.getResources(),
               R.drawable.indexs);    
       bitmap10= BitmapFactory.decodeResource(context.getResources(),
               R.drawable.c10);                         
       bitmap13= BitmapFactory.decodeResource(context.getResources(),
               R.drawable.star2c);  
       bitmap17= BitmapFactory.decodeResource(context.getResources(),
               R.drawable.cc9); 
       bitmap20 = BitmapFactory.decodeResource(context.getResources(),
               R.drawable.s17); 
       bitmap25 = BitmapFactory.decodeResource(context.getResources(),
            R.drawable.c6); 
       bitmap26 = BitmapFactory.decodeResource(context.getResources(),
            R.drawable.c8); 

    // loading texture
    
       // generate the texture names
       gl.glGenTextures(64, textures, 0);
       gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[3]);
       if (bitmap4!=null)  GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap4, 0);
       // create nearest filtered texture
       gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
               GL10.GL_NEAREST);
       gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
               GL10.GL_LINEAR);   
      
       gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[6]);
       if (bitmap7!=null)  GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap7, 0);
       // create nearest filtered texture
       gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
               GL10.GL_NEAREST);
       gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
               GL10.GL_LINEAR);
       gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
       if (bitmap8!=null)  GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap8, 0);
       // create nearest filtered texture
       gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
               GL10.GL_NEAREST);
       gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
               GL10.GL_LINEAR);
       gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[8]);
       if (bitmap9!=null)  GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap9, 0);
       // create nearest filtered texture
       gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
               GL10.GL_NEAREST);
       gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
               GL10.GL_LINEAR);
      
       gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[9]);
       if (bitmap10!=null)  GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap10, 0);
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
      
       gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[16]);
       // From here on the filters are set before the upload. Because parameters belong to the
       // bound texture object, the result is the same as in the other order.
       gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
               GL10.GL_NEAREST);
       gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
               GL10.GL_LINEAR);
       if (bitmap17!=null)  GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap17, 0);
       gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[20]);
       gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
               GL10.GL_NEAREST);
       gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
               GL10.GL_LINEAR);
       if (bitmap20!=null)  GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap20, 0);
       gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[25]);
       gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
               GL10.GL_NEAREST);
       gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
               GL10.GL_LINEAR);
       if (bitmap25!=null)  GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap25, 0);
       gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[26]);
       gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
               GL10.GL_NEAREST);
       gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
               GL10.GL_LINEAR);
       if (bitmap26!=null)  GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap26, 0);

       // After texImage2D the pixels live in GL, so the decoded bitmaps are dropped and a
       // collection is requested.
       bitmap4=null;bitmap13=null;
       bitmap17=null;bitmap7=null;bitmap8=null;
       bitmap9=null;bitmap10=null;bitmap20=null;
       bitmap25= null;bitmap26=null;
       System.gc();
                
  }
}
