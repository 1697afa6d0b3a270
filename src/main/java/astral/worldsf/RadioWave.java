/*
 * Blends two precomputed point clouds into one vertex buffer each frame, sliding a weight back and
 * forth between them, and draws that buffer twice as textured point sprites. It then draws still
 * copies of the clouds behind it. initialize must run before drawLT, because it fills shapes,
 * shapeBuffers and the morph buffer and picks the first pair and core sprite. onSurfaceChanged
 * supplies the sprite scale and screen rotation that drawLT reads. When music is playing and
 * enabled, FFT bytes drive the colours through ColorVisualizerCosmos; otherwise a palette setting
 * does.
 */
package astral.worldsf;

import android.content.Context;
import android.opengl.GLU;
import android.view.WindowManager;

import java.nio.FloatBuffer;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * A morphing star-cluster galaxy: ShapeCreaterRW's Clusters blended point by point, two at a time,
 * drawn as additive point sprites (a halo and a core pass). Its settings are SettingsHandlerAFX's
 * "if" group.
 */
public class RadioWave implements Drawer {

	private Context context;
	ThreeDVisual visual;
	ShapeCreaterRW sc;
	ColorVisualizerCosmos colorVisualizer;
	Random rand;

	/**
	 * Factor on the per-frame morph step; the wrapper's speed buttons scale it.
	 */
	float frameIncr = 1f;
	/**
	 * The wrapper multiplies its loopDelay by these: a shorter delay when faster, a longer one when slower.
	 */
	float loopDelayDec2 = 0.9f;
	float loopDelayIncr2 = 1.1f;

	/**
	 * With the default step of 500 a morph takes 100 frames, as in MorphingGalaxy.
	 */
	static final float morphLength = 50000f;
	float morphcount;
	boolean down = false;
	/**
	 * chooser1 and chooser2 index shapes for the two ends of the morph, core indexes coreTextures,
	 * and points is the vertex count shared by every shape.
	 */
	int chooser1, chooser2, core, points;
	float[][] shapes;
	FloatBuffer[] shapeBuffers;
	float[] morphedPositions;
	FloatBuffer vertexBufferLT;

	/**
	 * Core sprites among the textures ShapeCreaterRW loads; textures[3] is the halo.
	 */
	static final int[] coreTextures = {6, 7, 8, 9, 12, 16, 20, 25, 26};
	/**
	 * Constant, linear and quadratic point-size attenuation: size is scaled by 1/sqrt(1 + 19d +
	 * 0.005d²), so at d = 2500 the divisor is sqrt(78751), about 281.
	 */
	float[] spriteDistAtt = {1f, 19f, 0.005f};
	float spriteCorrection = 1f;
	boolean visualizeMusic = false;
	private int screenOrientation;

	public RadioWave(Context _context, ThreeDVisual _visual, ShapeCreaterRW _sc) {
		context = _context;
		visual = _visual;
		sc = _sc;
		rand = new Random(System.currentTimeMillis());
		colorVisualizer = new ColorVisualizerCosmos(rand, 120, 5);
	}

	@Override
	public void initialize() {
		// shapeif 1 to 13 maps onto this order, so adding or reordering entries changes which
		// setting shows which shape.
		Cluster[] clusters = {ShapeCreaterRW.sp2, ShapeCreaterRW.sp3, ShapeCreaterRW.sp4, ShapeCreaterRW.sp5,
				ShapeCreaterRW.sp6, ShapeCreaterRW.sp7, ShapeCreaterRW.sp8, ShapeCreaterRW.sp9, ShapeCreaterRW.sp12,
				ShapeCreaterRW.sp13, ShapeCreaterRW.sp16, ShapeCreaterRW.sp18, ShapeCreaterRW.sp19};
		shapes = new float[clusters.length][];
		shapeBuffers = new FloatBuffer[clusters.length];
		for (int i = 0; i < clusters.length; i++) {
			shapes[i] = clusters[i].getVertices();
			shapeBuffers[i] = Rufo.makeFloatBuffer(shapes[i]);
		}
		// All Clusters keep the same points (one rbcoords mask), so they morph element by element.
		points = shapes[0].length / 3;
		// One output array and one buffer, overwritten every frame by morphPositions instead of
		// being reallocated.
		morphedPositions = new float[shapes[0].length];
		vertexBufferLT = Rufo.makeFloatBuffer(morphedPositions);
		// Passing -1 allows any index for the first side; the second must differ unless shapeif
		// pins both to the same Cluster.
		chooser1 = chooseShape(-1);
		chooser2 = chooseShape(chooser1);
		core = rand.nextInt(coreTextures.length);
	}

	/**
	 * shapeif 1 to 13 holds one Cluster; otherwise a random one other than the morph's other side.
	 */
	private int chooseShape(int other) {
		if (SettingsHandlerAFX.shapeif >= 1 && SettingsHandlerAFX.shapeif <= shapes.length) return SettingsHandlerAFX.shapeif - 1;
		int chooser;
		// Needs at least two shapes, or this loop never ends once other is a valid index.
		do chooser = rand.nextInt(shapes.length); while (chooser == other);
		return chooser;
	}

	private void morphPositions() {
		// weight1 runs from 0 to 1; at morphcount 25000 each side contributes half, so a
		// coordinate of 100 in one and 300 in the other lands at 200.
		float weight1 = morphcount / morphLength;
		float[] positionsM1 = shapes[chooser1], positionsM2 = shapes[chooser2];
		for (int i = 0; i < morphedPositions.length; i++) {
			morphedPositions[i] = weight1 * positionsM1[i] + (1f - weight1) * positionsM2[i];
		}
		// As in MorphingGalaxy, a side is replaced only once its weight is zero, so the cloud never jumps.
		float step = frameIncr * (visualizeMusic ? SettingsHandlerAFX.musicFrameIncr : SettingsHandlerAFX.frameIncrIf);
		// The blend above uses the count before this update. With a step of 500 the count climbs
		// 0, 500 … 50000 over 100 frames, spends one frame swapping chooser2, then falls back the
		// same way.
		if (down) {
			if (morphcount > 0) morphcount = Math.max(0f, morphcount - step);
			else { chooser1 = chooseShape(chooser2); down = false; core = rand.nextInt(coreTextures.length); }
		} else {
			if (morphcount < morphLength) morphcount = Math.min(morphLength, morphcount + step);
			else { chooser2 = chooseShape(chooser1); down = true; }
		}
		// put writes from the current position, so the rewind below is needed each frame or the
		// next put would overflow the buffer.
		vertexBufferLT.put(morphedPositions);
		vertexBufferLT.position(0);
	}

	private void setSize(GL11 gl, float size) {
		gl.glPointSize(size);
		// Attenuation only shrinks sprites here (its divisor is at least 1), and the max bound
		// keeps them from exceeding the base size.
		gl.glPointParameterf(GL11.GL_POINT_SIZE_MAX, size);
		gl.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
	}

	@Override
	public void drawLT(GL10 gl) {
		GL11 gl11 = (GL11) gl;
		// Re-evaluated every frame, so the colour mode follows play state without any callback.
		visualizeMusic = MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic;
		if (visualizeMusic) colorVisualizer.renderBaseMidTreble(new FFTData(VisualizerHandler.mFFTBytes));
		// Colour mode 60 is passed on to the visualizer as -1 (changing colours), as in MorphingGalaxy.
		int colorChooser = SettingsHandlerAFX.musiccolorif == 60 ? -1 : SettingsHandlerAFX.musiccolorif;
		// tranceif scales opacity linearly, and the core pass is always twice as opaque as the
		// halo.
		float alphaHalo = 0.025f * SettingsHandlerAFX.tranceif, alphaCore = 0.05f * SettingsHandlerAFX.tranceif;
		float halosize = 0.4f * SettingsHandlerAFX.particleSizeif * spriteCorrection;

		// Additive blending without depth test: overlapping sprites only brighten each other.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL11.GL_POINT_SPRITE_OES);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glTexEnvf(GL11.GL_POINT_SPRITE_OES, GL11.GL_COORD_REPLACE_OES, GL10.GL_TRUE);
		gl11.glPointParameterf(GL11.GL_POINT_FADE_THRESHOLD_SIZE, 0f);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MIN, 0.001f);

		gl.glLoadIdentity();
		// The rotation goes onto the fresh identity before the push-back, so the view turns about
		// the camera rather than about the galaxy's centre.
		if (visual.getSensorHandler() != null) visual.getSensorHandler().handleGyroscopeRotation(gl, screenOrientation, 0, 36, null);
		// distanceif 100000 puts the galaxy 2500 units away, where a Cluster of about 10^3 units fills the view.
		gl.glTranslatef(0f, 0f, -SettingsHandlerAFX.distanceif / 40f);

		// Advances the morph exactly once per drawn frame.
		morphPositions();
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT);

		setSize(gl11, halosize);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterRW.textures[3]);
		if (visualizeMusic) colorVisualizer.paintStarCluster(gl11, alphaHalo, points, colorChooser, 7, false);
		else {
			// colorif 0 to 4 picks one of the slowly changing palettes; other values stay white.
			gl.glColor4f(1f, 1f, 1f, alphaHalo);
			colorVisualizer.paintNoMusic(gl11, alphaHalo, points, SettingsHandlerAFX.colorif);
		}

		// coreif 1 to 9 fixes the core sprite; 0 (or 10, unset) takes a random one at each turn of the morph.
		int coreif = SettingsHandlerAFX.coreif;
		// The core pass reuses the same morphed vertices at a quarter of the halo size.
		setSize(gl11, 0.25f * halosize);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterRW.textures[coreTextures[coreif >= 1 && coreif <= 9 ? coreif - 1 : core]]);
		if (visualizeMusic) colorVisualizer.paintStarCluster(gl11, alphaCore, points, colorChooser, 7, false);
		else {
			gl.glColor4f(1f, 1f, 1f, alphaCore);
			gl.glDrawArrays(GL10.GL_POINTS, 0, points);
		}

		// backgroundif still Clusters, at the core size and bgtranceif's alpha, offset by ShapeCreaterRW.rands
		// (each -4000 to 4000) and pushed back 4000, so none comes near the camera.
		gl.glColor4f(1f, 1f, 1f, 0.02f * SettingsHandlerAFX.bgtranceif);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterRW.textures[3]);
		// Stops at whichever comes first, backgroundif or the number of full xyz triples in rands;
		// shapes repeat by index modulo thirteen.
		for (int i = 0; i < SettingsHandlerAFX.backgroundif && 3 * i + 2 < ShapeCreaterRW.rands.length; i++) {
			gl.glPushMatrix();
			gl.glTranslatef(ShapeCreaterRW.rands[3 * i], ShapeCreaterRW.rands[3 * i + 1], ShapeCreaterRW.rands[3 * i + 2] - 4000f);
			// These use the Clusters' own buffers, not the morphed one, so the background copies
			// never morph.
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, shapeBuffers[i % shapeBuffers.length]);
			gl.glDrawArrays(GL10.GL_POINTS, 0, points);
			gl.glPopMatrix();
		}

		// Undoes the enables made at the top; depth testing is left off.
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisable(GL11.GL_POINT_SPRITE_OES);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// The wrapper loads ShapeCreaterRW's textures; drawLT sets the rest of the state every frame.
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Guards the aspect-ratio division below. For example, a 1080 by 1920 surface gives
		// 1500/1040, a spriteCorrection of about 1.44.
		if (height == 0) height = 1;
		// Sprite sizes follow the screen: 1.0 on a surface averaging 1040 pixels a side.
		spriteCorrection = ((width + height) / 2) / 1040f;
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// The far plane of 88000 leaves room for the galaxy and for background copies pushed a
		// further 4000 back.
		GLU.gluPerspective(gl, 45, (float) width / height, 3f, 88000f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// Kept for the gyroscope call in drawLT.
		screenOrientation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
	}
}
