/*
 * Animates one mesh of 3600 vertices that morphs between eight precomputed leaf shapes and their
 * colour sets, drawn in front of two textured background spheres with OpenGL ES 1.0. initialize
 * builds the shapes, the direct buffers and the index lists once. Each frame, drawVisual calls
 * morphPositions, which blends two targets by a counter and writes the result into vertexBufferLT1
 * and colorBuffer, and then drawLT, which draws the mesh and the spheres. getChooser picks the
 * targets at random so that the indices on the two sides of a morph differ, and a target is
 * swapped only at the counter end where its weight is zero. surfaceCreated and surfaceChanged set
 * up depth testing, the textures, the projection and the screen rotation used for the spheres.
 */
package astral.worldsf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.opengl.GLU;
import android.opengl.GLUtils;
import android.view.Display;
import android.view.WindowManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * angleIncr, loopDelay, the loop timing fields, alwaysLandscape, inited and the sensor handler are
 * used here but not declared in this class, so they come from ThreeDVisual or above.
 */
public class LeafMorph extends ThreeDVisual {

    int ytimes;
    int morphLength;

    /**
     * Vertex count shared by every leaf shape and by the morph arrays: 3 floats per vertex for
     * positions (10800) and 4 for colours (14400). Indices are 16-bit, so this count must stay
     * addressable by GL_UNSIGNED_SHORT.
     */
    int numberOfVertexes = 3600;
    static final int xmax = 20;
    LeafShapeS s1, s2, s3, s4, s5, s6, s7, s8;
    /**
     * Current morph step, kept within 0..morphLength. The M1 targets get weight
     * morphcount/morphLength and the M2 targets get the remainder.
     */
    int morphcount;
    /**
     * Reciprocal of morphLength, set in initialize to 1/200 = 0.005, so the blend multiplies
     * instead of dividing for every element.
     */
    float mlInv;
    float angle;

    /**
     * RGBA per vertex for glColorPointer. Its capacity comes from colors1.length, so morphedColors
     * (3600*4 floats) must fit into it, or put throws BufferOverflowException.
     */
    private FloatBuffer colorBuffer;
    FloatBuffer fogColorsBuffer;
    private int[] textures;
    private Context context;
    float aspectRatio;
    boolean landscape_X_Bigger = true;
    private int screenOrientation;

    FloatBuffer vertexBufferB, vertexBufferB2;
    FloatBuffer textureBufferB, textureBufferb, textureBufferLT;

    /**
     * Each shape's vertices are copied into its own buffer. Only vertexBufferLT1 is bound for
     * drawing, and morphPositions overwrites it every frame. Because FloatBuffer.put copies, the
     * positions1 array keeps the shape's own data.
     */
    FloatBuffer vertexBufferLT1, vertexBufferLT2, vertexBufferLT3, vertexBufferLT4, vertexBufferLT5, vertexBufferLT6,
            vertexBufferLT7, vertexBufferLT8;

    float[] colors1, colors2, colors3, colors4, colors5, colors6, colors7, colors8;
    float[] positions1, positions2, positions3, positions4, positions5, positions6, positions7, positions8;
    /**
     * The current targets are references to two of the colorsN/positionsN arrays, picked by the
     * choose methods.
     */
    float[] colorsM1, colorsM2;
    float[] positionsM1, positionsM2;
    float[] morphedPositions, morphedColors;

    ShortBuffer indiceBuffer;
    short[] indices;
    ShortBuffer indiceBufferB, indiceBufferb;
    /**
     * Each createSphereBackground call replaces this list and indiceBufferB.
     */
    short[] indicesb2;

    /**
     * Both bitmaps are set back to null inside loadGLTexture after the upload, and drawLT calls
     * loadGLTexture whenever either one is null.
     */
    Bitmap bitmap1, bitmap2;
    /**
     * When true, morphcount counts down toward 0. When false, it counts up toward morphLength.
     */
    boolean down = false;
    int cwidth, cheight;

    ColorVisualizerMorphs colorVisualizer;
    /**
     * drawLT writes this, but drawVisual runs morphPositions before drawLT. Each morph therefore
     * uses the previous frame's value, which is false on the first frame.
     */
    boolean visualizeMusic;

    Random rand;
    /**
     * Target indices: chooser1/chooser2 for shapes, chooserc1/chooserc2 for colours. They start at
     * 0, so the first chooseShape1 and choosecolors1 cannot pick index 0.
     */
    int chooser1;
    int chooser2;
    int chooserc1;
    int chooserc2;


    float radie = 6.0f;

    /**
     * Depth of both spheres in eye space. The leaf is drawn 20 units further away, at zplace - 20
     * = -269.
     */
    float zplace = -249f;
    byte[] texels;

    float[] fogColor = {1.0f, 0f, 0f, 1f};

    /**
     * context must be assigned before aspectRatio(), which reads it. aspectRatio() also sets
     * landscape_X_Bigger, and alwaysLandscape then overrides that flag.
     */
    public LeafMorph(Context cx) {
        super();
        context = cx;

        aspectRatio = aspectRatio();
        if (alwaysLandscape) landscape_X_Bigger = true;
    }

    @Override
    public void initialize(String data) {
        rand = new Random(System.currentTimeMillis());

        colorVisualizer = new ColorVisualizerMorphs(rand, 120, 5, 95, true);

        textures = new int[17];
        double leafDepth = 4;
        int radieMin = 0;
        float adjust = 3f;
        float alladjust = 0.495f;

        int formula = 5;

        int type = 1;

        // the leaf shapes use this radius instead of the field
        float radie = 1.7f;

        angleIncr = 0.109759994f;
        loopDelay = 10;

        // 3600 / 20 = 180, the same figure passed to createIndices below.
        ytimes = numberOfVertexes / 20;

        float[] c1 = {1f, 0f, 0f};
        float[] c2 = {0f, 1f, 0f};
        float[] c3 = {1f, 1f, 0f};
        float[] c4 = {0.890294f, 0.047064f, 0.643208f};
        float[] c5 = {0.219632f, 0.756946f, 0.278462f};
        float[] c6 = {0.560846f, 0.756946f, 0.219632f};
        float[] c7 = {0.050986f, 0.788322f, 0.070596f};
        float[] c8 = {0.050986f, 0.41181f, 0.070596f};
        float[] c9 = {0.396122f, 0.866762f, 0.396122f};
        float[] c10 = {0.878528f, 0.454952f, 0.258852f};
        float[] c11 = {0.878528f, 0.180412f, 0.674584f};
        float[] c12 = {0.654974f, 0.188256f, 0.176490f};
        float[] c13 = {0.843230f, 0.776556f, 0.243164f};
        float[] c14 = {0.729492f, 0.784400f, 0.337292f};
        float[] c15 = {0.894216f, 0.737336f, 0.011766f};
        float[] c16 = {0.619676f, 0.011766f, 0.874606f};


        // The eight shapes share the vertex count, the 20 and the radius, and radieMin * 0.5 is
        // 0.0 for all of them. They differ in the scaled factor (for example 0.795 * 0.495 ≈
        // 0.3935) and in the depth argument.
        s1 = new LeafShapeS(numberOfVertexes, 20, radie, 0.795f * alladjust, radieMin * 0.5, adjust, 6.0, 0);
        s2 = new LeafShapeS(numberOfVertexes, 20, radie, 0.900f * alladjust, radieMin * 0.5, adjust, leafDepth, 0);
        s3 = new LeafShapeS(numberOfVertexes, 20, radie, 0.900f * alladjust, radieMin * 0.5, adjust, leafDepth, 0);
        s4 = new LeafShapeS(numberOfVertexes, 20, radie, 0.903f * alladjust, radieMin * 0.5, adjust, leafDepth, 0);
        s5 = new LeafShapeS(numberOfVertexes, 20, radie, 0.910f * alladjust, radieMin * 0.5, adjust, leafDepth, 0);

        s6 = new LeafShapeS(numberOfVertexes, 20, radie, 0.980f * alladjust, radieMin * 0.5, adjust, 3.0, 0);
        s7 = new LeafShapeS(numberOfVertexes, 20, radie, 0.980f * alladjust, radieMin * 0.5, adjust, 3.0, 0);

        s8 = new LeafShapeS(numberOfVertexes, 20, radie, 1.020f * alladjust, radieMin * 0.5, adjust, 2.5, 0);


        // Every shape gets the aspectRatio measured in the constructor, or in a surfaceChanged
        // call that ran earlier, before create runs.
        s1.setYadjust(aspectRatio);
        s2.setYadjust(aspectRatio);
        s3.setYadjust(aspectRatio);
        s4.setYadjust(aspectRatio);
        s5.setYadjust(aspectRatio);
        s6.setYadjust(aspectRatio);
        s7.setYadjust(aspectRatio);
        s8.setYadjust(aspectRatio);


        // Each shape gets three colour triples plus an integer. Some triples are reused across
        // shapes; c2, for example, goes to s1, s4 and s5.
        s1.create(type, formula, c1, c2, c3, 13);
        s2.create(type, formula, c4, c5, c6, 8);
        s3.create(type, formula, c7, c8, c9, 6);
        s4.create(type, formula, c2, c3, c10, 12);
        s5.create(type, formula, c2, c5, c8, 10);
        s6.create(type, formula, c1, c4, c7, 10);
        s7.create(type, formula, c11, c12, c13, 8);
        s8.create(type, formula, c14, c15, c16, 6);


        // The buffers are built after create, because put copies whatever getVertices returns at
        // that moment.
        vertexBufferLT1 = createVertexBuffer(s1);
        vertexBufferLT2 = createVertexBuffer(s2);
        vertexBufferLT3 = createVertexBuffer(s3);
        vertexBufferLT4 = createVertexBuffer(s4);
        vertexBufferLT5 = createVertexBuffer(s5);
        vertexBufferLT6 = createVertexBuffer(s6);
        vertexBufferLT7 = createVertexBuffer(s7);
        vertexBufferLT8 = createVertexBuffer(s8);

        positions1 = s1.getVertices();
        positions2 = s2.getVertices();
        positions3 = s3.getVertices();
        positions4 = s4.getVertices();
        positions5 = s5.getVertices();
        positions6 = s6.getVertices();
        positions7 = s7.getVertices();
        positions8 = s8.getVertices();

        colors1 = s1.getColors();
        colors2 = s2.getColors();
        colors3 = s3.getColors();
        colors4 = s4.getColors();
        colors5 = s5.getColors();
        colors6 = s6.getColors();
        colors7 = s7.getColors();
        colors8 = s8.getColors();

        ByteBuffer cbb = ByteBuffer.allocateDirect(colors1.length * 4);
        cbb.order(ByteOrder.nativeOrder());
        colorBuffer = cbb.asFloatBuffer();
        colorBuffer.put(colors1);
        colorBuffer.position(0);

        // Triangle index list for the 3600-vertex leaf grid. drawLT draws indices.length elements
        // from it.
        indices = TheLibrary.createIndices(numberOfVertexes, 180);
        ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
        ibb.order(ByteOrder.nativeOrder());
        indiceBuffer = ibb.asShortBuffer();
        indiceBuffer.put(indices);
        indiceBuffer.position(0);

        morphedPositions = new float[numberOfVertexes * 3];
        morphedColors = new float[numberOfVertexes * 4];

        // Shape 1 is picked first so that chooseShape2 can exclude its index. The colours follow
        // the same order.
        positionsM1 = chooseShape1();
        positionsM2 = chooseShape2();

        colorsM1 = choosecolors1();
        colorsM2 = choosecolors2();

        // Counting up takes 200 frames, plus one frame at the end where the swap happens, so a
        // full up-and-down cycle lasts 402 frames.
        morphLength = 200;
        mlInv = (1f / (morphLength));

        vertexBufferB = createSphereBackground(90f);
        vertexBufferB2 = createSphereBackground(100f);

        fogColorsBuffer = makeFloatBuffer(fogColor);

        // Set only after every buffer and morph target above exists.
        inited = true;

    }

    /**
     * Returns the short side of the default display divided by the long side, so the result is at
     * most 1, and records which side is longer. For 1920x1080, 1920/1080 ≈ 1.78 > 1, so the method
     * returns 1080/1920 = 0.5625 and sets the flag to true. For 1080x1920 the first division
     * already gives 0.5625 and the flag is false. A square screen gives 1 and counts as portrait.
     */
    private float aspectRatio() {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        float ar = (float) size.x / (float) size.y, ari = (float) size.y / (float) size.x;

        if (ar > 1) {//is landscape anyway
            ar = ari;
            landscape_X_Bigger = true;
        }else{
            landscape_X_Bigger = false;
        }

        display.getSize(size);
        return ar;
    }


    /**
     * Copies arr into a direct buffer in native byte order, the form the GL10 pointer calls read.
     * It then rewinds to position 0 so GL starts at the first float.
     */
    protected static FloatBuffer makeFloatBuffer(float[] arr) {
        ByteBuffer bb = ByteBuffer.allocateDirect(arr.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(arr);
        fb.position(0);
        return fb;
    }


    /**
     * Builds a 400-vertex SphereSmooth with the given adjust and returns its vertex buffer. The
     * texture coordinates and indices go into fields instead. A second call therefore overwrites
     * the first call's textureBufferB, indicesb2 and indiceBufferB, and both spheres draw with the
     * data from the last call (adjust 100).
     */
    private final FloatBuffer createSphereBackground(float adjust) {


        int formula = 0;
        int type = 1;
        int vertices2 = 400;
        int kmaxb = 20;

        float radieAdjust = 6;

        SphereSmooth sphere = new SphereSmooth(vertices2, kmaxb, adjust, radieAdjust);
        sphere.create(type, formula);

        float[] positionsB, texelsB;
        FloatBuffer vertexBufferX;

        positionsB = sphere.getVertices();
        texelsB = sphere.getTexels();


        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(positionsB.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        vertexBufferX = byteBuffer.asFloatBuffer();
        vertexBufferX.put(positionsB);
        vertexBufferX.position(0);

        byteBuffer = ByteBuffer.allocateDirect(texelsB.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        textureBufferB = byteBuffer.asFloatBuffer();
        textureBufferB.put(texelsB);
        textureBufferB.position(0);

        // xmax has the same value as kmaxb here, 20.
        indicesb2 = TheLibrary.createIndices(vertices2, xmax);
        ByteBuffer ibb = ByteBuffer.allocateDirect(indicesb2.length * 2);
        ibb.order(ByteOrder.nativeOrder());
        indiceBufferB = ibb.asShortBuffer();
        indiceBufferB.put(indicesb2);
        indiceBufferB.position(0);


        return vertexBufferX;
    }


    /**
     * Performs the same copy as makeFloatBuffer on a shape's vertices. It accepts LeafShapeXX, so
     * the LeafShapeS objects passed in are of that type.
     */
    private FloatBuffer createVertexBuffer(LeafShapeXX leafShape) {
        float[] positionsB;
        FloatBuffer vertexBufferLT;
        positionsB = leafShape.getVertices();
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(positionsB.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        vertexBufferLT = byteBuffer.asFloatBuffer();
        vertexBufferLT.put(positionsB);
        vertexBufferLT.position(0);
        return vertexBufferLT;
    }

    /**
     * Picks an index different from chooserc2, the colour set at the other end of the morph,
     * stores it in chooserc1 and returns the matching array. An index outside 0..7 leaves the
     * result null.
     */
    private float[] choosecolors1() {
        float[] colorsM = null;

        chooserc1 = getChooser(chooserc2);

        switch (chooserc1) {
            case 0:
                colorsM = colors1;
                break;
            case 1:
                colorsM = colors2;
                break;
            case 2:
                colorsM = colors3;
                break;
            case 3:
                colorsM = colors4;
                break;
            case 4:
                colorsM = colors5;
                break;
            case 5:
                colorsM = colors6;
                break;

            case 6:
                colorsM = colors7;
                break;

            case 7:
                colorsM = colors8;
                break;

            default:
                break;
        }
        return colorsM;
    }

    /**
     * Mirror of choosecolors1 for the M2 side: it excludes chooserc1 and writes chooserc2.
     */
    private float[] choosecolors2() {
        float[] colorsM = null;

        chooserc2 = getChooser(chooserc1);

        switch (chooserc2) {
            case 0:
                colorsM = colors1;
                break;
            case 1:
                colorsM = colors2;
                break;
            case 2:
                colorsM = colors3;
                break;
            case 3:
                colorsM = colors4;
                break;
            case 4:
                colorsM = colors5;
                break;
            case 5:
                colorsM = colors6;
                break;
            case 6:
                colorsM = colors7;
                break;

            case 7:
                colorsM = colors8;
                break;


            default:
                break;
        }
        return colorsM;
    }

    /**
     * Same scheme for positions. The new chooser1 differs from chooser2, so a morph never runs
     * between two copies of one shape index.
     */
    private float[] chooseShape1() {
        float[] positionsM = null;

        chooser1 = getChooser(chooser2);

        switch (chooser1) {
            case 0:
                positionsM = positions1;
                break;
            case 1:
                positionsM = positions2;
                break;
            case 2:
                positionsM = positions3;
                break;
            case 3:
                positionsM = positions4;
                break;
            case 4:
                positionsM = positions5;
                break;
            case 5:
                positionsM = positions6;
                break;
            case 6:
                positionsM = positions7;
                break;
            case 7:
                positionsM = positions8;
                break;

            default:
                break;
        }
        return positionsM;
    }


    /**
     * Draws from RandomLibrary.Intervall between 0 and 80 and divides by ten, so each run of ten
     * values becomes one index; 37, for example, gives 3. When the index equals chooserCompare,
     * the method recurses and draws again, so the result always differs from chooserCompare.
     */
    private int getChooser(int chooserCompare) {

        int theChooser;

        int chooserX = RandomLibrary.Intervall(rand, 0, 8 * 10);

        chooserX = chooserX / 10;

        if (chooserX != chooserCompare) theChooser = chooserX;
        else theChooser = getChooser(chooserCompare);


        return theChooser;
    }

    /**
     * Mirror of chooseShape1 for the M2 side, excluding chooser1.
     */
    private float[] chooseShape2() {
        float[] positionsM = null;
        chooser2 = getChooser(chooser1);

        switch (chooser2) {
            case 0:
                positionsM = positions1;
                break;
            case 1:
                positionsM = positions2;
                break;
            case 2:
                positionsM = positions3;
                break;
            case 3:
                positionsM = positions4;
                break;
            case 4:
                positionsM = positions5;
                break;
            case 5:
                positionsM = positions6;
                break;
            case 6:
                positionsM = positions7;
                break;
            case 7:
                positionsM = positions8;
                break;

            default:
                break;
        }
        return positionsM;
    }

    private void morphPositions() {

        float factorRed = 0f;
        float factorGreen = 0f;
        float factorBlue = 0f;
        if (visualizeMusic) {

            // Each channel factor is 0.4 + 0.6 * level. Level 0 keeps 40% of the colour, level 1
            // leaves it unchanged, and higher levels brighten it up to the clamp at 1.
            float howMuchColorsFromMusic = 0.4f;
            float howMuchColorsFromMusicInverted = 1 - 0.4f;

            // Reads the shared FFT bytes each frame. Entries 0, 1 and 2 of the normalisers and RMS
            // values drive red, green and blue, scaled by 1.30, 2.19 and 2.29.
            FFTData fftData = new FFTData(VisualizerHandler.mFFTBytes);
            colorVisualizer.renderBaseMidTreble(fftData);
            float red = colorVisualizer.getNormalizers()[0] * colorVisualizer.getRms()[0] * (1 * 1.30f);
            float green = colorVisualizer.getNormalizers()[1] * colorVisualizer.getRms()[1] * (1 * 2.19f);
            float blue = colorVisualizer.getNormalizers()[2] * colorVisualizer.getRms()[2] * (1 * 2.29f);

            factorRed = howMuchColorsFromMusic + howMuchColorsFromMusicInverted * red;
            factorGreen = howMuchColorsFromMusic + howMuchColorsFromMusicInverted * green;
            factorBlue = howMuchColorsFromMusic + howMuchColorsFromMusicInverted * blue;
        }


        // The loop runs to the colour length, 14400, and the guard stops positions at 10800. Both
        // colorsM arrays therefore need at least 14400 floats.
        for (int i = 0; i < morphedColors.length; i++) {
            // Linear blend weighted by morphcount/morphLength. With morphLength 200 and morphcount
            // 50, each value is 0.25 of M1 plus 0.75 of M2. At morphcount 0 only M2 shows, and at
            // 200 only M1. Colours hold four floats per vertex and positions three.
            if (i < morphedPositions.length) morphedPositions[i] = morphcount * positionsM1[i] * mlInv + (morphLength - morphcount) * positionsM2[i] * mlInv;
            morphedColors[i] = morphcount * colorsM1[i] * mlInv + (morphLength - morphcount) * colorsM2[i] * mlInv;


            if (visualizeMusic) {

                // Index modulo 4 selects the channel. The fourth float, alpha, is blended but
                // never tinted or clamped.
                if (i % 4 == 0) {//red
                    morphedColors[i] *= factorRed;
                    if (morphedColors[i] > 1f) morphedColors[i] = 1f;
                    if (morphedColors[i] < 0f) morphedColors[i] = 0f;
                } else if (i % 4 == 1) {//green
                    morphedColors[i] *= factorGreen;
                    if (morphedColors[i] > 1f) morphedColors[i] = 1f;
                    if (morphedColors[i] < 0f) morphedColors[i] = 0f;
                } else if (i % 4 == 2) {//blue
                    morphedColors[i] *= factorBlue;
                    if (morphedColors[i] > 1f) morphedColors[i] = 1f;
                    if (morphedColors[i] < 0f) morphedColors[i] = 0f;
                }
            }

        }

        // The count ping-pongs between its two ends. A target is only replaced at the end where
        // its weight has run down: M2 once the count reaches morphLength, and M1 once the count
        // reaches zero. That way the swap happens without a visible jump.
        if (down) {
            if (morphcount > 0) {
                morphcount--;
            } else {

                positionsM1 = chooseShape1();
                colorsM1 = choosecolors1();

                down = false;
            }
        } else {
            // A swap frame does not move the count, so each end value is shown for two frames in a
            // row. This is not visible, because the swapped target has zero weight there.
            if (morphcount < morphLength) morphcount++;
            else {

                positionsM2 = chooseShape2();
                colorsM2 = choosecolors2();

                down = true;
            }
        }

        // put writes from position 0 because the previous frame rewound both buffers. Rewinding
        // again leaves them ready for glVertexPointer and glColorPointer.
        vertexBufferLT1.put(morphedPositions);
        vertexBufferLT1.position(0);

        colorBuffer.put(morphedColors);
        colorBuffer.position(0);

    }


    @Override
    void drawVisual(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

        morphPositions();
        // Only drawLT is timed, not morphPositions. If drawing takes less than loopDelay ms, the
        // thread sleeps for the rest; loopDelay 10 and a 4 ms draw give a 6 ms sleep. glFinish
        // then blocks until GL has run the frame.
        loopStartTime = System.currentTimeMillis();

        drawLT(gl);

        loopEndTime = System.currentTimeMillis();

        loopTime = (int) (loopEndTime - loopStartTime);

        if (loopTime < loopDelay) {
            try {
                Thread.sleep(loopDelay - loopTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        gl.glFinish();
    }

    /**
     * Draws the morphed leaf mesh, then two textured spheres blended over it. On exit it turns off
     * texturing, blending, depth testing and the client arrays it enabled.
     */
    void drawLT(GL10 gl) {

        if (bitmap1 == null || bitmap2 == null) {
            loadGLTexture(gl, this.context);
        }

        // Tinting needs both active playback and the app's music setting. The value controls the
        // colour-array state here and feeds the next morphPositions call.
        visualizeMusic = (MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic);

        angle += angleIncr;


        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glFrontFace(GL10.GL_CCW);

        // Read once so that both spheres use the same sample. It stays null when there is no
        // sensor handler or no fused orientation.
        float[] myFusedOrientation = null;
        if (super.getSensorHandler() != null)
            if (super.getSensorHandler().fusedOrientation != null) {
                myFusedOrientation = super.getSensorHandler().fusedOrientation;
            }


        gl.glLoadIdentity();
        // Landscape translates, rotates 45 degrees about z, then scales uniformly by 1.97.
        // Portrait scales first, so its translation is scaled too: the y offset of -60 becomes -60
        // * 1.5 = -90 in eye space, and z stays at -269.
        if (landscape_X_Bigger) {//is landscape
            gl.glTranslatef(0.0f, -94f, zplace - 20f);
            gl.glRotatef(45f, 0f, 0f, 1f);

            gl.glScalef(1.97f, 1.97f, 1.97f);


        } else {


            gl.glScalef(1.0f, 1.5f, 1.0f);
            gl.glTranslatef(0.0f, -60f, zplace - 20f);
            gl.glRotatef(45f, 0f, 0f, 1f);

        }

        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT1);
        gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);
        gl.glDrawElements(GL10.GL_TRIANGLES, indices.length, GL10.GL_UNSIGNED_SHORT, indiceBuffer);


        // Without music, the colour array is turned off so the spheres use glColor4f. With music
        // it stays on, the spheres take per-vertex colours from colorBuffer instead, and the array
        // is turned off at the end.
        if (!visualizeMusic)
            gl.glDisableClientState(GL10.GL_COLOR_ARRAY);


        gl.glEnable(GL10.GL_TEXTURE_2D);

        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glEnable(GL10.GL_BLEND);

        // Alpha blending lets the inner sphere's 0.28 alpha show what lies behind it. The
        // GL_MODULATE mode set in loadGLTexture multiplies the texture by the current colour.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);


        //big background lights
        gl.glColor4f(0.51f, 1.00f, 0.510f, 1.0f);
        gl.glLoadIdentity();
        // Whatever transform handleGyroscopeRotation applies is multiplied in before the
        // translation, so it acts around the eye point rather than around the sphere's centre.
        if (super.getSensorHandler() != null)
            super.getSensorHandler().handleGyroscopeRotation(gl, screenOrientation, 0, 36, myFusedOrientation);
        gl.glTranslatef(0, 0, zplace);
        gl.glRotatef(103f, 1, 0, 1);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB2);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
        gl.glDrawElements(GL10.GL_TRIANGLES, indicesb2.length, GL10.GL_UNSIGNED_SHORT, indiceBufferB);

        //sphere around view
        gl.glColor4f(0.50f, 1.00f, 0.50f, 0.28f);

        gl.glLoadIdentity();
        if (super.getSensorHandler() != null)
            super.getSensorHandler().handleGyroscopeRotation(gl, screenOrientation, 0, 36, myFusedOrientation);
        gl.glTranslatef(0, 0, zplace);
        // Turns the inner sphere 90 degrees about y, then spins it by angle about its z axis, so
        // only this sphere rotates over time.
        gl.glRotatef(90.0f, 0f, 1f, 0f);
        gl.glRotatef(angle, 0f, 0f, 1f);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);


        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
        gl.glDrawElements(GL10.GL_TRIANGLES, indicesb2.length, GL10.GL_UNSIGNED_SHORT, indiceBufferB);


        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        if (visualizeMusic)
            gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        gl.glDisable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_DEPTH_TEST);

    }


    @Override
    public void surfaceChanged(GL10 gl, int width, int height) {
        if (height == 0) { //Prevent A Divide By Zero By
            height = 1; //Making Height Equal One
        }

        // Measured again because a rotation can swap the longer side. alwaysLandscape overrides
        // the flag once more.
        aspectRatio = aspectRatio();
        if (alwaysLandscape) landscape_X_Bigger = true;

        cwidth = width;
        cheight = height;

        gl.glViewport(0, 0, width, height); //Reset The Current Viewport


        gl.glMatrixMode(GL10.GL_PROJECTION); //Select The Projection Matrix
        gl.glLoadIdentity(); //Reset The Projection Matrix

        // 45-degree field of view with the viewport's aspect. The near plane at 10 and far plane
        // at 30000 enclose the leaf at -269 and the spheres at -249.
        GLU.gluPerspective(gl, 45.0f, (float) width / (float) height, 10f, 30000f);


        gl.glMatrixMode(GL10.GL_MODELVIEW); //Select The Modelview Matrix
        gl.glLoadIdentity();                //Reset The ModelView Matrix

        // Stored for the handleGyroscopeRotation calls in drawLT.
        screenOrientation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }

    @Override
    public void surfaceCreated(GL10 gl, EGLConfig config) {
        gl.glClearDepthf(1.0f); //Depth Buffer Setup
        gl.glEnable(GL10.GL_DEPTH_TEST); //Enables Depth Testing
        // GL_LEQUAL also lets a fragment pass when its depth equals the stored value.
        gl.glDepthFunc(GL10.GL_LEQUAL); //The Type Of Depth Testing To Do
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

        loadGLTexture(gl, this.context);
    }

    /**
     * Decodes two drawables and generates three texture names into textures. The first bitmap goes
     * to textures[0] and the second to textures[1], with nearest filtering when minified, linear
     * when magnified and no mipmaps. A bitmap that fails to decode leaves its texture without an
     * image. Both references are dropped afterwards, since texImage2D has copied the pixels into
     * GL.
     */
    void loadGLTexture(GL10 gl, Context context) {

        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);


        bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.cryst2);
        bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.t8);


        gl.glGenTextures(3, textures, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR); // blurs image if larger then orig
        if (bitmap1 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap1, 0);

        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR); // blurs image if larger then orig
        if (bitmap2 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap2, 0);

        bitmap1 = null;
        bitmap2 = null;
        System.gc();

    }

    @Override
    protected void decreaseSpeed() {
        // Multiplies angleIncr by loopDelayDec while it is above 0.01, and loopDelay by
        // loopDelayIncr while it is below 200. A delay of 0 would stay 0 under multiplication, so
        // it restarts at 5.
        if (angleIncr > 0.01f) angleIncr *= loopDelayDec;

        if (loopDelay == 0) loopDelay = 5;
        else if (loopDelay < 200) loopDelay *= loopDelayIncr;
    }

    @Override
    protected void increaseSpeed() {
        // The counterpart of decreaseSpeed: it multiplies angleIncr by loopDelayIncr while it is
        // below 0.6, and loopDelay by loopDelayDec while it is above 0.4.
        if (angleIncr < 0.6f) angleIncr *= loopDelayIncr;

        if (loopDelay > 0.4f) {
            loopDelay *= loopDelayDec;
        }
    }

    @Override
    void garbageCollect() {

    }
}
