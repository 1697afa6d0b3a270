/*
 * Renders a camera flight through 27 point-sprite star clusters laid out on a nine-by-three grid,
 * with seven textured nebula meshes far ahead and slowly turning background spheres, using the
 * OpenGL ES 1.x fixed pipeline. The constructor picks the starting move. initialize turns the
 * ShapeCreaterCJ vertex arrays, the nebula mesh and the sphere meshes into direct native-order
 * buffers, lays out the clusters and picks the first camera target. onSurfaceChanged sets the
 * projection and the sprite scale. Each drawLT call moves the camera one interpolation step toward
 * its target, draws each cluster in a core pass and a halo pass, then the nebulas, then the
 * backgrounds, all with additive blending and no depth test. Settings come from the static fields
 * of SettingsHandlerAFX on each frame, and when music plays and FFT bytes exist,
 * ColorVisualizerCosmos and ColorVisualizerMorphs supply the star and nebula colors.
 */
package astral.worldsf;

import android.content.Context;
import android.graphics.Point;
import android.opengl.GLU;
import android.view.Display;
import android.view.WindowManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;


public class CosmicJourney  implements Drawer{

	/**
	 * Static, so each new instance reseeds it with the current time and replaces the one that
	 * earlier instances use.
	 */
	static Random rand;
	private FloatBuffer colorBuffer;


	/**
	 * Point-size scale set in onSurfaceChanged: the integer mean of width and height times
	 * 1336/1040. Static, so the latest surface change of any instance sets it.
	 */
	static float spriteCorrection;

	float[] colors1;
	float sphereSize;
	float angle1;
	float alphaHalo, alphaCore, alphaOrange;
	int theheight;  
	int thewidth;
	int averagesize;
	/**
	 * Grid bounds set in initShapes and reused by the drawLT loops. With rowx 4 and rowsz 2, x
	 * runs over nine columns and z over three rows, giving the 27 clusters.
	 */
	int posStart, rowx, rowsy, rowsz;
	float xplace,yplace, zplace;
	float xm,ym,zm,xmi,ymi,zmi;
	int distanceO;
	/**
	 * cx, cy, cz is the camera position of the current frame. cx2, cy2, cz2 is where the current
	 * leg started and cx1, cy1, cz1 is where it ends. All start at zero, so the first leg begins
	 * at the origin.
	 */
	float cx, cy, cz, cx1,cy1,cz1, cx2,cy2,cz2;
	/**
	 * Spacing of the cluster grid in world units. initShapes derives the cluster offsets from it,
	 * and paintBackgrounds uses it for the sphere offsets.
	 */
	static int distance = 11000;
	float mangle, mangle2;
	
	
	//PERFORMANCE VALUES
	int optimZLimit;
	long loopStartTime;
	long loopEndTime;
	int loopTime;
	/**
	 * Progress through the current leg. move adds SettingsHandlerAFX.frameIncr per frame and
	 * starts a new leg once this reaches framecount.
	 */
	float frame = 0;//current frame
	float framecount = 90; //number of frames in motion
	/**
	 * Distance unit for camera targets. chooseNextMove places the camera a multiple of it in front
	 * of a cluster along +z, for instance 2 * 1800 = 3600.
	 */
	float viewDist = 1800;
	float xviewDist ;
	float viewDistLook;
	float zview ;
	float xadj ;
	float yadj ;

	int look = 0;
	/**
	 * Constant, linear and quadratic point distance attenuation. OpenGL ES scales the point size
	 * by 1/sqrt(1 + 19d + 0.05d²) and clamps the result to the min and max sizes. At eye distance
	 * 100 this is 1/sqrt(1 + 1900 + 500) = 1/49.
	 */
	float[] spriteDistAtt = { 1.0f, 19.0f, 0.05f };
	
	//VBOs for stars
	FloatBuffer vertexBufferLT1;
	FloatBuffer vertexBufferLT2;
	FloatBuffer vertexBufferLT3;
	FloatBuffer vertexBufferLT4;
	FloatBuffer vertexBufferLT5;
	FloatBuffer vertexBufferLT6;
	FloatBuffer vertexBufferLT7;
	FloatBuffer vertexBufferLT8;
	FloatBuffer vertexBufferLT9;
	FloatBuffer vertexBufferLT10;
	
	ShapeCreaterCJ sc;
	
	
	
	//Positions for quads
	float[] positions1;
	float[] positions2;
	float[] positions3;
	float[] positions4;
	float[] positions5;
	float[] positions6;
	float[] positions7;
	float[] positions8;
	float[] positions9;
	float[] positions10;
	int numberOfQuadVertices;
	
	//Music visualizers
	ThreeDVisual visualizerObject;
	 /**
	  * Recomputed at the start of each drawLT. drawStars, paintNebulas and the color array toggles
	  * all read it, so they agree within one frame.
	  */
	 boolean visualizeMusic = false;
	 /**
	  * Shape number per cluster, indexed like positionsForEachCluster. drawLT passes it to
	  * chooseBuffer.
	  */
	 int[] randomizedpositions;
	 int vertices2 = 400;
	 int kmaxb=20;
	 
	 boolean down = false;
	 int moves = 0;
	 /**
	  * Index of the move that chooseNextMove uses. move wraps it to 0 after 27. Static, so a new
	  * instance overwrites it.
	  */
	 static int movecount = 0;
	 /**
	  * Per-cluster color index for the music visualizer. drawStars uses it when musiccolor is 60
	  * or 71.
	  */
	 static int[] musicColor; //represents a color which is assigned to music based on random musicColor 
	 
	 
	 ShortBuffer indiceBufferp; //p => points!
	 ShortBuffer indiceBufferB;
	 short[] indicesp;
	 short[] indicesb;

	 FloatBuffer textureBufferp;
	 FloatBuffer textureBufferB;

	
	float coresize;
	float halosize;
	
	int[] colorMode;
	int[] colorCore;
	
	
	/**
	 * drawLT overwrites this on each frame with 0.0485 times the btrance setting, before
	 * paintNebulas reads it.
	 */
	float alphaNebulaWithoutMusic = 0.285f;
	ColorVisualizerCosmos colorVisualizer;
	/**
	 * Color count passed to paintStarCluster. drawLT sets 7 for musiccolor 60 and 77 for 71, and
	 * leaves it unchanged for other values.
	 */
	int numberOfColors = 0;
	
	
	//NEBULAS
	
	
	private Context context;
	
	DiffShapeN ds1;
	int verticesNeb = 400;
	int kmaxNeb = 20;
	
	 FloatBuffer vertexBufferNeb1;
	 static FloatBuffer textureBufferNeb;
	
	private FloatBuffer colorBufferNeb;
	float nebSize;
	float nebdistanceZ;
	short[] indicesNeb;
	 static ShortBuffer indiceBufferNeb;
	 float[] colorsNeb;
	
	 boolean visualizer;
	
	/**
	 * Stores the collaborators, fixes the nebula size and distance, seeds the shared Random and
	 * chooses the starting move. The GL buffers are built later, in initialize.
	 */
	public CosmicJourney(Context _context, boolean _visualizer, ThreeDVisual _visualizerObject, ShapeCreaterCJ _sc) {
		this.context = _context;
		sc = _sc;
		this.visualizerObject = _visualizerObject;
		nebdistanceZ = 60000;
		nebSize = 23;
		rand = new Random(System.currentTimeMillis());
		colorVisualizer = new ColorVisualizerCosmos(rand, 16000, 5);
		
		// Called for its effect: it sets landscape_X_Bigger from the display size.
		aspectRatio();
		
		if ( alwaysLandscape ) {
			landscape_X_Bigger = true;
		}
		//Morphed Colors
		morphedColors = new float[vertices2 * 4];
		colorVisualizerM = new ColorVisualizerMorphs(rand, 170, 65, 99, true);
		colorVisualizerM.setStaticColor(0);
		
		visualizer = _visualizer;
		
		//choose the first move
		if ( SettingsHandlerAFX.moveCounter == -1 ) {
			// A moveCounter of -1 selects a random start move from 0 to 26; any other value is
			// used as given.
			movecount = rand.nextInt(27);
		} else {
			movecount = SettingsHandlerAFX.moveCounter;
		}
		//start with move 18 in about 30% of the cases
		if ( (rand.nextFloat() < 0.3f) ) {
			// This check runs after the branch above, so with probability 0.3 move 18 replaces
			// whatever was chosen, including a stored moveCounter.
			movecount = 18;
		}
	}
	
	boolean landscape_X_Bigger = true;
	protected boolean alwaysLandscape = false;
	

	/**
	 * Reads the default display size and sets landscape_X_Bigger to whether the width exceeds the
	 * height. The ratio it returns is short side over long side, so it is at most 1. Both 1920 by
	 * 1080 and 1080 by 1920 give 0.5625. A square display gives 1, with landscape_X_Bigger false.
	 */
	private float aspectRatio() {
		float aspect,aspectHelp;
		
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); 
		Display display = wm.getDefaultDisplay(); 
    	Point size = new Point(); 
    	display.getSize(size); 
    	aspect = (float) size.x / (float) size.y; 
    	aspectHelp = (float)  size.y / (float) size.x;
    	if ( aspect > 1 ) {
    		landscape_X_Bigger = true;
    		aspect = aspectHelp;
    	} else {
    		landscape_X_Bigger = false;
    	}
    	display.getSize(size); 
    	
    	return aspect;
	}
	
	/**
	 * Builds all GPU-side data and must run before the first drawLT, which reads these buffers,
	 * positionsForEachCluster, colorMode and colorCore. The steps depend on each other: makeNeb
	 * creates ds1 before its colors are read, and initShapes fills the cluster positions before
	 * chooseNextMove reads them.
	 */
	@Override
	public void initialize() {
		boolean oldSphere = true;
		
		colorMode = new int[170];
		// 18 grid spacings, which is 198000 units.
		optimZLimit = distance * 18;

		//get the positions data from the shape creator
		positions1 = ShapeCreaterCJ.tp6.getVertices();
		positions2 = ShapeCreaterCJ.tp7.getVertices();
		positions3 = ShapeCreaterCJ.up.getVertices();
		positions4 = ShapeCreaterCJ.up38.getVertices();
		positions5 = ShapeCreaterCJ.p2.getVertices();
		positions6 = ShapeCreaterCJ.up9.getVertices();
		positions7 = ShapeCreaterCJ.p6.getVertices();
		positions8 = ShapeCreaterCJ.p7.getVertices();
		positions9 = ShapeCreaterCJ.p8.getVertices();
		positions10 = ShapeCreaterCJ.p10.getVertices();

		// Each float takes 4 bytes. A view created by asFloatBuffer keeps the byte order the
		// ByteBuffer has at that moment, so each order call has to come before the view is made.
		ByteBuffer vbb1 = ByteBuffer.allocateDirect(positions1.length * 4);
		vbb1.order(ByteOrder.nativeOrder());
		ByteBuffer vbb2 = ByteBuffer.allocateDirect(positions2.length * 4);
		vbb2.order(ByteOrder.nativeOrder());
		ByteBuffer vbb3 = ByteBuffer.allocateDirect(positions3.length * 4);
		vbb3.order(ByteOrder.nativeOrder());
		ByteBuffer vbb4 = ByteBuffer.allocateDirect(positions4.length * 4);
		vbb4.order(ByteOrder.nativeOrder());
		ByteBuffer vbb5 = ByteBuffer.allocateDirect(positions5.length * 4);
		vbb5.order(ByteOrder.nativeOrder());
		ByteBuffer vbb6 = ByteBuffer.allocateDirect(positions6.length * 4);
		vbb6.order(ByteOrder.nativeOrder());
		ByteBuffer vbb7 = ByteBuffer.allocateDirect(positions7.length * 4);
		vbb7.order(ByteOrder.nativeOrder());
		ByteBuffer vbb8 = ByteBuffer.allocateDirect(positions8.length * 4);
		vbb8.order(ByteOrder.nativeOrder());
		ByteBuffer vbb9 = ByteBuffer.allocateDirect(positions9.length * 4);
		vbb9.order(ByteOrder.nativeOrder());
		ByteBuffer vbb10 = ByteBuffer.allocateDirect(positions10.length * 4);
		vbb10.order(ByteOrder.nativeOrder());


		//put them into the buffers
		vertexBufferLT1 = vbb1.asFloatBuffer();
		// put leaves the position at the end of the data. position(0) rewinds it so the GL pointer
		// calls read from the first vertex; the same holds for each buffer below.
		vertexBufferLT1.put(positions1);
		vertexBufferLT1.position(0);
		
		vertexBufferLT2 = vbb2.asFloatBuffer();
		vertexBufferLT2.put(positions2);
		vertexBufferLT2.position(0);
		
		vertexBufferLT3 = vbb3.asFloatBuffer();
		vertexBufferLT3.put(positions3);
		vertexBufferLT3.position(0);
		
		vertexBufferLT4 = vbb4.asFloatBuffer();
		vertexBufferLT4.put(positions4);
		vertexBufferLT4.position(0);
		
		vertexBufferLT5 = vbb5.asFloatBuffer();
		vertexBufferLT5.put(positions5);
		vertexBufferLT5.position(0);
		
		vertexBufferLT6 = vbb6.asFloatBuffer();
		vertexBufferLT6.put(positions6);
		vertexBufferLT6.position(0);

		vertexBufferLT7 = vbb7.asFloatBuffer();
		vertexBufferLT7.put(positions7);
		vertexBufferLT7.position(0);

		vertexBufferLT8 = vbb8.asFloatBuffer();
		vertexBufferLT8.put(positions8);
		vertexBufferLT8.position(0);
		
		vertexBufferLT9 = vbb9.asFloatBuffer();
		vertexBufferLT9.put(positions9);
		vertexBufferLT9.position(0);

		vertexBufferLT10 = vbb10.asFloatBuffer();
		vertexBufferLT10.put(positions10);
		vertexBufferLT10.position(0);


		//QUADs distant Stars
		indicesp = TheLibrary.createQuadIndices(4);
		// Two bytes per short index.
		ByteBuffer ibb = ByteBuffer.allocateDirect(indicesp.length * 2);
		ibb.order(ByteOrder.nativeOrder());
		indiceBufferp = ibb.asShortBuffer();
		indiceBufferp.put(indicesp);
		indiceBufferp.position(0);

		float[] texelsp = TheLibrary.createQuadTexels(4);
		ByteBuffer byteBufferTp = ByteBuffer.allocateDirect(texelsp.length * 4);
		byteBufferTp.order(ByteOrder.nativeOrder());
		textureBufferp = byteBufferTp.asFloatBuffer();
		textureBufferp.put(texelsp);
		textureBufferp.position(0);


		//Nebulas
		vertexBufferNeb1 = makeNeb();
		
		//Colors
		colors1 = new float[verticesNeb* 4];
		
		
		// ds1 is assigned only inside makeNeb, so this line must stay after the makeNeb call.
		colorsNeb = ds1.getColors();
		
		
		// Sized from colors1, which holds verticesNeb * 4 = 1600 floats, so the buffer has 6400
		// bytes.
		ByteBuffer cbb = ByteBuffer.allocateDirect(colors1.length * 4);
		cbb.order(ByteOrder.nativeOrder());

		colorBuffer = cbb.asFloatBuffer();
		colorBuffer.put(colors1);
		colorBuffer.position(0);
		
		// A second view over the same cbb bytes as colorBuffer. Writing colorsNeb here replaces
		// what colorBuffer holds at those positions until colorBuffer is written again.
		colorBufferNeb = cbb.asFloatBuffer();
		colorBufferNeb.put(colorsNeb);
		colorBufferNeb.position(0);
		
		// Halo color mode per slot. alfaTextures4Halo reads it when the color setting is 0, and
		// drawStars passes slots 0 to 26.
		for (int i = 0; i< colorMode.length; i++) {
			colorMode[i]= (RandomLibrary.Intervall(rand, 0, 110)/10);
		}
		
		
		// Must run before chooseNextMove below and before any drawLT, since both index
		// positionsForEachCluster.
		initShapes();
		

		//Backgrounds

		if ( oldSphere) {
			// Two background spheres, with adjust values 9850 and 9860; the second uses type 84.
			// Each call overwrites textureBufferB, indiceBufferB and indicesb, so paintBackgrounds
			// draws both spheres with the texture coordinates and indices left by the second call.
			vertexBufferB = createSphereBackgroundOld(9850, 0);
			vertexBufferB2 = createSphereBackgroundOld(9860, 84);
		} else {
			vertexBufferB = createSphereBackgroundNew(9850, 0);
			vertexBufferB2 = createSphereBackgroundNew(9860, 84);
		}
		
		// Sets the first leg's target from movecount. cx2, cy2 and cz2 are still zero, so the
		// first leg flies from the origin to this target.
		chooseNextMove();



	}



	/**
	 * Runs on surface size changes. It refreshes landscape_X_Bigger, the sprite scale and the
	 * projection, and caches the display rotation for the gyroscope handler.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// make adjustments for screen ratio
		if (height == 0) { 						//  avoid division by zero
			height = 1;
		}
		aspectRatio();
		if ( alwaysLandscape ) {
			landscape_X_Bigger = true;
		}
		
		thewidth = width;
		theheight = height;
		averagesize = (thewidth+theheight)/2;
		// Example: 1080 by 1920 gives averagesize 1500 and spriteCorrection 1500 * 1336 / 1040 ≈
		// 1926.9. The integer mean truncates, so 1081 by 1920 also gives 1500.
		spriteCorrection = ((float) averagesize*1336)/1040f;

		gl.glViewport(0, 0, width, height);	//  view port
		gl.glMatrixMode(GL10.GL_PROJECTION);
		// set projection matrix
		gl.glLoadIdentity();               		// reset the matrix
		// The field of view follows the display orientation from aspectRatio (or alwaysLandscape),
		// not the width and height passed in here. It is 25 degrees vertically when the display is
		// wider than tall and 45 otherwise. The far plane at 608800 lies well beyond the nebulas
		// at z -60000.
		if ( landscape_X_Bigger ) {
			GLU.gluPerspective(gl, 25.0f, (float) width / (float) height,0.1f, 608800.0f);
		} else { 
			GLU.gluPerspective(gl, 45.0f, (float) width / (float) height,0.1f, 608800.0f);
		}
		// perspective calculations
		gl.glMatrixMode(GL10.GL_MODELVIEW);		//  set modelview matrix
		gl.glLoadIdentity();               		//  reset the matrix

		// Kept for drawLT, which hands it to handleGyroscopeRotation.
		screenOrientation = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getRotation();
		
	}

	
	
	private int screenOrientation;




	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {

	}

	/**
	 * Builds the nebula mesh from a DiffShapeN with 400 vertices, kmax 20 and size nebSize. It
	 * stores the texture coordinates and triangle indices in the static textureBufferNeb and
	 * indiceBufferNeb and returns the vertex buffer. All seven nebulas in paintNebulas share these
	 * buffers.
	 */
	private FloatBuffer makeNeb() {
		int type = 1;
		int formula = 12;
		// Assigned to the field ds1, which initialize reads afterwards for the nebula colors.
		ds1 = new DiffShapeN(verticesNeb, kmaxNeb, nebSize, 1, 1f, false);
		ds1.create( type, formula, kmaxNeb, kmaxNeb);
		
	    float[] positionsN = ds1.getVertices();

	    ByteBuffer vbb = ByteBuffer.allocateDirect(positionsN.length * 4);
	    vbb.order(ByteOrder.nativeOrder());
	    FloatBuffer vertexBufferNeb = vbb.asFloatBuffer();
	    vertexBufferNeb.put(positionsN);
	    vertexBufferNeb.position(0);

	    //texels needed for texturing
	    float[] texels = ds1.getTexels();

	    ByteBuffer tbb = ByteBuffer.allocateDirect(texels.length * 4);
	    tbb.order(ByteOrder.nativeOrder());
	    textureBufferNeb = tbb.asFloatBuffer();
	    textureBufferNeb.put(texels);
	    textureBufferNeb.position(0);

	    // The index count depends on verticesNeb and kmaxNeb. paintNebulas draws a fixed share of
	    // indicesNeb.length.
	    indicesNeb = TheLibrary.createIndicesTunnel(verticesNeb, kmaxNeb);
	    ByteBuffer ibb = ByteBuffer.allocateDirect(indicesNeb.length * 2);
	    ibb.order(ByteOrder.nativeOrder());
	    indiceBufferNeb = ibb.asShortBuffer();
	    indiceBufferNeb.put(indicesNeb);
	    indiceBufferNeb.position(0);
	    
return vertexBufferNeb;

}
	
	
	float[] morphedColors;

	//multi color support for nebulas
	ColorVisualizerMorphs colorVisualizerM;
	
	/**
	 * Per-frame draw, in a fixed order. It sets up state, updates music colors, moves the camera,
	 * draws the star clusters with point sprites enabled, draws the nebulas (with the color array
	 * in music mode) and then the backgrounds. At the end it turns the client states and
	 * capabilities off again.
	 */
	@Override
	public void drawLT(GL10 gl) {


		gl.glEnable(GL10.GL_BLEND);	
		
		//additive blending
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		
		
		// With additive blending, the sum apart from clamping does not depend on draw order. Depth
		// testing is therefore off, and each sprite and mesh layer adds its light on top.
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glDisable(GL10.GL_ALPHA_TEST);

		gl.glEnable(GL10.GL_TEXTURE);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);						//Enable Textures
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glFrontFace(GL10.GL_CCW);

		
		int scounter = 0;
		
		
		// Music mode needs both active playback and the enableMusic setting. It stays fixed for
		// the rest of this frame.
		visualizeMusic = ( (MainMenuActivity.audiomanager.isMusicActive()) && (MainMenuActivity.enableMusic) );


		// The three alpha levels scale linearly with the settings. For example, tranceHalo 4 gives
		// a halo alpha of 0.2 and an orange alpha of 0.152.
		alphaOrange = 0.038f*SettingsHandlerAFX.tranceHalo;
		alphaHalo = 0.05f*SettingsHandlerAFX.tranceHalo;
		alphaCore = 0.1f * SettingsHandlerAFX.tranceCore;
		
		if ( (SettingsHandlerAFX.musiccolor == 60) ) {
			numberOfColors = 7;
		} else if ( (SettingsHandlerAFX.musiccolor == 71) ) {
			numberOfColors = 77;
		}
		//make nebulas and background visual effects react to sound
		if ( (visualizeMusic) && (VisualizerHandler.mFFTBytes != null) ) {
			
			// The FFT data drives both visualizers: ColorVisualizerCosmos for the stars and
			// ColorVisualizerMorphs for the nebula color array.
			FFTData fftData = new FFTData(VisualizerHandler.mFFTBytes);
			colorVisualizer.renderBaseMidTreble(fftData);
			
			// The copy happens before nebColors refills morphedColors, so colorBuffer carries the
			// colors computed in the previous music frame. position(0) rewinds it for
			// glColorPointer.
			colorBuffer.put(morphedColors);
			colorBuffer.position(0);
			colorVisualizerM.renderOne(fftData);
			colorVisualizerM.calculateOneColors(56);
			colorVisualizerM.nebColors(morphedColors, colorVisualizerM.allSounds, 0.0485f * SettingsHandlerAFX.btrance);
		}
		// The point sprite setup that follows draws each vertex as a textured square whose texture
		// coordinates GL_COORD_REPLACE_OES generates, with a fade threshold of 0 and a minimum
		// size of 0.001.
		gl.glDepthMask(true);
		//Turn Point Sprites on
		((GL11 )gl).glEnable(GL11.GL_POINT_SPRITE_OES); 				
		((GL11 )gl).glEnableClientState(35743);	
		((GL11 )gl).glTexEnvf(GL11.GL_POINT_SPRITE_OES, GL11.GL_COORD_REPLACE_OES, GL10.GL_TRUE ); 
		((GL11 )gl).glPointParameterf( GL11.GL_POINT_FADE_THRESHOLD_SIZE, 0.0f ); 
		((GL11 )gl).glPointParameterf( GL11.GL_POINT_SIZE_MIN, 0.001f ); 


		// Per-frame rotation angles in degrees for the background spheres. angle1 grows by 0.025
		// while mangle and mangle2 shrink by 0.2 and 0.17, so the layers turn at different speeds
		// and in different directions.
		angle1 += 0.025;
		mangle -= 0.2;
		mangle2 -= 0.17;
		
		
	 alphaNebulaWithoutMusic = 0.0485f*SettingsHandlerAFX.btrance;
		

		// Stays null when the sensor handler or its fused orientation is absent;
		// handleGyroscopeRotation then receives null.
		float[] myFusedOrientation = null;
		if (visualizerObject.getSensorHandler() !=null && visualizerObject.getSensorHandler().fusedOrientation != null) {
			myFusedOrientation = visualizerObject.getSensorHandler().fusedOrientation;
		}

		// The modelview is reset each frame, then any matrix from the sensor handler and then
		// gluLookAt are multiplied on. The sensor matrix therefore acts after the camera
		// transform, in eye coordinates.
		gl.glLoadIdentity();
		if (visualizerObject.getSensorHandler() != null ) {
			visualizerObject.getSensorHandler().handleGyroscopeRotation(gl,  screenOrientation, 0, 36,myFusedOrientation);
		}
		// Updates cx, cy and cz before they feed gluLookAt.
		move();
		
		
		// look: 0 == for center (stars), 1 (for Left) 2 for right
		if (look == 0) {
			// The camera looks 500 units down the -z axis from its position. chooseNextMove resets
			// look to 0 at each new leg.
			GLU.gluLookAt(gl, cx,cy,cz,  cx,cy,cz-500,  0, 1, 0);
		} else if (look == 1) {
			GLU.gluLookAt(gl, cx,cy,cz,  cx-500,cy,cz-500,  0, 1, 0);
		} else if (look == 2) {
			GLU.gluLookAt(gl, cx,cy,cz,  cx+500,cy,cz-500,  0, 1, 0);
		}
		
		
	    // Sizes before attenuation. With particleSizeCore 1 and spriteCorrection 1926.9, coresize
	    // is about 770.8.
	    coresize = 0.4f * SettingsHandlerAFX.particleSizeCore * spriteCorrection;
	    halosize = SettingsHandlerAFX.particleSizeHalo* spriteCorrection;
		
		//------DRAW STARS..........................
		for(int xi=-(distance*rowx); xi<distance*(rowx+1); xi+=distance) {
			// Same loops and order as initShapes, so scounter runs 0 to 26 and equals 3 * column +
			// row, the cluster's index in positionsForEachCluster, randomizedpositions, musicColor
			// and colorCore. Those arrays hold 27 entries, so the grid fields cannot grow without
			// resizing them.
			for(int zi=posStart; zi<distance*rowsz; zi+=distance){

				//---DRAW--------------------------------------------------------------------------

				gl.glPushMatrix();                   // Save the current ModelView matrix
				FloatBuffer clusterBuffer;
				
				// Clusters 1, 4, 7 and 16 ignore the shape setting and use vertexBufferLT9.
				if (  (scounter == 1) || (scounter == 4) || (scounter == 7) || (scounter == 16) ) {
				clusterBuffer = vertexBufferLT9;	
				} else {
				// The result depends on SettingsHandlerAFX.shape; with shape 0, the cluster's
				// random shape number picks the buffer.
				clusterBuffer = chooseBuffer(randomizedpositions[scounter]);
				}

				gl.glVertexPointer(3, GL10.GL_FLOAT, 0, clusterBuffer); 
				//---TRANSLATIONS Stars------------------------------------------------------------
				gl.glTranslatef(positionsForEachCluster[scounter][0], 
						positionsForEachCluster[scounter][1], positionsForEachCluster[scounter][2]);

				// The buffer holds xyz triples, so capacity / 3 is its point count, and the whole
				// buffer is drawn.
				drawStars(gl, scounter, clusterBuffer.capacity() / 3);

				scounter++;

				gl.glPopMatrix();                // Restore the old ModelView matrix


			}//zi
		}//xi
		
		
		((GL11 )gl).glDisable(GL11.GL_POINT_SPRITE_OES);
		((GL11 )gl).glDisableClientState(35743);

		// In music mode the nebulas take per-vertex colors from colorBuffer, because paintNebulas
		// sets glColor4f only without music. The array is switched off right after, so the
		// backgrounds use their flat color.
		if (visualizeMusic) {
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
			gl.glColorPointer(4,GL10.GL_FLOAT,0, colorBuffer);
		}
		
		//NEBULAS painting here
		paintNebulas(gl, scounter);
		
		
		if (visualizeMusic) {
			gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		}


		//BACKGROUNDS painting here
		paintBackgrounds(gl);


		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE);
		gl.glDisable(GL10.GL_TEXTURE_2D);

		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_BLEND);
		
	}
	
	
	/**
	 * Binds the core texture. With core setting 0, the texture follows the cluster's random
	 * colorCore value; clusters jittered in initShapes have 0 and get textures[24]. Core settings
	 * 1 to 8 pick one texture for all clusters. Values without a branch leave the previous binding
	 * in place.
	 */
	private void chooseCoreColor(GL10 gl, int ccounter) {
		if ( SettingsHandlerAFX.core == 0) {
			switch (colorCore[ccounter]) {


			case 0: 
				gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[24]); 
				break;

			case 1: 
				gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[7] );
				break;

			case 2: 
				gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[34]); 	
				break;

			case 3: 
				gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[35]); 
				break;

			case 4: 
				gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[36]); 
				break;

			case 5: 
				gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[37]);
				break;

			case 6: 
				gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[38]);
				break;

			case 7: 
				gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[39]);
				break;

			}
		} else {
			if ( SettingsHandlerAFX.core == 1) {
				gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[24]); 
			} else if ( SettingsHandlerAFX.core == 2) {
				gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[7] );
			} else if ( SettingsHandlerAFX.core == 3) {
				gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[34]);
			} else if ( SettingsHandlerAFX.core == 4) {
				gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[35]);
			} else if ( SettingsHandlerAFX.core == 5) {
				gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[36]);
			} else if ( SettingsHandlerAFX.core == 6) {
				gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[37]);
			} else if ( SettingsHandlerAFX.core == 7) {
				gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[38]);
			} else if ( SettingsHandlerAFX.core == 8) {
				gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[39]);
			}
		}
	}

	/**
	 * vertices is a float count, not a point count. The method allocates vertices * 4 bytes, so
	 * plane.length must not exceed vertices or put throws BufferOverflowException.
	 */
	private FloatBuffer createPlane(int vertices, float[] plane) {
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertices * 4);
		vbb.order(ByteOrder.nativeOrder());
		FloatBuffer planeBuffer = vbb.asFloatBuffer();
		planeBuffer.put(plane);
		planeBuffer.position(0);

		return planeBuffer;
		}

		/**
		 * Expands each xyz point into four corners of a square at the same z, offset by plus or
		 * minus halfSize in x and y. halfSize is a half side length here, not a count.
		 * positions.length must be a multiple of 3 or the loop runs past the end. The output has 4
		 * times as many floats, and numberOfQuadVertices records that length. Point (10, 20, 30)
		 * with 2 gives (8,22,30), (8,18,30), (12,18,30), (12,22,30), counterclockwise seen from
		 * +z.
		 */
		private float[] planeInits(short halfSize,float[] positions) {
		int pcounter = 0;
		int thesize = halfSize;
		numberOfQuadVertices = positions.length * 4;

		float positionsQuad[] = new float[numberOfQuadVertices];

		//Values for the Plate
		for (int i=0; i<numberOfQuadVertices; i+=12) {
		//up left
		positionsQuad[i] = positions[pcounter] - thesize; 
		positionsQuad[i+1] = positions[pcounter+1] + thesize; 
		positionsQuad[i+2] = positions[pcounter+2]  ;   

		//down left
		positionsQuad[i+3] = positions[pcounter]  - thesize; 
		positionsQuad[i+4] = positions[pcounter+1] - thesize; 
		positionsQuad[i+5] = positions[pcounter+2]  ;  

		//down right
		positionsQuad[i+6] = positions[pcounter] + thesize; 
		positionsQuad[i+7] = positions[pcounter+1] - thesize; 
		positionsQuad[i+8] = positions[pcounter+2]  ;

		//up right
		positionsQuad[i+9] = positions[pcounter] + thesize; 
		positionsQuad[i+10] = positions[pcounter+1] + thesize; 
		positionsQuad[i+11] = positions[pcounter+2];  


		pcounter+=3;

		} //i

		return positionsQuad;
		}





		FloatBuffer vertexBufferB;
		FloatBuffer vertexBufferB2;


		/**
		 * Builds a SphereSmoothNew mesh, using create for type 0 and createDetailedTexture
		 * otherwise, and returns its vertex buffer. As side effects it overwrites the shared
		 * textureBufferB, indiceBufferB and indicesb and records the mesh's maxz in sphereSize.
		 */
		private final FloatBuffer createSphereBackgroundNew(float adjust, int type) {



		int formula = 0;
		float radieAdjust = 6;
		SphereSmoothNew sphereSmooth = new SphereSmoothNew(vertices2, kmaxb, adjust, radieAdjust);
		if ( type == 0) {
			sphereSmooth.create(type, formula);
		} else {
			sphereSmooth.createDetailedTexture(type, 0);
		}

		float[] positionsB = sphereSmooth.getVertices();
		float[] texelsB = sphereSmooth.getTexels();

		ByteBuffer vbb = ByteBuffer.allocateDirect(positionsB.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		FloatBuffer vertexBufferX = vbb.asFloatBuffer();
		vertexBufferX.put(positionsB);
		vertexBufferX.position(0);


		vbb = ByteBuffer.allocateDirect(texelsB.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		textureBufferB = vbb.asFloatBuffer();
		textureBufferB.put(texelsB);
		textureBufferB.position(0);



		indicesb = TheLibrary.createIndices(vertices2, kmaxb);
		ByteBuffer ibb = ByteBuffer.allocateDirect(indicesb.length * 2);
		ibb.order(ByteOrder.nativeOrder());
		indiceBufferB = ibb.asShortBuffer();
		indiceBufferB.put(indicesb);
		indiceBufferB.position(0);

		sphereSize = (float)  sphereSmooth.maxz ;

		return vertexBufferX;
		}

		
		/**
		 * Same steps as createSphereBackgroundNew but with SphereSmooth. It passes formula to
		 * createDetailedTexture and leaves sphereSize unchanged.
		 */
		private final FloatBuffer createSphereBackgroundOld(float adjust, int type) {
		int formula = 0;
		float radieAdjust = 6;
		SphereSmooth sphereSmooth = new SphereSmooth(vertices2, kmaxb, adjust, radieAdjust);
			if ( type == 0) {
			sphereSmooth.create(type, formula);
			} else {
			sphereSmooth.createDetailedTexture(type, formula);
			}
		            
		            float[] positionsB = sphereSmooth.getVertices();
		            float[] texelsB = sphereSmooth.getTexels();

		            ByteBuffer vbb = ByteBuffer.allocateDirect(positionsB.length * 4);
		            vbb.order(ByteOrder.nativeOrder());
		            FloatBuffer vertexBufferX = vbb.asFloatBuffer();
		            vertexBufferX.put(positionsB);
		            vertexBufferX.position(0);
		          
		            
		            vbb = ByteBuffer.allocateDirect(texelsB.length * 4);
		            vbb.order(ByteOrder.nativeOrder());
		            textureBufferB = vbb.asFloatBuffer();
		            textureBufferB.put(texelsB);
		            textureBufferB.position(0);

		        

		            indicesb = TheLibrary.createIndices(vertices2, kmaxb);
		            ByteBuffer ibb = ByteBuffer.allocateDirect(indicesb.length * 2);
		            ibb.order(ByteOrder.nativeOrder());
		            indiceBufferB = ibb.asShortBuffer();
		            indiceBufferB.put(indicesb);
		            indiceBufferB.position(0);
		       
		        return vertexBufferX;
		}
		            

		//Stars
		float[][] positionsForEachCluster;
		
	
		//places the star clusters on a grid and picks their shapes and colors
		void initShapes() {

	// 27 = 9 columns times 3 rows of the loops below; the per-cluster arrays are sized from it.
	int numberShapes = 27;
		
		float randDistance = 5000;

		randomizedpositions = new int[numberShapes];
		musicColor = new int[numberShapes];
		int[]coreColors = new int[numberShapes];

		int tcounter = 0;

		rowx = 4;
		rowsy = 0;
		rowsz = 2;
		
		//Terrain
		posStart = -distance*1;

		// With distance 11000 these are 2750, 5500, 110 and -5500, each computed by integer
		// division before conversion to float.
		yplace = distance/4;
		xplace = distance/2;
		distanceO = distance/100;
		zplace = -distance/2;

		 // 27 rows of x, y, z.
		 positionsForEachCluster = new float[26+1][3];

		float xmi = 0, ymi = 0, zmi = 0, xm = 0, ym = 0, zm = 0;
		
		// Columns: xi runs from -44000 to 44000 in steps of 11000 (nine values). Rows: zi is
		// -11000, 0 or 11000. Example: cluster 4 is column 1, row 1, at (5500 - 33000, 2750 -
		// 11000, -5500 + 0) = (-27500, -8250, -5500).
		for(int xi=-(distance*rowx); xi<distance*(rowx+1); xi+=distance) {//rows
			for(int zi=posStart; zi<distance*rowsz; zi+=distance) {	//rows

				positionsForEachCluster[tcounter][0] = (xplace + xi);
				if ( (positionsForEachCluster[tcounter][0] > xm) ) {
					xm = positionsForEachCluster[tcounter][0]; 
				}
				if ( (positionsForEachCluster[tcounter][0] < xmi) ) {
					xmi = positionsForEachCluster[tcounter][0];
				}
				
				// The y value uses posStart, not zi, so all clusters share y = -8250 before
				// jitter.
				positionsForEachCluster[tcounter][1] = (yplace + posStart);
				if ( (positionsForEachCluster[tcounter][1] > ym) ) {
					ym = positionsForEachCluster[tcounter][1]; 
				}
				if ( (positionsForEachCluster[tcounter][1] < ymi) ) {
					ymi = positionsForEachCluster[tcounter][1];
				}
				
				positionsForEachCluster[tcounter][2] = (zplace + zi);
				if ( (positionsForEachCluster[tcounter][2] > zm) ) {
					zm = positionsForEachCluster[tcounter][2]; 
				}
				if ( (positionsForEachCluster[tcounter][2] < zmi) ) {
					zmi = positionsForEachCluster[tcounter][2];
				}
				// Integer division by 10 gives the shape number; getShapeLength and chooseBuffer
				// handle 0 to 8, and any other number yields a point count of 0 and no buffer.
				randomizedpositions[tcounter] = ( RandomLibrary.Intervall(rand, 0, 90)/10);
				musicColor[tcounter] = ( RandomLibrary.Intervall(rand, 0, 50)/10);
				coreColors[tcounter] = ( RandomLibrary.Intervall(rand, 0, 80)/10);
				
				// Twelve clusters, in columns 3, 4, 6 and 7, get a random offset from 0 up to
				// below 5000 on each axis, and core color 0.
				if ( (tcounter == 9) || (tcounter == 10) || (tcounter == 11) || (tcounter == 12) || (tcounter == 13) || (tcounter == 14)
						|| (tcounter == 18) || (tcounter == 19) || (tcounter == 20) || (tcounter == 21) || (tcounter == 22) || (tcounter == 23)
						) {
					positionsForEachCluster[tcounter][0]+= rand.nextFloat()*randDistance;
					positionsForEachCluster[tcounter][1]+= rand.nextFloat()*randDistance;
					positionsForEachCluster[tcounter][2]+= rand.nextFloat()*randDistance;
					coreColors[tcounter] = 0;
				}
				tcounter++;
			}}
		
		// The array reaches colorCore, which chooseCoreColor reads, only after the loop has filled
		// it.
		colorCore = coreColors;

	}

		
		/**
		 * Sets the halo's white color with the given alpha, and its texture, from
		 * SettingsHandlerAFX.color. Setting 0 follows the cluster's colorMode value, where modes 2
		 * and 6 use the orange alpha; setting 3 uses it too. Settings 5, 8, 9 and 10, and those
		 * above 15, have no case and leave color and texture unchanged.
		 */
		private void alfaTextures4Halo(GL10 gl, int scounter, float alpha, float orange) {
			switch ( SettingsHandlerAFX.color ) {
			case 0 : 
				if ( colorMode[scounter] == 0 ) {
					gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
					gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[1]);
				} else if ( colorMode[scounter] == 1 ) {
					gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
					gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[8]);
				} else if ( colorMode[scounter] == 2 ) {
					gl.glColor4f(1.0f, 1.0f, 1.0f, orange);
					gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[2] );
				} else if ( colorMode[scounter] == 3 ) {
					gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);	
					gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[3] );
				} else if ( colorMode[scounter] == 4 ) {
					gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
					gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[18] );
				} else if ( colorMode[scounter] == 5 ) {
					gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);	
					gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[5] );
				} else if ( colorMode[scounter] == 6 ) {
					gl.glColor4f(1.0f, 1.0f, 1.0f, orange);	
					gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[19] );
				} else if ( colorMode[scounter] == 7 ) {
					gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);	
					gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[1] );
				} else if ( colorMode[scounter] == 8 ) {
					gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);	
					gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[17] );
				} else if ( colorMode[scounter] == 9 ) {
					gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);	
					gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[11] );
				} else if ( colorMode[scounter] == 10 ) {
					gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);	
					gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[12] );
				} break;
			case 1 : gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[1] );	break;

			case 2 : gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[1] ); break;

			case 3 : gl.glColor4f(1.0f, 1.0f, 1.0f, orange);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[2] ); break;

			case 4 : gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[3] ) ; break;
			
			case 6 : gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[5] ) ; break;
			
			case 7: gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[8] ); break;
			
			case 11 : gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[12] ); break;
			
			case 12 : gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[17] ); break;
			
			case 13 : gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[18] ); break;
			
			case 14 : gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[19] ); break;
			
			case 15 : gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[11] ); break;

			}
	
		}

	//draws the core and then the halo of a star cluster as point sprites; length is the point count of the bound buffer
	private void drawStars(GL10 gl, int scounter, int length) {


		
			// Core pass: white at alphaCore with the chosen core texture, drawn as points capped
			// at 100 times coresize. The vertex pointer set in drawLT stays bound for both passes.
			gl.glColor4f(1.0f, 1.0f, 1.0f, alphaCore);	
			
			chooseCoreColor(gl, scounter);
	
				gl.glPointSize(coresize);	
				 ((GL11 )gl).glPointParameterf(GL11.GL_POINT_SIZE_MAX, coresize * 100.0f);
			
			((GL11)gl).glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);

		
		    
			//for music
			if (visualizeMusic) {
				// In music mode, paintStarCluster draws the cluster instead of glDrawArrays.
				// musiccolor 60 and 71 use this cluster's musicColor entry; other values pass the
				// global musiccolor.
				if ( (SettingsHandlerAFX.musiccolor == 60) ||  (SettingsHandlerAFX.musiccolor == 71)) {
				colorVisualizer.paintStarCluster((GL11) gl, alphaCore, length, musicColor[scounter], numberOfColors, true);
		    	} else {
		    	colorVisualizer.paintStarCluster((GL11) gl, alphaCore, length, SettingsHandlerAFX.musiccolor, numberOfColors, false);	
		    	}
			} else {
				((GL11 )gl).glDrawArrays(GL10.GL_POINTS, 0, length);
			}
			
			// Halo pass: in music mode it uses the single textures[33] at alphaHalo, otherwise the
			// per-setting choice in alfaTextures4Halo.
			if (visualizeMusic) {
				gl.glColor4f(1.0f, 1.0f, 1.0f, alphaHalo);	
				gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[33]);
			} else {
				alfaTextures4Halo(gl, scounter, alphaHalo, alphaOrange);
			} 

		
				
				// The halo redraws the same points at halosize, with the maximum set to that same
				// size.
				gl.glPointSize(halosize); 		
				        //Set size of point for drawing
				((GL11 )gl).glPointParameterf(GL11.GL_POINT_SIZE_MAX, halosize);
				((GL11 )gl).glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
				
//-----------------------------------------------------------------------------------------------------------------------
			//for music
				if (visualizeMusic) {
					if ( (SettingsHandlerAFX.musiccolor == 60) ||  (SettingsHandlerAFX.musiccolor == 71)) {
					colorVisualizer.paintStarCluster((GL11) gl, alphaHalo, length, musicColor[scounter], numberOfColors, true);
			    	} else {
			    	colorVisualizer.paintStarCluster((GL11) gl, alphaHalo, length, SettingsHandlerAFX.musiccolor, numberOfColors, false);	
			    	}
				} else {
					((GL11 )gl).glDrawArrays(GL10.GL_POINTS, 0, length);
				}
	}


	/**
	 * Linear interpolation: at frame 0 the camera sits at the leg's start (cx2) and approaches the
	 * target (cx1) as frame nears framecount. Example: start 0, target 900, frame 30 of 90 gives
	 * (30 * 900 + 60 * 0) / 90 = 300.
	 */
	private void move() {
		
		//linear interpolation between the previous and the next target
		cx = (frame*cx1+(framecount-frame)*cx2)/framecount;
		cy = (frame*cy1+(framecount-frame)*cy2)/framecount;
		cz = (frame*cz1+(framecount-frame)*cz2)/framecount;
		// With frameIncr 1 a leg lasts 90 frames. Because the position is computed before the
		// increment, a leg's last frame stops one step short of cx1. The next leg's first frame,
		// with cx2 set to cx1, lands on it exactly.
		frame += SettingsHandlerAFX.frameIncr;
		if (frame >= framecount)
		{
		frame = 0;
		cx2 = cx1;
		cy2 = cy1;
		cz2 = cz1;

		// chooseNextMove runs before movecount is incremented, so it reads the same movecount as
		// the previous call. Example: initialize targets move 5 with movecount 5; at the first
		// leg's end chooseNextMove reads 5 again, and only then does movecount become 6.
		chooseNextMove();
		movecount++;
		moves++;
		// 27 is still allowed here, and the switches handle it; after that the count wraps to 0,
		// so the moves cycle through 28 entries.
		if  (movecount > 27) {
			movecount = 0;
		}
		}
		
	}
	
	
	/**
	 * Sets the next target cx1, cy1, cz1 from the cluster table for movecount. Targets use an x
	 * offset of xviewDist in some moves, a y offset of yadj in moves 2 and 3, and a z offset of a
	 * multiple of viewDist. It also resets look to 0. A movecount outside 0 to 27 matches no case
	 * and leaves the previous target.
	 */
	private void chooseNextMove() {
		xmi = -2850; ymi=-4225; zmi=-8650; xm=2950; ym=100; zm=3650; 
		

		zview = 100;
		xadj = 100;
		xviewDist = 2000;
		viewDistLook = 1500;
		yadj = 380;
		
		look = 0;
		switch ( movecount ) {
		// Example for case 0: cluster 1 (column 0, row 1) is not jittered and sits at (-38500,
		// -8250, -5500), so the target is (-38500, -8250, -1900).
		case  0: 		cx1 = ((positionsForEachCluster[1][0] ));
						cy1 = (positionsForEachCluster[1][1]);  
						cz1 = ((positionsForEachCluster[1][2] + 2* viewDist)); 
						break; 
		case  1: 		cx1 = ((positionsForEachCluster[1][0] ));
						cy1 = (positionsForEachCluster[1][1]);  
						cz1 = ((positionsForEachCluster[1][2] )); 
						break; 
		case  2: 		cx1 = ((positionsForEachCluster[0][0] ));
						cy1 = (positionsForEachCluster[0][1] - yadj);   
						cz1 = ((positionsForEachCluster[0][2] + 1.5f*viewDist));
						break; 
		case  3: 		cx1 = ((positionsForEachCluster[3][0] ));
						cy1 = (positionsForEachCluster[3][1] + yadj);  
						cz1 = ((positionsForEachCluster[3][2] + 1.5f*viewDist)); 
						break;
		case  4: 		cx1 = ((positionsForEachCluster[4][0] ));
						cy1 = (positionsForEachCluster[4][1]);  
						cz1 = ((positionsForEachCluster[4][2] )); 
						break;
		case  5: 		cx1 = ((positionsForEachCluster[5][0] ));
						cy1 = (positionsForEachCluster[5][1]);  
						cz1 = ((positionsForEachCluster[5][2] + viewDist)); 
						break; 
		case  6: 		cx1 = ((positionsForEachCluster[6][0] + xviewDist ));
						cy1 = (positionsForEachCluster[6][1]);  
						cz1 = ((positionsForEachCluster[6][2]+ 6*viewDist)); 
						break; 
		case  7: 		cx1 = ((positionsForEachCluster[9][0] + xviewDist ));
						cy1 = (positionsForEachCluster[9][1]);  
						cz1 = ((positionsForEachCluster[9][2]+ 6*viewDist)); 
						break; 
		case  8: 		cx1 = ((positionsForEachCluster[12][0] + xviewDist ));
						cy1 = (positionsForEachCluster[12][1]);  
						cz1 = ((positionsForEachCluster[12][2]+7* viewDist)); 
						break;
		case  9: 		cx1 = ((positionsForEachCluster[15][0] + xviewDist ));
						cy1 = (positionsForEachCluster[15][1]);  
						cz1 = ((positionsForEachCluster[15][2]+5* viewDist)); 
						break;
		case 10: 		cx1 = ((positionsForEachCluster[18][0] + xviewDist ));
						cy1 = (positionsForEachCluster[18][1]);  
						cz1 = ((positionsForEachCluster[18][2] + 6* viewDist)); 
						break;
		case 11: 		cx1 = ((positionsForEachCluster[21][0] + xviewDist ));
						cy1 = (positionsForEachCluster[21][1]);  
						cz1 = ((positionsForEachCluster[21][2]+5* viewDist)); 
						break;
		case 12: 		cx1 = ((positionsForEachCluster[24][0] + xviewDist ));
						cy1 = (positionsForEachCluster[24][1]);  
						cz1 = ((positionsForEachCluster[24][2]+6* viewDist)); 
						break;
		case 13: 		cx1 = ((positionsForEachCluster[25][0] + xviewDist));
						cy1 = (positionsForEachCluster[25][1]);  
						cz1 = ((positionsForEachCluster[25][2] + 2*viewDist)); 
						break;
		case 14: 		cx1 = ((positionsForEachCluster[26][0] + xviewDist ));
						cy1 = (positionsForEachCluster[26][1]);  
						cz1 = ((positionsForEachCluster[26][2] + 2*viewDist)); 
						break;
		case 15: 		cx1 = ((positionsForEachCluster[23][0] + xviewDist));
						cy1 = (positionsForEachCluster[23][1]);  
						cz1 = ((positionsForEachCluster[23][2] + 2* viewDist)); 
						break;
		case 16: 		cx1 = ((positionsForEachCluster[20][0] + xviewDist ));
						cy1 = (positionsForEachCluster[20][1]);  
						cz1 = ((positionsForEachCluster[20][2]+ 2*viewDist)); 
						break;
		case 17: 		cx1 = ((positionsForEachCluster[17][0]));
						cy1 = (positionsForEachCluster[17][1]);  
						cz1 = ((positionsForEachCluster[17][2] + 2* viewDist)); 
						break; 
		case 18: 		cx1 = ((positionsForEachCluster[16][0]));
						cy1 = (positionsForEachCluster[16][1]);  
						cz1 = ((positionsForEachCluster[16][2]+ 2* viewDist)); 
						break; 
		case 19: 		cx1 = ((positionsForEachCluster[15][0]));
						cy1 = (positionsForEachCluster[15][1]);  
						cz1 = ((positionsForEachCluster[15][2] + 2*viewDist)); 
						break; 
		case 20: 		cx1 = ((positionsForEachCluster[13][0] + xviewDist));
						cy1 = (positionsForEachCluster[13][1]);  
						cz1 = ((positionsForEachCluster[13][2] + 2*viewDist)); 
						break; 
		case 21: 		cx1 = ((positionsForEachCluster[14][0] + xviewDist));
						cy1 = (positionsForEachCluster[14][1]);  
						cz1 = ((positionsForEachCluster[14][2] + 2*viewDist)); 
						break; 
		case 22: 		cx1 = ((positionsForEachCluster[11][0] + xviewDist));
						cy1 = (positionsForEachCluster[11][1]);  
						cz1 = ((positionsForEachCluster[11][2] + 2*viewDist)); 
						break; 
        case 23: 		cx1 = ((positionsForEachCluster[8][0]));
        				cy1 = (positionsForEachCluster[8][1]);  
        				cz1 = ((positionsForEachCluster[8][2] + 2*viewDist)); 
        				break; 
        case 24: 		cx1 = ((positionsForEachCluster[7][0]));
        				cy1 = (positionsForEachCluster[7][1]);  
        				cz1 = ((positionsForEachCluster[7][2] + 2*viewDist)); 
        				break; 
		case 25: 		cx1 = ((positionsForEachCluster[3][0] + xviewDist));
						cy1 = (positionsForEachCluster[3][1]);  
						cz1 = ((positionsForEachCluster[3][2] + 2*viewDist)); 
						break; 
		case 26: 		cx1 = ((positionsForEachCluster[2][0] + xviewDist));
						cy1 = (positionsForEachCluster[2][1]);  
						cz1 = ((positionsForEachCluster[2][2] + 2*viewDist)); 
						break;  
		// The constructor's random start covers 0 to 26, so this case is reached after move passes
		// 26, or from a stored moveCounter of 27.
		case 27: 		cx1 = ((positionsForEachCluster[2][0] + xviewDist));
						cy1 = (positionsForEachCluster[2][1]);  
						cz1 = ((positionsForEachCluster[2][2] + 10*viewDist)); 
						break;

				 }//switch
		
		// When the flag is set, chooseSecondValues replaces the target just chosen and clears the
		// flag, so the replacement happens once.
		if (SettingsHandlerAFX.first) {
			chooseSecondValues();
		}
		
	
	} //movenext
	
	
	
	/**
	 * Each case repeats the cluster of chooseNextMove's case one lower, and case 0 takes case
	 * 27's. Cases 7 to 13 use a z offset of 2 * viewDist, where their chooseNextMove counterparts
	 * use 5 to 7 times. When this replaces initialize's target, the first leg flies from the
	 * origin to the previous move's cluster, and the next leg continues to this move's own target.
	 */
	private void chooseSecondValues() {
		SettingsHandlerAFX.first = false;
			switch ( movecount ) {
			case  0: 		cx1 = ((positionsForEachCluster[2][0] + xviewDist));
							cy1 = (positionsForEachCluster[2][1]);  
							cz1 = ((positionsForEachCluster[2][2] + 10*viewDist)); 
							break; 
			case  1: 		cx1 = ((positionsForEachCluster[1][0] ));
							cy1 = (positionsForEachCluster[1][1]);  
							cz1 = ((positionsForEachCluster[1][2] + 2* viewDist)); 
							break; 
			case  2: 		cx1 = ((positionsForEachCluster[1][0] ));
							cy1 = (positionsForEachCluster[1][1]);  
							cz1 = ((positionsForEachCluster[1][2] )); 
							break; 
			case  3: 		cx1 = ((positionsForEachCluster[0][0]  ));
							cy1 = (positionsForEachCluster[0][1] - yadj);   
							cz1 = ((positionsForEachCluster[0][2] + 1.5f*viewDist));
							break; 
			case  4: 		cx1 = ((positionsForEachCluster[3][0]  ));
							cy1 = (positionsForEachCluster[3][1] + yadj);  
							cz1 = ((positionsForEachCluster[3][2] + 1.5f*viewDist)); 
							break;
			case  5: 		cx1 = ((positionsForEachCluster[4][0] ));
							cy1 = (positionsForEachCluster[4][1]);  
							cz1 = ((positionsForEachCluster[4][2] )); 
							break;
			case  6: 		cx1 = ((positionsForEachCluster[5][0] ));
							cy1 = (positionsForEachCluster[5][1]);  
							cz1 = ((positionsForEachCluster[5][2] + viewDist)); 
							break; 
			case  7: 		cx1 = ((positionsForEachCluster[6][0] + xviewDist ));
							cy1 = (positionsForEachCluster[6][1]);  
							cz1 = ((positionsForEachCluster[6][2]+ 2*viewDist)); 
							break; 
			
			case  8: 		cx1 = ((positionsForEachCluster[9][0] + xviewDist ));
							cy1 = (positionsForEachCluster[9][1]);  
							cz1 = ((positionsForEachCluster[9][2] + 2*viewDist)); 
							break; 
			case  9: 		cx1 = ((positionsForEachCluster[12][0] + xviewDist ));
							cy1 = (positionsForEachCluster[12][1]);  
							cz1 = ((positionsForEachCluster[12][2]+ 2*viewDist)); 
							break; 
			case  10: 		cx1 = ((positionsForEachCluster[15][0] + xviewDist ));
							cy1 = (positionsForEachCluster[15][1]);  
							cz1 = ((positionsForEachCluster[15][2] + 2*viewDist)); 
							break; 
			case  11: 		cx1 = ((positionsForEachCluster[18][0] + xviewDist ));
							cy1 = (positionsForEachCluster[18][1]);  
							cz1 = ((positionsForEachCluster[18][2] + 2* viewDist)); 
							break; 
			case  12: 		cx1 = ((positionsForEachCluster[21][0] + xviewDist ));
							cy1 = (positionsForEachCluster[21][1]);  
							cz1 = ((positionsForEachCluster[21][2]+ 2*viewDist)); 
							break; 
			case  13: 		cx1 = ((positionsForEachCluster[24][0] + xviewDist ));
							cy1 = (positionsForEachCluster[24][1]);  
							cz1 = ((positionsForEachCluster[24][2]+ 2*viewDist)); 
							break; 
			case  14: 		cx1 = ((positionsForEachCluster[25][0] + xviewDist ));
							cy1 = (positionsForEachCluster[25][1]);  
							cz1 = ((positionsForEachCluster[25][2]+ 2*viewDist)); 
							break; 
			
			case  15: 		cx1 = ((positionsForEachCluster[26][0] + xviewDist));
							cy1 = (positionsForEachCluster[26][1]);  
							cz1 = ((positionsForEachCluster[26][2] + 2*viewDist)); 
							break; 
			case  16: 		cx1 = ((positionsForEachCluster[23][0] + xviewDist));
							cy1 = (positionsForEachCluster[23][1]);  
							cz1 = ((positionsForEachCluster[23][2] + 2*viewDist)); 
							break; 
			case  17: 		cx1 = ((positionsForEachCluster[20][0] + xviewDist));
							cy1 = (positionsForEachCluster[20][1]);  
							cz1 = ((positionsForEachCluster[20][2] + 2*viewDist)); 
							break; 
			
			case 18: 		cx1 = ((positionsForEachCluster[17][0]));
							cy1 = (positionsForEachCluster[17][1]);  
							cz1 = ((positionsForEachCluster[17][2] + 2* viewDist)); 
							break; 
			
			case 19: 		cx1 = ((positionsForEachCluster[16][0]));
							cy1 = (positionsForEachCluster[16][1]);  
							cz1 = ((positionsForEachCluster[16][2]+ 2* viewDist)); 
							break; 
			
			case 20: 		cx1 = ((positionsForEachCluster[15][0]));
				cy1 = (positionsForEachCluster[15][1]);  
				cz1 = ((positionsForEachCluster[15][2] + 2*viewDist)); 
				break; 
			
				case 21: 		cx1 = ((positionsForEachCluster[13][0] + xviewDist));
								cy1 = (positionsForEachCluster[13][1]);  
								cz1 = ((positionsForEachCluster[13][2] + 2*viewDist)); 
								break; 
				case 22: 		cx1 = ((positionsForEachCluster[14][0] + xviewDist));
								cy1 = (positionsForEachCluster[14][1]);  
								cz1 = ((positionsForEachCluster[14][2] + 2*viewDist)); 
								break; 
				case 23: 		cx1 = ((positionsForEachCluster[11][0] + xviewDist));
								cy1 = (positionsForEachCluster[11][1]);  
								cz1 = ((positionsForEachCluster[11][2] + 2*viewDist)); 
								break; 
			    case 24: 		cx1 = ((positionsForEachCluster[8][0]));
			    				cy1 = (positionsForEachCluster[8][1]);  
			    				cz1 = ((positionsForEachCluster[8][2] + 2*viewDist)); 
			    				break; 
			    case 25: 		cx1 = ((positionsForEachCluster[7][0]));
			    				cy1 = (positionsForEachCluster[7][1]);  
			    				cz1 = ((positionsForEachCluster[7][2] + 2*viewDist)); 
			    				break;  
			    
				case 26: 		cx1 = ((positionsForEachCluster[3][0] + xviewDist));
								cy1 = (positionsForEachCluster[3][1]);  
								cz1 = ((positionsForEachCluster[3][2] + 2*viewDist)); 
								break; 
			    
				case 27: 		cx1 = ((positionsForEachCluster[2][0] + xviewDist));
								cy1 = (positionsForEachCluster[2][1]);  
								cz1 = ((positionsForEachCluster[2][2] + 2*viewDist)); 
								break;  
						 }//switch
}

	
	/**
	 * Draws one nebula mesh seven times with different textures, each translated from cluster 0's
	 * x and y to z = -nebdistanceZ. The texture pointer is set once because all copies share
	 * textureBufferNeb. The vertex pointer must be set here because drawLT left the last cluster's
	 * buffer bound.
	 */
	private void paintNebulas(GL10 gl,int scounter) {

		// Only 95 percent of the indices are drawn, in integer arithmetic, so 1000 indices would
		// give 950. GL_TRIANGLES ignores a trailing group of fewer than three indices.
		int howMuchToDrawToAvoidDefect = 95;
		
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferNeb);
		
		gl.glPushMatrix();
		// Cluster 0 is not jittered, so this nebula sits at (-38500, -8250, -60000) and the other
		// six at fixed offsets from it.
		gl.glTranslatef(positionsForEachCluster[0][0],  positionsForEachCluster[0][1], -nebdistanceZ);
		// In music mode the color array enabled in drawLT supplies the colors instead.
		if ( !visualizeMusic) {
		gl.glColor4f(1f, 1f, 1f, alphaNebulaWithoutMusic );
		}	
		gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[32]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferNeb1); 
		
		gl.glDrawElements(GL10.GL_TRIANGLES,  indicesNeb.length * howMuchToDrawToAvoidDefect / 100,
				GL10.GL_UNSIGNED_SHORT, indiceBufferNeb);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(50000 + positionsForEachCluster[0][0],  5000+ positionsForEachCluster[0][1], -nebdistanceZ);
		if ( !visualizeMusic) {
		gl.glColor4f(1f, 1f, 1f, alphaNebulaWithoutMusic );
		}
		gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[26]); 
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferNeb1); 
		gl.glDrawElements(GL10.GL_TRIANGLES, indicesNeb.length  * howMuchToDrawToAvoidDefect / 100,
				GL10.GL_UNSIGNED_SHORT, indiceBufferNeb);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(90000 + positionsForEachCluster[0][0],  -5000 + positionsForEachCluster[0][1], -nebdistanceZ);
		if ( !visualizeMusic) {
		gl.glColor4f(1f, 1f, 1f, alphaNebulaWithoutMusic );
		}
		gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[25]); 
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferNeb1); 
		gl.glDrawElements(GL10.GL_TRIANGLES, indicesNeb.length  * howMuchToDrawToAvoidDefect / 100,
				GL10.GL_UNSIGNED_SHORT, indiceBufferNeb);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(37000 + positionsForEachCluster[0][0],  -8000 + positionsForEachCluster[0][1], -nebdistanceZ);
		if ( !visualizeMusic) {
		gl.glColor4f(1f, 1f, 1f, alphaNebulaWithoutMusic );
		}
		gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[27]); 
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferNeb1); 
		gl.glDrawElements(GL10.GL_TRIANGLES,  indicesNeb.length* howMuchToDrawToAvoidDefect / 100,
				GL10.GL_UNSIGNED_SHORT, indiceBufferNeb);
		gl.glPopMatrix();


		gl.glPushMatrix();
		gl.glTranslatef(25000 + positionsForEachCluster[0][0],  3000 + positionsForEachCluster[0][1], -nebdistanceZ);
		if ( !visualizeMusic) {
		gl.glColor4f(1f, 1f, 1f, alphaNebulaWithoutMusic );
		}
		gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[29]); 
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferNeb1); 
		gl.glDrawElements(GL10.GL_TRIANGLES, indicesNeb.length * howMuchToDrawToAvoidDefect / 100,
				GL10.GL_UNSIGNED_SHORT, indiceBufferNeb);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(70000 + positionsForEachCluster[0][0],  1500 + positionsForEachCluster[0][1], -nebdistanceZ);
		if ( !visualizeMusic) {
		gl.glColor4f(1f, 1f, 1f, alphaNebulaWithoutMusic );
		}
		gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[32]); 
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferNeb1); 
		gl.glDrawElements(GL10.GL_TRIANGLES, indicesNeb.length * howMuchToDrawToAvoidDefect / 100,
				GL10.GL_UNSIGNED_SHORT, indiceBufferNeb);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(-15000 + positionsForEachCluster[0][0],  -5000 + positionsForEachCluster[0][1], -nebdistanceZ);
		if ( !visualizeMusic) {
		gl.glColor4f(1f, 1f, 1f, alphaNebulaWithoutMusic );
		}
		gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[22]); 
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferNeb1); 
		gl.glDrawElements(GL10.GL_TRIANGLES, indicesNeb.length * howMuchToDrawToAvoidDefect / 100,
				GL10.GL_UNSIGNED_SHORT, indiceBufferNeb);
		gl.glPopMatrix();

	}
	
	
	
	
	/**
	 * Draws the background spheres chosen by SettingsHandlerAFX.background. Each group has its own
	 * if, so one setting can combine several groups. Setting 0 draws the tilted textures[13]
	 * sphere, the textures[14] sphere and three textures[15] spheres, five draws in all. Values
	 * matching no group, such as 7, draw nothing.
	 */
	private void paintBackgrounds(GL10 gl) {
		// Alphas scale with btrance; btrance 10 gives 0.39 and 0.24.
		float alpbab = 0.039f*SettingsHandlerAFX.btrance;
		float alpbab3 = 0.024f*SettingsHandlerAFX.btrance;
		if ( (SettingsHandlerAFX.background == 0) || (SettingsHandlerAFX.background == 1) || (SettingsHandlerAFX.background ==4)|| (SettingsHandlerAFX.background == 5) ) 
		{
			gl.glColor4f(1f, 1f, 1f, alpbab);

			gl.glPushMatrix();
			gl.glTranslatef(  0,  0, zplace);  
			gl.glRotatef(103.0f, 1, 0, 1);
			gl.glRotatef(-angle1, 0.0f, 1.0f, 0.0f);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[13]);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB2);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
			gl.glDrawElements(GL10.GL_TRIANGLES, indicesb.length, GL10.GL_UNSIGNED_SHORT, indiceBufferB);

			gl.glPopMatrix();
			 

		}

		// Setting 8 adds a second layer turning with mangle on top of the angle1 layer.
		if ( SettingsHandlerAFX.background == 8 ) {
			gl.glColor4f(1f, 1f, 1f, alpbab);

			gl.glPushMatrix();
			gl.glTranslatef(  0,  0, zplace);  
			gl.glRotatef(103.0f, 1, 0, 1);
			gl.glRotatef(-angle1, 0.0f, 1.0f, 0.0f);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[13]);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB2);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
			gl.glDrawElements(GL10.GL_TRIANGLES, indicesb.length, GL10.GL_UNSIGNED_SHORT, indiceBufferB);

			gl.glPopMatrix();
			 

			gl.glPushMatrix();
			gl.glTranslatef(  0,  0, zplace);  
			gl.glRotatef(103.0f, 1, 0, 1);
			gl.glRotatef(mangle, 0.0f, 1.0f, 0.0f);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[13]);   
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
			gl.glDrawElements(GL10.GL_TRIANGLES, indicesb.length, GL10.GL_UNSIGNED_SHORT, indiceBufferB);

			gl.glPopMatrix();

		}
		
		// Setting 9 draws textures[13] turning with mangle2, plus an unrotated textures[14] layer.
		if ( SettingsHandlerAFX.background == 9 ) {
			gl.glColor4f(1f, 1f, 1f, alpbab);

			gl.glPushMatrix();
			gl.glTranslatef(  0,  0, zplace);  
			gl.glRotatef(103.0f, 1, 0, 1);
			gl.glRotatef(mangle2, 0.0f, 1.0f, 0.0f);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[13]);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB2);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
			gl.glDrawElements(GL10.GL_TRIANGLES, indicesb.length, GL10.GL_UNSIGNED_SHORT, indiceBufferB);

			gl.glPopMatrix();
			 

			gl.glPushMatrix();
			gl.glTranslatef(  0,  0, zplace);  
			gl.glRotatef(90.0f , 1, 0, 0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[14]);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
			gl.glDrawElements(GL10.GL_TRIANGLES, indicesb.length, GL10.GL_UNSIGNED_SHORT, indiceBufferB);

			gl.glPopMatrix();

		}

		//-----------------------------------------------------------------------------------------

		if ( (SettingsHandlerAFX.background == 0) || (SettingsHandlerAFX.background == 2) || (SettingsHandlerAFX.background == 4)
				|| (SettingsHandlerAFX.background == 6) ) {
			gl.glColor4f(1f, 1f, 1f, alpbab);

			gl.glPushMatrix();
			// Offset of 0.32 * 11000 = 3520 in x.
			gl.glTranslatef(   0.32f*distance,  0, zplace);                      
			gl.glRotatef(90.0f , 1, 0, 0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[14]);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
			gl.glDrawElements(GL10.GL_TRIANGLES, indicesb.length, GL10.GL_UNSIGNED_SHORT, indiceBufferB);

			gl.glPopMatrix();

		}

		//changing Backgrounds
		
		if ( (SettingsHandlerAFX.background == 0) || (SettingsHandlerAFX.background == 3)
				|| (SettingsHandlerAFX.background == 5) || (SettingsHandlerAFX.background == 6) ) {
			// Three overlapping textures[15] layers at the lower alpha, each turning with a
			// different angle so their patterns drift against each other. The first two sit at x =
			// 11000; the third sits at x = 0 and z = -5500 - 11000 = -16500.
			gl.glColor4f(1f, 1f, 1f, alpbab3);
			gl.glPushMatrix();
			gl.glTranslatef(  distance*(1.0f),  0, zplace);  
			gl.glRotatef(90.0f , 1, 0, 0);
			gl.glRotatef(angle1, 0.0f, 1.0f, 0.0f);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[15]);   
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
			gl.glDrawElements(GL10.GL_TRIANGLES, indicesb.length, GL10.GL_UNSIGNED_SHORT, indiceBufferB);

			gl.glPopMatrix();
			
			gl.glColor4f(1f, 1f, 1f, alpbab3);
			gl.glPushMatrix();
			gl.glTranslatef(  distance*(1.0f),  0, zplace);      
			gl.glRotatef(90.0f , 1, 0, 0);
			gl.glRotatef(mangle, 0.0f, 1.0f, 0.0f);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[15]);   
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
			gl.glDrawElements(GL10.GL_TRIANGLES, indicesb.length, GL10.GL_UNSIGNED_SHORT, indiceBufferB);

			gl.glPopMatrix();

			gl.glColor4f(1f, 1f, 1f, alpbab3);
			gl.glPushMatrix();
			gl.glTranslatef(  distance*(0.0f),  0, zplace-distance*(1.0f));      
			gl.glRotatef(90.0f , 1, 0, 0);
			gl.glRotatef(mangle2, 0.0f, 1.0f, 0.0f);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterCJ. textures[15]);   
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
			gl.glDrawElements(GL10.GL_TRIANGLES, indicesb.length, GL10.GL_UNSIGNED_SHORT, indiceBufferB);

			gl.glPopMatrix();
		}
		
	}
	
	
	/**
	 * Point count for a shape number, using the same mapping as chooseBuffer with shape setting 0,
	 * where 2, 7 and 8 share positions10. Other numbers give 0.
	 */
	private int getShapeLength(int number) {
		int slength = 0;
		switch (number) {
		case 0: slength = (positions1.length)/3;
		break;
		case 1: slength = (positions2.length)/3;
		break;
		case 2: slength = (positions10.length)/3;
		break;
		case 3: slength = (positions4.length)/3;
		break;
		case 4: slength = (positions5.length)/3;
		break;
		case 5: slength = (positions6.length)/3;
		break;
		case 6: slength = (positions7.length)/3;
		break;
		case 7: slength = (positions10.length)/3;
		break;
		case 8: slength = (positions10.length)/3;
		break;
		default:break;
				}
		return slength;
	}
	
	/**
	 * With shape setting 0, the cluster's random number picks one of eight buffers, with 2, 7 and
	 * 8 sharing vertexBufferLT10. Settings 1 to 10 use one buffer for all clusters. Any other
	 * setting returns null.
	 */
	private FloatBuffer chooseBuffer(int number) {
		FloatBuffer positionsM = null;

		if ( SettingsHandlerAFX.shape == 0 ) {
			switch(number) {
			case 0: positionsM = vertexBufferLT1;
			break;
			case 1: positionsM = vertexBufferLT2;
			break;
			case 2: positionsM = vertexBufferLT10;
			break;
			case 3: positionsM = vertexBufferLT4;
			break;
			case 4: positionsM = vertexBufferLT5;
			break;
			case 5: positionsM = vertexBufferLT6;
			break;
			case 6: positionsM = vertexBufferLT7;
			break;
			case 7: positionsM = vertexBufferLT10;
			break;
			case 8: positionsM = vertexBufferLT10;
			break;
			default:break;
		}
		} else if ( SettingsHandlerAFX.shape == 1 ) {
		positionsM =  vertexBufferLT1;
		}	else if ( SettingsHandlerAFX.shape == 2 )	{
		positionsM =  vertexBufferLT2;
		} else if ( SettingsHandlerAFX.shape == 3 )	{
		positionsM =  vertexBufferLT3;
		} else if ( SettingsHandlerAFX.shape == 4 )	{
		positionsM =  vertexBufferLT4;
		} else if ( SettingsHandlerAFX.shape == 5 )	{
		positionsM =  vertexBufferLT5;
		} else if ( SettingsHandlerAFX.shape == 6 )	{
		positionsM =  vertexBufferLT6;
		} else if ( SettingsHandlerAFX.shape == 7 )	{
		positionsM =  vertexBufferLT7;
		} else if ( SettingsHandlerAFX.shape == 8 )	{
		positionsM =  vertexBufferLT8;
		} else if ( SettingsHandlerAFX.shape == 9 )	{
		positionsM =  vertexBufferLT9;
		} else if ( SettingsHandlerAFX.shape == 10  ) {
		positionsM =  vertexBufferLT10;
	}

		return positionsM;
	}

	public void release() {
		
	}

}
