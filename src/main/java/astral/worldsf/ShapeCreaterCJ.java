package astral.worldsf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Builds the shared point sets and loads the textures for this scene. The shape fields and the
 * texture-name array are static, so every instance of this class shares them.
 */
public class ShapeCreaterCJ {
    /**
     * Holds GL texture names by slot. Up to bitmap19 a bitmap goes to the slot one below its
     * number, except bitmap17, which goes to slot 19. From bitmap22 on, the slot equals the bitmap
     * number.
     */
    static int[] textures;
    /**
     * Used both as the length of the array calcRand builds and as the first argument to every
     * shape, so the two always agree.
     */
    static int vertices=2000;
    static int notAsManyPoints=1;
    /**
     * Counts the true entries calcRand sets. It is never reset, so a second call to calcRand adds
     * to the first call's count.
     */
    int adjvertNumber;
    Bitmap bitmap2;
    Bitmap bitmap3;
    Bitmap bitmap4;
    Bitmap bitmap5;
    Bitmap bitmap6;
    Bitmap bitmap8;
    Bitmap bitmap9;
    Bitmap bitmap10;
    Bitmap bitmap11;
    Bitmap bitmap12;
    Bitmap bitmap13;
    Bitmap bitmap14;
    Bitmap bitmap15;
    Bitmap bitmap16;
    Bitmap bitmap17;
    Bitmap bitmap18;

    Bitmap bitmap19;
    Bitmap bitmap22;
    Bitmap bitmap24;
    Bitmap bitmap25;
    Bitmap bitmap26;
    Bitmap bitmap27;
    Bitmap bitmap29;
    Bitmap bitmap32;
    Bitmap bitmap33;
    Bitmap bitmap34;
    Bitmap bitmap35;
    Bitmap bitmap36;
    Bitmap bitmap37;
    Bitmap bitmap38;
    Bitmap bitmap39;
    /**
     * Static and built at most once per process, by whichever createShapes call first finds each
     * one null. Later calls leave an existing shape untouched.
     */
    static Spiral2RandomPointsExcluded p2;
    static Spiral2RandomPointsExcluded p6;

    static Spiral2RandomPointsExcluded up38;
    static Spiral2RandomPointsExcluded up;
    static Spiral2RandomPointsExcluded tp6;
    static Spiral2RandomPointsExcluded tp7;

    static Spiral2RandomPointsExcluded p7;
    static Spiral2RandomPointsExcluded p8;
    static Spiral2RandomPointsExcluded p10;
    static Spiral2RandomPointsExcluded up9;

    /**
     * Builds any shape that is still null. All shapes built in one call share the same rbcoords
     * array and the adjvertNumber value from that call.
     */
    void createShapes(Random rand) {
        // Scales the third argument of each shape. For example, .00002f * 350 = 0.007, .000003f *
        // 350 = 0.00105, .000009f * 350 = 0.00315, and .00003f * 350 = 0.0105.
        float adjustC=350;
        // Runs on every call, even when all shapes already exist. Each call therefore draws from
        // rand and adds to adjvertNumber. With a seeded Random, this shifts every later draw.
        boolean rbcoords[]=calcRand(rand);
        if (up9==null) {
            up9 = new Spiral2RandomPointsExcluded(vertices, 7, .00002f * adjustC, notAsManyPoints, rbcoords,adjvertNumber);
        }

        if (p2==null) {
            p2 = new Spiral2RandomPointsExcluded(vertices, 44, .000003f * adjustC, notAsManyPoints, rbcoords,adjvertNumber);
        }
        if (p6==null) {
            p6 = new Spiral2RandomPointsExcluded(vertices, 50, .000003f *adjustC, notAsManyPoints, rbcoords,adjvertNumber);
        }

        if (tp6==null) {
            tp6 = new Spiral2RandomPointsExcluded(vertices, 21, .000009f *adjustC, notAsManyPoints, rbcoords,adjvertNumber);
        }

        if (tp7==null) {
            tp7 = new Spiral2RandomPointsExcluded(vertices,7,.00003f *adjustC, notAsManyPoints,rbcoords,adjvertNumber);
        }

        if (up==null) {
            up = new Spiral2RandomPointsExcluded(vertices,11 ,.000009f *adjustC, notAsManyPoints,rbcoords,adjvertNumber);
        }

        if (up38==null) {
            up38 = new Spiral2RandomPointsExcluded(vertices,13,.000009f *adjustC, notAsManyPoints,rbcoords,adjvertNumber);
        }

        if (p7==null) {
            p7 = new Spiral2RandomPointsExcluded(vertices, 46,.000009f *adjustC, notAsManyPoints,rbcoords,adjvertNumber);
        }
        if (p8==null) {
            p8 = new Spiral2RandomPointsExcluded(vertices, 29,.000009f *adjustC, notAsManyPoints,rbcoords,adjvertNumber);
        }
        if (p10==null) {
            p10 = new Spiral2RandomPointsExcluded(vertices, 42, .000003f * adjustC, notAsManyPoints, rbcoords,adjvertNumber);
        }
    }

    /**
     * Returns one flag per vertex, and the chance of a true flag falls with the index. With 2000
     * vertices, indices 0–1399 are true with chance 0.4, 1400–1599 with 0.12, 1600–1799 with 0.06,
     * and 1800–1999 with 0.03. That gives about 560 + 24 + 12 + 6 = 602 trues on average.
     */
    private boolean[] calcRand(Random rand) {
        float quadShare=.4f;
        boolean rcoords[]=new boolean[vertices];
        for (int i = 0; i < vertices ;  i++) {
            // This draw happens for every index. From index 1400 on, a value below 0.4 leaves the
            // flag at its default false and skips the band's second draw. That is why the band
            // chances above are 0.6 times the band share.
            if (rand.nextFloat()<quadShare) {
                // The int index is compared against a double, so the cut is at 1400.0. A vertices
                // value not divisible by 10 moves the band edges to fractional points.
                if (i<vertices*.7) {
                    rcoords[i] = true;
                    adjvertNumber++;
                }

            } else if (i >= vertices * .7 && i<vertices*.8) {
                // The overall chance for indices 1400–1599 is 0.6 * 0.2 = 0.12.
                if (rand.nextFloat() < quadShare *.5f) {
                    rcoords[i]=true;
                    adjvertNumber++;
                }
                else{
                    rcoords[i]=false;
                }
            } else if (i >= vertices * .8 && i<vertices*.9) {
                // The overall chance for indices 1600–1799 is 0.6 * 0.1 = 0.06.
                if (rand.nextFloat() < quadShare *.25f) {
                    rcoords[i]=true;
                    adjvertNumber++;
                }
                else{
                    rcoords[i]=false;
                }
            } else if (i >= vertices * .9 && i<vertices) {

                // The overall chance for indices 1800–1999 is 0.6 * 0.05 = 0.03.
                if (rand.nextFloat() < quadShare *.125f) {

                    rcoords[i]=true;
                    adjvertNumber++;
                }
                else{

                    rcoords[i]=false;
                }
            }
        }
        return rcoords;
    }
    /**
     * Must run on the thread that holds the current GL context, since every gl call here acts on
     * that context. Each call replaces the static textures array with 40 newly generated names.
     */
    void loadGLTexture(GL10 gl,Context context) {
        // loading texture
        gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
        // Sized to 40 so that slot numbers up to 39 can be indexed directly.
        textures=new int[40];

       // decodeResource returns null when a resource cannot be decoded. The upload checks below
       // then skip that image. A bitmap that is already set is reused rather than decoded again.
       if (bitmap2==null)     bitmap2 = BitmapFactory.decodeResource(context.getResources(),R.drawable.yel);
        if (bitmap3==null)     bitmap3 = BitmapFactory.decodeResource(context.getResources(),R.drawable.wwf);
        if (bitmap4==null)     bitmap4 = BitmapFactory.decodeResource(context.getResources(),R.drawable.whiyy50);
        if (bitmap5==null)     bitmap5 = BitmapFactory.decodeResource(context.getResources(),R.drawable.yelr100);
       if (bitmap6==null)      bitmap6 = BitmapFactory.decodeResource(context.getResources(),R.drawable.magr50);
       if (bitmap8==null)      bitmap8 = BitmapFactory.decodeResource(context.getResources(),R.drawable.star2c);
        if (bitmap9==null)     bitmap9 = BitmapFactory.decodeResource(context.getResources(),R.drawable.magy100);
       if (bitmap10==null)     bitmap10 = BitmapFactory.decodeResource(context.getResources(),R.drawable.orayg);
        if (bitmap11==null)     bitmap11 = BitmapFactory.decodeResource(context.getResources(),R.drawable.whir50);
      if (bitmap12==null)      bitmap12 = BitmapFactory.decodeResource(context.getResources(),R.drawable.whir100);
       if (bitmap13==null)      bitmap13 = BitmapFactory.decodeResource(context.getResources(),R.drawable.whiy75);
       if (bitmap17==null)      bitmap17 = BitmapFactory.decodeResource(context.getResources(),R.drawable.yel100r50);
      if (bitmap18==null)       bitmap18 = BitmapFactory.decodeResource(context.getResources(),R.drawable.yel100r100);
       if (bitmap19==null)      bitmap19 = BitmapFactory.decodeResource(context.getResources(),R.drawable.yelr50);
        if (bitmap22==null)      bitmap22 = BitmapFactory.decodeResource(context.getResources(),R.drawable.n5);
        if (bitmap24==null)     bitmap24 = BitmapFactory.decodeResource(context.getResources(),R.drawable.c8);
        if (bitmap25==null)     bitmap25 = BitmapFactory.decodeResource(context.getResources(),R.drawable.n11);
     if (bitmap26==null)        bitmap26 = BitmapFactory.decodeResource(context.getResources(),R.drawable.n13);
         if (bitmap27==null)    bitmap27 = BitmapFactory.decodeResource(context.getResources(),R.drawable.n2);

      if (bitmap29==null)   bitmap29 = BitmapFactory.decodeResource(context.getResources(),R.drawable.n0);
        if (bitmap32==null)    bitmap32 = BitmapFactory.decodeResource(context.getResources(),R.drawable.n3);
        if (bitmap14==null)     bitmap14 = BitmapFactory.decodeResource(context.getResources(),R.drawable.sp1);
      if (bitmap15==null)   bitmap15 = BitmapFactory.decodeResource(context.getResources(),R.drawable.sp3);
        if (bitmap16==null)     bitmap16 = BitmapFactory.decodeResource(context.getResources(),R.drawable.space2);
        if (bitmap33==null)     bitmap33 = BitmapFactory.decodeResource(context.getResources(),R.drawable.indexs);

        if (bitmap34==null)   bitmap34 = BitmapFactory.decodeResource(context.getResources(),R.drawable.c10);
        if (bitmap35==null)   bitmap35 = BitmapFactory.decodeResource(context.getResources(),R.drawable.c6);
        if (bitmap36==null)   bitmap36 = BitmapFactory.decodeResource(context.getResources(),R.drawable.cc1);
        if (bitmap37==null)   bitmap37 = BitmapFactory.decodeResource(context.getResources(),R.drawable.c4);
        if (bitmap38==null)   bitmap38 = BitmapFactory.decodeResource(context.getResources(),R.drawable.s17);
        if (bitmap39==null)   bitmap39 = BitmapFactory.decodeResource(context.getResources(),R.drawable.cc2);

        // Fills all 40 slots with names. Slots 0, 6, 16, 20, 21, 23, 28, 30 and 31 are never bound
        // here, so they hold no image and no filter settings.
        gl.glGenTextures(40, textures, 0);
        // Create Texture1

        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);

        // If the bitmap is null, this slot still gets its filters but no image. Sampling from it
        // then gives an incomplete texture.
        if (bitmap2!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap2, 0);
        }
        // Only level 0 is uploaded, so the minification filter must be a non-mipmap mode. The
        // default mipmap filter would leave the texture incomplete.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        // Texture 2
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);

        if (bitmap3!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap3, 0);
        }
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        // Texture 3
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[3]);

        if (bitmap4!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap4, 0);
        }
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

        // Texture 4
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[4]);
        if (bitmap5!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap5, 0);
        }
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

        // Texture 5
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
        if (bitmap6!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap6, 0);
        }
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

        // Texture 7
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
        if (bitmap8!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap8, 0);
        }
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);


        // Filters are set before the upload here, the reverse of the blocks above. Both orders
        // work, because the parameters belong to the bound texture object, not to the image.
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[13]);
        // What to do when the image is scaled down
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // What to do when the image is scaled up
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
        if (bitmap14!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap14, 0);
        }
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[14]);
        // What to do when the image is scaled down
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // What to do when the image is scaled up
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
        if (bitmap15!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap15, 0);
        }
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[15]);
        // What to do when the image is scaled down
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // What to do when the image is scaled up
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
        if (bitmap16!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap16, 0);
        }

        // The order of these blocks does not match the slot numbers. Each slot is set by its own
        // bind, so reordering the blocks changes nothing as long as each bind stays with its
        // bitmap.
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[9]);
        // What to do when the image is scaled down
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // What to do when the image is scaled up
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
        if (bitmap10!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap10, 0);
        }

        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[10]);
        // What to do when the image is scaled down
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // What to do when the image is scaled up
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
        if (bitmap11!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap11, 0);
        }
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[11]);
        // What to do when the image is scaled down
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // What to do when the image is scaled up
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
        if (bitmap12!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap12, 0);
        }

        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[12]);
        // What to do when the image is scaled down
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // What to do when the image is scaled up
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
        if (bitmap13!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap13, 0);
        }

        // bitmap18 goes to slot 17 and bitmap19 to slot 18, while bitmap17 goes to slot 19 further
        // down.
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[17]);
        // What to do when the image is scaled down
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // What to do when the image is scaled up
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
        if (bitmap18!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap18, 0);
        }
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[18]);
        // What to do when the image is scaled down
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // What to do when the image is scaled up
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
        if (bitmap19!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap19, 0);
        }
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[8]);
        // What to do when the image is scaled down
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // What to do when the image is scaled up
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
        if (bitmap9!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap9, 0);
        }
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[19]);
        // What to do when the image is scaled down
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // What to do when the image is scaled up
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
        if (bitmap17!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap17, 0);
        }

        // From here on, each bitmap's number is also its texture slot.
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[22]);
        // What to do when the image is scaled down
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // What to do when the image is scaled up
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
        if (bitmap22!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap22, 0);
        }

        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[24]);
        // What to do when the image is scaled down
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // What to do when the image is scaled up
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
        if (bitmap24!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap24, 0);
        }

        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[25]);
        // What to do when the image is scaled down
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // What to do when the image is scaled up
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
        if (bitmap25!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap25, 0);
        }

        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[26]);
        // What to do when the image is scaled down
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // What to do when the image is scaled up
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
        if (bitmap26!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap26, 0);
        }

        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[27]);
        // What to do when the image is scaled down
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // What to do when the image is scaled up
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
        if (bitmap27!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap27, 0);
        }

        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[29]);
        // What to do when the image is scaled down
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // What to do when the image is scaled up
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
        if (bitmap29!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap29, 0);
        }

       gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[32]);
        // What to do when the image is scaled down
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // What to do when the image is scaled up
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
        if (bitmap32!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap32, 0);
        }

        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[33]);
        // What to do when the image is scaled down
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // What to do when the image is scaled up
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
        if (bitmap33!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap33, 0);
        }

        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[34]);
        // What to do when the image is scaled down
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // What to do when the image is scaled up
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
        if (bitmap34!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap34, 0);
        }
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[35]);
        // What to do when the image is scaled down
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // What to do when the image is scaled up
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
        if (bitmap35!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap35, 0);
        }

        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[36]);
        // What to do when the image is scaled down
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // What to do when the image is scaled up
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
        if (bitmap36!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap36, 0);
        }

        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[37]);
        // What to do when the image is scaled down
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // What to do when the image is scaled up
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
        if (bitmap37!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap37, 0);
        }

        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[38]);
        // What to do when the image is scaled down
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // What to do when the image is scaled up
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
        if (bitmap38!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap38, 0);
        }

        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[39]);
        // What to do when the image is scaled down
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // What to do when the image is scaled up
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
        if (bitmap39!=null) {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap39, 0);
        }
        // The pixels now live in GL, so the references are dropped. A later call to this method
        // will decode every resource again, because each field is null.
        bitmap2=null;        bitmap3=null;        bitmap4=null;        bitmap5=null;        bitmap6=null;        bitmap8=null;
         bitmap9=null;        bitmap10=null;        bitmap11=null;        bitmap12=null;        bitmap13=null;        bitmap14=null;
         bitmap15=null;        bitmap16=null;        bitmap17=null;        bitmap18=null;        bitmap19=null;        bitmap22=null;
         bitmap24=null;         bitmap25=null;        bitmap26=null;        bitmap27=null;
         bitmap29=null;        bitmap32=null;        bitmap33=null;        bitmap34=null;        bitmap35=null;
         bitmap36=null;        bitmap37=null;        bitmap38=null;        bitmap39=null;
        // Only a request to the collector. When or whether the dropped bitmaps are collected is
        // not guaranteed.
        System.gc();

    }
}
