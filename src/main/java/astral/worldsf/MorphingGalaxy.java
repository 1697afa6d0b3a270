/*
 * Renders a cloud of point-sprite stars that morphs back and forth between precomputed vertex
 * shapes, optionally over textured background spheres, and can colour the stars from music FFT
 * data. initialize copies the shape arrays out of ShapeCreaterMG, builds the direct GL buffers and
 * picks two morph targets. Each drawVisual call times one drawLT pass: morphPositions blends the
 * two targets into vertexBufferLT, a halo pass and a core pass draw the points, and clouds adds
 * the spheres. Morph progress, shape choice, colour-ramp directions and rotation angles are fields
 * that carry over between frames. drawLT relies on initialize having built the buffers and on
 * surfaceCreated having loaded scMG's textures.
 */
package astral.worldsf;

import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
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

public class MorphingGalaxy extends ThreeDVisual {

	private Context context;
	ShortBuffer	  	indiceBufferB;
	short[] indicesb;
	
	ShapeCreaterMG scMG;
	
	ColorVisualizerCosmos colorVisualizer;
	
	/**
	 * Static, so every instance shares it; setGalaxy writes it and colorsNoMusic reads it to pick
	 * the non-music drawing routine, with 53 selecting drawCrystal.
	 */
	static int galaxyType = 53;
	
	FloatBuffer	textureBufferPoint;
	
	/**
	 * morphcount runs between 0 and morphLength and gives the weight of positionsM1 in the blend;
	 * averagesize is the mean of the surface width and height.
	 */
	int morphcount, morphLength, averagesize;
	
	/**
	 * positionsM1 and positionsM2 are the two morph targets and point at the shared shape arrays;
	 * morphedPositions is the per-frame blend that is copied into vertexBufferLT.
	 */
	float[] positionsM1, positionsM2,  morphedPositions;
	
	
	FloatBuffer vertexBufferLT, vertexBufferB, vertexBufferB2, textureBufferB;
	
	
	/**
	 * mlInv caches 1/morphLength so the morph loop multiplies instead of dividing; the angles grow
	 * by a fixed step times backgroundSpeed each frame and drive the spinning background spheres.
	 */
	float mlInv,angle,mangle,mangle2,mangle3, spriteCorrection;
	
	float alphaCore, alphaExtraHalo, alphaHalo;
	

	Random  rand;
	
	/**
	 * down gives the morph direction; the three dir flags are the rising or falling state of
	 * drawCrystal's colour ramps and keep their value from one frame to the next.
	 */
	boolean down=false, dirBlue=true, dirGreen=false, dirRed=true;
	
	/**
	 * spriteDistAtt holds the constant, linear and quadratic terms passed as
	 * GL_POINT_DISTANCE_ATTENUATION, so point size shrinks with eye distance; zplace pushes the
	 * whole scene 5500 units in front of the camera.
	 */
	float coresize, halosize, halosize1,halosize2,halosize3,halosize4,
	zplace=-5500f, xplace=0f, start=0, spriteDistAtt[]={1f, 19f, 0.005f};
	
	int[] textureNumbers0,textureNumbers2,textureNumbers3 ;
	
	float[] thepositions0,thepositions1,thepositions2,thepositions3,
	 thepositions4,thepositions5,thepositions6,thepositions7,thepositions8,thepositions9,
	 thepositions11,thepositions12,thepositions13,thepositions14,thepositions15,
	 thepositions16,thepositions17,thepositions18;
	
	/**
	 * When video is set, the morph targets follow the fixed chooseShapePic sequence instead of
	 * random picks until shapeFixedCounter reaches 28.
	 */
	boolean video = false;
	/**
	 * When set, drawLT reloads scMG's textures at the start of the next frame and clears the flag,
	 * so the reload runs on the GL thread with a live context.
	 */
	boolean reload = false;
	boolean landscape_X_Bigger = true;
	boolean visualizeMusic = false;
	
	/**
	 * Static, so the last surfaceChanged call on any instance sets them.
	 */
	static int thewidth, theheight;
	
	
	/**
	 * The shape indices last drawn by chooseShape1 and chooseShape2; each draw avoids the other's
	 * current value so both targets are never the same case.
	 */
	int chooser1, chooser2;
	
	int[] colorNumbers, colorNumbers2, colorNumbers3;
	
	private int screenOrientation;
	
	AudioManager audiomanager;
	
	
	
	int[] videoColorChooser;

	/**
	 * Position in the chooseShapePic sequence while video is set; it starts at 1 because
	 * initialize already uses cases 1 and 0.
	 */
	int shapeFixedCounter;
	
	
	@Override protected void decreaseSpeed() {
		// A zero delay would stay zero under multiplication, so it first jumps to 5 ms; after that
		// it grows by loopDelayIncr only while under 200, which caps how slow the loop gets.
		if (loopDelay == 0) loopDelay = 5;
		else {
			if (loopDelay < 200) loopDelay *= loopDelayIncr;
		}
	}
	
	
	@Override protected void increaseSpeed() {
		// Shrinks the per-frame delay by loopDelayDec, but only while it is above 0.4, so repeated
		// calls approach that floor instead of reaching zero.
		if(loopDelay > 0.4f) loopDelay *= loopDelayDec;
	}
	
	
	public MorphingGalaxy(Context _context) {
		context = _context;
		
		shapeFixedCounter = 1;
		
		audiomanager = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
		
		// Seeded from the clock, so shape order and per-vertex random numbers differ from run to
		// run.
		rand = new Random(System.currentTimeMillis());
		
		colorVisualizer = new ColorVisualizerCosmos(rand, SettingsHandlerAFX.changeLimitmg, 25);
		
		// Only the landscape_X_Bigger side effect is used here; alwaysLandscape then overrides the
		// measured result.
		aspectRatio();
		if (alwaysLandscape) landscape_X_Bigger = true;
		
		videoColorChooser = new int[9];
		
		setVideoColors();
		
		scMG = new ShapeCreaterMG();
		// All per-vertex arrays in this class are sized from verticesmg, so the shapes are built
		// with the same count.
		scMG.createShapes(SettingsHandlerAFX.verticesmg);
		
	}
	
	
	// Updates landscape_X_Bigger and returns the short side divided by the long side
	private float aspectRatio() {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		
		// Both ratios are computed up front so the result is always short side over long side; for
		// example 1920x1080 gives 1.78, so the flag is set and 0.5625 is returned, while 1080x1920
		// gives 0.5625 directly and clears the flag.
		float aspectRatio = (float)size.x / size.y;
		float aspectRatioInv = (float)size.y / size.x;
		
		if (aspectRatio > 1f)
		{
			landscape_X_Bigger = true;
			aspectRatio = aspectRatioInv;
		}
		else landscape_X_Bigger = false;
		
		display.getSize(size);
		
		return aspectRatio;
	}
	
	
	@Override
	void initialize(String data) {	
		
		// The shape arrays are referenced, not copied; the morph targets point straight at them,
		// so nothing may write into them after this.
		thepositions0 = scMG.sp1.getVertices();
		thepositions1 = scMG.sp2.getVertices();
		thepositions2 = scMG.sp3.getVertices();
		thepositions3 = scMG.sp4.getVertices();
		thepositions4 = scMG.sp5.getVertices();
		thepositions5 = scMG.sp6.getVertices();
		thepositions6 = scMG.sp7.getVertices();
		thepositions7 = scMG.sp8.getVertices();
		thepositions8 = scMG.sp9.getVertices();
		thepositions9 = scMG.sp10.getVertices();
		thepositions11 = scMG.sp12.getVertices();
		thepositions12 = scMG.sp13.getVertices();
		thepositions13 = scMG.sp14.getVertices();
		thepositions14 = scMG.sp15.getVertices();
		thepositions15 = scMG.sp16.getVertices();
		thepositions16 = scMG.sp17.getVertices();
		thepositions17 = scMG.sp18.getVertices();
		thepositions18 = scMG.sp19.getVertices();
		
		
		// Three floats (x, y, z) per star; morphPositions fills every slot each frame.
		morphedPositions = new float[SettingsHandlerAFX.verticesmg*3];
		
		// vertexBufferLT is sized from thepositions9 but later receives morphedPositions, so that
		// shape must hold at least verticesmg*3 floats or the put in morphPositions overflows;
		// direct native-order storage is what GL vertex pointers read.
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(thepositions9.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		vertexBufferLT = byteBuffer.asFloatBuffer();
		vertexBufferLT.put(thepositions9);
		vertexBufferLT.position(0);
		
		
		if (video)
		{
			// The chooseShape calls still run in video mode because they set chooser1 and
			// chooser2, which the random picks compare against once the fixed sequence ends.
			positionsM1 = chooseShape1();
			positionsM2 = chooseShape2();
			// Starts the fixed sequence with case 1 (thepositions4) as M1 and case 0
			// (thepositions11) as M2; since morphcount starts at 0, the first frame shows M2
			// alone.
			positionsM1 = chooseShapePic(1);
			positionsM2 = chooseShapePic(0);
		}
		else
		{
			positionsM1 = chooseShape1();
			positionsM2 = chooseShape2();
		}
		
		// One morph takes 100 frames in each direction, and mlInv becomes 0.01.
		morphLength = 100;
		mlInv = 1f / (float)(morphLength);
		
		
		iniTextureNumbers();
		
		createPointTexture(850f, 0);
		
		// Both calls write the shared textureBufferB, indicesb and indiceBufferB fields, so after
		// the second call those hold the type-84 texels and the indices that clouds uses for both
		// sphere buffers; the vertex buffers are kept apart.
		vertexBufferB = createSphereBackground(4850f, 0); 
		vertexBufferB2 = createSphereBackground(4860f, 84); 
		
		inited = true;
	}
	
	
	/**
	 * type 0 builds a plain sphere and any other value builds a detailed texture. Returns the
	 * vertex buffer and stores the texel and index buffers in fields.
	 */
	private final FloatBuffer createSphereBackground(float adjust, int type)
	{
		FloatBuffer vertexBufferX;
		int formula = 0;
		int vertices2 = 400;
		int kmaxb = 20;
		float radieAdjust = 6f;
		
		SphereSmooth sphere = new SphereSmooth(vertices2, kmaxb, adjust, radieAdjust);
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
		
		// Triangle indices for the 400-vertex sphere grid; clouds reads indicesb.length as the
		// element count for every sphere draw.
		indicesb = TheLibrary.createIndices(vertices2, 20);
		
		ByteBuffer ibb = ByteBuffer.allocateDirect(indicesb.length * 2);
		ibb.order(ByteOrder.nativeOrder());
		indiceBufferB= ibb.asShortBuffer();
		indiceBufferB.put(indicesb);
		indiceBufferB.position(0);
		
		return vertexBufferX;
	}
	
	
	/**
	 * Builds a small sphere only to get its texels into textureBufferPoint, which drawLT sets as
	 * the texture-coordinate pointer for the star points.
	 */
	private final void createPointTexture(float adjust, int type)
	{
		int formula = 0;
		int vertices2 = 10;
		int kmaxb = 2;
		float radieAdjust = 6f;
		
		SphereSmooth sphere = new SphereSmooth(vertices2, kmaxb, adjust, radieAdjust);
		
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
		
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(positionsB.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		FloatBuffer vertexBufferX = byteBuffer.asFloatBuffer();
		vertexBufferX.put(positionsB);
		vertexBufferX.position(0);
		
		byteBuffer = ByteBuffer.allocateDirect(texelsB.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		textureBufferPoint = byteBuffer.asFloatBuffer();
		textureBufferPoint.put(texelsB);
		textureBufferPoint.position(0);
	}
	
	
	private void iniTextureNumbers() {
		textureNumbers0 = new int[SettingsHandlerAFX.verticesmg];
		textureNumbers2 = new int[SettingsHandlerAFX.verticesmg];
		textureNumbers3 = new int[SettingsHandlerAFX.verticesmg];
		colorNumbers = new int[SettingsHandlerAFX.verticesmg];
		colorNumbers2 = new int[SettingsHandlerAFX.verticesmg];
		colorNumbers3 = new int[SettingsHandlerAFX.verticesmg];
		
		// Each entry is a random integer from RandomLibrary.Intervall divided by 10; for example a
		// draw of 57 gives 5, so the upper bound passed in sets how many buckets there are.
		for(int i=0;i<SettingsHandlerAFX.verticesmg;i++)
		{
			textureNumbers0[i] = RandomLibrary.Intervall(rand,0, 60)/10;;
			textureNumbers2[i] = RandomLibrary.Intervall(rand,0, 60)/10;;
			textureNumbers3[i] = RandomLibrary.Intervall(rand,0, 110)/10;;
			colorNumbers[i] = RandomLibrary.Intervall(rand,0, 80)/10;;
			colorNumbers2[i] = RandomLibrary.Intervall(rand,0, 80)/10;;
			colorNumbers3[i] = RandomLibrary.Intervall(rand,0, 80)/10;;
		}
	}
	
	
	private int getChooser(int chooserCompare) {
		int theChooser;
		
		// Integer division groups the draw into buckets of ten, so a draw of 137 yields 13; the
		// result is the case index read by chooseShape1 and chooseShape2.
		int chooserX = RandomLibrary.Intervall(rand,0, 180)/10;
		
		// Redraws recursively until the value differs from chooserCompare, which keeps the two
		// morph targets on different cases.
		if (chooserX != chooserCompare) theChooser = chooserX;
		else theChooser = getChooser(chooserCompare);
		
		return theChooser;
	}
	
	
	void setGalaxy(int _starColor) {
		galaxyType = _starColor;
	}
	
	private float[] chooseShapePic(int shapeFixed)
	{
		float[] positionsM = null;
		
		// Odd cases and every case from 30 to 39 give thepositions4, while even cases below 30
		// give a distinct shape; with morphPositions stepping the counter this way, M2 takes the
		// even shapes and M1 returns to thepositions4 in between. Any other value returns null.
		switch (shapeFixed)
		{
			case 0: positionsM = thepositions11; break;
			case 1: positionsM = thepositions4; break;
			case 2: positionsM = thepositions1; break;
			case 3: positionsM = thepositions4; break;
			case 4: positionsM = thepositions2; break;
			case 5: positionsM = thepositions4; break;
			case 6: positionsM = thepositions12; break;
			case 7: positionsM = thepositions4; break;
			case 8: positionsM = thepositions14; break;
			case 9: positionsM = thepositions4; break;
			case 10: positionsM = thepositions5; break;
			case 11: positionsM = thepositions4; break;
			case 12: positionsM = thepositions2; break;
			case 13: positionsM = thepositions4; break;
			case 14: positionsM = thepositions17; break;
			case 15: positionsM = thepositions4; break;
			case 16: positionsM = thepositions6; break;
			case 17: positionsM = thepositions4; break;
			case 18: positionsM = thepositions0; break;
			case 19: positionsM = thepositions4; break;
			case 20: positionsM = thepositions3; break;
			case 21: positionsM = thepositions4; break;
			case 22: positionsM = thepositions7; break;
			case 23: positionsM = thepositions4; break;
			case 24: positionsM = thepositions13; break;
			case 25: positionsM = thepositions4; break;
			case 26: positionsM = thepositions15; break;
			case 27: positionsM = thepositions4; break;
			case 28: positionsM = thepositions16; break;
			case 29: positionsM = thepositions4; break;
			case 30: positionsM = thepositions4; break;
			case 31: positionsM = thepositions4; break;
			case 32: positionsM = thepositions4; break;
			case 33: positionsM = thepositions4; break;
			case 34: positionsM = thepositions4; break;
			case 35: positionsM = thepositions4; break;
			case 36: positionsM = thepositions4; break;
			case 37: positionsM = thepositions4; break;
			case 38: positionsM = thepositions4; break;
			case 39: positionsM = thepositions4; break;
			default:break;
		}
		
		return positionsM;
	}
	
	
	private float[] chooseShape1()
	{
		float[] positionsM = null;
		
		// Passing chooser2 keeps this pick off the case currently used by the other target.
		chooser1 = getChooser(chooser2);
		
		// Cases 0 to 17 each map to a different shape array (thepositions10 is never used); any
		// other value leaves the result null.
		switch (chooser1)
		{
			case 0: positionsM = thepositions17; break;
			case 1: positionsM = thepositions1; break;
			case 2: positionsM = thepositions2; break;
			case 3: positionsM = thepositions3; break;
			case 4: positionsM = thepositions4; break;
			case 5: positionsM = thepositions5; break;
			case 6: positionsM = thepositions6; break;
			case 7: positionsM = thepositions7; break;
			case 8: positionsM = thepositions8; break;
			case 9: positionsM = thepositions9; break;
			case 10: positionsM = thepositions18; break;
			case 11: positionsM = thepositions11; break;
			case 12: positionsM = thepositions12; break;
			case 13: positionsM = thepositions13; break;
			case 14: positionsM = thepositions14; break;
			case 15: positionsM = thepositions15; break;
			case 16: positionsM = thepositions16; break;
			case 17: positionsM = thepositions0; break;
			default:break;
		}
		
		return positionsM;
	}
	
	
	private float[] chooseShape2()
	{
		float[] positionsM = null;
		
		// Mirror of chooseShape1: the new chooser2 must differ from chooser1.
		chooser2 = getChooser(chooser1);
		
		switch (chooser2)
		{
			case 0: positionsM = thepositions17; break;
			case 1: positionsM = thepositions1; break;
			case 2: positionsM = thepositions2; break;
			case 3: positionsM = thepositions3; break;
			case 4: positionsM = thepositions4; break;
			case 5: positionsM = thepositions5; break;
			case 6: positionsM = thepositions6; break;
			case 7: positionsM = thepositions7; break;
			case 8: positionsM = thepositions8; break;
			case 9: positionsM = thepositions9; break;
			case 10: positionsM = thepositions18; break;
			case 11: positionsM = thepositions11; break;
			case 12: positionsM = thepositions12; break;
			case 13: positionsM = thepositions13; break;
			case 14: positionsM = thepositions14; break;
			case 15: positionsM = thepositions15; break;
			case 16: positionsM = thepositions16; break;
			case 17: positionsM = thepositions0; break;
			default:break;
		}
		
		return positionsM;
	}
	
	
	private void morphPositions() {
		

		for (int i = 0; i < morphedPositions.length; i++)
		{
			// Linear blend weighted by morphcount: at 0 the cloud is all M2, at morphLength all
			// M1; for example morphcount 25 with morphLength 100 gives 0.25*M1 + 0.75*M2 per
			// coordinate. Both targets must hold at least morphedPositions.length floats.
			morphedPositions[i] = morphcount*positionsM1[i]*mlInv +  (morphLength-morphcount)*positionsM2[i]*mlInv;
		}
		
		// A target is only replaced once its weight has dropped to zero, so the swap never makes
		// the cloud jump. Counting up ends with M2 at zero weight, so M2 is replaced. Counting
		// down ends with M1 at zero weight, so M1 is replaced once the count reaches zero.
		if (down)
		{
			if (morphcount > 0) { morphcount -=1; }
			else 
			{
				// In video mode M1 takes the odd counter values 3, 5, ... which chooseShapePic
				// maps to thepositions4; once the counter reaches 28 the random picks take over.
				if (video && shapeFixedCounter < 28)
				{
					shapeFixedCounter++;
					positionsM1 = chooseShapePic(shapeFixedCounter);
				}
				else positionsM1 = chooseShape1();
				
				down = false;
			}
		}
		else
		{
			if (morphcount <morphLength) morphcount +=1;
			else
			{
				// M2 takes the even counter values 2, 4, ... 28, stepping through the distinct
				// shapes of chooseShapePic.
				if (video && shapeFixedCounter < 28)
				{
					shapeFixedCounter++;
					positionsM2 = chooseShapePic(shapeFixedCounter);
				}
				else positionsM2 = chooseShape2();
				
				down = true;
			}
		}
		
		// Copies the blended cloud into the GL buffer and rewinds it, because glVertexPointer
		// reads from the buffer's current position.
		vertexBufferLT.put(morphedPositions);
		vertexBufferLT.position(0);	
	}
	
	
	/**
	 * Halo and core opacity depend on the selected starColor group and scale linearly with
	 * ttransparensAdjuster; for example an adjuster of 10 in the first group gives alphaCore 0.63
	 * and alphaHalo 0.35.
	 */
	private void setAlphasNoMusic() {
		//----------------------------          Stars    -----------------------------------------------
		if (SettingsHandlerAFX.starColor == 16 || SettingsHandlerAFX.starColor == 25 || SettingsHandlerAFX.starColor == 49 
				|| SettingsHandlerAFX.starColor == 26 || SettingsHandlerAFX.starColor == 18 || SettingsHandlerAFX.starColor == 21 || SettingsHandlerAFX.starColor == 30
				|| SettingsHandlerAFX.starColor == 31 || SettingsHandlerAFX.starColor == 33 || SettingsHandlerAFX.starColor == 34
				|| SettingsHandlerAFX.starColor == 35)
		{
			alphaCore = SettingsHandlerAFX.ttransparensAdjuster*0.063f;
			alphaExtraHalo = SettingsHandlerAFX.ttransparensAdjuster*0.0385f;
			alphaHalo = SettingsHandlerAFX.ttransparensAdjuster*0.035f;
		}
		else if (SettingsHandlerAFX.starColor == 45 || SettingsHandlerAFX.starColor == 44 || SettingsHandlerAFX.starColor == 15 
				|| SettingsHandlerAFX.starColor == 29 || SettingsHandlerAFX.starColor == 27 || SettingsHandlerAFX.starColor == 19
				|| SettingsHandlerAFX.starColor == 20)
		{
			alphaCore = SettingsHandlerAFX.ttransparensAdjuster*0.09f;
			alphaHalo = SettingsHandlerAFX.ttransparensAdjuster*0.025f;
		}
		else
		{
			alphaCore = SettingsHandlerAFX.ttransparensAdjuster*0.09f;
			alphaExtraHalo = SettingsHandlerAFX.ttransparensAdjuster*0.055f;
			alphaHalo = SettingsHandlerAFX.ttransparensAdjuster*0.015f;
		}
	}
	
	private void setAlphasMusic() {
		// Music mode always uses the same opacities as the second no-music group, whatever
		// starColor is.
		alphaCore = SettingsHandlerAFX.ttransparensAdjuster*0.09f;
		alphaHalo = SettingsHandlerAFX.ttransparensAdjuster*0.025f;
	}
	
	
	
	void drawLT(final GL10 gl) {
		
		// Checked every frame, so the drawing switches mode as soon as music starts or stops.
		visualizeMusic = MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic;
		
		if (reload)
		{
			scMG.loadGLTexture(gl, context);
			reload = false;
		}
		
		float[] myFusedOrientation = null;
		// The fused orientation is read only when both the sensor handler and its array exist;
		// otherwise null is passed on to the rotation call.
		if (super.getSensorHandler() != null && super.getSensorHandler().fusedOrientation != null) myFusedOrientation = super.getSensorHandler().fusedOrientation;
		
		// Resets the modelview so sensor rotation, landscape turn and translation are applied
		// fresh each frame rather than accumulating.
		gl.glLoadIdentity();	
		
		if (super.getSensorHandler() != null) super.getSensorHandler().handleGyroscopeRotation(gl, screenOrientation, 0,36, myFusedOrientation);

		// The angles advance by a fixed step per frame, so the spin speed of the background
		// follows the frame rate as well as backgroundSpeed.
		angle += 0.107*SettingsHandlerAFX.backgroundSpeed; 
		mangle -= 0.112*SettingsHandlerAFX.backgroundSpeed;
		mangle2 -= 0.092*SettingsHandlerAFX.backgroundSpeed;
		mangle3 -= 0.040*SettingsHandlerAFX.backgroundSpeed;
		
		if (visualizeMusic)
		{
			// Feeds this frame's FFT bytes to the visualizer before musicColors paints with it.
			colorVisualizer.renderBaseMidTreble(new FFTData(VisualizerHandler.mFFTBytes));
			
			setAlphasMusic();
			
			// For music colours 99, 96 and -1 the change limit is pushed again every frame, so a
			// new setting takes effect without rebuilding the visualizer.
			if (SettingsHandlerAFX.musiccolormg == 99 || SettingsHandlerAFX.musiccolormg == 96 || SettingsHandlerAFX.musiccolormg == -1) colorVisualizer.setChangeLimit(SettingsHandlerAFX.changeLimitmg);
		}
		else setAlphasNoMusic();
		
		((GL11)gl).glEnable(GL10.GL_TEXTURE_2D);
		((GL11)gl).glEnable(GL11.GL_POINT_SPRITE_OES);
		((GL11)gl).glEnableClientState(35743);
		((GL11)gl).glEnableClientState(GL10.GL_VERTEX_ARRAY);
		((GL11)gl).glTexEnvf(GL11.GL_POINT_SPRITE_OES, GL11.GL_COORD_REPLACE_OES, GL10.GL_TRUE);
			
			
		// Blends and uploads the cloud before glVertexPointer points at vertexBufferLT, so this
		// frame draws the new positions.
		morphPositions();
		
		((GL11)gl).glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT);
		
		// Texture coordinates for the points come from createPointTexture's buffer; the
		// point-sprite coordinate replacement enabled above also applies to these draws.
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferPoint);
	
		
		// In landscape the star cloud is turned 90 degrees about the view axis; clouds resets the
		// matrix itself, so this turn does not apply to the background.
		if (landscape_X_Bigger) gl.glRotatef(90, 0f, 0f, 1f);
		else gl.glRotatef(0, 0f, 0f, 1f);
		
		((GL11)gl).glTranslatef(xplace, 0f, zplace);
	
		
		((GL11)gl).glPointParameterf(GL11.GL_POINT_FADE_THRESHOLD_SIZE, 0f);
		((GL11)gl).glPointParameterf(GL11.GL_POINT_SIZE_MIN, 0.00100f);
		
		if (visualizeMusic) // visualization
		{
			// With sizeAdjust 0, sizes scale with the screen through spriteCorrection; music mode
			// shrinks both to 0.8 of the no-music size.
			if (SettingsHandlerAFX.sizeAdjust == 0)
			{
				halosize = SettingsHandlerAFX.pointSizeAdjuster*spriteCorrection*0.8f;
				coresize = SettingsHandlerAFX.pointSizeCore*spriteCorrection*0.8f;
			}
			else
			{
				halosize = SettingsHandlerAFX.pointSizeAdjuster*0.8f;
				coresize = SettingsHandlerAFX.pointSizeCore*0.8f;
			}
			
			musicColors((GL11)gl);
		}
		else
		{	
			if (SettingsHandlerAFX.sizeAdjust == 0)
			{
				// For example on a 1080x1920 surface spriteCorrection is 1500/1040, about 1.44, so
				// a pointSizeAdjuster of 10 gives a halosize of about 14.4.
				halosize = SettingsHandlerAFX.pointSizeAdjuster*spriteCorrection;
				coresize = SettingsHandlerAFX.pointSizeCore*spriteCorrection;
			}
			else
			{
				halosize = SettingsHandlerAFX.pointSizeAdjuster;
				coresize = SettingsHandlerAFX.pointSizeCore;
			}
			
			colorsNoMusic(gl);
		}
		
		
		// Runs after the star passes because it replaces the vertex and texture-coordinate
		// pointers; background mode 7 draws no sphere.
		if (SettingsHandlerAFX.backgroundmg != 7) clouds(gl, myFusedOrientation);
		
			
		// Fixed multiples of halosize; the draw routines use halosize1 as their base halo size.
		halosize1 = 0.318f*halosize;
		halosize2 = 1.223f*halosize;
		halosize3 = 1.99f*halosize;
		halosize4 = 3.98f*halosize;	
		
		
		((GL11)gl).glDisableClientState(GL10.GL_VERTEX_ARRAY);
		((GL11)gl).glDisable(GL11.GL_POINT_SPRITE_OES);
		((GL11)gl).glDisableClientState(35743);
		((GL11)gl).glDisable(GL10.GL_TEXTURE_2D);
	}
	
	
	private void clouds( GL10 gl, float[] myFusedOrientation)
	{
		float alpbab = 0.35f;
		float alpbab3 = 0.35f;
		float alpbab4 = 0.4f;
		
		// The spheres need per-vertex texture coordinates from textureBufferB.
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		// Each sphere resets the modelview and reapplies the sensor rotation and the scene
		// translation, so its own tilt or spin does not carry over to the next sphere. Modes 0 and
		// 4 draw both of the first two layers, modes 5 and 6 combine one of them with the spinning
		// pair.
		if(SettingsHandlerAFX.backgroundmg == 0 || SettingsHandlerAFX.backgroundmg == 1 
				|| SettingsHandlerAFX.backgroundmg == 4 || SettingsHandlerAFX.backgroundmg == 5)
		{
			gl.glColor4f(1f, 1f, 1f, alpbab4);
			gl.glLoadIdentity();
			if (super.getSensorHandler() != null) super.getSensorHandler().handleGyroscopeRotation(gl, screenOrientation, 0,36, myFusedOrientation);
			((GL11)gl).glTranslatef(xplace, 0, zplace);
			// Uses vertexBufferB2 with texture 21 and a fixed 103-degree tilt.
			gl.glRotatef(103, 1, 0, 1);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, scMG.textures[21]);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB2);
        	gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
			gl.glDrawElements(GL10.GL_TRIANGLES, indicesb.length, GL10.GL_UNSIGNED_SHORT, indiceBufferB);
			
		}
		if(SettingsHandlerAFX.backgroundmg == 0 || SettingsHandlerAFX.backgroundmg == 2 
				|| SettingsHandlerAFX.backgroundmg == 4 || SettingsHandlerAFX.backgroundmg == 6)
		{
			gl.glColor4f(1f, 1f, 1f, alpbab);
			gl.glLoadIdentity();
			if (super.getSensorHandler() != null) super.getSensorHandler().handleGyroscopeRotation(gl, screenOrientation, 0,36, myFusedOrientation);
			((GL11)gl).glTranslatef(xplace, 0, zplace);
			gl.glRotatef(90, 1, 0, 0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, scMG.textures[19]);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB);
        	gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
			gl.glDrawElements(GL10.GL_TRIANGLES, indicesb.length, GL10.GL_UNSIGNED_SHORT, indiceBufferB);
		}
		// Two copies of the same sphere and texture turned by angle and mangle2, which change at
		// different rates, so the layers drift against each other.
		if(SettingsHandlerAFX.backgroundmg == 3 || SettingsHandlerAFX.backgroundmg == 5 || SettingsHandlerAFX.backgroundmg == 6)
		{
			gl.glColor4f(1f, 1f, 1f, alpbab3);
			gl.glLoadIdentity();
			if (super.getSensorHandler() != null) super.getSensorHandler().handleGyroscopeRotation(gl, screenOrientation, 0,36, myFusedOrientation);
			((GL11)gl).glTranslatef(xplace, 0, zplace);
			gl.glRotatef(90, 1, 0, 0);
			gl.glRotatef(angle, 0, 1, 0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, scMG.textures[20]);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB);
        	gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
			gl.glDrawElements(GL10.GL_TRIANGLES, indicesb.length, GL10.GL_UNSIGNED_SHORT, indiceBufferB);
			
			gl.glColor4f(1f, 1f, 1f, alpbab3);
			gl.glLoadIdentity();
			if (super.getSensorHandler() != null) super.getSensorHandler().handleGyroscopeRotation(gl, screenOrientation, 0,36, myFusedOrientation);
			((GL11)gl).glTranslatef(xplace, 0, zplace);
			gl.glRotatef(90, 1, 0, 0);
			gl.glRotatef(mangle2, 0, 1, 0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, scMG.textures[20]);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB);
        	gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
			gl.glDrawElements(GL10.GL_TRIANGLES, indicesb.length, GL10.GL_UNSIGNED_SHORT, indiceBufferB);
		}
		// Same two-layer scheme as modes 3, 5 and 6 but with texture 19, mangle3 and opacity 0.4.
		if(SettingsHandlerAFX.backgroundmg == 8)
		{
			gl.glColor4f(1f, 1f, 1f, alpbab4);
			gl.glLoadIdentity();
			if (super.getSensorHandler() != null) super.getSensorHandler().handleGyroscopeRotation(gl, screenOrientation, 0,36, myFusedOrientation);
			((GL11)gl).glTranslatef(xplace, 0, zplace);
			gl.glRotatef(90, 1, 0, 0);
			gl.glRotatef(angle, 0, 1, 0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, scMG.textures[19]);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB);
        	gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
			gl.glDrawElements(GL10.GL_TRIANGLES, indicesb.length, GL10.GL_UNSIGNED_SHORT, indiceBufferB);
			
			gl.glColor4f(1f, 1f, 1f, alpbab4);
			gl.glLoadIdentity();
			if (super.getSensorHandler() != null) super.getSensorHandler().handleGyroscopeRotation(gl, screenOrientation, 0,36, myFusedOrientation);
			((GL11)gl).glTranslatef(xplace, 0, zplace);
			gl.glRotatef(90, 1, 0, 0);
			gl.glRotatef(mangle3, 0, 1, 0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, scMG.textures[19]);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB);
        	gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
			gl.glDrawElements(GL10.GL_TRIANGLES, indicesb.length, GL10.GL_UNSIGNED_SHORT, indiceBufferB);
		}
	}
	
	
	

	@Override
	void surfaceChanged(GL10 gl, int width, int height) {
		
		// The clamp keeps aspect finite; the viewport still uses the adjusted height.
		if (height == 0) { height = 1; }   // To prevent divide by zero
		float aspect = (float)width / height;
		aspectRatio();
		if (alwaysLandscape) landscape_X_Bigger = true;

		
		thewidth = width; theheight = height; 
		// For example 1080x1920 gives averagesize 1500 and spriteCorrection about 1.44; a
		// 1040-pixel average gives exactly 1.
		averagesize = ( thewidth + theheight ) / 2;
		spriteCorrection = averagesize/1040f;
		
		// Set the viewport (display area) to cover the entire window
		gl.glViewport(0, 0, width, height);
		
		gl.glMatrixMode(GL10.GL_PROJECTION); 
		gl.glLoadIdentity(); 
		// A 45-degree field of view; the far plane of 88000 keeps the cloud at zplace -5500 and
		// the large background spheres inside the view volume.
		GLU.gluPerspective(gl, 45, aspect, 3f, 88000f);

		
		gl.glMatrixMode(GL10.GL_MODELVIEW); 
		gl.glLoadIdentity();
		
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Stored for the gyroscope rotation calls in drawLT and clouds, which need the current
		// display rotation.
		this.screenOrientation = wm.getDefaultDisplay().getRotation();
	}
	
	
	@Override
	void drawVisual(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);      
			
		gl.glLoadIdentity();
			
		// Frame pacing: the time drawLT takes is measured and the thread then sleeps for the rest
		// of loopDelay, so a 25 ms delay with a 10 ms draw sleeps 15 ms; a draw longer than the
		// delay skips the sleep.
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
	
		// Blocks until GL has executed every command issued for this frame.
		gl.glFinish();
		
	}

	@Override
	void surfaceCreated(GL10 gl, EGLConfig config) {
		
		// Loads scMG's textures, which every draw binds by array index; drawLT reloads them when
		// reload is set.
		scMG.loadGLTexture(gl, context);
		
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		gl.glClearColor(0, 0, 0, 0.5f);// Set the background
	    gl.glClearDepthf(1.0f);
		// Without depth testing, draw order alone decides what covers what, so halos are covered
		// by the core pass drawn after them.
		gl.glDisable(GL10.GL_DEPTH_TEST);  
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST );	
		 
	}
	
	
	@Override
	void garbageCollect() {}
	
	
	private void setVideoColors()
	{
		// Fixed table of nine entries, filled once from the constructor.
		videoColorChooser[0] = 6;
		videoColorChooser[1] = 4;
		videoColorChooser[2] = 1;
		videoColorChooser[3] = 0;
		videoColorChooser[4] = 3;
		videoColorChooser[5] = 4;
		videoColorChooser[6] = 6;
		videoColorChooser[7] = 2;
		videoColorChooser[8] = 0;
	}
	
	
	
	private void colorsNoMusic(GL10 gl)
	{
		// Only types 53, 26 and 45 draw anything here; any other galaxyType leaves the stars
		// undrawn outside music mode.
		if (galaxyType == 53) drawCrystal((GL11) gl);
		else if (galaxyType == 26) mysticalPurple((GL11) gl);
		else if (galaxyType == 45) shiningOrange((GL11) gl);
	}

	
	private void mysticalPurple(GL11 gl)
	{
		gl.glColor4f(1f, 1f, 1f, alphaHalo);
		// Halo pass: every star is drawn at 15 times halosize1; the maximum point size is set to
		// the same value so distance attenuation can shrink points but never grow them past it.
		gl.glPointSize(halosize1*15f); 
		
		gl.glPointParameterf(GL11.GL_POINT_SIZE_MAX, halosize1*15f);
		gl.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, scMG.textures[2]);
			
		gl.glDrawArrays(GL10.GL_POINTS, 0, SettingsHandlerAFX.verticesmg);
		
		gl.glColor4f(1f, 1f, 1f, alphaCore);
		// Core pass over the same points with a smaller sprite and texture 11, drawn after the
		// halos so it lies on top.
		gl.glPointSize(coresize*2.756f*1.9f);
		
		gl.glPointParameterf(GL11.GL_POINT_SIZE_MAX, coresize*2.756f*1.9f);
		gl.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, scMG.textures[11]);
		gl.glDrawArrays(GL10.GL_POINTS, 0, SettingsHandlerAFX.verticesmg);
	}
	
	
	private void drawCrystal(GL11 gl)
	{
		// The colour channels restart at zero every frame, but the direction flags are fields, so
		// each frame's ramp starts where the previous frame left its directions.
		float red = 0f, green = 0f, blue = 0f;
		float alphaHaloBright = 2.3f*alphaHalo;
		float redInc = 0.01f, greenInc = 1f/80f, blueInc = 0.008333f;
		
		gl.glPointSize(15f*halosize1);
		
		gl.glPointParameterf(GL11.GL_POINT_SIZE_MAX, 15f*halosize1);
		gl.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, scMG.textures[15]);
		
		// Each star is drawn in its own glDrawArrays call so it can carry its own colour; with a
		// falling flag at zero the first step only flips direction, then green climbs 0.0125 per
		// star and reaches its top after about 80 stars before turning back down.
		for (int i=0; i<SettingsHandlerAFX.verticesmg; i++)
    	{
			
			 if (dirRed)
			 {
				 if (red < 1f-redInc) red += redInc;
				 else dirRed = false;
			 }
			 else
			 {
				 if (red > redInc) red -= redInc;
				 else dirRed = true;
			 }
			 
			 if (dirGreen)
			 {
				 if (green < 1f-greenInc) green += greenInc;
				 else dirGreen = false;
			 }
			 else
			 {
				 if (green > greenInc) green -= greenInc;
				 else dirGreen = true;
			 }
			 
			 if (dirBlue)
			 {
				 if (blue < 1f-blueInc) blue += blueInc;
				 else dirBlue = false;
			 }
			 else
			 {
				 if (blue > blueInc) blue -= blueInc;
				 else dirBlue = true;
			 }
			
			 // Red stays at 1 and green is squeezed into 0.6 to 1, so the halos range between
			 // orange-yellow and white with blue varying; alpha is 2.3 times alphaHalo.
			 gl.glColor4f(1f, 0.6f+0.4f*green, blue, alphaHaloBright);
			 gl.glDrawArrays(GL10.GL_POINTS, i, 1);
    	}	
		
		
		// One core pass over all stars in white with texture 28, drawn after the halos.
		gl.glPointSize(2.756f*coresize*2.52f);
		
		gl.glPointParameterf(GL11.GL_POINT_SIZE_MAX, 2.756f*coresize*2.52f);
		gl.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, scMG.textures[28]);
		gl.glColor4f(1f, 1f, 1f, alphaCore);
		gl.glDrawArrays(GL10.GL_POINTS, 0, SettingsHandlerAFX.verticesmg);	
	}
	
	
	private void shiningOrange(GL11 gl)
	{	
		// Halo pass at 14 times halosize1 with texture 13, then a core pass at 7.5 times coresize
		// with texture 28.
		gl.glPointSize(halosize1*14f);
		gl.glPointParameterf(GL11.GL_POINT_SIZE_MAX, halosize1*14f);
		gl.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		
		gl.glColor4f(1f, 1f, 1f, alphaHalo);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, scMG.textures[13]);
		gl.glDrawArrays(GL10.GL_POINTS, 0, SettingsHandlerAFX.verticesmg);
		
		
		gl.glPointSize(coresize*7.5f);
		
		gl.glPointParameterf(GL11.GL_POINT_SIZE_MAX, coresize*7.5f);
		gl.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		
		gl.glColor4f(1f, 1f, 1f, alphaCore);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, scMG.textures[28]);
		gl.glDrawArrays(GL10.GL_POINTS, 0, SettingsHandlerAFX.verticesmg);
	}
	
	
	private void musicColors(GL11 gl)
	{
		int colorChooser;
		
		// Music colour 60 is passed to the visualizer as -1; every other setting is passed
		// unchanged.
		if (SettingsHandlerAFX.musiccolormg == 60) colorChooser = -1;
		else colorChooser = SettingsHandlerAFX.musiccolormg;
		
		gl.glPointSize(halosize1*15f);
		gl.glPointParameterf(GL11.GL_POINT_SIZE_MAX, halosize1*15f);
		gl.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
	

			
		gl.glBindTexture(GL10.GL_TEXTURE_2D, scMG.textures[15]);
		
		// The visualizer does the colouring and the point draws for the halo pass, using the FFT
		// data given to it in drawLT.
		colorVisualizer.paintStarCluster(gl, alphaHalo, SettingsHandlerAFX.verticesmg, colorChooser, 7, false);
	
		
		gl.glPointSize(coresize*8f);
		gl.glPointParameterf(GL11.GL_POINT_SIZE_MAX, coresize*8f);
		gl.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		
		// Star values 0 to 3 pick the core texture; any other value leaves texture 15 from the
		// halo pass bound for the core pass.
		switch (SettingsHandlerAFX.star)
		{
			case 0: gl.glBindTexture(GL10.GL_TEXTURE_2D, scMG.textures[28]); break;
			case 1: gl.glBindTexture(GL10.GL_TEXTURE_2D, scMG.textures[30]); break;
			case 2: gl.glBindTexture(GL10.GL_TEXTURE_2D, scMG.textures[11]); break;
			case 3: gl.glBindTexture(GL10.GL_TEXTURE_2D, scMG.textures[43]); break;
		}
		
		
		
		colorVisualizer.paintStarCluster(gl, alphaCore, SettingsHandlerAFX.verticesmg, colorChooser, 7, false);
	}
	
	void setSpeed(int speedMode)
	{
		// Maps speed modes 0 to 5 to a frame delay of 0 to 100 ms for drawVisual's pacing; any
		// other value keeps the current delay.
		if (speedMode == 0) loopDelay = 0;
		else if (speedMode == 1) loopDelay = 10;
		else if (speedMode == 2) loopDelay = 25;
		else if (speedMode == 3) loopDelay = 45;
		else if (speedMode == 4) loopDelay = 70;
		else if (speedMode == 5) loopDelay = 100;
	}
	
}
