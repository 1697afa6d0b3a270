/*
 * Renders an endless flight through a tube built from twenty funnel-shaped segments strung along
 * the z axis, under colored exponential fog and with a flat textured quad far behind them.
 * initialize builds every direct buffer once: the shared index buffer, one vertex buffer per
 * segment, three texture-coordinate layouts and the background quad. onSurfaceCreated uploads the
 * textures and onSurfaceChanged sets the projection, after which drawLT runs each frame and
 * advances zplace until it passes 162.1 and jumps back to moveLimit. Fields hold slow ping-pong
 * animations of the fog color channels, fog density, color step and rotation speed. While music
 * plays and is enabled, FFT bands passed through colorVisualizer fill a per-vertex color array
 * that every draw shares, and static fields hold the speed, fog and color settings that the static
 * setters and the speed methods change.
 */
package astral.worldsf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLU;
import android.opengl.GLUtils;
import android.view.WindowManager;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Call the constructor, then initialize, before the first drawLT, because drawLT dereferences the
 * buffers, texturer, musicThemes and colorVisualizer that initialize creates. onSurfaceCreated
 * must run with the GL context before drawing so textures holds uploaded names, and
 * onSurfaceChanged supplies the projection and the display rotation used by the gyroscope path.
 */
public class Lotus{

	/**
	 * Background quad buffers filled once by createBackground: four corner positions, their
	 * texture coordinates, and six indices forming two triangles.
	 */
	FloatBuffer vertexBufferb;
	ShortBuffer indiceBufferb;
	FloatBuffer textureBufferb;
	/**
	 * RGBA floats fed to glColorPointer only on frames where music is visualized; drawLT copies
	 * colors1 into it on each such frame, so its capacity, set from funnelshape2's colors in
	 * initialize, has to hold all of colors1.
	 */
	private FloatBuffer colorBuffer;
	Random rand;
	/**
	 * Recomputed at the start of every drawLT from the audio manager and the enableMusic flag; it
	 * gates the color array, the FFT color work and the fog handling for that frame.
	 */
	boolean visualizeMusic=false;
	ColorVisualizerMorphs colorVisualizer;
	boolean visualizer;
	private Context context;

	/**
	 * Seventeen names from glGenTextures; loadGLTexture puts bitmap2 to bitmap17 into slots 1 to
	 * 16, and the drawing code binds only those slots.
	 */
	private int[] textures = new int[17];

	Bitmap bitmap2;
	Bitmap bitmap3;
	Bitmap bitmap4;
	Bitmap bitmap5;
	Bitmap bitmap6;
	Bitmap bitmap7;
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
	
	/**
	 * Surface size recorded by onSurfaceChanged, with a zero height already raised to 1.
	 */
	int cheight;
	int cwidth;

	/**
	 * dirCC tells whether the automatic drift of colIncr is rising or falling; counter counts
	 * drawLT calls while shiftingColors is on, so the drift steps on every eighth frame.
	 */
	boolean dirCC = true;
	int counter=0;
	
	/**
	 * Most negative camera z: drawLT jumps zplace back here once it passes 162.1, and the
	 * constructor uses its truncated value, -5801, as one bound of the random start.
	 */
	float moveLimit=-5801.016f;

	/**
	 * Three texture coordinate layouts, all generated on funnelshape1 and applied to every
	 * segment; createFunnel builds all twenty with the same total, jMax, radius and thinness, so
	 * they differ only in z offset.
	 */
	FloatBuffer texBufferLT1;
	FloatBuffer texBufferLT2;
	FloatBuffer texBufferLT3;
	/**
	 * Direct copy of fogColor handed to glFogfv; drawLT overwrites its first three entries in
	 * place each frame, and the alpha slot keeps the 1.0 it was created with.
	 */
	FloatBuffer fogColorsBuffer;

	float[] positions1;
	/**
	 * Written by colorVisualizer from the bass, mid and treble bands and then copied into
	 * colorBuffer; it holds total * 4 = 2400 floats.
	 */
	float[] colors1;
	/**
	 * One index buffer shared by all twenty segment draws, each of which draws indices.length
	 * indices from it.
	 */
	ShortBuffer indiceBuffer;
	/**
	 * Segment vertex buffers. With a step of 0.96 * 191.255 = 183.6048, LT18, LT19 and LT20 are
	 * built with offsets of -4, -3 and -2 steps, LT1 with -1, and LT2 to LT17 with 0 to 15 steps,
	 * so the offsets run from about -734.4 to 2754.1.
	 */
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
	FloatBuffer vertexBufferLT11;
	FloatBuffer vertexBufferLT12;
	FloatBuffer vertexBufferLT13;
	FloatBuffer vertexBufferLT14;
	FloatBuffer vertexBufferLT15;
	FloatBuffer vertexBufferLT16;
	FloatBuffer vertexBufferLT17;
	FloatBuffer vertexBufferLT18;
	FloatBuffer vertexBufferLT19;
	FloatBuffer vertexBufferLT20;
	short[] indices;
	byte[] colorBytes1={(byte)124, (byte)9, (byte)115};
	byte[] colorBytes2={(byte)0, (byte)(127), (byte)0};
	byte[] colorBytes3={(byte)124, (byte)123, (byte)9};
	/**
	 * One theme number per z section; determineMusic reads entries 0 to 14 and choosemusic maps
	 * each number to a color routine.
	 */
	int [] musicThemes;
	
	FunnelShapeThin funnelShapeSix;
	FunnelShapeThin funnelShapeSeven;
	
	/**
	 * Camera travel along z, applied with glTranslatef each frame; it grows by zspeed per drawLT
	 * and wraps from above 162.1 back to moveLimit.
	 */
	float zplace;

	short[] indicesb= { 0, 1, 2, 0, 2, 3 };
	
	/**
	 * Direction of the per-frame rotspeed drift used while changingRotation is on.
	 */
	boolean dirRSpeed=true;
	
	/**
	 * Directions of the ping-pong for redf, greenf, bluef and fdens in fogWithNoSound; true means
	 * rising.
	 */
	boolean dirR = true;
	boolean dirG = false;
	boolean dirB = true;
	boolean dirD = true;
	
	/**
	 * Shape parameters passed unchanged to every FunnelShapeThin; total and jMax also size colors1
	 * and kmax, and total and wayLength go to the mentalColors calls.
	 */
	float thinness=0.17f;
	int total = 600;
	int wayLength = 300;
	int jMax = 30;
	int kmax;// jMax needs to be an aliquot part of total
	/**
	 * Twelve per-run random choices, one for each of segments LT4 to LT15, picking texture
	 * coordinates: 0 selects texBufferLT1, 1 selects texBufferLT2, any other value texBufferLT3.
	 */
	int[] texturer;
	
	float alladjust=2.7299998f;
	float start = 0f;
	float radie = 6f;
	float angle = 0f;
	/**
	 * Fog color channels, each bounced inside 0 to 1 by fogWithNoSound; the fogMode switch in
	 * drawLT combines them into fogColor.
	 */
	float redf=0.5f;
	/**
	 * Fog density factor walked between about 0.001 and 1 by fogWithNoSound; while music is
	 * visualized drawLT passes it to GL as the density unchanged.
	 */
	float fdens=0.5f;
	float greenf=0.5f;
	float bluef=0.5f;
	
	/**
	 * Static, so every Lotus instance shares these settings; the static setters, increaseSpeed,
	 * decreaseSpeed and drawLT itself all change them.
	 */
	static boolean shiftingColors=true;
	static boolean changingRotation=true;
	/**
	 * Units added to zplace per frame; setzspeed never stores 0, while increaseSpeed and
	 * decreaseSpeed scale it.
	 */
	static float zspeed=1.0f;
	/**
	 * Degrees subtracted from angle per frame, applied only when positive; drawLT drifts it
	 * between -0.5 and 1.15 while changingRotation is on.
	 */
	static float rotspeed=-0.001f;
	/**
	 * Fixed exponential fog density used by fogWithNoSound when SettingsHandlerAFX.fog is not 0.
	 */
	static float fogDens=100.0f;
	/**
	 * Step added to or taken from each fog color channel per frame; when shiftingColors is on,
	 * drawLT also moves it between about 0.001 and 0.2.
	 */
	static float colIncr=0.004f;
	
	ThreeDVisual threeDVisual;
	
	/**
	 * Multipliers for increaseSpeed and decreaseSpeed: zspeed scales by 1.35 or 0.7, rotspeed by
	 * 2.4 or 0.3.
	 */
	float loopDelayIncr=1.35f;
	float loopDelayDec=0.7f;
	float loopDelayIncrR=2.4f;
	float loopDelayDecR=0.3f;
	
	/**
	 * RGBA fog color; drawLT rewrites the first three entries from the animated channels according
	 * to fogMode.
	 */
	float[] fogColor={1.0f, 0.0f, 0.0f, 1.0f};
	/**
	 * Display rotation read in onSurfaceChanged and passed to the sensor handler for gyroscope
	 * rotation; it is 0 until the surface has been sized.
	 */
	private int screenOrientation;
	
	/**
	 * Only stores collaborators and picks a random start depth; geometry, themes and the color
	 * visualizer come later from initialize.
	 */
	public Lotus(Context _context, boolean _visualizer, ThreeDVisual _threeDVisual) {
		this.context=_context;
		this.visualizer=_visualizer;
		this.threeDVisual=_threeDVisual;
		// Seeded from the clock, so start depth, music themes and texture choices differ between
		// runs.
		rand = new Random(System.currentTimeMillis());
		// (int) moveLimit truncates to -5801, so the bounds handed to RandomLibrary.Intervall are
		// 0 and -5801.
		zplace = RandomLibrary.Intervall(rand, 0, (int) moveLimit);
		
	}//constructor

	/**
	 * Builds all geometry and per-run random choices and issues no GL calls, so it can run before
	 * a GL context exists; it must finish before drawLT, which reads every buffer set here.
	 */
	void initialize(){

		texturer=new int[12];
		musicThemes=new int[15];
		for(int i=0; i< musicThemes.length; i++){
			// Integer division by 10 coarsens the random value, for example 47 becomes 4;
			// choosemusic acts on 0 to 5 only, and any other theme number leaves colors1 unchanged
			// for that frame.
			musicThemes[i]=RandomLibrary.Intervall(rand, 0, 60)/10;
		}
		for(int i=0; i< texturer.length; i++){
			// Same coarsening: a random 25 becomes 2, which drawLT treats like every value other
			// than 0 and 1, selecting texBufferLT3.
			texturer[i]=RandomLibrary.Intervall(rand, 0, 30)/10;
		}
		colorVisualizer = new ColorVisualizerMorphs(rand, 170, 65, 99, true);
		colorVisualizer.setColorChangeHowOften(22);
		// drawLT replaces this with 0.01 * SettingsHandlerAFX.colordens on each visualized frame.
		colorVisualizer.setStaticColor(0.0f);
		// kmax = 600 / 30 = 20, passed with jMax to every color routine.
		kmax=total / jMax;
		// Spacing between segment offsets: 0.96 * 191.255 = 183.6048.
		float zadjuster=0.96f;
		float distance = 191.255f;
		// Without this guard, increaseSpeed, which only multiplies rotspeed, would leave a zero
		// value at zero.
		if(rotspeed==0.0f){
			rotspeed=-0.001f;//rotation speed
		}

		// fogColorsBuffer is a separate direct copy, so later writes to fogColor reach GL only
		// through the explicit puts in drawLT.
		fogColorsBuffer=makeFloatBuffer(fogColor);
		// Zero-filled until the first visualized frame writes colors into it.
		colors1 = new float[total * 4];

		indices = TheLibrary.createIndices(total, 20);

		// The indices buffer.
		ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
		// GL reads the raw bytes of this buffer, so they must be in the platform's native order;
		// direct allocation keeps them in native memory.
		ibb.order(ByteOrder.nativeOrder());
		indiceBuffer = ibb.asShortBuffer();
		indiceBuffer.put(indices);
		// put advanced the position to the end, and GL reads from the current position, so without
		// this rewind it would see no indices.
		indiceBuffer.position(0);

		// The three rearmost segments are built first; their buffers are the last ones drawn in
		// drawLT, each with texBufferLT2.
		FunnelShapeThin funnelshape18 = createFunnel(-4*zadjuster*distance, 1, 1, radie);
		vertexBufferLT18=createVertexBuffer(funnelshape18);
		
		FunnelShapeThin funnelshape19 = createFunnel(-3*zadjuster*distance, 1, 1, radie);
		vertexBufferLT19=createVertexBuffer(funnelshape19);
		
		FunnelShapeThin funnelshape20 = createFunnel(-2*zadjuster*distance, 1, 1, radie);
		vertexBufferLT20=createVertexBuffer(funnelshape20);
		
		
		FunnelShapeThin funnelshape1 = createFunnel(-1*zadjuster*distance, 1, 1, radie);
		vertexBufferLT1=createVertexBuffer(funnelshape1);
		// Layouts are generated on funnelshape1 in the order 0, 1, 2, so each call works on the
		// shape as the previous call left it.
		texBufferLT1 =createTexBuffer(funnelshape1, 0);
		texBufferLT2 =createTexBuffer(funnelshape1, 1);
		texBufferLT3 =createTexBuffer(funnelshape1, 2);

		FunnelShapeThin funnelshape2 = createFunnel(0*zadjuster*distance, 1, 1, radie);
		vertexBufferLT2=createVertexBuffer(funnelshape2);
		
		
		FunnelShapeThin funnelshape3 = createFunnel(1*zadjuster*distance, 1, 1, radie);
		vertexBufferLT3=createVertexBuffer(funnelshape3);
		
		
		FunnelShapeThin funnelshape4 = createFunnel(2*zadjuster*distance, 1, 1, radie);
		vertexBufferLT4=createVertexBuffer(funnelshape4);
	
		FunnelShapeThin funnelshape5 = createFunnel(3*zadjuster*distance, 1, 1, radie);
		vertexBufferLT5=createVertexBuffer(funnelshape5);

		FunnelShapeThin funnelshape6 = createFunnel(4*zadjuster*distance, 1, 1, radie);
		vertexBufferLT6=createVertexBuffer(funnelshape6);
		
		FunnelShapeThin funnelshape7 = createFunnel(5*zadjuster*distance, 1, 1, radie);
		vertexBufferLT7=createVertexBuffer(funnelshape7);

		FunnelShapeThin funnelshape8 = createFunnel(6*zadjuster*distance, 1, 1, radie);
		vertexBufferLT8=createVertexBuffer(funnelshape8);

		FunnelShapeThin funnelshape9 = createFunnel(7*zadjuster*distance, 1, 1, radie);
		vertexBufferLT9=createVertexBuffer(funnelshape9);

		FunnelShapeThin funnelshape10 = createFunnel(8*zadjuster*distance, 1, 1, radie);
		vertexBufferLT10=createVertexBuffer(funnelshape10);

		FunnelShapeThin funnelshape11 = createFunnel(9*zadjuster*distance, 1, 1, radie);
		vertexBufferLT11=createVertexBuffer(funnelshape11);

		FunnelShapeThin funnelshape12 = createFunnel(10*zadjuster*distance, 1, 1, radie);
		vertexBufferLT12=createVertexBuffer(funnelshape12);

		FunnelShapeThin funnelshape13 = createFunnel(11*zadjuster*distance, 1, 1, radie);
		vertexBufferLT13=createVertexBuffer(funnelshape13);
		
		FunnelShapeThin funnelshape14 = createFunnel(12*zadjuster*distance, 1, 1, radie);
		vertexBufferLT14=createVertexBuffer(funnelshape14);

		FunnelShapeThin funnelshape15 = createFunnel(13*zadjuster*distance, 1, 1, radie);
		vertexBufferLT15=createVertexBuffer(funnelshape15);
	
		FunnelShapeThin funnelshape16 = createFunnel(14*zadjuster*distance, 1, 1, radie);
		vertexBufferLT16=createVertexBuffer(funnelshape16);
	
		FunnelShapeThin funnelshape17 = createFunnel(15*zadjuster*distance, 1, 1, radie);
		vertexBufferLT17=createVertexBuffer(funnelshape17);
	
		
		createBackground();
		
		// This local shadows the field colors1: colorBuffer is sized and first filled from
		// funnelshape2's colors, while the field keeps the total * 4 array that the visualizer
		// writes.
		float[] colors1 = funnelshape2.getColors();
			ByteBuffer cbb = ByteBuffer.allocateDirect(colors1.length * 4);
			cbb.order(ByteOrder.nativeOrder());
			colorBuffer = cbb.asFloatBuffer();
			colorBuffer.put(colors1);
			colorBuffer.position(0);
		
	}//initialize
	
	/**
	 * Copies arr into a direct, native-order float buffer rewound to position 0, ready for GL
	 * pointer calls; each float takes 4 bytes.
	 */
	protected static FloatBuffer makeFloatBuffer(float[] arr) {
	    ByteBuffer bb = ByteBuffer.allocateDirect(arr.length*4);
	    bb.order(ByteOrder.nativeOrder());
	    FloatBuffer fb = bb.asFloatBuffer();
	    fb.put(arr);
	    fb.position(0);
	    return fb;
	} //makeFloatBuffer

	/**
	 * Builds and fills one segment shape; the calls in initialize pass the same shape parameters
	 * and differ only in zadjust.
	 */
	private FunnelShapeThin createFunnel(float zadjust, int xmod, int ymode, float radie){
		FunnelShapeThin funnelshape = new FunnelShapeThin(total, jMax, xmod, ymode,alladjust, radie, thinness, zadjust);
		funnelshape.CreateGeometry();
		return funnelshape;
	}
	
	/**
	 * Copies the shape's vertex array into a direct buffer for glVertexPointer, which drawLT reads
	 * as three floats per vertex.
	 */
	private FloatBuffer createVertexBuffer(FunnelShapeThin funnelshape){
		float[] positionsB = funnelshape.getVertices();
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(positionsB.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		FloatBuffer vertexBuffer = byteBuffer.asFloatBuffer();
		vertexBuffer.put(positionsB);
		vertexBuffer.position(0);
		return vertexBuffer;
	}
	
	/**
	 * With textureDetail 20, tchooser picks createTexels20RowsWith4, With6 or With3 for 0, 1 or 2;
	 * with 1, 2 or 3 the detail alone decides, so all three calls in initialize yield the same
	 * layout; with any other detail nothing is generated and getTexels returns whatever the shape
	 * already holds.
	 */
	private FloatBuffer createTexBuffer(FunnelShapeThin funnelshape, int tchooser){
		if(SettingsHandlerAFX.textureDetail==20){
			if(tchooser==0){
				funnelshape.createTexels20RowsWith4();
			}else if(tchooser==1){
				funnelshape.createTexels20RowsWith6();
			}else if(tchooser==2){
				funnelshape.createTexels20RowsWith3();
			}
		}else if(SettingsHandlerAFX.textureDetail==1){
			funnelshape.createTexels20RowsWith4();
		}else if(SettingsHandlerAFX.textureDetail==2){
			funnelshape.createTexels20RowsWith3();
		}else if(SettingsHandlerAFX.textureDetail==3){
			funnelshape.createTexels20RowsWith6();
		}
		// put copies the values, so the buffer keeps this snapshot even when a later call rewrites
		// the shape's texels.
		float[] texelsB = funnelshape.getTexels();
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(texelsB.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		FloatBuffer texBuffer = byteBuffer.asFloatBuffer();
		texBuffer.put(texelsB);
		texBuffer.position(0);
		return texBuffer;
	}

	/**
	 * Builds a 200 by 200 square facing the camera far down the negative z axis, mapped to the
	 * full 0 to 1 texture range; drawLT draws it after the twenty segments.
	 */
	private void createBackground() {
		float[] texelsb = new float[] { 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f };

		ByteBuffer byteBufferb = ByteBuffer.allocateDirect(texelsb.length * 4);
		byteBufferb.order(ByteOrder.nativeOrder());
		textureBufferb = byteBufferb.asFloatBuffer();
		textureBufferb.put(texelsb);
		textureBufferb.position(0);

		ByteBuffer ibbb = ByteBuffer.allocateDirect(indicesb.length * 2);
		ibbb.order(ByteOrder.nativeOrder());
		indiceBufferb = ibbb.asShortBuffer();
		indiceBufferb.put(indicesb);
		indiceBufferb.position(0);

		// z = -3600; after a camera translation of at most -5801.016 it lies about 9401 units
		// away, still inside the far clipping plane of 10000 set in onSurfaceChanged.
		float zpos = -1200 * 3.0f;
		float size = 100;
		// Corners run top-left, bottom-left, bottom-right, top-right, so indicesb 0,1,2 and 0,2,3
		// give two counter-clockwise triangles, matching glFrontFace(GL_CCW).
		float[] verticb = { -size, size, zpos, -size, -size, zpos, size, -size,
				zpos, size, size, zpos };

		ByteBuffer byteBufferb3 = ByteBuffer.allocateDirect(verticb.length * 4);
		byteBufferb3.order(ByteOrder.nativeOrder());
		vertexBufferb = byteBufferb3.asFloatBuffer();
		vertexBufferb.put(verticb);
		vertexBufferb.position(0);

	}//createBackground

	
	/**
	 * 0 becomes 0.3 so the flight keeps moving; any other value is used directly, e.g. 3 moves
	 * zplace 3 units per frame and a loop of about 5963 units takes about 1988 frames.
	 */
	static void setzspeed(int _zspeed) {
		if (_zspeed==0){
			zspeed=0.3f;	
		}else{
			zspeed=_zspeed;
		}
 
	}

	/**
	 * Maps a setting index to the fixed density fogWithNoSound uses when SettingsHandlerAFX.fog is
	 * not 0: 1 gives 0, which means no fog, 2 to 8 rise from 0.001 to 0.025, and 0 gives 100,
	 * which under GL_EXP fogs everything beyond a small fraction of a unit. Other values leave
	 * fogDens unchanged.
	 */
	static void setFog(int _fog) {

		switch (_fog) {
			case 0:
				fogDens = 100.0f;
				break;
			case 1:
				fogDens =0.0f;
				break;
			case 2:
				fogDens =0.001f;
				break;
			case 3:
				fogDens =0.0025f;
				break;
			case 4:
				fogDens =0.004f;
				break;
			case 5:
				fogDens =0.006f;
				break;
			case 6:
				fogDens =0.01f;
				break;
			case 7:
				fogDens =0.016f;
				break;
			case 8:
				fogDens =0.025f;
				break;
			default:
				break;

		}//switch_fog

	}//setFog

	/**
	 * Clears shiftingColors first, so only 0 turns the automatic colIncr drift back on; 1 to 8 fix
	 * colIncr, and any other value stops the drift while keeping the current colIncr.
	 */
	static void setColChange(int _colChange) {
		shiftingColors=false;
		switch (_colChange) {
		case 0:
			shiftingColors=true;
			break;
		case 1:
			colIncr =0.4f;
			break;
		case 2:
			colIncr =0.001f;
			break;
		case 3:
			colIncr=0.002f;
			break;
		case 4:
			colIncr=0.004f;
			break;
		case 5:
			colIncr=0.006f;
			break;
		case 6:
			colIncr=0.01f;
			break;
		case 7:
			colIncr=0.15f;
			break;
		case 8:
			colIncr=0.2f;
			break;
		default:
			break;

		}

	}

	/**
	 * Sets colIncr from 0.13 up to 0.2 for 1 to 10, with 8, 9 and 10 all giving 0.2;
	 * shiftingColors is left alone, so while the drift is on drawLT moves colIncr away from this
	 * value on later frames.
	 */
	static void colChange(int _colChange) {
		switch (_colChange) {
		case 1:
			colIncr = 0.13f;
			break;
		case 2:
			colIncr =0.14f;
			break;
		case 3:
			colIncr = 0.15f;
			break;
		case 4:
			colIncr = 0.16f;
			break;
		case 5:
			colIncr = 0.17f;
			break;
		case 6:
			colIncr = 0.18f;
			break;
		case 7:
			colIncr =0.19f;
			break;
		case 8:
			colIncr =0.2f;
			break;
		case 9:
			colIncr =0.2f;
			break;
		case 10:
			colIncr =0.2f;
			break;
		default:
			break;
		}

	}
	
	/**
	 * Advances the fog color channels and the density by one step and sends a density to GL;
	 * drawLT calls it once per frame when music is not visualized. Green steps at 0.8 and blue at
	 * 1.2 times colIncr, so the channels drift out of phase: with colIncr 0.004 the steps are
	 * 0.004, 0.0032 and 0.0048.
	 */
	private void fogWithNoSound(GL10 gl) {
		float colIncrg=colIncr*0.8f;
		float colIncrb=colIncr*1.2f;
		if(dirR){
			// Each channel bounces between colIncr and 1 - colIncr. With a large colIncr, as
			// case 1 of setColChange gives with 0.4, the channel flashes between its extremes.
			if(redf<(1.0f-colIncr)){
				redf+=colIncr;
			}else{dirR=false;}
		}else{
			// A step is taken only when it cannot cross 1 or 0, and the direction flips on a frame
			// where the channel stays put, so each channel stays inside 0 to 1 for any positive
			// step.
			if(redf>colIncr){
				redf-=colIncr;
			}else{dirR=true;}
		}

		if(dirG){
			if(greenf<(1.0f-colIncrg)){
				greenf+=colIncrg;
			}else{dirG=false;}
		}else{
			if(greenf>colIncrg){
				greenf-=colIncrg;
			}else{dirG=true;}
		}

		if(dirB){
			if(bluef<(1.0f-colIncrb)){
				bluef+=colIncrb;
			}else{dirB=false;}
		}else{
			if(bluef>colIncrb){
				bluef-=colIncrb;
			}else{dirB=true;}
		}

		// Density walks between about 0.001 and 1 at 0.0005 per frame, roughly 2000 frames per
		// sweep; a downward step from just above 0.001 can end slightly below it.
		float densIncr=0.0005f;
		float fogMini=0.001f;
		if(dirD){
			if(fdens<(1.0f-densIncr)){
				fdens+=densIncr;
			}else{dirD=false;}
		}else{
			if(fdens>fogMini){
				fdens-=densIncr;
			}else{dirD=true;}
		}
		
		// Setting 0 animates the density as 0.01 * fdens with a floor of 0.001: fdens 0.5 gives
		// 0.005, while fdens 0.05 gives 0.0005, which is raised to 0.001. Any other setting uses
		// the fixed fogDens chosen by setFog.
		if(SettingsHandlerAFX.fog==0){
			float fogdensVar=0.010000001f*fdens;
			if(fogdensVar<fogMini){
				fogdensVar=fogMini;
			}
			gl.glFogf(GL10.GL_FOG_DENSITY, fogdensVar);
		}else{
			gl.glFogf(GL10.GL_FOG_DENSITY, fogDens);
		}
	}//fogWithNoSound

	// Picks the music theme for the section of the way the camera is in
	private void determineMusic(){
		// Bands are about 375 units wide; for example zplace -5000 is below -4728 and above -5107,
		// so musicThemes[1] applies.
		if(zplace<-5107f){
			choosemusic(musicThemes[0]);
		}else if(zplace<-4728f && zplace > -5107f){
			choosemusic(musicThemes[1]);
		}else if(zplace<-4355f && zplace > -4728f){
			choosemusic(musicThemes[2]);
		}else if(zplace<-3977f && zplace > -4355f){
			choosemusic(musicThemes[3]);
		}else if(zplace<-3604f && zplace > -3977f){
			choosemusic(musicThemes[4]);
		}else if(zplace<-3223f && zplace > -3604f){
			choosemusic(musicThemes[5]);
		}else if(zplace<-2846f && zplace > -3223f){
			choosemusic(musicThemes[6]);
		}else if(zplace<-2470f && zplace > -2846f){
			choosemusic(musicThemes[7]);
		}else if(zplace<-2092f && zplace > -2470f){
			choosemusic(musicThemes[8]);
		}else if(zplace<-1720f && zplace > -2092f){
			choosemusic(musicThemes[9]);
		}else if(zplace<-1344f && zplace > -1720f){
			choosemusic(musicThemes[10]);
		}else if(zplace<-966f && zplace > -1344f){
			choosemusic(musicThemes[11]);
		}else if(zplace<-594f && zplace > -966f){
			choosemusic(musicThemes[12]);
		}else if(zplace<-220f && zplace > -594f){
			choosemusic(musicThemes[13]);
		}else if(zplace>-220f){
			choosemusic(musicThemes[14]);
		}	
	}
	
/**
 * Applies one theme number to colors1 from the bands colorVisualizer computed this frame: 0 runs
 * infraColors, 1 to 5 run mentalColors with the same numeric argument that
 * SettingsHandlerAFX.mtheme 3 to 7 pass in drawLT, and other numbers do nothing.
 */
private void choosemusic(int mvchooser){
	
	switch (mvchooser) {
		case 0:	
			colorVisualizer.infraColors(colorVisualizer.deepBass, colorVisualizer.lightBass,
					colorVisualizer.mid, colorVisualizer.lightTreble,jMax, kmax, 1.0f, colors1);
			break;
		case 1:
			colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass,
					colorVisualizer.mid, colorVisualizer.lightTreble, jMax,kmax, 11, 1.0f,colors1, wayLength, total, false);
			break;
		case 2:
			colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass,
					colorVisualizer.mid, colorVisualizer.lightTreble, jMax,kmax, 12, 1.0f,colors1, wayLength, total, false);
			break;
		case 3:
			colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass,
					colorVisualizer.mid, colorVisualizer.lightTreble, jMax,kmax, 19, 1.0f,colors1, wayLength, total, false);
			break;
		case 4:
			colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass,
					colorVisualizer.mid, colorVisualizer.lightTreble, jMax,kmax, 20, 1.0f,colors1, wayLength, total, false);
			break;	
		case 5:
			colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass,
					colorVisualizer.mid, colorVisualizer.lightTreble, jMax,kmax, 5, 1.0f,colors1, wayLength, total, false);
			break;
		default:break;
	}// switch
}

	/**
	 * Updates the animation state, sets GL state, draws the twenty segments and the background,
	 * then disables what it switched on. Because zplace, angle and the drifts advance once per
	 * call, the apparent speed follows the frame rate.
	 */
	void drawLT(GL10 gl) {
		
		visualizeMusic = MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic;
		// May stay null; it is only used when GLActivity.enableGyroscope is set.
		float[] myFusedOrientation = null;
		if (threeDVisual.getSensorHandler()!=null && threeDVisual.getSensorHandler().fusedOrientation!=null){
			myFusedOrientation = threeDVisual.getSensorHandler().fusedOrientation;
		}
		if (visualizeMusic){
			// The FFT bytes are wrapped fresh on each visualized frame and reduced to bass, mid
			// and treble bands and colors before a theme routine writes colors1.
			FFTData fftData = new FFTData(VisualizerHandler.mFFTBytes);
			// colordens is scaled by 0.01, so 50 becomes 0.5.
			colorVisualizer.setStaticColor(0.01f*SettingsHandlerAFX.colordens);
			colorVisualizer.renderBaseMidTreble(fftData);
			colorVisualizer.calculateBassMidTrebleColors(0);
			colorVisualizer.setColorScheme(SettingsHandlerAFX.mcolors);
			
			// Themes 0 to 7 pick a fixed routine and 100 picks by z section through
			// determineMusic; any other value leaves colors1 with its previous contents, which are
			// still copied below.
			switch (SettingsHandlerAFX.mtheme) {
			case 0:	
				colorVisualizer.infraColors(colorVisualizer.deepBass, colorVisualizer.lightBass,
					colorVisualizer.mid, colorVisualizer.lightTreble,jMax, kmax, 1.0f, colors1);
				break;
			case 1:
				colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass,
					colorVisualizer.mid, colorVisualizer.lightTreble, jMax,kmax, 3, 1.0f,colors1, wayLength, total, false);
				break;
			case 2:
				colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass,
					colorVisualizer.mid, colorVisualizer.lightTreble, jMax,kmax, 7, 1.0f,colors1, wayLength, total, false);
					break;
			case 3:
				colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass,
					colorVisualizer.mid, colorVisualizer.lightTreble, jMax,kmax, 11, 1.0f,colors1, wayLength, total, false);
				break;
			case 4:
				colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass,
					colorVisualizer.mid, colorVisualizer.lightTreble, jMax,kmax, 12, 1.0f,colors1, wayLength, total, false);
				break;
			case 5:
				colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass,
					colorVisualizer.mid, colorVisualizer.lightTreble, jMax,kmax, 19, 1.0f,colors1, wayLength, total, false);
				break;	
			case 6:
				colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass,
						colorVisualizer.mid, colorVisualizer.lightTreble, jMax,kmax, 20, 1.0f,colors1, wayLength, total, false);
				break;
			case 7:
				colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass,
						colorVisualizer.mid, colorVisualizer.lightTreble, jMax,kmax, 5, 1.0f,colors1, wayLength, total, false);
				break;				
			case 100:
				determineMusic();
				break;
			default:break;
			}// switch
			// put advances the position, so the rewind is needed before glColorPointer reads the
			// buffer.
			colorBuffer.put(colors1);
			colorBuffer.position(0);
		}//mtheme Visualize Music
		
		// Every eighth frame colIncr moves by a step that grows with its size: 0.000016 up to
		// 0.01, 0.0004 up to 0.02, 0.005 up to 0.06 and 0.007 above. From 0.1 it climbs to 0.2 in
		// 15 steps, then turns and falls back toward 0.001.
		if(shiftingColors){
			counter++;
			
			if(counter%8==0){
				
				float colIncrIncr;
				if(colIncr<=0.01f){
					colIncrIncr=0.000016f;
				}else if(colIncr>0.01f && colIncr<=0.02f){
					colIncrIncr=0.0004f;
				}else  if(colIncr>0.02f && colIncr<=0.06f){
					colIncrIncr=0.005f;
				}else{
					colIncrIncr=0.007f;
				}
				
			    if(dirCC){
			    	if(colIncr<0.2f){
			    		colIncr+=colIncrIncr;
			    	}else dirCC=false;
			    }
			    else{
			    	if(colIncr>0.001){
			    		colIncr-=colIncrIncr;
			    	}else dirCC=true;
			    }
			}//counter MOD
		}//shiftingColors

		// Only a positive rotspeed turns the tube, and it does so by decreasing angle; a zero or
		// negative rotspeed leaves the angle where it is.
		if (rotspeed > 0) {
			angle -= rotspeed;
		}
		// angle starts at 0 and only decreases, and Java's % keeps the dividend's sign, so angle
		// stays between -360 and 0 instead of growing without bound.
		angle %= 360.0f;
		zplace += zspeed;
		// Past 162.1 the camera jumps back to moveLimit, so the flight loops over about 5963
		// units, about 5963 frames at zspeed 1.
		if (zplace > (162.1)) {
			zplace =moveLimit;
		}

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		if (visualizeMusic) {
			//ONLY EnableClientState ONCE at beginning and switch off again at end
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		}
		gl.glFrontFace(GL10.GL_CCW);// GL_CCW For the front faces, the order is
									// counter-clockwise
		
		if(changingRotation){
		    // Drifts rotspeed by 0.001 per frame between -0.5 and 1.15; one cycle takes about 3300
		    // frames, and since only positive values turn the scene, the tube spins for about 2300
		    // of them. The new value takes effect next frame, as angle was already updated above.
		    if(dirRSpeed){
		    	if(rotspeed<1.15f){
		   			         rotspeed+=0.001f;
		   		        }
		   		        else dirRSpeed=false;
		    }
		   		       else{
		    	if(rotspeed>-0.5f){
		    		rotspeed-=0.001f;
		    	}
		   			        else dirRSpeed=true;
		   		       }
		}//changing rotation
		
		// Exponential fog
		if(!visualizeMusic){
			// Fog is switched on only for frames without music visualization and switched off
			// again at the end of drawLT; GL_EXP fades by e to the power of minus density times
			// distance.
			gl.glEnable(GL10.GL_FOG);
			gl.glFogx(GL10.GL_FOG_MODE, GL10.GL_EXP);
		}
		// With visualization, this call neither enables fog nor advances fdens, so the density is
		// whatever fdens held when fogWithNoSound last ran.
		if(visualizeMusic){
			gl.glFogf(GL10.GL_FOG_DENSITY, fdens);
		}else{
			this.fogWithNoSound(gl);
		}
		// Builds the fog color from the animated channels; mode 10 and any unlisted mode keep the
		// previous frame's color, which starts as the red of the initial fogColor.
		switch (SettingsHandlerAFX.fogMode) {
			case 0:
				fogColor[0]=0.0f;
				fogColor[1]=1.0f-redf;
				fogColor[2]=redf;
				break;
			case 1:
				fogColor[0]=redf;
				fogColor[1]=0.0f;
				fogColor[2]=1.0f-redf;
				break;
			case 2:
				fogColor[0]=redf;
				fogColor[1]=1.0f-redf;
				fogColor[2]=0.0f;
				break;
			case 3:
				fogColor[0]=0.5f;
				fogColor[1]=bluef;
				fogColor[2]=greenf;
				break;
			case 4:
				fogColor[0]=redf;
				fogColor[1]=0.5f;
				fogColor[2]=bluef;
				break;
			case 5:
				fogColor[0]=redf;
				fogColor[1]=greenf;
				fogColor[2]=0.5f;
				break;
			case 6:
				fogColor[0]=redf;
				fogColor[1]=redf;
				fogColor[2]=0.35f;
				break;
			case 7:
				fogColor[0]=0.3f;
				fogColor[1]=greenf;
				fogColor[2]=greenf;
				break;
			case 8:
				fogColor[0]=bluef;
				fogColor[1]=0.3f;
				fogColor[2]=bluef;
				break;
			case 9:
				fogColor[0]=redf;
				fogColor[1]=0.2f;
				fogColor[2]=0.2f;
				break;
			case 11:
				fogColor[0]=0.2f;
				fogColor[1]=0.2f;
				fogColor[2]=bluef;
				break;
			case 12:
				fogColor[0]=0.2f;
				fogColor[1]=greenf;
				fogColor[2]=0.2f;
				break;
			default:
				break;
		}//switch
		// Absolute puts do not move the buffer position, so no rewind is needed before glFogfv.
		fogColorsBuffer.put(0, fogColor[0]);
		fogColorsBuffer.put(1, fogColor[1]);
		fogColorsBuffer.put(2, fogColor[2]);
		gl.glFogfv(GL10.GL_FOG_COLOR, fogColorsBuffer);
		// Resets the model-view matrix so this frame's gyroscope rotation, translation and spin do
		// not stack on the last frame's.
		gl.glLoadIdentity();
		
		int rotationSpeed = 90;
	    	// Applied before the translation, so the gyroscope rotation turns the whole scene
	    	// around the viewer rather than around the tube's own position.
	    	if(GLActivity.enableGyroscope) {
	    		handleGyroscopeRotation(gl, rotationSpeed, myFusedOrientation);
	    	}
		
		// Translate then rotate: the z-axis spin acts on the vertices first, so the tube turns
		// about the z axis in its own frame and is then shifted by zplace.
		gl.glTranslatef(0.0f, 0.0f, zplace);
		gl.glRotatef(angle, 0.0f, 0.0f, 1.0f);

		// Every segment draws its full index list from the shared indiceBuffer.
		int howMuchToDraw=indices.length;
		// LT1 is bound to textures[1] whatever SettingsHandlerAFX.texture says; with a non-zero
		// setting, setTextures then rebinds for the following segments.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT1);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		// The color pointer is set once here and stays in effect for every later draw this frame,
		// so all segments and the background share the same per-vertex colors.
		if (visualizeMusic) {
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);
		}
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw,
				GL10.GL_UNSIGNED_SHORT, indiceBuffer);
		
		
		// With texture setting 0, LT2 to LT17 get textures[1] to textures[16] in turn; otherwise
		// setTextures binds one slot for all of them, or binds nothing and leaves textures[1] from
		// LT1 in place.
		if(SettingsHandlerAFX.texture==0){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
		}else{
			setTextures(gl);
		}
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT2);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw,
				GL10.GL_UNSIGNED_SHORT, indiceBuffer);
	
		if(SettingsHandlerAFX.texture==0){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
		}else{
			setTextures(gl);
		}
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT3);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw,
				GL10.GL_UNSIGNED_SHORT, indiceBuffer);
		
		if(SettingsHandlerAFX.texture==0){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[3]);
		}else{
			setTextures(gl);
		}
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT4);
		// LT4 to LT15 take their texture coordinates from texturer[0] to texturer[11], chosen once
		// per run in initialize.
		if(texturer[0]==0){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		}else if(texturer[0]==1){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		}else{
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT3);
		}
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw,
				GL10.GL_UNSIGNED_SHORT, indiceBuffer);
		
		if(SettingsHandlerAFX.texture==0){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[4]);
		}else{
			setTextures(gl);
		}
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT5);
		if(texturer[1]==0){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		}else if(texturer[1]==1){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		}else{
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT3);
		}
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw,
				GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		if(SettingsHandlerAFX.texture==0){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
		}else{
			setTextures(gl);
		}
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT6);
		if(texturer[2]==0){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		}else if(texturer[2]==1){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		}else{
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT3);
		}
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw,
				GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		if(SettingsHandlerAFX.texture==0){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[6]);
		}else{
			setTextures(gl);
		}
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT7);
		if(texturer[3]==0){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		}else if(texturer[3]==1){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		}else{
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT3);
		}
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw,
				GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		if(SettingsHandlerAFX.texture==0){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
		}else{
			setTextures(gl);
		}
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT8);
		if(texturer[4]==0){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		}else if(texturer[4]==1){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		}else{
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT3);
		}
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw,
				GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		if(SettingsHandlerAFX.texture==0){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[8]);
		}else{
			setTextures(gl);
		}
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT9);
		if(texturer[5]==0){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		}else if(texturer[5]==1){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		}else{
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT3);
		}
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw,
				GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		if(SettingsHandlerAFX.texture==0){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[9]);
		}else{
			setTextures(gl);
		}
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT10);
		if(texturer[6]==0){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		}else if(texturer[6]==1){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		}else{
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT3);
		}
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw,
				GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		if(SettingsHandlerAFX.texture==0){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[10]);
		}else{
			setTextures(gl);
		}
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT11);
		if(texturer[7]==0){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		}else if(texturer[7]==1){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		}else{
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT3);
		}
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw,
				GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		if(SettingsHandlerAFX.texture==0){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[11]);
		}else{
			setTextures(gl);
		}
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT12);
		if(texturer[8]==0){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		}else if(texturer[8]==1){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		}else{
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT3);
		}
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw,
				GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		if(SettingsHandlerAFX.texture==0){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[12]);
		}else{
			setTextures(gl);
		}
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT13);
		if(texturer[9]==0){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		}else if(texturer[9]==1){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		}else{
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT3);
		}
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw,
				GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		if(SettingsHandlerAFX.texture==0){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[13]);
		}else{
			setTextures(gl);
		}
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT14);
		if(texturer[10]==0){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		}else if(texturer[10]==1){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		}else{
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT3);
		}
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw,
				GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		if(SettingsHandlerAFX.texture==0){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[14]);
		}else{
			setTextures(gl);
		}
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT15);
		if(texturer[11]==0){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		}else if(texturer[11]==1){
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		}else{
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT3);
		}
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw,
				GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		if(SettingsHandlerAFX.texture==0){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[15]);
		}else{
			setTextures(gl);
		}
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT16);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw,
				GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		if(SettingsHandlerAFX.texture==0){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[16]);
		}else{
			setTextures(gl);
		}
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT17);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw,
				GL10.GL_UNSIGNED_SHORT, indiceBuffer);
		
		// The three rearmost segments reuse slots 16, 15 and 14, the textures of LT17, LT16 and
		// LT15.
		if(SettingsHandlerAFX.texture==0){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[16]);
		}else{
			setTextures(gl);
		}
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT18);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw,
				GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		if(SettingsHandlerAFX.texture==0){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[15]);
		}else{
			setTextures(gl);
		}
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT19);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw,
				GL10.GL_UNSIGNED_SHORT, indiceBuffer);
		
		if(SettingsHandlerAFX.texture==0){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[14]);
		}else{
			setTextures(gl);
		}
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT20);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw,
				GL10.GL_UNSIGNED_SHORT, indiceBuffer);
		
		
		
		//BACKGROUND
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferb);
		// The background draws with whatever texture the last segment left bound, textures[14]
		// under setting 0, and while visualizing it takes the first four entries of colorBuffer as
		// its vertex colors.
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferb);
		gl.glDrawElements(GL10.GL_TRIANGLES, indicesb.length,
				GL10.GL_UNSIGNED_SHORT, indiceBufferb);
		// Switches off what this call switched on; GL_DEPTH_TEST stays enabled.
		if (visualizeMusic) {
			gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		}
		if(!visualizeMusic){
			gl.glDisable(GL10.GL_FOG);//IMPORTANT IF NOT YOU SEE NOTHING
		}
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}//drawLT 

	/**
	 * Forwards to the sensor handler with the orientation cached by onSurfaceChanged; the null
	 * check is repeated because the handler is fetched again here.
	 */
	private void handleGyroscopeRotation(GL10 gl, int rotationSpeed,
			float[] myFusedOrientation) {
		if (threeDVisual.getSensorHandler()!=null){
			threeDVisual.getSensorHandler().handleGyroscopeRotation(gl,screenOrientation,0,rotationSpeed, myFusedOrientation);
		}
		
	}

	void onSurfaceChanged(GL10 gl, int width, int height) {
		if (height == 0) {
			height = 1; // To prevent divide by zero
		}
		cwidth = width;
		cheight = height;
		
		gl.glViewport(0, 0, width, height);
		// The projection is rebuilt on every size change: a 45 degree vertical field of view,
		// aspect from the new size, near 0.1 and far 10000, which keeps the background in view at
		// up to about 9401 units away.
		gl.glMatrixMode(GL10.GL_PROJECTION); // set projection matrix
		gl.glLoadIdentity();

		// Perspective projection with the aspect ratio of the window
		GLU.gluPerspective(gl, 45.0f, (float) width / (float) height, 0.1f,
				10000.0f);

		// Leaves the model-view matrix selected, which drawLT's glLoadIdentity and transforms rely
		// on.
		gl.glMatrixMode(GL10.GL_MODELVIEW); // Select model-view matrix
		gl.glLoadIdentity(); // Reset
		// Cached for handleGyroscopeRotation, so the gyroscope mapping follows the current display
		// rotation after each resize.
		screenOrientation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getRotation();
	}

	/**
	 * Textures are uploaded first because they need this context; the depth and shading state set
	 * here persists for the following drawLT calls.
	 */
	void onSurfaceCreated(GL10 gl, EGLConfig config) {
		this.loadGLTexture(gl, context);
		// Enable Texture Mapping
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		// Repeats initialize's guard against a zero rotspeed.
		if(rotspeed==0.0f){
			rotspeed=-0.001f;//rotation speed
		}
		gl.glShadeModel(GL10.GL_SMOOTH);//GL_SMOOTH Enable smooth shading of color
		
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);//Set background black
		gl.glClearDepthf(1.0f); 				//0-1, the default is 1, value that is used to clear the depth buffer
		gl.glEnable(GL10.GL_DEPTH_TEST); 		// Enables Depth Testing
		// GL_LEQUAL lets a fragment at equal depth pass, so surfaces drawn later at the same depth
		// are not rejected.
		gl.glDepthFunc(GL10.GL_LEQUAL); 		// The Type Of Depth Testing To Do
		
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,
				GL10.GL_NICEST);
		
	}//onSurfaceCreated
	
	/**
	 * Decodes sixteen drawable resources, uploads bitmapN into textures[N-1], then drops the
	 * bitmap references; bitmap2 and bitmap4 decode the same drawable, as do bitmap6 and bitmap17.
	 */
	void loadGLTexture(GL10 gl, Context context) {
		// loading texture
		bitmap2 = BitmapFactory.decodeResource(context.getResources(),
				 R.drawable.pn6l);
		bitmap3 = BitmapFactory.decodeResource(context.getResources(),
				 R.drawable.s14);
		bitmap4 = BitmapFactory.decodeResource(context.getResources(),
				 R.drawable.pn6l);
		bitmap5 = BitmapFactory.decodeResource(context.getResources(),
				 R.drawable.pn5l);
		bitmap6 = BitmapFactory.decodeResource(context.getResources(),
				 R.drawable.l6l);
		bitmap7 = BitmapFactory.decodeResource(context.getResources(),
				 R.drawable.s11);
		bitmap8 = BitmapFactory.decodeResource(context.getResources(),
				 R.drawable.b16);
		bitmap9 = BitmapFactory.decodeResource(context.getResources(),
				 R.drawable.pn3);
	
		bitmap10 = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.l6mt_not_mg);
		bitmap11 = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.s7l);
		bitmap12 = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.s8);
		bitmap13 = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.s9);
		bitmap14 = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.yrplotus);
		bitmap15 = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.s13);
		bitmap16 = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.b19);
		bitmap17 = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.l6l);
	
		// generate the texture names
		gl.glGenTextures(17, textures, 0);
		// Filter settings apply to the texture currently bound, so they are repeated after every
		// bind; a null bitmap skips the upload but still gets its filters.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
		if (bitmap2 != null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap2, 0);
		}
		// nearest filtering when minified, linear when magnified
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		// Only level 0 is uploaded, so the minifying filter must be a non-mipmap mode; NEAREST
		// needs no further levels.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
		if (bitmap3 != null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap3, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[3]);
		if (bitmap4 != null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap4, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[4]);
		if (bitmap5 != null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap5, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
		if (bitmap6 != null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap6, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[6]);
		if (bitmap7 != null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap7, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
		if (bitmap8 != null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap8, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[8]);
		if (bitmap9 != null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap9, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
	
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[9]);
		if (bitmap10 != null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap10, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[10]);
		if (bitmap11 != null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap11, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[11]);
		if (bitmap12 != null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap12, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[12]);
		if (bitmap13 != null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap13, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[13]);
		if (bitmap14 != null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap14, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[14]);
		if (bitmap15 != null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap15, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[15]);
		if (bitmap16 != null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap16, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[16]);
		if (bitmap17 != null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap17, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

		// Clean up
		bitmap2 = null;
		// texImage2D has already copied the pixels into GL, so the decoded bitmaps are no longer
		// needed here.
		bitmap3 = null;
		bitmap4 = null;
		bitmap5 = null;
		bitmap6 = null;
		bitmap7 = null;
		bitmap8 = null;
		bitmap9 = null;
		bitmap10 = null;
		bitmap11 = null;
		bitmap12 = null;
		bitmap13 = null;
		bitmap14 = null;
		bitmap15 = null;
		bitmap16 = null;
		bitmap17 = null;
		System.gc();
	}//loadGLTexture

	/**
	 * Settings 2 to 9 bind textures[1] to textures[8], 11 to 16 bind textures[10] to textures[15],
	 * and 18 binds textures[9]. Settings 1, 10 and any unlisted value bind nothing, so whatever is
	 * already bound stays, which in drawLT is textures[1] from LT1.
	 */
	void setTextures(GL10 gl) {
		switch (SettingsHandlerAFX.texture) {
		case 1:
			break;
		case 2:
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
			break;
		case 3:
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
			break;
		case 4:
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[3]);
			break;
		case 5:
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[4]);
			break;
		case 6:
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
			break;
		case 7:
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[6]);
			break;
		case 8:
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
			break;
		case 9:
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[8]);
			break;
		case 10:
			break;
		case 11:
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[10]);
			break;
		case 12:
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[11]);
			break;
		case 13:
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[12]);
			break;
		case 14:
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[13]);
			break;
		case 15:
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[14]);
			break;
		case 16:
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[15]);
			break;
		case 18:
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[9]);
			break;
		}
	}// setTextures

	/**
	 * zspeed 0 restarts at 1, otherwise it scales by 0.7 (1.0, 0.7, 0.49). A rotspeed above 0.01
	 * scales by 0.3, and anything else, negatives included, becomes 0.015: 0.02 drops to 0.006,
	 * and the next call lifts it to 0.015.
	 */
	protected void decreaseSpeed() {

		if(zspeed==0f){
			zspeed=1.0f;
		}else{
			zspeed *= loopDelayDec;
		}
		if(rotspeed>0.01f){
			rotspeed *= loopDelayDecR;
		}else{
			rotspeed =0.015f;
		}
	
	}

	/**
	 * zspeed scales by 1.35 (1.0, 1.35, 1.8225); a rotspeed below 6 scales by 2.4, otherwise it is
	 * set to 5. A negative rotspeed only grows more negative, e.g. -0.001 becomes -0.0024, and
	 * still turns nothing in drawLT.
	 */
	protected void increaseSpeed() {
		zspeed *= loopDelayIncr;
		if(rotspeed<6.0f){
			rotspeed *= loopDelayIncrR;
		}else{
			rotspeed = 5f;
		}
	}

	
	
}
