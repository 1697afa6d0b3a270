/*
 * Renders an OpenGL ES 1.x scene: a 3600-vertex leaf mesh that morphs back and forth between two
 * of eight precomputed shapes and colour sets while spinning about the vertical axis, plus two
 * textured sphere meshes. initialize builds the eight LeafShapeSymmetric shapes, the direct
 * buffers and the sphere geometry. surfaceCreated uploads the textures and surfaceChanged sets the
 * projection. Each drawVisual call first advances the morph in morphPositions, then issues the
 * draw calls in drawLT. The morph state (morphcount, down, the chosen M1/M2 arrays and their
 * chooser indices) is shared by morphPositions and the choose methods. loopDelay and mangleIncr
 * set frame pacing and spin speed, and the speed methods scale them.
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

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class TelepathicPropeller extends ThreeDVisual
{
	/**
	 * Vertex arrays taken from s1..s8, three floats per vertex; the choose methods map chooser
	 * indices 0..7 to positions1..positions8 in order.
	 */
	float[] positions1;
	float[] positions2;
	float[] positions3;
	float[] positions4;
	float[] positions5;
	float[] positions6;
	float[] positions7;
	float[] positions8;
	float[] colors;
	float[] colors1;
	float[] colors2;
	float[] colors3;
	float[] colors4;
	float[] colors5;
	float[] colors6;
	float[] colors7;
	float[] colors8;
	/**
	 * Passed as the second argument of TheLibrary.createIndices when the leaf index array is
	 * built.
	 */
	int toIndices;
	FloatBuffer vertexBufferLT1;
	int chooser1;
	int chooser2;
	short[] indices;
	/**
	 * Reciprocal of morphLength, so a weight is a multiply rather than a divide; with morphLength
	 * 250 it is 0.004.
	 */
	float mlInv;
	static final int xmax = 30;
	/**
	 * 30 * 30 * 4 = 3600 vertices, which sizes the morph arrays and the leaf index array.
	 */
	static final int numberOfVertexes = xmax * xmax * 4;
	ShortBuffer indiceBuffer;
	/**
	 * Weight of the M1 set in the blend, from 0 to morphLength; the M2 set gets the remainder.
	 */
	int morphcount;
	LeafShapeSymmetric s1;
	LeafShapeSymmetric s2;
	LeafShapeSymmetric s3;
	LeafShapeSymmetric s4;
	LeafShapeSymmetric s5;
	LeafShapeSymmetric s6;
	LeafShapeSymmetric s7;
	LeafShapeSymmetric s8;
	/**
	 * Scratch arrays rewritten every frame and copied into the GL buffers: 10800 position floats
	 * and 14400 colour floats.
	 */
	float[] morphedPositions;
	private FloatBuffer colorBuffer;
	float[] morphedColors;
	/**
	 * The two shape and colour sets currently being blended; one end is replaced each time the
	 * morph reaches it.
	 */
	float[] positionsM1;
	float[] positionsM2;
	float[] colorsM1;
	float[] colorsM2;
	/**
	 * Spin angle of the leaf in degrees, wrapped to below 360 in drawLT.
	 */
	float mangle = 0;
	int cheight;
	int cwidth;
	private Context context;
	/**
	 * Added to zplace in every translate, so it shifts all three meshes along z together.
	 */
	float moved;
	/**
	 * Direction of the morph: false counts morphcount up toward morphLength, true counts it down
	 * toward zero.
	 */
	boolean down = false;

	public TelepathicPropeller(Context c)
	{
		context = c;
		// Needs context to be set first, because aspectRatio reads the display through it; the
		// call also sets landscape_X_Bigger.
		this.aspectRatio = this.aspectRatio();
		
	    // alwaysLandscape overrides the orientation that aspectRatio detected.
	    if (alwaysLandscape)
	    {
	    	landscape_X_Bigger = true;
	    }

	}
	
	//Spheres: ----------------------------------------------
	

	FloatBuffer vertexBufferB;

	FloatBuffer textureBufferB;
	ShortBuffer indiceBufferB;
	short[] indicesb2;

	FloatBuffer vertexBufferB2;
	FloatBuffer textureBufferB2;
	

	/**
	 * Builds a 400 x 20 sphere. Type 0 uses create and any other type uses createDetailedTexture.
	 * It returns the vertex buffer and, as side effects, stores the texels in textureBufferB and
	 * the indices in indicesb2 and indiceBufferB.
	 */
	private final FloatBuffer createSphereBackground(float adjust, int type)
	{
		int kmax = 20;
		int imax = 400;
		float radieAdjust = 6;
		int formula = 0;

		SphereSmooth sphere = new SphereSmooth(imax, kmax, adjust, radieAdjust);
		if (type == 0)
		{
			sphere.create(type, formula);
		}
		else
		{
			sphere.createDetailedTexture(type, formula);
		}

		float[] positionsB = sphere.getVertices();
		float[] texelsB = sphere.getTexels();
		
		ByteBuffer byteBuf;
		
		// Direct buffers in native byte order are what the GL pointer calls read; each float takes
		// 4 bytes, each short 2.
		byteBuf = ByteBuffer.allocateDirect(positionsB.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		FloatBuffer vertexBufferX = byteBuf.asFloatBuffer();
		vertexBufferX.put(positionsB);
		vertexBufferX.position(0);


		byteBuf = ByteBuffer.allocateDirect(texelsB.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		textureBufferB = byteBuf.asFloatBuffer();
		textureBufferB.put(texelsB);
		textureBufferB.position(0);
		
		// indicesb2 and indiceBufferB are shared with createSphereBackground2, which overwrites
		// them. Both use the same 400 x 20 grid, so one index set serves both spheres.
		indicesb2 = TheLibrary.createIndices(imax,kmax);

		ByteBuffer ibb = ByteBuffer.allocateDirect(indicesb2.length * 2);
		ibb.order(ByteOrder.nativeOrder());
		indiceBufferB = ibb.asShortBuffer();
		indiceBufferB.put(indicesb2);
		indiceBufferB.position(0);

		return vertexBufferX;
	}
	
	/**
	 * Returns the short screen side over the long side and records which side is longer. For 1920
	 * x 1080, x/y is 1.78, so landscape_X_Bigger becomes true and y/x = 0.5625 is returned. For
	 * 1080 x 1920 it returns 0.5625 with the flag false.
	 */
	private float aspectRatio()
	{
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	    Display display = wm.getDefaultDisplay();
	    
		Point size = new Point();
		
	    display.getSize(size);
	
	    float returnVal = (1.0f * size.x) / size.y;
	    float returnVal2 = (1.0f * size.y) / size.x;
	    
		if (returnVal > 1)
		{
			landscape_X_Bigger = true;
			
			returnVal = returnVal2;
		}
		else
		{
			landscape_X_Bigger = false;
		}
	    
	    display.getSize(size);
	    return returnVal;
	}

	/**
	 * Same sphere build as createSphereBackground, except that the texels go to textureBufferB2.
	 * It also overwrites indicesb2 and indiceBufferB.
	 */
	private final FloatBuffer createSphereBackground2(float adjust, int type)
	{
		int kmax = 20;
		int imax = 400;
		float radieAdjust = 6;
		int formula = 0;
		
		SphereSmooth sphere = new SphereSmooth(imax, kmax, adjust, radieAdjust);
		if (type == 0)
		{
			sphere.create(type, formula);
		}
		else
		{
			sphere.createDetailedTexture(type, formula);
		}

		float[] positionsB = sphere.getVertices();
		float[] texelsB = sphere.getTexels();
		
		ByteBuffer byteBuf;
		
		byteBuf = ByteBuffer.allocateDirect(positionsB.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		FloatBuffer vertexBufferX = byteBuf.asFloatBuffer();
		vertexBufferX.put(positionsB);
		vertexBufferX.position(0);


		byteBuf = ByteBuffer.allocateDirect(texelsB.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		textureBufferB2 = byteBuf.asFloatBuffer();
		textureBufferB2.put(texelsB);
		textureBufferB2.position(0);
		
		indicesb2 = TheLibrary.createIndices(imax,kmax);

		ByteBuffer ibb = ByteBuffer.allocateDirect(indicesb2.length * 2);
		ibb.order(ByteOrder.nativeOrder());
		indiceBufferB = ibb.asShortBuffer();
		indiceBufferB.put(indicesb2);
		indiceBufferB.position(0);

		return vertexBufferX;
	}
	
	Random rand;
	ColorVisualizerMorphs colorVisualizer;

	private int[] textures;

	Bitmap bitmap3;
	Bitmap bitmap4;
	
	/**
	 * Steps run in order: shapes are created before their arrays are read, the arrays exist before
	 * the buffers are sized from them, and the choose calls need the filled positions and colours
	 * arrays.
	 */
	@Override
	void initialize(String data)
	{
		
		
		rand     = new Random(System.currentTimeMillis());
		// Analyses the FFT data in morphPositions when music is active; the constructor arguments
		// are passed as they stand.
		colorVisualizer = new ColorVisualizerMorphs(rand, 120, 7, 93, true);
		colorVisualizer.setStaticColor(0f);
		
		textures = new int[4];
		// Starting speeds. mangleIncr is degrees added to the leaf spin per frame, angleIncr the
		// same for the second sphere, and loopDelay the target frame time in milliseconds.
		mangleIncr = 0.59f;
		angleIncr = 0.084f;
		loopDelay = 15;
		
		
		
		toIndices = 120;
		
		int colorSchemeX = 1;
		float scale2 = 1.745f;
		int linesX = 9;
		float adjustX = 5.3f;
		int shapeX = 0;
		int typeX = 0;
		int petalsX = 2;
		float petalThicknessX = 4;
		
		// colora to colore are fixed RGB triples. colorf onward are random per run, because rand
		// is seeded from the clock.
		float[] colora = new float[3];
		colora[0] = 0.49f;
		colora[1] = 0.04f;
		colora[2] = 0.46f;
		
 
		
		float[] colorb = new float[3];
		colorb[0] = 0.0f;
		colorb[1] = 1.0f;
		colorb[2] = 0.0f;
		
		float[] colorc = new float[3];
		colorc[0] = 1.0f;
		colorc[1] = 1.0f;
		colorc[2] = 0.0f;
		
		float[] colord = new float[3];
		colord[0] = 0.0f;
		colord[1] = 0.0f;
		colord[2] = 1.0f;
		
		float[] colore = new float[3];
		colore[0] = 0.0f;
		colore[1] = 1.0f;
		colore[2] = 1.0f;
		
		float[] colorf = new float[3];
		colorf[0] = rand.nextFloat();
		colorf[1] = rand.nextFloat();
		colorf[2] = rand.nextFloat();
		
		float[] colorg = new float[3];
		colorg[0] = rand.nextFloat();
		colorg[1] = rand.nextFloat();
		colorg[2] = rand.nextFloat();
		float[] colorh = new float[3];
		colorh[0] = rand.nextFloat();
		colorh[1] = rand.nextFloat();
		colorh[2] = rand.nextFloat();
		
		float[] colori = new float[3];
		colori[0] =rand.nextFloat();
		colori[1] =rand.nextFloat();
		colori[2] =rand.nextFloat();
		
		float[] colorj = new float[3];
		colorj[0] = rand.nextFloat();
		colorj[1] = rand.nextFloat();
		colorj[2] = rand.nextFloat();

		
		float[] colork = new float[3];
		colork[0] = rand.nextFloat();
		colork[1] = rand.nextFloat();
		colork[2] = rand.nextFloat();
		
		float[] colorl = new float[3];
		colorl[0] = rand.nextFloat();
		colorl[1] = rand.nextFloat();
		colorl[2] = rand.nextFloat(); 
	
		float[] colorm = new float[3];
		colorm[0] = rand.nextFloat();
		colorm[1] = rand.nextFloat();
		colorm[2] = rand.nextFloat();
		
		float[] colorn = new float[3];
		colorn[0] = rand.nextFloat();
		colorn[1] = rand.nextFloat();
		colorn[2] = rand.nextFloat();
		
		float[] coloro = new float[3];
		coloro[0] = rand.nextFloat();
		coloro[1] = rand.nextFloat();
		coloro[2] = rand.nextFloat();
		
		float[] colorp = new float[3];
		colorp[0] = rand.nextFloat();
		colorp[1] = rand.nextFloat();
		colorp[2] = rand.nextFloat();
		
		float[] colorq = new float[3];
		colorq[0] = rand.nextFloat();
		colorq[1] = rand.nextFloat();
		colorq[2] = rand.nextFloat();
		
		float[] colorr = new float[3];
		colorr[0] = rand.nextFloat();
		colorr[1] = rand.nextFloat();
		colorr[2] = rand.nextFloat();
		
		float[] colort = new float[3];
		colort[0] = rand.nextFloat();
		colort[1] = rand.nextFloat();
		colort[2] = rand.nextFloat();
		
		float[] coloru = new float[3];
		coloru[0] = rand.nextFloat();
		coloru[1] = rand.nextFloat();
		coloru[2] = rand.nextFloat();
		
		float[] colorv = new float[3];
		colorv[0] = rand.nextFloat();
		colorv[1] = rand.nextFloat();
		colorv[2] = rand.nextFloat();
		
		float[] colorw = new float[3];
		colorw[0] = rand.nextFloat();
		colorw[1] = rand.nextFloat();
		colorw[2] = rand.nextFloat();
		
		float[] colorx = new float[3];
		colorx[0] = rand.nextFloat();
		colorx[1] = rand.nextFloat();
		colorx[2] = rand.nextFloat();
		
		float[] colory = new float[3];
		colory[0] = rand.nextFloat();
		colory[1] = rand.nextFloat();
		colory[2] = rand.nextFloat();

		// The eight shapes share every parameter except the seventh argument (11, 5, 7, 9, 4, 6,
		// 8, 10), which is what makes them differ.
		s1 = new LeafShapeSymmetric(numberOfVertexes, xmax, 1.7f, scale2, (double)linesX * 0.5f, adjustX, 11, petalsX, petalThicknessX);
		s2 = new LeafShapeSymmetric(numberOfVertexes, xmax, 1.7f, scale2, (double)linesX * 0.5f, adjustX, 5, petalsX, petalThicknessX);
		s3 = new LeafShapeSymmetric(numberOfVertexes, xmax, 1.7f, scale2, (double)linesX * 0.5f, adjustX, 7, petalsX, petalThicknessX);
		s4 = new LeafShapeSymmetric(numberOfVertexes, xmax, 1.7f, scale2, (double)linesX * 0.5f, adjustX, 9, petalsX, petalThicknessX);
		s5 = new LeafShapeSymmetric(numberOfVertexes, xmax, 1.7f, scale2, (double)linesX * 0.5f, adjustX, 4, petalsX, petalThicknessX);
		s6 = new LeafShapeSymmetric(numberOfVertexes, xmax, 1.7f, scale2, (double)linesX * 0.5f, adjustX, 6, petalsX, petalThicknessX);
		s7 = new LeafShapeSymmetric(numberOfVertexes, xmax, 1.7f, scale2, (double)linesX * 0.5f, adjustX, 8, petalsX, petalThicknessX);
		s8 = new LeafShapeSymmetric(numberOfVertexes, xmax, 1.7f, scale2, (double)linesX * 0.5f, adjustX, 10, petalsX, petalThicknessX);
		
		// Only s1 gets a manual mod value.
		s1.setManualMod(6);

		// Canvas height over width, inverted when below 1 so it is never under 1. A 1080-wide,
		// 1920-high canvas gives about 1.78, and so does 1920 x 1080 after inversion.
		float aspect = 0.01f * ((100 * MainMenuView.mCanvasHeight)/MainMenuView.mCanvasWidth);
		if (aspect < 1)
		{
			aspect = 1 / aspect;
		}
	

		s1.setaspectRatio(aspect);
		s2.setaspectRatio(aspect);
		s3.setaspectRatio(aspect);
		s4.setaspectRatio(aspect);
		s5.setaspectRatio(aspect);
		s6.setaspectRatio(aspect);
		s7.setaspectRatio(aspect);
		s8.setaspectRatio(aspect);
		
		// Each shape gets three colour triples. getVertices and getColors are only read after
		// create has run.
		s1.create(colora, colorf, colorq, typeX, shapeX, colorSchemeX);
		s2.create(colorc, colori, colorr, typeX, shapeX, colorSchemeX);
		s3.create(colorn, colorb, colort, typeX, shapeX, colorSchemeX);
		s4.create(colorg, colorh, coloru, typeX, shapeX, colorSchemeX);
		s5.create(colord, colorj, colorv, typeX, shapeX, colorSchemeX);
		s6.create(colork, colorl, colorw, typeX, shapeX, colorSchemeX);
		s7.create(colorm, colore, colorx, typeX, shapeX, colorSchemeX);
		s8.create(coloro, colorp, colory, typeX, shapeX, colorSchemeX);
		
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
		
		// Capacity is colors1.length floats. Every frame puts all 14400 morphedColors values into
		// it, so the shapes' colour arrays must hold at least that many or put throws
		// BufferOverflowException.
		ByteBuffer cbb = ByteBuffer.allocateDirect(colors1.length * 4);
		cbb.order(ByteOrder.nativeOrder());
		colorBuffer = cbb.asFloatBuffer();
		colorBuffer.position(0);
		
		
		ByteBuffer byteBuf;
			
		// Capacity is positions1.length floats and must be at least the 10800 morphed positions
		// written each frame.
		byteBuf = ByteBuffer.allocateDirect(positions1.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		vertexBufferLT1 = byteBuf.asFloatBuffer();
		vertexBufferLT1.put(positions1);
		vertexBufferLT1.position(0);
		
		// One index array serves every shape, because all shapes share the 3600-vertex layout.
		indices = TheLibrary.createIndices(numberOfVertexes,toIndices);
		
		ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
		ibb.order(ByteOrder.nativeOrder());
		indiceBuffer = ibb.asShortBuffer();
		indiceBuffer.put(indices);
		indiceBuffer.position(0);
		
		// Three floats per vertex for positions and four (RGBA) for colours, matching the 3 and 4
		// given to glVertexPointer and glColorPointer.
		morphedPositions = new float[xmax * xmax * 4 * 3];
		morphedColors = new float[xmax * xmax * 4 * 4];
		
	
		// Shape 1 is chosen before shape 2 so that chooser2 is compared against the new chooser1.
		// chooser2 starts at 0, so the first M1 is never positions1. The colour choices follow the
		// same rule independently.
		positionsM1 = this.chooseShape1();
		positionsM2 = this.chooseShape2();
		
		colorsM1 = this.choosecolors1();
		colorsM2 = this.choosecolors2();
		
		// A full sweep takes 250 frames in each direction.
		morphLength = 250;
		mlInv = 1 / (float) morphLength;
		
		// Radius adjust 50 with the plain build and 60 with type 84 detailed texturing. The second
		// call leaves its index buffer in place; it has the same contents as the first.
		vertexBufferB = createSphereBackground(50, 0);

		vertexBufferB2 = createSphereBackground2(60, 84);
		
		fogColorsBuffer = makeFloatBuffer(fogColor);
		
		// Set last, so the flag only turns true once every buffer exists.
		inited = true;
	}
	
    /**
     * Copies arr into a native-order direct buffer and rewinds it to position 0, the form GL
     * pointer calls read.
     */
    protected static FloatBuffer makeFloatBuffer(float[] arr)
    {
        ByteBuffer bb = ByteBuffer.allocateDirect(arr.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(arr);
        fb.position(0);
        return fb;
    }
	
	/**
	 * Picks colour set M1 at random but never the index currently used by M2 (chooserc2). Colour
	 * indices are drawn separately from shape indices, so a shape can be paired with another
	 * shape's colours.
	 */
	private float[] choosecolors1()
	{
		
		float[] colorsM = null;
		
		chooserc1 = this.getChooser(chooserc2);
		
		switch (chooserc1)
		{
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
		}
		
		return colorsM;
	}
	
	/**
	 * Mirror of choosecolors1: picks M2's colour set while excluding chooserc1.
	 */
	private float[] choosecolors2()
	{
		
		float[] colorsM = null;
		
		chooserc2 = this.getChooser(chooserc1);
		
		switch (chooserc2)
		{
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
		}
		
		return colorsM;
	}
	
	/**
	 * Frames per morph sweep; mlInv must be recomputed if this changes.
	 */
	int morphLength;
	
	float[] fogColor = {1.0f, 0.0f, 0.0f, 1};
	/**
	 * Alpha for the leaf's glColor4f call; the per-vertex colour array supplies the colours
	 * actually drawn.
	 */
	float alphaOne = 1f;
	
	/**
	 * Picks M1's shape, excluding chooser2 so the two ends of the morph are never the same shape.
	 */
	private float[] chooseShape1()
	{
		
		float[] positionsM = null;
		
		chooser1 = this.getChooser(chooser2);
		
		switch (chooser1)
		{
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
		}
		
		return positionsM;
	}
	
	int chooserc1;
	int chooserc2;
	
	// Picks a random shape index that differs from chooserCompare
	private int getChooser(int chooserCompare)
	{
		
		int theChooser;
		
		// Integer division by 10 turns the interval draw into buckets; a draw of 57 gives 5. The
		// switches handle results 0 to 7.
		int chooserX = RandomLibrary.Intervall(rand, 0, 80) / 10;
		
		if (chooserX != chooserCompare)
		{
			theChooser = chooserX;
		}
		else
		{
			// On a clash it makes a fresh draw, so the loop ends once a different index comes up.
			theChooser = this.getChooser(chooserCompare);
		}
		
		return theChooser;
	}
	
	/**
	 * Picks M2's shape, excluding chooser1.
	 */
	private float[] chooseShape2()
	{
		
		float[] positionsM = null;
		
		chooser2 = this.getChooser(chooser1);
		
		switch (chooser2)
		{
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
		}
		
		return positionsM;
	}
	
	
	// Blends between the two chosen shapes and colour sets, optionally tinting by the music
	private void morphPositions()
	{
		float red = 0;
		float green = 0;
		float blue = 0;
		
		// The music flag is set in drawLT, which drawVisual calls after this method, so the value
		// read here is the one from the previous frame.
		if (visualizeMusic)
		{
			float howMuchColorsFromMusicInverted = 0.4f;
			// Reads the FFT bytes kept in VisualizerHandler and splits them into base, mid and
			// treble levels.
			FFTData fftData = new FFTData(VisualizerHandler.mFFTBytes);
			colorVisualizer.renderBaseMidTreble(fftData);
			red = colorVisualizer.getNormalizers()[0] *  colorVisualizer.getRms()[0] * 1.3f;
			green = colorVisualizer.getNormalizers()[1] * colorVisualizer.getRms()[1] *  2.19f;
			blue = colorVisualizer.getNormalizers()[2] * colorVisualizer.getRms()[2] * 2.29f;
			// Mixes 40% constant with 60% band level; a band value of 0.5 gives 0.4 + 0.5 * 0.6 =
			// 0.7, and silence still leaves 0.4.
			red = howMuchColorsFromMusicInverted + red * (1 - howMuchColorsFromMusicInverted);
			green = howMuchColorsFromMusicInverted + green * (1 - howMuchColorsFromMusicInverted);
			blue = howMuchColorsFromMusicInverted + blue * (1 - howMuchColorsFromMusicInverted);
		}
		
		// The loop runs over the colour count (3600 vertices times 4). The position array holds
		// 3600 times 3 floats.
		for (int i = 0; i < morphedColors.length; i++)
		{
			// The guard stops the index at the 10800 position floats while the loop runs on to
			// 14400 for colours. With morphcount 50 of 250 the result is 0.2 * M1 + 0.8 * M2.
			if (i < morphedPositions.length) morphedPositions[i] = morphcount * positionsM1[i] * mlInv + (morphLength - morphcount) * positionsM2[i] * mlInv;
			
			morphedColors[i] = morphcount * colorsM1[i] * mlInv + (morphLength - morphcount) * colorsM2[i] * mlInv;
			if(visualizeMusic)
			{
				// Index mod 4 picks the channel: 0 red, 1 green, 2 blue. Alpha (3) is never
				// tinted. Each tinted value is clamped to 0..1.
				if (i % 4 == 0)
				{
					morphedColors[i] = morphedColors[i] * red;
					if (morphedColors[i] > 1)
					{
						morphedColors[i] = 1;
					}
					if (morphedColors[i] < 0)
					{
						morphedColors[i] = 0;
					}
				}
				else
				{
					if ( i % 4 == 1)
					{
						morphedColors[i] = morphedColors[i] * green;
						if (morphedColors[i] > 1)
						{
							morphedColors[i] = 1;
						}
						if (morphedColors[i] < 0)
						{
							morphedColors[i] = 0;
						}
					}
					else
					{
						if (i % 4 == 2)
						{
							morphedColors[i] = morphedColors[i] * blue;
							if (morphedColors[i] > 1)
							{
								morphedColors[i] = 1;
							}
							if (morphedColors[i] < 0)
							{
								morphedColors[i] = 0;
							}
						}
					}
				}
			}
		}
		
		
		
		// The swap always happens on the end whose weight has just reached zero, so the jump is
		// invisible. Rising, M2 is replaced once morphcount reaches morphLength. Falling, M1 is
		// replaced once morphcount reaches zero.
		if (down)
		{
			// Falling, M1's weight reaches zero at morphcount 0, so M1 is the end replaced.
			if (morphcount > 0)
			{
				morphcount--;
			}
			else
			{
				positionsM1 = this.chooseShape1();
				colorsM1 = this.choosecolors1();
				
				down = false;
			}
		}
		else
		{
			if (morphcount < morphLength)
			{
				morphcount++;
			}
			else
			{
				positionsM2 = this.chooseShape2();
				colorsM2 = this.choosecolors2();
				down = true;
			}
		}
		
		
			
		// put advances each buffer's position, so rewinding to 0 is needed for GL to read from the
		// start and for next frame's put to fit.
		vertexBufferLT1.put(morphedPositions);
		vertexBufferLT1.position(0);
		
		colorBuffer.put(morphedColors);
		colorBuffer.position(0);
		
	}
	
	FloatBuffer fogColorsBuffer;
	
	/**
	 * Clears, advances the morph one step, draws, then sleeps so that a frame lasts at least
	 * loopDelay milliseconds.
	 */
	@Override
	void drawVisual(GL10 gl)
	{
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
		this.morphPositions();
		
		// Only drawLT is timed; the morph step above is not counted against loopDelay.
		loopStartTime = System.currentTimeMillis();
		this.drawLT(gl);
		loopEndTime = System.currentTimeMillis();
		
		loopTime = (int) (loopEndTime - loopStartTime);
		
		if (loopTime < loopDelay)
		{ 
			try
			{
				// With loopDelay 15 and a draw taking 6 ms, the thread sleeps 9 ms. An interrupt
				// only prints the trace and the frame continues.
				Thread.sleep(loopDelay - loopTime);

			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		
		// Blocks until GL has finished executing the commands issued this frame.
		gl.glFinish();
	}
	
	float angle = 0;
	int rotDir = 0;
	
	/**
	 * Sets rotDir to the interval draw divided by 10.
	 */
	private void changeRot()
	{
		rotDir = RandomLibrary.Intervall(rand, 0, 20) / 10;
	}
	
	float aspectRatio;
	
	boolean landscape_X_Bigger = true;
	boolean visualizeMusic = false;
	
	
	
	/**
	 * Draws the vertex-coloured leaf first, then two textured spheres with blending on, and
	 * disables the states it enabled before returning.
	 */
	void drawLT(GL10 gl)
	{
		// Music tinting applies only when audio is playing and the user has enabled it.
		if (MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic)
		{
			visualizeMusic = true;
		}
		else
		{
			visualizeMusic = false;
		}
		
		// Wraps the spin angle to below 360 degrees.
		mangle = mangle + mangleIncr;
		mangle = mangle %= 360.0f;
		// A new rotDir is picked on frames where the wrapped angle lands between 0 and 0.59.
		if (mangle > 0)
		{
			if (mangle < 0.59)
			{
				this.changeRot();
			}
		}
		// Never wrapped; it spins the second sphere about its z axis.
		angle = angle + angleIncr;
		
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		
		gl.glEnable(GL10.GL_DEPTH_TEST);
		
		gl.glFrontFace(GL10.GL_CCW);
		
		gl.glColor4f(1.0f, 1.0f, 1.0f, alphaOne);
		
		// Takes the fused orientation before the first gyroscope call; the leaf call passes null
		// and the two sphere calls pass this captured array.
		float[] myFusedOrientation = null;
  		if (super.getSensorHandler() != null)
  		{
  			if  (super.getSensorHandler().fusedOrientation != null)
  			{
  				myFusedOrientation = super.getSensorHandler().fusedOrientation;
  			}
  		}
  		
  		// Each mesh resets the modelview matrix and builds its own transform, so the three
  		// transforms do not stack.
  		gl.glLoadIdentity();
  		
  		if (super.getSensorHandler() != null)
  		{
  			super.getSensorHandler().handleGyroscopeRotation(gl, screenOrientation, 0, 18, null);
  		}
  		  		
  		
  		// When x is the longer side, x and z are stretched to 1.6055 and y is 0.585. Otherwise x
  		// is 0.6045 and y and z are 0.65.
  		if (this.landscape_X_Bigger)
  		{
  			float scaleFactor = 2.47f * 0.65f;
  			gl.glTranslatef(0.0f, 0f, zplace + moved);
  			gl.glScalef(scaleFactor, 0.9f * 0.65f, scaleFactor);
  		}
  		else
  		{
  			gl.glTranslatef(0.0f, 0, zplace + this.moved);
  			
  			float scaleFactor = 0.93f * 0.65f;
  			gl.glScalef(scaleFactor, 0.65f, 0.65f);
  		}
  		
  		gl.glRotatef(mangle, 0, 1.0f, 0);
		

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT1);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);
		// Leaf drawn with per-vertex colours through the shared index buffer.
		gl.glDrawElements(GL10.GL_TRIANGLES, indices.length, GL10.GL_UNSIGNED_SHORT, indiceBuffer);
		
		
		// Enabled only after the leaf, so only the spheres blend by source alpha.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// The spheres take their colour from glColor4f and the texture, not from the leaf's colour
		// array.
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// With the GL_MODULATE mode set in loadGLTexture, white with alpha 1 draws the first
		// sphere's texture unchanged and opaque.
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		
		
  		gl.glLoadIdentity();
  		if (super.getSensorHandler() != null)
  		{
  			super.getSensorHandler().handleGyroscopeRotation(gl, screenOrientation, 0, 180/5, myFusedOrientation);
  		}
			
			gl.glTranslatef(0.0f, 0, zplace + this.moved);
		
			// Tilts the first sphere 103 degrees about the x+z diagonal.
			gl.glRotatef((float)103, 1.0f, 0.0f, 1.0f);
		
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
		    
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB2);

		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB2);

		// indicesb2 and indiceBufferB come from the last sphere build and are used for both
		// spheres.
		gl.glDrawElements(GL10.GL_TRIANGLES, indicesb2.length, GL10.GL_UNSIGNED_SHORT, indiceBufferB);
		
		// Alpha 0.2 is multiplied into the second sphere's texture, so it blends over what is
		// already drawn at 20% coverage.
		gl.glColor4f(1.0f, 1.0f, 1.0f, 0.2f);

		
	  		gl.glLoadIdentity();

	  		if (super.getSensorHandler() != null)
	  		{
	  			super.getSensorHandler().handleGyroscopeRotation(gl, screenOrientation, 0, 180/5, myFusedOrientation);
	  		}

			gl.glTranslatef(0.0f, 0, zplace + this.moved);
			
			gl.glRotatef(90.0f, 0.0f, 1.0f, 0.0f);
			
			gl.glRotatef(angle, 0, 0, 1.0f);
			
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[3]);
		    
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB);

			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);

			gl.glDrawElements(GL10.GL_TRIANGLES, indicesb2.length, GL10.GL_UNSIGNED_SHORT, indiceBufferB);
		
		
		// Turns off what this method turned on, so the next frame starts from the same state.
		gl.glDisable(GL10.GL_TEXTURE_2D);
		
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glDisable(GL10.GL_BLEND);
		
	}
	
	/**
	 * Pushes every mesh 249 units into the screen, inside the 1 to 3900 depth range set in
	 * surfaceChanged.
	 */
	float zplace = -249;
	
	@Override
	void surfaceChanged(GL10 gl, int width, int height) {
		// A zero height would make the width/height aspect below divide by zero.
		if (height == 0)
		{
			height = 1;
		}
		
		this.aspectRatio = this.aspectRatio();
		
	    if (alwaysLandscape)
	    {
	    	landscape_X_Bigger = true;
	    }
		
		cwidth = width;
		cheight = height;
		int f_width;
		int f_height;
			f_width = width;
			f_height = height;

		gl.glViewport(0, 0, f_width, f_height);
		

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// 45-degree vertical field of view at the surface's own aspect, with near plane 1 and far
		// plane 3900.
		GLU.gluPerspective(gl, 45 ,((float) f_width) / f_height, 1.0f, 3900.0f);
		
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Stored for the gyroscope calls in drawLT, which pass it on every frame.
		screenOrientation = windowManager.getDefaultDisplay().getRotation();
	}

	private int screenOrientation ;
	
	@Override
	void surfaceCreated(GL10 gl, EGLConfig config)
	{	
		// Sets depth testing with LEQUAL and a black clear colour, then loads the textures.
		// Textures must be uploaded again whenever a new surface is created.
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);
		
		gl.glClear(GL10.GL_DEPTH_BUFFER_BIT);
		
		gl.glEnable(GL10.GL_DEPTH_TEST);

		gl.glDepthFunc(GL10.GL_LEQUAL); 
		
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		loadGLTexture(gl,context);
	}
	
	/**
	 * Decodes two drawables, generates four texture names and fills slots 2 and 3, the ones drawLT
	 * binds, with nearest minification and linear magnification.
	 */
	void loadGLTexture(GL10 gl, Context context) {

		// Modulate multiplies the texture by the current colour, which is how the alpha in
		// drawLT's glColor4f calls reaches the spheres.
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		
		bitmap3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.water10);
		bitmap4 = BitmapFactory.decodeResource(context.getResources(), R.drawable.water6);
		
		gl.glGenTextures(4, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap3, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[3]);
		
		
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
  		
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap4, 0);
		
		// texImage2D has already uploaded the pixels to GL, so the bitmap references are dropped.
		bitmap3 = null;
		bitmap4 = null;
		 System.gc();
	}

	@Override
	void garbageCollect() {
		// Drops the large arrays and the shapes. drawVisual would throw afterwards unless
		// initialize runs again.
		textures = null;
		rand     = null;
		s1 = null;
		s2 = null;
		s3 = null;
		s4 = null;
		s5 = null;
		s6 = null;
		s7 = null;
		s8 = null;
		morphedPositions = null;
		morphedColors = null;
	}
	
	@Override
	protected void decreaseSpeed()
	{
		// Scaled only while above 0.02.
		if (mangleIncr > 0.02f)
		{
			mangleIncr = mangleIncr * loopDelayDec;
		}
		
		// A zero delay would stay zero when multiplied, so it is reset to 5 ms instead.
		if (loopDelay == 0)
		{
			loopDelay = 5;
		}
		else
		{
			if (loopDelay < 200)
			{
				// The cast truncates toward zero, and scaling only continues while the delay is
				// below 200 ms.
				loopDelay = (long) ( loopDelay * loopDelayIncr);
			}
		}
		
	}
	
	@Override
	protected void increaseSpeed()
	{
		if (mangleIncr < 2.0f)
		{
			mangleIncr = mangleIncr * loopDelayIncr;
		}
		
		// loopDelay is a long, so this holds only while it is 1 or more. If the scaled value drops
		// below 1, the cast makes it 0, which decreaseSpeed later resets to 5.
		if (loopDelay > 0.4f)
		{
			loopDelay = (long) (loopDelayDec * loopDelay);
		}
	}
	
}
