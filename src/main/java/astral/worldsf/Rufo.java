/*
 * Renders a fly-through tunnel of textured funnel rings on an OpenGL ES 1.x surface, optionally
 * recolored from live audio FFT data. initialize builds the vertex, texel, index and color buffers
 * once, onSurfaceCreated uploads images into the static texture name table, and onSurfaceChanged
 * sets the perspective projection. drawLT then runs every frame: it advances zplace by the static
 * zspeed and places ring n at start + zplace - n*distance, so rings slide toward the viewer.
 * Vertex buffers and textures come from the SettingsHandlerRufo shape and texture settings. While
 * music plays, a per-vertex color array from ColorVisualizerMorphs replaces the flat glColor
 * alpha, and the FFT magnitude drives fog density and fog color.
 */
package astral.worldsf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLU;
import android.opengl.GLUtils;
import android.view.WindowManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Implements Drawer. The host must call initialize before the first drawLT, because drawLT reads
 * the buffers, index arrays and colorVisualizer created there. onSurfaceCreated must also run
 * first so that the texture names bound during drawing have images.
 */
public class Rufo implements Drawer {
	/**
	 * Used to decode drawable resources in loadGLTexture and to reach the window service for the
	 * display rotation in onSurfaceChanged.
	 */
	private Context context;
	
	/**
	 * Per-frame increase of zplace. It is static, so every instance moves at the same speed;
	 * setSpeed writes it, and initialize resets it to 6 when it runs.
	 */
	static float zspeed = 3.0f;
	/**
	 * Display rotation constant captured in onSurfaceChanged and handed to the sensor handler, so
	 * device orientation is mapped correctly; it is 0 until the first surface change.
	 */
	private int screenOrientation;
	/**
	 * Root of the summed squared FFT magnitudes from renderMagnitudeTotalSuper; it keeps its
	 * previous value on frames whose FFT data or byte array is null.
	 */
	protected double rms;
	/**
	 * Table of 129 GL texture names filled by glGenTextures in loadGLTexture. It is static, so all
	 * instances share it. Every slot the draw methods bind (0–8, 10–16, 18, 26–29, 31, 101,
	 * 104–106) receives an image there, as long as decoding succeeded.
	 */
	private static int[] textures = new int[129];
	
	/**
	 * Decoded images live only while loadGLTexture runs: fields already null are decoded,
	 * uploaded, then all are cleared again. Each numeric suffix is one more than the texture slot
	 * it fills, e.g. bitmap1 goes to textures[0] and bitmap102 to textures[101].
	 */
	Bitmap bitmap1, bitmap2, bitmap3, bitmap4, bitmap5, bitmap6, bitmap7, bitmap8, bitmap9,  bitmap11, bitmap12, bitmap13, bitmap14, bitmap15, bitmap16, bitmap17,
	bitmap19, bitmap21, bitmap27, bitmap28, bitmap29, bitmap30, bitmap31, bitmap32, bitmap102, bitmap105, bitmap106, bitmap107;
	
	/**
	 * dirR, dirG and dirB give the current direction (true = rising) of each fog color ramp in
	 * drawLT; down is true while the alien head alpha is falling.
	 */
	boolean dirR = true; boolean dirG = false;	boolean dirB = true; boolean down = false;
	/**
	 * alientrance is the alien head's alpha ramp, moved by alienincr once per frame; the head is
	 * drawn only while it is above 0, so the negative start delays the first appearance.
	 */
	float alientrance = -2.0f; float alienincr = 0.005f;
	/**
	 * zplace is the travel offset added to every ring's depth; alladjust and radie are passed
	 * unchanged to each FunnelShapeReal constructor.
	 */
	float zplace = 0; float alladjust= 4.2f; float radie = 6.0f; 
	/**
	 * fdens is the density for GL_EXP fog, where the fog factor is e^(-density*depth); at 0.0045
	 * and depth 1000 that is e^-4.5 ≈ 0.011, so distant rings are almost entirely fog color.
	 */
	int angle = 0; float redf = 0.5f; float fdens = 0.0045f;
	float greenf = 0.5f; float bluef = 0.5f;
	/**
	 * Direct RGBA buffer for the per-vertex color array; it starts with f44's colors and is
	 * overwritten from colors1 on every music frame.
	 */
	private FloatBuffer colorBuffer;

	/**
	 * Single center point around which planeInits builds the alien head square.
	 */
	float[] positionspOrig = { 0f, 0f, 0f };

	/**
	 * Per-frame step of the red fog ramp; green uses 0.8 times and blue 1.2 times this value, so
	 * the three channels drift out of phase.
	 */
	float colIncr = 0.015f;

	/**
	 * numberOfVertices is split into jmax = 60 and kmax = 600 / 60 = 10 (computed in initialize);
	 * both are passed to the color visualizer together with colors1.
	 */
	int numberOfVertices = 600;
	int jmax = 60;
	int kmax;
	
	/**
	 * Counts for the second funnel set built by createFunnels; with the current values they equal
	 * the first set's counts.
	 */
	int numberOfVerticess = 600; 
	int jmaxs = 60;

	/**
	 * Three large and three small funnel shapes, each built with a different pair of x/y modes:
	 * (1,1), (1,4) and (4,1).
	 */
	FunnelShapeReal f44, f15, f51, f44s, f15s, f51s;
	/**
	 * Flat color and the three alpha levels used by glColor4f when music is not playing: trance0
	 * for combination rings, trance1 for transparent rings and trance2 for background rings.
	 */
	float trancer; float tranceg; float tranceb = 1.0f; float trance0, trance1, trance2;
	/**
	 * Spacing between consecutive ring depths, and the base offset of ring 0. With zplace 0, ring
	 * 0 sits at z = -1265 and ring 1 at -2580.
	 */
	float distance = 1315;
	float start = -1265f;

	/**
	 * Index buffers for the large (indiceBuffer) and small (indiceBuffers) funnels; draws pass one
	 * of them together with a matching vertex count.
	 */
	ShortBuffer indiceBuffer, indiceBuffers;
	FloatBuffer vertexBufferLTRounds;
	/**
	 * zplacealien offsets the alien head depth; alienNotVisibleTime is the lower bound the head
	 * alpha falls to before it may rise again.
	 */
	float zplacealien = 0; float alienNotVisibleTime = -6.0f;
	
	FloatBuffer vertexBufferRound;

	FloatBuffer vbOvalVertical;
	FloatBuffer vbOvalHorisont;
	FloatBuffer vbOvalVerticals;
	FloatBuffer vbOvalHorisonts;

	/**
	 * Direct-buffer copy of fogColorsVfa passed to glFogfv; drawLT updates it with absolute puts,
	 * so its position stays 0.
	 */
	FloatBuffer fogColorsfa;
	
	/**
	 * Last viewport size recorded in onSurfaceChanged, after a zero height has been raised to 1.
	 */
	int cheight;
	int cwidth;

	boolean visualizer = false;

	/**
	 * Fog RGBA; the red and blue entries are rewritten every frame, green is set to 0.5 and alpha
	 * stays 1.
	 */
	float fogColorsVfa[] = { 1.0f, 0.0f, 0.0f, 1.0f };
	/**
	 * Index buffer, texel buffer and positions for the alien head square; textureBufferp is static
	 * and is refilled each time initialize runs.
	 */
	ShortBuffer indiceBufferp;
	static FloatBuffer textureBufferp;
	short[] indicesp, indices, indicess;
	/**
	 * Per-frame index counts: howMuchToDraw covers every large-funnel index, howMuchToDraws every
	 * small-funnel index, and howMuchToDrawss the first 70% of the small ones.
	 */
	int howMuchToDraw, howMuchToDraws, howMuchToDrawss;
	float[] positionsp;
	
	/**
	 * Selects the alien head texture: 0 binds textures[11], 1 binds textures[12], and any other
	 * value binds nothing.
	 */
	int alienChooser;
	float loopDelayIncr = 1.2f;
	float loopDelayDec = 0.83f;
	boolean visualizeMusic = false;
	/**
	 * Source of the sensor handler whose fused orientation rotates the scene; drawLT calls it
	 * every frame, so it must not be null.
	 */
	RufoVisualizer threeDVisual;
	FloatBuffer texBufferLT1s;
	FloatBuffer texBufferLT1;
	float[] positions1, colors1;
	byte[] texels;
	ColorVisualizerMorphs colorVisualizer;
	/**
	 * Shared random source for the start depth, alien selection and color visualizer.
	 */
	Random rand;
	FloatBuffer vertexBufferLTp;
	
	/**
	 * Seeds the Random with the current time, so each instance gets a different start depth and
	 * alien sequence; GL work waits for initialize and the surface callbacks.
	 */
	public Rufo(Context _context, boolean _visualizer, RufoVisualizer _threeDVisual) { context = _context; visualizer = _visualizer; threeDVisual = _threeDVisual; rand = new Random(System.currentTimeMillis());}
	
	/**
	 * Builds every CPU-side buffer drawLT needs. It must run before drawing, and running it again
	 * replaces all buffers and resets zspeed to 6.
	 */
	@Override
	public void initialize() {
		// The color visualizer receives the shared Random, so its choices follow the same seeded
		// sequence as the rest of the scene.
		colorVisualizer = new ColorVisualizerMorphs(rand, 120, 65, 93, true);
		// Starting at a random depth in 0–36000 lets the tunnel begin partway through its cycle.
		// Any start above 32875 enters the alien head window at once.
		zplace = RandomLibrary.Intervall(rand, 0, 36000);
		// funnel parameters
		kmax = numberOfVertices / jmax;
		// Four floats (RGBA) per vertex: 600 * 4 = 2400, which the visualizer fills and drawLT
		// copies into colorBuffer.
		colors1 = new float[numberOfVertices * 4];
		// Integer division by 10 maps draws of 0–9 to 0 and 10–19 to 1; a draw of 20, if Intervall
		// can return it, gives 2.
		alienChooser = RandomLibrary.Intervall(rand, 0, 20)/10;

		// Wraps the fog color array in a direct buffer, because glFogfv reads native memory rather
		// than a Java array.
		fogColorsfa = makeFloatBuffer(fogColorsVfa); 

		// Mode (1,1) gives the round shape used when shape is 1 and as the default in the round
		// methods; (1,4) and (4,1) give the two oval variants.
		f44 = createFunnel(1, 1);
		vertexBufferRound = createVertexBuffer(f44);

		f15 = createFunnel(1, 4);
		vbOvalHorisont = createVertexBuffer(f15);

		f51 = createFunnel(4, 1);
		vbOvalVertical = createVertexBuffer(f51);

		//small funnel initializing
		f44s = createFunnels(1, 1);
		// Small funnels use the same mode pairs as the large ones but go through createFunnels,
		// which reads the second set of count fields.
		vertexBufferLTRounds = createVertexBuffer(f44s);

		f15s = createFunnels(1, 4);
		vbOvalHorisonts = createVertexBuffer(f15s);

		f51s = createFunnels(4, 1);
		vbOvalVerticals = createVertexBuffer(f51s);

		// Two bytes per short index, native byte order so GL reads the values correctly, and
		// position reset to 0 because glDrawElements starts reading at the buffer's current
		// position.
		indices = TheLibrary.createIndices(numberOfVertices, 10);
		ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
		ibb.order(ByteOrder.nativeOrder());
		indiceBuffer = ibb.asShortBuffer();
		indiceBuffer.put(indices);
		indiceBuffer.position(0);
		// One texel buffer built from f44 serves every large shape, because all large funnels are
		// built with the same vertex count and so share the texel layout.
		texBufferLT1 = createTexBuffer(f44);

		// Same allocation pattern as the large index buffer, sized from indicess.
		indicess = TheLibrary.createIndices(numberOfVerticess, 10);
		ByteBuffer ibbs = ByteBuffer.allocateDirect(indicess.length * 2);
		ibbs.order(ByteOrder.nativeOrder());
		indiceBuffers = ibbs.asShortBuffer();
		indiceBuffers.put(indicess);
		indiceBuffers.position(0);
		// The small texel buffer is taken from f15s and used for all three small shapes, which
		// share vertex counts.
		texBufferLT1s = createTexBuffer(f15s);

		//alien head
		short alienSize = 600;
		// Capacity, in floats, of the alien head vertex buffer: four corners times three
		// coordinates.
		int planes = 12;
		// Indices and texels for a four-corner quad, uploaded the same way as the funnel index
		// buffers.
		indicesp = TheLibrary.createQuadIndices(4);
		ByteBuffer ibp = ByteBuffer.allocateDirect(indicesp.length * 2);
		ibp.order(ByteOrder.nativeOrder());
		indiceBufferp = ibp.asShortBuffer();
		indiceBufferp.put(indicesp);
		indiceBufferp.position(0);

		float[] texelsp = TheLibrary.createQuadTexels(4);

		//copy texel float array to texBuffer float array
		ByteBuffer byteBufferp = ByteBuffer.allocateDirect(texelsp.length * 4); 
		// Native byte order is required so GL reads the float texels correctly from the direct
		// buffer.
		byteBufferp.order(ByteOrder.nativeOrder());
		textureBufferp = byteBufferp.asFloatBuffer();
		textureBufferp.put(texelsp);
		textureBufferp.position(0);

		// Half-size 600 around the origin point gives corners at x and y of plus or minus 600, all
		// at z = 0.
		positionsp = planeInits(alienSize, positionspOrig);
		vertexBufferLTp = createPlane(planes, positionsp);

		// colorBuffer must hold at least numberOfVertices * 4 floats, because drawLT later puts
		// all of colors1 into it; a shorter color array from f44 would make that put throw
		// BufferOverflowException.
		float colors[] = f44.getColors();
		ByteBuffer cbb = ByteBuffer.allocateDirect(colors.length * 4);
		cbb.order(ByteOrder.nativeOrder());
		colorBuffer = cbb.asFloatBuffer();
		colorBuffer.put(colors);
		colorBuffer.position(0);

		// Resets the shared speed to the level-0 value, replacing any earlier setSpeed call.
		zspeed = 6.0f;
	}

	/**
	 * Copies a float array into a native-order direct buffer rewound to 0, ready for GL pointer
	 * calls.
	 */
	protected static FloatBuffer makeFloatBuffer(float[] arr) {
		ByteBuffer bb = ByteBuffer.allocateDirect(arr.length*4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(arr);
		fb.position(0);
		return fb;
	}

	// builds a square of the given half size around each position
	private float[] planeInits(short size, float[] positions) {
		// pcounter walks the input three floats per point while i walks the output twelve floats
		// per point, so the output is four times the input length.
		int pcounter = 0;
		float[] positionsp = new float[positions.length * 4];
		for (int i = 0; i < positionsp.length; i=i+12) {			
			// Corners are emitted top-left, bottom-left, bottom-right, top-right, all at the
			// point's z; for the origin and size 600 that gives (-600,600), (-600,-600),
			// (600,-600), (600,600).
			positionsp[i] = positions[pcounter] - size;
			positionsp[i + 1] = positions[pcounter + 1] + size;
			positionsp[i + 2] = positions[pcounter + 2];
			
			positionsp[i + 3] = positions[pcounter] - size;
			positionsp[i + 4] = positions[pcounter + 1] - size;
			positionsp[i + 5] = positions[pcounter + 2];
			
			positionsp[i + 6] = positions[pcounter] + size;
			positionsp[i + 7] = positions[pcounter + 1] - size;
			positionsp[i + 8] = positions[pcounter + 2];
			
			positionsp[i + 9] = positions[pcounter] + size;
			positionsp[i + 10] = positions[pcounter + 1] + size;
			positionsp[i + 11] = positions[pcounter + 2];
			pcounter = pcounter + 3;
		}
		return positionsp;
	}

	/**
	 * Allocates planes * 4 bytes, which is room for exactly planes floats; plane must not hold
	 * more floats than that, or put throws BufferOverflowException. With 12 and the 12-float
	 * square the two match.
	 */
	private FloatBuffer createPlane(int planes, float[] plane) {
		FloatBuffer vertexBuffe;
		ByteBuffer byteBufferrp = ByteBuffer.allocateDirect(planes * 4);
		byteBufferrp.order(ByteOrder.nativeOrder());
		vertexBuffe = byteBufferrp.asFloatBuffer();
		//copy float array to vertexBuffer
		vertexBuffe.put(plane);
		vertexBuffe.position(0);
		return vertexBuffe;
	}

	/**
	 * Higher settings mean slower travel: -4 gives 100 units per frame and 6 gives 0.2. Any value
	 * outside -4..6 leaves zspeed unchanged. At level 0 (6 per frame), a full pass to the 49930
	 * wrap takes about 8322 frames.
	 */
	public static void setSpeed(int _speed) {
		if(_speed  == -4) {zspeed = 100.0f;}
		else if(_speed  == -3) {zspeed = 50.0f;}
		else if(_speed  == -2) {zspeed = 20.0f;}
		else if(_speed  == -1) {zspeed = 10.0f;}
		else if(_speed  == 0) {zspeed = 6.0f;}
		else if(_speed  == 1) {zspeed = 5.0f;}
		else if(_speed  == 2) {zspeed = 4.0f;}
		else if(_speed  == 3) {zspeed = 2.5f;}
		else if(_speed  == 4) {zspeed = 1.14f;}
		else if(_speed  == 5) {zspeed = 0.5f;}
		else if(_speed  == 6) {zspeed = 0.2f;}
	}

	/**
	 * create must run before getVertices or getTexels are read; zadjuster and the final flag are
	 * passed to the shape constructor unchanged.
	 */
	private FunnelShapeReal createFunnel(int xmode, int ymode) {
		float zadjuster = 20.0f; 
		FunnelShapeReal funnelshape = new FunnelShapeReal(numberOfVertices, jmax, xmode, ymode, alladjust, radie, zadjuster, true);
		funnelshape.create();
		return funnelshape;
	}

	/**
	 * Identical to createFunnel except that it reads numberOfVerticess and jmaxs, so the small set
	 * can be resized without touching the large one.
	 */
	private FunnelShapeReal createFunnels(int xmode, int ymode) {
		float zadjuster = 20.0f;
		FunnelShapeReal funnelshape = new FunnelShapeReal(numberOfVerticess, jmaxs, xmode, ymode, alladjust, radie, zadjuster, true);
		funnelshape.create();
		return funnelshape;
	}

	/**
	 * Copies the funnel's vertex floats into a direct native-order buffer rewound to 0;
	 * glVertexPointer later reads three floats per vertex from it.
	 */
	private FloatBuffer createVertexBuffer(FunnelShapeReal funnelshape) {
		FloatBuffer vertexBufferLT;
		float[] positionsB = funnelshape.getVertices();
		
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(positionsB.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		vertexBufferLT = byteBuffer.asFloatBuffer();		
		vertexBufferLT.put(positionsB);
		vertexBufferLT.position(0);
		return vertexBufferLT;
	}

	/**
	 * Same copy pattern for texels, which glTexCoordPointer reads as two floats per vertex.
	 */
	private FloatBuffer createTexBuffer(FunnelShapeReal funnelshape) {
		FloatBuffer textureBufferLT;
		float[] texelsB = funnelshape.getTexels();
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(texelsB.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		textureBufferLT = byteBuffer.asFloatBuffer();
		textureBufferLT.put(texelsB);
		textureBufferLT.position(0);
		return textureBufferLT;
	}

	/**
	 * Fog and fog color follow loudness: with rms 125, bluef = 0.5, redf = 0.5 and fdens = 0.001.
	 * bluef is capped at 1, so redf never goes negative. The oscillation in drawLT then moves both
	 * channels by one step in the same frame.
	 */
	void renderMagnitudeTotal(FFTData data) {
		renderMagnitudeTotalSuper(data);
		fdens = (float)(rms*0.000008f);
		bluef = (float) (rms * 0.004f);
		if (bluef > 1.0f) { bluef = 1.0f; }
		redf  = 1.0f - bluef;
	}

	/**
	 * Draws transparent rings 1, 3 and 5. The glColor4f here is current GL state, so
	 * roundTransparent and ovalVerticalTransparent, which set no color, draw with the same trance1
	 * alpha.
	 */
	private void ovalHorisontTransparent(GL10 gl, int rotationSpeed, float[] myFusedOrientation) {
		if(!visualizeMusic) {
			gl.glColor4f(trancer, tranceg, tranceb, trance1);
		}
		// Resetting the modelview matrix before each ring keeps translations from adding up across
		// rings.
		gl.glLoadIdentity();
		// The sensor rotation is applied after the reset and before the translation, so the ring
		// is turned about the viewer's position rather than about its own center.
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		// Ring depth: with zplace 2000, ring 1 sits at -1265 + 2000 - 1315 = -580.
		gl.glTranslatef(0, 0, start + zplace - 1 * distance);
		// Texture setting 0 gives each ring its own texture, with a different one while music
		// plays; any other setting lets setTextures bind one texture chosen by that setting.
		if(SettingsHandlerRufo.texture == 0 ) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[15]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		}else setTextures(gl);
		// Shapes 0 and 3 both use the horizontal oval here and shape 1 uses the round funnel. For
		// any other shape value no pointer is set, and the one left by the previous draw stays in
		// effect.
		if(SettingsHandlerRufo.shape == 0) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} else if (SettingsHandlerRufo.shape == 1) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}else if (SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		}
		// The large texel buffer and indiceBuffer go with every large vertex buffer, because all
		// large funnels share the same vertex layout.
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 3 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[3]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
		} else setTextures(gl);
		if(SettingsHandlerRufo.shape == 0) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} else if (SettingsHandlerRufo.shape == 1) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}else if (SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} 
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 5 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[10]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
		} else setTextures(gl);
		if(SettingsHandlerRufo.shape == 0) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} else if (SettingsHandlerRufo.shape == 1) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}else if (SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);
	}

	/**
	 * Draws transparent rings 7 to 15. The first ring uses the small round funnel with the 70%
	 * index count, so only part of that funnel is drawn; the later rings use the full large round
	 * funnel.
	 */
	private void roundTransparent(GL10 gl, int rotationSpeed, float[] myFusedOrientation) {
		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 7 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		}else setTextures(gl);
		// Shape 3 swaps every ring for the horizontal oval. Any other shape uses the round funnel,
		// so shape 0 also gets round rings in this group.
		if(SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} else {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLTRounds);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDrawss, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 9 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			// Ring 9 binds textures[10] whether or not music plays.
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[10]);
		}else setTextures(gl);
		if(SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} else {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 11 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
		} else setTextures(gl);
		if(SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} else {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 13 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[15]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[4]);
		} else setTextures(gl);
		if(SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} else  { 
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 15 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[3]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[6]);
		} else setTextures(gl);
		if(SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} else {				
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);
	}

	/**
	 * Draws transparent rings 17 to 25. Ring 17 is a small funnel; the rest are large ovals, or
	 * large round funnels for shape 1.
	 */
	private void ovalVerticalTransparent(GL10 gl, int rotationSpeed, float[] myFusedOrientation) {
		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 17 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[3]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		} else setTextures(gl);
		// Ring 17 pairs the small vertical oval, or the small round funnel for shape 1, with the
		// small texel and index buffers, since all small funnels share a layout.
		if(SettingsHandlerRufo.shape == 0) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		} else if (SettingsHandlerRufo.shape == 1) {			
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLTRounds);
		}else if (SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 19 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
		} else setTextures(gl);
		if(SettingsHandlerRufo.shape == 0) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVertical);
		} else if (SettingsHandlerRufo.shape == 1) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}else if (SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVertical);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 21 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[15]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[104]);
		} else setTextures(gl);
		if(SettingsHandlerRufo.shape == 0) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVertical);
		} else if (SettingsHandlerRufo.shape == 1) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}else if (SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVertical);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 23 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[10]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[6]);
		} else setTextures(gl);
		if(SettingsHandlerRufo.shape == 0) {			
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVertical);
		} else if (SettingsHandlerRufo.shape == 1) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}else if (SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVertical);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 25 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[29]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		} else setTextures(gl);
		if(SettingsHandlerRufo.shape == 0) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVertical);
		} else if (SettingsHandlerRufo.shape == 1) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}else if (SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVertical);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);
	}

	/**
	 * Always covers the odd rings 1–25. Shapes 1 and 3 add odd rings 27–41; for other shapes those
	 * depths are filled by drawCombinations instead.
	 */
	private void drawTransparentObjs (GL10 gl, int rotationSpeed, float[] myFusedOrientation) {
		ovalHorisontTransparent(gl, rotationSpeed, myFusedOrientation);
		roundTransparent(gl, rotationSpeed, myFusedOrientation);
		ovalVerticalTransparent(gl, rotationSpeed, myFusedOrientation);
		if(SettingsHandlerRufo.shape == 1|| SettingsHandlerRufo.shape == 3) insteadOfCombosTransparent(gl, rotationSpeed, myFusedOrientation);
	}

	/**
	 * Always covers the even rings 0–24; shapes 1 and 3 add even rings 26–40. insteadOfCombosOpaq
	 * takes the orientation before the speed, the reverse of its sibling methods.
	 */
	private void drawBackgrounds(GL10 gl, int rotationSpeed, float[] myFusedOrientation) {
		ovalHorisontBackgrounds(gl, rotationSpeed, myFusedOrientation);
		roundBackgrounds(gl, rotationSpeed, myFusedOrientation);
		ovalVerticalBackgrounds(gl, rotationSpeed, myFusedOrientation);
		if(SettingsHandlerRufo.shape == 1 || SettingsHandlerRufo.shape == 3) insteadOfCombosOpaq(gl, myFusedOrientation, rotationSpeed);
	}

	/**
	 * Odd rings 27 to 41 for shapes 1 and 3. It re-sets the trance1 color because
	 * drawCombinations, which also draws at these depths, is skipped for these shapes.
	 */
	private void insteadOfCombosTransparent(GL10 gl, int rotationSpeed, float[] myFusedOrientation) {
		if(!visualizeMusic) {
			gl.glColor4f(trancer, tranceg, tranceb, trance1);
		}
		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 27 * distance);
		if(SettingsHandlerRufo.texture == 0 ) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[27]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		}else setTextures(gl);
		// Only shapes 1 and 3 reach this method. Ring 33 is the exception and uses the small round
		// funnel with the 70% count.
		if(SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} else if (SettingsHandlerRufo.shape == 1) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 29 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
		} else setTextures(gl);
		if(SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} else if (SettingsHandlerRufo.shape == 1) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 31 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
		} else setTextures(gl);
		if(SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} else if (SettingsHandlerRufo.shape == 1) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 33 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[27]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		}else setTextures(gl);
		if(SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} else  {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLTRounds);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDrawss, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 35 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[4]);
		} else setTextures(gl);
		if(SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} else  {				
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 37 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[13]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[6]);
		} else setTextures(gl);
		if(SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} else {				
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 39 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[27]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		}else setTextures(gl);
		if(SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} else if (SettingsHandlerRufo.shape == 1) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 41 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
		} else setTextures(gl);
		if(SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} else if (SettingsHandlerRufo.shape == 1) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);
	}

	/**
	 * Even rings 0 to 6. The trance2 color set here stays current through roundBackgrounds,
	 * ovalVerticalBackgrounds and insteadOfCombosOpaq, none of which set a color.
	 */
	private void ovalHorisontBackgrounds(GL10 gl, int rotationSpeed, float[] myFusedOrientation) {
		if(!visualizeMusic) {
			gl.glColor4f(trancer, tranceg, tranceb, trance2);
		}
		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		// Ring 0 has no distance term, so it reaches the viewer first: at zplace 1265 its origin
		// is at z = 0.
		gl.glTranslatef(0, 0, start + zplace - 0*distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[18]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[105]);
		}else setTextures(gl);
		if(SettingsHandlerRufo.shape == 0) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		}
		else if (SettingsHandlerRufo.shape == 1) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}else if (SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 2*distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[28]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[106]);			
		}else setTextures(gl);
		if(SettingsHandlerRufo.shape == 0) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} else if (SettingsHandlerRufo.shape == 1) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}else if (SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 4*distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[26]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[101]);
		}else setTextures(gl);
		if(SettingsHandlerRufo.shape == 0) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} else if (SettingsHandlerRufo.shape == 1) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}else if (SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} 
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 6*distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[14]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[104]);
		}else setTextures(gl);
		if(SettingsHandlerRufo.shape == 0) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} else if (SettingsHandlerRufo.shape == 1) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}else if (SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);
	}

	/**
	 * Even rings 8 to 16, all large: the round funnel, or the horizontal oval for shape 3.
	 */
	private void roundBackgrounds(GL10 gl, int rotationSpeed, float[] myFusedOrientation) {		
		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 8*distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[13]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[101]);
		}else setTextures(gl);
		if(SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} else {				
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);		
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 10*distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[16]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[106]);
		}else setTextures(gl);
		if(SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} else {				
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 12*distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[28]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[105]);
		}else setTextures(gl);
		if(SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} else {				
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 14*distance);
		if(SettingsHandlerRufo.texture == 0) {
			// Both branches bind textures[27], so ring 14 keeps the same image whether or not
			// music plays.
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[27]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[27]);
		}else setTextures(gl);
		if(SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} else {				
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 16 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			// Ring 16 binds textures[10] in both modes.
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[10]);
		} else setTextures(gl);
		if(SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} else {				
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);
	}

	/**
	 * Even rings 18 to 24, drawn as large vertical ovals, or large round funnels for shape 1.
	 */
	private void ovalVerticalBackgrounds(GL10 gl, int rotationSpeed, float[] myFusedOrientation) {
		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 18*distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[26]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
		}else setTextures(gl);
		if(SettingsHandlerRufo.shape == 0) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVertical);
		} else if (SettingsHandlerRufo.shape == 1) {			
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}else if (SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVertical);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 20*distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[28]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
		}else setTextures(gl);
		if(SettingsHandlerRufo.shape == 0) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVertical);
		} else if (SettingsHandlerRufo.shape == 1) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}else if (SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVertical);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);		
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 22*distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[14]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[8]);
		}else setTextures(gl);
		if(SettingsHandlerRufo.shape == 0) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVertical);
		} else if (SettingsHandlerRufo.shape == 1) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}else if (SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVertical);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 24*distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[26]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[10]);
		}else setTextures(gl);
		if(SettingsHandlerRufo.shape == 0) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVertical);
		} else if (SettingsHandlerRufo.shape == 1) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}else if (SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVertical);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);
	}

	/**
	 * Even rings 26 to 40 for shapes 1 and 3. For shape 3 each ring changes only the vertex
	 * pointer. For shape 1 the first six rings set only the texel pointer, so the vertex pointer
	 * left by the previous draw, vertexBufferRound from ovalVerticalBackgrounds, stays in effect.
	 */
	private void insteadOfCombosOpaq(GL10 gl, float[] myFusedOrientation, int rotationSpeed) {
		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 26 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[13]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
		}else setTextures(gl);
		if(SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		}
		else if (SettingsHandlerRufo.shape == 1) {
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		}
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 28 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[28]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[6]);			
		}else setTextures(gl);
		if(SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		}
		else if (SettingsHandlerRufo.shape == 1) {
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		}
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 30 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[18]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[8]);
		}else setTextures(gl);
		if(SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		}
		else if (SettingsHandlerRufo.shape == 1) {
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		}
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 32 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[16]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
		}else setTextures(gl);
		if(SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		}
		else if (SettingsHandlerRufo.shape == 1) {
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		}
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 34 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[10]);
		} else setTextures(gl);
		if(SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		}
		else if (SettingsHandlerRufo.shape == 1) {
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		}
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 36 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[18]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[8]);
		}else setTextures(gl);
		if(SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		}
		else if (SettingsHandlerRufo.shape == 1) {
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		}
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		// Rings 38 and 40 set both the vertex and the texel pointer, as the other background
		// methods do.
		gl.glTranslatef(0, 0, start + zplace - 38 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[16]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
		}else setTextures(gl);
		if(SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		}
		else if (SettingsHandlerRufo.shape == 1) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 40 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[6]);
		} else setTextures(gl);
		if(SettingsHandlerRufo.shape == 3) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisont);
		} else if (SettingsHandlerRufo.shape == 1) {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferRound);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);		
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);
	}

	// pairs of small horizontal and vertical ovals drawn at the same depth
	private void drawCombinations(GL10 gl, float[] myFusedOrientation,  int rotationSpeed) {
		// Sets trance0, a slightly lower alpha than the other groups, for these rings when music
		// is off. In music mode the color array supplies per-vertex colors instead.
		if(!visualizeMusic) {
			gl.glColor4f(trancer, tranceg, tranceb, trance0);
		}		
		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		// Rings 26 to 39 each hold a horizontal and a vertical small oval at the same depth, drawn
		// back to back so they overlap as a cross.
		gl.glTranslatef(0, 0, start + zplace - 26 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[27]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[104]);
		} else setTextures(gl);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		// Uses the 70% count, so only the first part of each small oval at depth 26 is drawn.
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDrawss, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 26* distance);
		if(SettingsHandlerRufo.texture == 0) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
		} else setTextures(gl);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDrawss, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 27 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		}else setTextures(gl);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 27* distance);
		if(SettingsHandlerRufo.texture == 0) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[105]);
		} else setTextures(gl);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 28 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[10]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[104]);
		}else setTextures(gl);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 28* distance);
		if(SettingsHandlerRufo.texture == 0) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[105]);
		} else setTextures(gl);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 29 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
		}else setTextures(gl);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 29* distance);
		if(SettingsHandlerRufo.texture == 0) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
		}
		else setTextures(gl);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 30* distance);
		// The inner check repeats the outer one. When the texture setting is not 0, nothing is
		// bound for this ring and the previous ring's texture stays bound.
		if(SettingsHandlerRufo.texture == 0) {
			if(SettingsHandlerRufo.texture == 0) {
				if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[3]);
				else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
			}
			else setTextures(gl);			
		}
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 30* distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(SettingsHandlerRufo.texture == 0) {
				gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
			}
			else setTextures(gl);			
		}
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 31 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(SettingsHandlerRufo.texture == 0) {
				if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[31]);
				else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
			}
			else setTextures(gl);			
		}
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 31 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[15]);
		} else setTextures(gl);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 32 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[104]);
		} else setTextures(gl);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDrawss, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 32 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
		} else setTextures(gl);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDrawss, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 33 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[31]);
		} else setTextures(gl);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 33 * distance);
		if(SettingsHandlerRufo.texture == 0) {				
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
		} else setTextures(gl);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);		
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 34 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[13]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[104]);
		}else setTextures(gl);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 34 * distance);
		if(SettingsHandlerRufo.texture == 0) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[15]);
		}else setTextures(gl);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 35* distance);
		if(SettingsHandlerRufo.texture == 0) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
		} else setTextures(gl);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 35* distance);
		if(SettingsHandlerRufo.texture == 0) {				
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
		} else setTextures(gl);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 36* distance);
		if(SettingsHandlerRufo.texture == 0) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
		} else setTextures(gl);		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 36* distance);
		if(SettingsHandlerRufo.texture == 0) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		}
		// setTextures runs after the texture-0 bind. With setting 0 it matches no case and
		// textures[0] stays bound; with any other setting it replaces the binding.
		setTextures(gl);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 37* distance);
		if(SettingsHandlerRufo.texture == 0) {
			if(visualizeMusic)  gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[3]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[6]);
		} else	setTextures(gl);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 37* distance);
		if(SettingsHandlerRufo.texture == 0) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[10]);
		} else setTextures(gl);		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 38* distance);
		if(SettingsHandlerRufo.texture == 0) {
			// Rings 38 and 39 bind textures[18] for both ovals regardless of the music state.
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[18]);
		} else setTextures(gl);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 38* distance);
		if(SettingsHandlerRufo.texture == 0) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[18]);
		} else setTextures(gl);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 39* distance);
		if(SettingsHandlerRufo.texture == 0) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[18]);
		} else setTextures(gl);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 39* distance);
		if(SettingsHandlerRufo.texture == 0) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[18]);
		} else setTextures(gl);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);
	}

	/**
	 * Backgrounds go first and transparent rings second, so blended rings are drawn after the
	 * rings behind or between them.
	 */
	private void drawStandard(GL10 gl, float[] myFusedOrientation, int rotationSpeed) {
		drawBackgrounds(gl, rotationSpeed, myFusedOrientation);
		drawTransparentObjs(gl, rotationSpeed, myFusedOrientation);
	}   

	/**
	 * Per-frame entry point. It updates music colors, moves the tunnel, sets GL state, animates
	 * fog and the alien head, draws the selected ring set, then switches most of the enabled state
	 * off again.
	 */
	@Override
	public void drawLT(GL10 gl) {	
		// Music mode needs both active audio playback and the user setting; it is re-evaluated
		// every frame, so the scene switches as soon as either changes.
		visualizeMusic = MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic;
		// This fixed density is then replaced by the rms-based value in renderMagnitudeTotal if
		// the FFT branch below runs.
		if(visualizeMusic) fdens = 0.002f;
		// Rotation speed passed to every gyro call; wayLength goes to the color visualizer.
		int rotationSpeed = 90;
		int wayLength = 400;
		
		float[] myFusedOrientation = null;
		// The orientation stays null when there is no sensor handler or no fused reading yet; it
		// is passed on unchanged.
		if(threeDVisual.getSensorHandler() != null && threeDVisual.getSensorHandler().fusedOrientation != null) myFusedOrientation = threeDVisual.getSensorHandler().fusedOrientation; 

		if (visualizeMusic)
		{
			colorVisualizer.setStaticColor(0.01f*SettingsHandlerRufo.colordens);
			// Each music frame wraps the latest shared FFT bytes in a new FFTData, which feeds
			// both the band colors and the fog magnitude.
			FFTData fftData = new FFTData(VisualizerHandler.mFFTBytes);
			colorVisualizer.renderBaseMidTreble(fftData);
			colorVisualizer.calculateBassMidTrebleColors(0);
			// moreInfra fills colors1 first. The switch then overwrites it for mcolors 0–7 and
			// 100; any other value keeps the moreInfra result. The alpha argument is 1 -
			// 0.1*transparens, e.g. 0.7 for transparens 3.
			colorVisualizer.moreInfra(colorVisualizer.deepBass, colorVisualizer.lightBass, colorVisualizer.mid, colorVisualizer.lightTreble, jmax, kmax, 1.0f - 0.1f*SettingsHandlerRufo.transparens, colors1);
			switch (SettingsHandlerRufo.mcolors) {     
			case 0: colorVisualizer.infraColors(colorVisualizer.deepBass, colorVisualizer.lightBass, colorVisualizer.mid, colorVisualizer.lightTreble, jmax, kmax, 1.0f - 0.1f*SettingsHandlerRufo.transparens, colors1); break;
			case 1: colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass, colorVisualizer.mid, colorVisualizer.lightTreble, jmax, kmax,  3, 1.0f - 0.1f*SettingsHandlerRufo.transparens,   colors1, wayLength, numberOfVertices, false); break;
			case 2: colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass, colorVisualizer.mid, colorVisualizer.lightTreble, jmax, kmax,  7, 1.0f - 0.1f*SettingsHandlerRufo.transparens, colors1, wayLength, numberOfVertices, false); break;
			case 3: colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass, colorVisualizer.mid, colorVisualizer.lightTreble, jmax, kmax, 11, 1.0f - 0.1f*SettingsHandlerRufo.transparens, colors1, wayLength, numberOfVertices, false); break;
			case 4: colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass, colorVisualizer.mid, colorVisualizer.lightTreble, jmax, kmax, 12, 1.0f - 0.1f*SettingsHandlerRufo.transparens,  colors1, wayLength, numberOfVertices, false); break;
			case 5: colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass, colorVisualizer.mid, colorVisualizer.lightTreble, jmax, kmax, 19, 1.0f - 0.1f*SettingsHandlerRufo.transparens, colors1, wayLength, numberOfVertices, false); break;
			case 6: colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass, colorVisualizer.mid, colorVisualizer.lightTreble, jmax, kmax, 20, 1.0f - 0.1f*SettingsHandlerRufo.transparens, colors1, wayLength, numberOfVertices, false); break;
			case 7: colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass, colorVisualizer.mid, colorVisualizer.lightTreble, jmax, kmax,  5, 1.0f - 0.1f*SettingsHandlerRufo.transparens, colors1, wayLength, numberOfVertices, false); break;
			case 100: colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass, colorVisualizer.mid, colorVisualizer.lightTreble,  jmax, kmax, 100, 1.0f - 0.1f*SettingsHandlerRufo.transparens, colors1, wayLength, numberOfVertices, true); break;
			}   		
			// Copies the new per-vertex colors into the direct buffer and rewinds it, because
			// glColorPointer reads from the current position.
			colorBuffer.put(colors1);
			colorBuffer.position(0);
			renderMagnitudeTotal(fftData);
		}
		// When zplace passes 49930 it wraps to 0, which moves every ring 49930 units further away.
		// Ring 38, for example, jumps from -1305 to -51235, restarting the flight.
		zplace = zplace + zspeed;
		if(zplace > 49930f){ zplace = 0; }
		// Vertex and texel arrays plus texturing, blending, depth and alpha testing are needed by
		// every draw below. Counter-clockwise winding marks front faces.
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_ALPHA_TEST);
		gl.glFrontFace(GL10.GL_CCW);

		// fog color oscillation
		float colIncrg = colIncr*0.8f;
		float colIncrb = colIncr*1.2f;
		if(dirR){
			if(redf < 1.0f - colIncr){
				redf += colIncr;}
			else {dirR = false;}}
		else {if(redf > colIncr){
			redf=redf - colIncr;}
		else{dirR = true;}}

		if(dirG){
			if(greenf < 1.0f - colIncrg){
				greenf += colIncrg;}
			else {dirG = false;}}
		else {if(greenf > colIncrg){
			greenf=greenf - colIncrg;}
		else{dirG = true;}}

		if(dirB){
			if(bluef < 1.0f - colIncrb){
				bluef += colIncrb;}
			else {dirB = false;}}
		else {if(bluef > colIncrb){
			bluef=bluef - colIncrb;}
		else{dirB = true;}}	
		// Only red and blue animate the fog; green is fixed at 0.5. Absolute puts leave the buffer
		// position at 0 for glFogfv.
		fogColorsVfa[0] = redf;
		fogColorsVfa[1] = 0.5f;
		fogColorsVfa[2] = bluef;
		fogColorsfa.put(0, fogColorsVfa[0]);
		fogColorsfa.put(1, fogColorsVfa[1]);
		fogColorsfa.put(2, fogColorsVfa[2]);

		// Flat color is white, so only the alpha set by each group changes how rings look when
		// music is off.
		trancer = 1;
		tranceg = 1;
		tranceb = 1;

		// Counts are recomputed every frame from the index arrays. 7*N/10 multiplies before the
		// integer division: for 3000 small indices, howMuchToDrawss is 2100.
		howMuchToDraw = indices.length;
		howMuchToDraws = indicess.length;
		howMuchToDrawss = 7*(howMuchToDraws)/10;

		// Group alphas scale with the user's transparency adjuster: for 1.5 they become 0.72, 0.75
		// and 0.735.
		trance0 = 0.48f*SettingsHandlerRufo.transparensAdjuster;
		trance1 = 0.5f*SettingsHandlerRufo.transparensAdjuster;
		trance2 = 0.49f*SettingsHandlerRufo.transparensAdjuster;

		// Standard alpha blending: each source pixel is weighted by its alpha and the framebuffer
		// by one minus that alpha.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// alien head fade in and out
		if (down)
		{
			// While falling, the alpha drops 0.005 per frame until it passes -6, then rises only
			// if zplace is above 32875. Otherwise it flips back each frame and stays near -6. A
			// full rise from -6 to 1.49 takes about 1498 frames, of which about 298 are above 0
			// and visible.
			if (alientrance >= alienNotVisibleTime)
			{
				alientrance -= alienincr;
			}else down = false;
		}
		else
		{
			if (alientrance < 1.49){
				if(zplace>32875){
					alientrance += alienincr;}
				else{ down = true;}
			}else down = true;
		}	
		// The head texture is picked again only while the alpha is negative, so it never swaps
		// while the head is visible.
		if (alientrance < 0){alienChooser = RandomLibrary.Intervall(rand, 0, 20)/10;}

		// The head is drawn only deep in the cycle (zplace above 32875), while its alpha is
		// positive and the setting allows it. With zplacealien 0 it sits at -1265 - 2630 = -3895,
		// inside the 4550 far plane.
		if(zplace>32875&&alientrance > 0 && SettingsHandlerRufo.alienHeads){
			gl.glLoadIdentity();
			if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
			gl.glTranslatef(0, 0, start + zplacealien - 2*distance);
			gl.glColor4f(1, 1, 1, alientrance);
			if(alienChooser == 0){ gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[11]);
			}
			else if(alienChooser == 1){ gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[12]);
			}
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLTp);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferp);
			gl.glDrawElements(GL10.GL_TRIANGLES, indicesp.length, GL10.GL_UNSIGNED_SHORT, indiceBufferp);
		}

		// With the color array enabled, each vertex takes its color from colorBuffer instead of
		// the current glColor.
		if(visualizeMusic){
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY); 
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer); }
		// Shape 2 skips the standard rings entirely and shows only the combination pairs drawn
		// below.
		if(SettingsHandlerRufo.shape != 2) {
			drawStandard(gl, myFusedOrientation, rotationSpeed);
		}					        
		else if (SettingsHandlerRufo.shape == 2) {
		}

		// Fog is switched on only after the standard rings, so it affects just the combination
		// pairs; its density and color were updated earlier in the frame.
		gl.glEnable(GL10.GL_FOG);
		gl.glFogx(GL10.GL_FOG_MODE, GL10.GL_EXP);
		gl.glFogf(GL10.GL_FOG_DENSITY, fdens);
		gl.glFogfv(GL10.GL_FOG_COLOR, fogColorsfa);

		// Combination pairs fill depths 26–39 for shapes 0 and 2, where shapes 1 and 3 use the
		// insteadOfCombos methods.
		if(SettingsHandlerRufo.shape == 0||SettingsHandlerRufo.shape == 2) {
			drawCombinations(gl, myFusedOrientation, rotationSpeed);
		}

		// Turns off what this frame enabled, so later drawing on the same context starts without
		// fog, texturing, blending or the client arrays. The color array is disabled only when it
		// was enabled.
		gl.glDisable(GL10.GL_FOG); 
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		if(visualizeMusic) gl.glDisableClientState(GL10.GL_COLOR_ARRAY);  
	}

	// delegates the sensor based rotation to the sensor handler, if one exists
	private void handleGyroscopeRotation(GL10 gl, int rotationSpeed, float[] myFusedOrientation) {
		// Without a sensor handler the call does nothing, and the ring is drawn unrotated.
		if(threeDVisual.getSensorHandler() != null) {
			threeDVisual.getSensorHandler().handleGyroscopeRotation(gl, screenOrientation, 0, rotationSpeed, myFusedOrientation);
		}
	}

	/**
	 * Maps the global texture setting to one texture for every ring. Settings 1, 2 and 4–9 use a
	 * different image while music plays; 3 and 12 always bind the same one. Any other value binds
	 * nothing, leaving the current binding.
	 */
	void setTextures(GL10 gl) {
		switch(SettingsHandlerRufo.texture){
			
		case 1: if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[13]);
		else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
			break;
			
		case 2: if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[14]);
		else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
			break;
			
		case 3: gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
			break;
			
		case 4: if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[15]);
		else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[6]);
			break;
			
		case 5: if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[16]);
			else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[4]);
			break;
			
		case 6: if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[26]);
		else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
			break;
			
		case 7: if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[27]);
		else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[6]);
			break;
			
		case 8: if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
		else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
			break;
			
		case 9: if(visualizeMusic) gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[28]);
		else gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[8]);
			break;		
			
		case 12: gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[10]);
			break;
		}
	}

	/**
	 * Single point every draw uses for sensor rotation; it forwards its arguments as they are.
	 */
	private void chooseGyro(GL10 gl, int rotationSpeed, float[] myFusedOrientation) {		
		handleGyroscopeRotation(gl, rotationSpeed, myFusedOrientation);
	}

	/**
	 * Draws small oval pairs at depths 0–37 with fixed textures, ignoring the texture setting. The
	 * alien head is drawn first, gated only by music being off and the setting, without the depth
	 * window. Fog is enabled before the pairs are drawn.
	 */
	private void drawOnlyCombos(GL10 gl, int rotationSpeed, float[] myFusedOrientation) {
		if(!visualizeMusic && SettingsHandlerRufo.alienHeads){
			gl.glLoadIdentity();
			if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
			gl.glTranslatef(0, 0, start + zplacealien - 2*distance);
			gl.glColor4f(1, 1, 1, alientrance);
			if(alienChooser == 0){ gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[11]);
			}
			else if(alienChooser == 1){ gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[12]);
			}
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLTp);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferp);
			gl.glDrawElements(GL10.GL_TRIANGLES, indicesp.length, GL10.GL_UNSIGNED_SHORT, indiceBufferp);
		}
		gl.glEnable(GL10.GL_FOG);
		gl.glFogx(GL10.GL_FOG_MODE, GL10.GL_EXP);
		gl.glFogf(GL10.GL_FOG_DENSITY, fdens);
		gl.glFogfv(GL10.GL_FOG_COLOR, fogColorsfa);

		if(!visualizeMusic) {
			gl.glColor4f(trancer, tranceg, tranceb, trance0);
		}       	       	

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 0*distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[4]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		// The pairs at depths 0, 6, 12, 18, 24, 26 and 32 use the 70% count, so they draw only the
		// first part of each small oval.
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDrawss, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 0*distance);  
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDrawss, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 1*distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 1*distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 2*distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[4]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 2*distance);  
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 3* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 3* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 4* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 4* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 5* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 5* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 6* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[4]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDrawss, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 6* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDrawss, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 7* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 7* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 8* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[4]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 8* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 9* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 9* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 10* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 10* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 11* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 11* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 12* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[4]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDrawss, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 12* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDrawss, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 13* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 13* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 14* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[4]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 14* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 15* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 15* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 16* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 16* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 17* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 17* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 18* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[4]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDrawss, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 18* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDrawss, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 19* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 19* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 20* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[4]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 20* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 21* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 21* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT,indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 22* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 22* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 23* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 23* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 24* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[4]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDrawss, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 24* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDrawss, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 25* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 25* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 26* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[4]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDrawss, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 26* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDrawss, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 27* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 27* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 28* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[4]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 28* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 29* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 29* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT,indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 30* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 30* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 31* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 31* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 32* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[4]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDrawss, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 32* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDrawss, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 33* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 33* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 34* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[4]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 34* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 35* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 35* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT,indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 36* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 36* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 37* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalHorisonts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);

		gl.glLoadIdentity();
		if(GLActivity.enableGyroscope) chooseGyro(gl, rotationSpeed, myFusedOrientation);
		gl.glTranslatef(0, 0, start + zplace - 37* distance);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vbOvalVerticals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1s);
		gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraws, GL10.GL_UNSIGNED_SHORT, indiceBuffers);
	}

	/**
	 * Decodes each image whose field is null, generates the 129 names, uploads every image to slot
	 * suffix-1, then drops the bitmaps. Each call therefore decodes again; this is needed after a
	 * new GL context, because texture names from an old context no longer hold images.
	 */
	public void loadGLTexture(GL10 gl, Context context) {
		
		if(bitmap1 == null) bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.sp3);
		if(bitmap2 == null) bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.nebula03blue);
		if(bitmap3 == null) bitmap3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.yperoom);
		if(bitmap4 == null) bitmap4 = BitmapFactory.decodeResource(context.getResources(), R.drawable.mcolors);
		if(bitmap5 == null) bitmap5 = BitmapFactory.decodeResource(context.getResources(), R.drawable.n19);
		if(bitmap6 == null) bitmap6 = BitmapFactory.decodeResource(context.getResources(), R.drawable.nebula03red);
		if(bitmap7 == null) bitmap7 = BitmapFactory.decodeResource(context.getResources(), R.drawable.starfield);
		if(bitmap8 == null) bitmap8 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ss075);
		if(bitmap9 == null) bitmap9 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ss174);
			
		if(bitmap11 == null) bitmap11 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ten);
		if(bitmap12 == null) bitmap12 = BitmapFactory.decodeResource(context.getResources(), R.drawable.alien00);
		if(bitmap13 == null) bitmap13 = BitmapFactory.decodeResource(context.getResources(), R.drawable.bluealien);
		if(bitmap14 == null) bitmap14 = BitmapFactory.decodeResource(context.getResources(), R.drawable.nebula04pink);
		if(bitmap15 == null) bitmap15 = BitmapFactory.decodeResource(context.getResources(), R.drawable.nebula04red);
		if(bitmap16 == null) bitmap16 = BitmapFactory.decodeResource(context.getResources(), R.drawable.nebula08pink);
		if(bitmap17 == null) bitmap17 = BitmapFactory.decodeResource(context.getResources(), R.drawable.helix2);

		if(bitmap19 == null) bitmap19 = BitmapFactory.decodeResource(context.getResources(), R.drawable.nebula08red);
		if(bitmap21 == null) bitmap21 = BitmapFactory.decodeResource(context.getResources(), R.drawable.neb3);
		if(bitmap27 == null) bitmap27 = BitmapFactory.decodeResource(context.getResources(), R.drawable.twentysevem);	
		if(bitmap28 == null) bitmap28 = BitmapFactory.decodeResource(context.getResources(), R.drawable.twentyeigt);	
		if(bitmap29 == null) bitmap29 = BitmapFactory.decodeResource(context.getResources(), R.drawable.nebula07red);
		if(bitmap30 == null) bitmap30 = BitmapFactory.decodeResource(context.getResources(), R.drawable.fourteen);	
		if(bitmap31 == null) bitmap31 = BitmapFactory.decodeResource(context.getResources(), R.drawable.nebula05red);
		if(bitmap32 == null) bitmap32 = BitmapFactory.decodeResource(context.getResources(), R.drawable.g16);
			
		if(bitmap106 == null) bitmap106 = BitmapFactory.decodeResource(context.getResources(), R.drawable.space12);		
		if(bitmap102 == null) bitmap102 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ss046);		
		if(bitmap105 == null) bitmap105 = BitmapFactory.decodeResource(context.getResources(), R.drawable.space);
		if(bitmap107 == null) bitmap107 = BitmapFactory.decodeResource(context.getResources(), R.drawable.lava);		

		// Generating names overwrites the whole static table, so every instance sees the new
		// names.
		gl.glGenTextures(129, textures, 0);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[101]);
		// A failed decode leaves that slot with a name but no image; the filter parameters are
		// still set on it.
		if(bitmap102 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap102, 0);
		// NEAREST minification with no mipmaps keeps the uploads to one level; LINEAR
		// magnification smooths textures seen up close.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[104]);
		if(bitmap105 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap105, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[106]);
		if(bitmap107 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap107, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[105]);
		if(bitmap106 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap106, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		if(bitmap1 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap1, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
		if(bitmap2 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap2, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
		if(bitmap3 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap3, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[3]);
		if(bitmap4 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap4, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[4]);
		if(bitmap5 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap5, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
		if(bitmap6 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap6, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[6]);
		if(bitmap7 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap7, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
		if(bitmap8 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap8, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[8]);
		if(bitmap9 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap9, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[10]);
		if(bitmap11 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap11, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[11]);
		if(bitmap12 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap12, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[12]);
		if(bitmap13 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap13, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[13]);
		if(bitmap14 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap14, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[14]);
		if(bitmap15 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap15, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[15]);
		if(bitmap16 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap16, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[16]);
		if(bitmap17 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap17, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[18]);
		if(bitmap19 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap19, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[20]);
		if(bitmap21 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap21, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[26]);
		if(bitmap27 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap27, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[27]);
		if(bitmap28 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap28, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[28]);
		if(bitmap29 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap29, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[29]);
		if(bitmap30 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap30, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[30]);
		if(bitmap31 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap31, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[31]);
		if(bitmap32 != null) GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap32, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);	

		// After upload GL holds its own copy of each image, so the bitmaps can be released.
		// System.gc only requests a collection.
		bitmap1 = bitmap2 = bitmap3 = bitmap4 = bitmap5 = bitmap6 = bitmap7 = bitmap8 = bitmap9 = null;	
		bitmap11 = bitmap12 = bitmap13 = bitmap14 = bitmap15 = bitmap16 = bitmap17 = null;		
		bitmap19 = bitmap21 = null;		
		bitmap27 = bitmap28 = bitmap29 = bitmap30 = bitmap31 = bitmap32 = null;
		bitmap102 = bitmap105 = bitmap106 = bitmap107 = null;
		System.gc();
	}

	/**
	 * GL state that must be set again for every new surface: textures, clear color, depth testing
	 * with LEQUAL, and the perspective hint.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) { 
		loadGLTexture(gl, context);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glClearColor(0, 0, 0, 0.5f);
		gl.glClear(GL10.GL_DEPTH_BUFFER_BIT);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
	}

	/**
	 * Sets up a perspective projection for the new surface size and records the display rotation.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		if (height == 0) {
			// A height of 0 would make the aspect ratio below divide by zero.
			height = 1; // To prevent divide by zero
		}
		
		cwidth = width;
		cheight = height;
		// Example: a 1080 x 1920 surface gives an aspect of 0.5625.
		float aspect = (float)width / height;
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// A 105-degree vertical field of view with clip planes at 3 and 4550: ring origins further
		// than 4550 units away fall behind the far plane.
		GLU.gluPerspective(gl, 105.0f, aspect, 3f, 4550.0f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// The rotation read here is passed to the sensor handler on every gyro call.
		screenOrientation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getRotation();
	} 

	// sums the squared magnitudes of the FFT bins and stores the root in rms
	void renderMagnitudeTotalSuper(FFTData data)	
	{
		// The bytes are read as (real, imaginary) pairs; an odd final byte is skipped by the
		// integer division in the loop bound.
		int mDivisions = 2;
		float magnitudeForAll = 0;
		float magnitude;
		if(data != null && data.bytes != null)
		{
			for(int i = 0; i < data.bytes.length/mDivisions; i ++)
			{
				byte rfk = data.bytes[mDivisions * i];
				byte ifk = data.bytes[mDivisions * i + 1];
				// Signed bytes are promoted to int before multiplying, so each pair contributes at
				// most 128² + 128² = 32768.
				magnitude = rfk * rfk + ifk * ifk;
				magnitudeForAll = magnitudeForAll + magnitude;
			}
		
			// Example: bytes [3, 4, 0, 0] sum to 9 + 16 = 25, giving rms 5. No average is taken,
			// so longer FFT arrays yield larger values.
			rms = Math.sqrt(magnitudeForAll);
		}
	}
}
