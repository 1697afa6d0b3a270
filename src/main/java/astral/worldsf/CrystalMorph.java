/*
 * Draws a music-reactive OpenGL ES 1.0 scene: one textured mesh that keeps morphing between eight
 * precomputed vertex sets, drawn in front of two textured background spheres. initialize builds
 * the shapes and the direct buffers, surfaceCreated uploads the textures, and each drawVisual call
 * advances the morph and then calls drawLT to render. When music is playing, FFT data from the
 * visualizer reaches renderMagnitudeTotal each frame, which sets the fog density and colour used
 * on the morphing mesh. Frame pacing rests on loopDelay, which drawVisual sleeps to fill and which
 * the speed methods scale.
 */
package astral.worldsf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLU;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Keeps two morph targets, positionsM1 and positionsM2, and blends them into morphedPositions,
 * which is copied into vertexBufferLT1 for drawing.
 */
public class CrystalMorph extends ThreeDVisual{
	
	/**
	 * Seeded from the clock in initialize, so the order of shapes differs from run to run.
	 */
	Random rand;
	
	float alladjust;
	FloatBuffer vertexBufferLT1;

	FloatBuffer textureBufferLT;
	FloatBuffer textureBufferB;
	FloatBuffer textureBufferb;
	FloatBuffer texBufferLT1;
	FloatBuffer texBufferLT2;
	FloatBuffer texBufferLT3;
	FloatBuffer texBufferLT4;
	FloatBuffer texBufferLT5;
	ShortBuffer indiceBuffer;
	ShortBuffer indiceBufferB;
	ShortBuffer indiceBufferb;
	short[] indices;
	short[] indicesb2;
	/**
	 * glGenTextures fills all 17 names; loadGLTexture uploads images only to indices 0 to 2.
	 */
	private int[] textures = new int[17];
	byte texels[];
	boolean zFront = true;
	DiffShape s1;
	DiffShape s3;
	DiffShape s4;
	DiffShape s5;
	DiffShape s6;
	DiffShape s7;
	RoundShapeNotZero s2;
	RoundShapeNotZero s8;
	static final int xmax = 90;
	static final int ytimes = 90;
	/**
	 * Every morph target must hold at least numberOfVertexes * 3 floats, because morphPositions
	 * reads both targets over the full length of morphedPositions (5400 floats).
	 */
	static final int numberOfVertexes = 1800;
	boolean dirR = true;
	boolean dirG = false;
	boolean dirB = true;
	boolean dirD = true;
	FloatBuffer vertexBufferb;
	FloatBuffer vertexBufferB2;
	FloatBuffer vertexBufferB3;
	FloatBuffer fogColorsBuffer;
	int cwidth;
	int cheight;
	int chooser;
	int chooser2;
	int chooser1;
	int oldchooser;
	float[] positions1;
	float[] positions2;
	float[] positions3;
	float[] positions4;
	float[] positions5;
	float[] positions6;
	float[] positions7;
	float[] positions8;
	float[] positionsTemp;
	float[] positionsM1;
	float[] positionsM2;
	float[] morphedPositions;
	/**
	 * morphcount runs from 0 to morphLength and back; mlInv caches 1/morphLength so the blend loop
	 * multiplies instead of dividing.
	 */
	int morphcount;
	int morphLength;
	float mlInv;


	int jmax = 30;
	float start = 0.0f;
	float radie = 6.0f;
	float angle=0.0f;
	final float dfactor = 2;
	float factor = 1.0f;
	boolean down = false;
	float mangle;
	Bitmap bitmap1;
	Bitmap bitmap2;
	Bitmap bitmap3;
	float zStart;
	float zEnd;
	boolean blend = true;
	float alphaOne = 1.0f;
	static final float alpha = .5f;
	float alpha17 = .17f;	//the alpha for second background sphere
	float[] fogColor = {1.0f, 0.0f, 0.0f, 1.0f};
	static float fogDens = 0.004f;
	float speedIncr = .9f;
	float redf = .5f;
	float fdens = 0.004f;
	float greenf = .5f;
	float bluef = .5f;
	float colIncr = .069f;
	private Context context;
	
	float zplace;
	
	/**
	 * zplace is the depth at which drawLT places the mesh and the spheres.
	 */
	public CrystalMorph(Context cont){
		context = cont;
		zplace = -10;
	}
	
	@Override
	public void initialize(String data) {
		mangleIncr = .11f;
		
		// With music active the outer sphere turns more slowly (0.18 per frame instead of 0.28),
		// since fog and colour changes then add their own motion.
		if(MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic && MainMenuActivity.rightState){
			angleIncr = .18f;
		}
		else{
			angleIncr = .28f;
		}
		
		rand = new Random(System.currentTimeMillis());
		
		loopDelay = 23;
		
		float adjust = 6;
		float alladjust = .46f;
		int radieMin = 9;
		int type = 0;
		int formula = 7;
		int typer = 1;
		int morphtyper = 28;
		int turnMinr = 20;
		int radieMinr = 9;	
		float radieadjustr = 4.3f;
		float allAdjustr = .41f;	

		// 1.7777778 is 16/9, so a 1920x1080 canvas gives widthAdjuster = 0.85 * 1.778 * 1.778 ≈
		// 2.69.
		float aspectRatio = (float) MainMenuView.mCanvasWidth / (float) MainMenuView.mCanvasHeight;
		float widthAdjuster = .85f * aspectRatio * 1.7777778f;
		
		// The six DiffShape instances share their arguments except the third argument (1.7 or 0.7)
		// and the manual modifier, so each produces a distinct variant of the same formula.
		s1 = new DiffShape(numberOfVertexes, ytimes, 1.7f, alladjust, .5*radieMin, adjust, widthAdjuster);
		s1.setManualMod(.04);
		s1.create(type, formula);
		
		s2 = new RoundShapeNotZero(numberOfVertexes, ytimes, 1.7f, allAdjustr, radieMinr, radieadjustr, turnMinr, 14, widthAdjuster);
		s2.create(typer, morphtyper);
		
		s3 = new DiffShape(numberOfVertexes, ytimes, .7f, alladjust, .5*radieMin, adjust, widthAdjuster);
		s3.setManualMod(.03333);
		s3.create(type, formula);
		
		s4 = new DiffShape(numberOfVertexes, ytimes, 1.7f, alladjust, .5*radieMin, adjust, widthAdjuster);
		s4.setManualMod(.029);
		s4.create(type, formula);

		s5 = new DiffShape(numberOfVertexes, ytimes, 1.7f, alladjust, .5*radieMin, adjust, widthAdjuster);
		s5.setManualMod(.034);
		s5.create(type, formula);
		
		s6 = new DiffShape(numberOfVertexes, ytimes, 1.7f, alladjust, .5*radieMin, adjust, widthAdjuster);
		s6.setManualMod(.022);
		s6.create(type, formula);
		
		s7 = new DiffShape(numberOfVertexes, ytimes, .7f, alladjust, .5*radieMin, adjust, widthAdjuster);
		s7.setManualMod(.037);
		s7.create(type, formula);

		s8 = new RoundShapeNotZero(numberOfVertexes, ytimes, 1.7f, allAdjustr, radieMinr, radieadjustr, turnMinr, 25, widthAdjuster);
		s8.create(typer, morphtyper);
		
		positions1 = s1.getVertices();
		// Only s1's texture coordinates are kept: the morph changes positions alone, so one texel
		// set serves every target.
		float[] texelsB = s1.getTexels();
		positions2 = s2.getVertices();
		positions3 = s3.getVertices();
		positions4 = s4.getVertices();
		positions5 = s5.getVertices();
		positions6 = s6.getVertices();
		positions7 = s7.getVertices();
		positions8 = s8.getVertices();

	    // GL pointer calls need a direct buffer in native byte order; 4 bytes per float, and 2 per
	    // short for the index buffer below.
	    ByteBuffer byteBuffer = ByteBuffer.allocateDirect(positions1.length * 4);
	    byteBuffer.order(ByteOrder.nativeOrder());
	    vertexBufferLT1 = byteBuffer.asFloatBuffer();
	    vertexBufferLT1.put(positions1);
	    vertexBufferLT1.position(0);		
	    
	    byteBuffer = ByteBuffer.allocateDirect(texelsB.length * 4);
	    byteBuffer.order(ByteOrder.nativeOrder());
	    textureBufferLT = byteBuffer.asFloatBuffer();	    
	    textureBufferLT.put(texelsB);
	    textureBufferLT.position(0);		
		
		indices = TheLibrary.createIndices(numberOfVertexes, 20);
	    ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
	    ibb.order(ByteOrder.nativeOrder());
	    indiceBuffer = ibb.asShortBuffer();
	    indiceBuffer.put(indices);
	    indiceBuffer.position(0);		

		morphedPositions = new float[numberOfVertexes * 3];
		
		// chooser2 is still 0 here, so the first M1 is never index 0, and chooseShape2 then avoids
		// whatever M1 took, so the two starting targets always differ.
		positionsM1 = this.chooseShape1();
		positionsM2 = this.chooseShape2();
		
		morphLength = 100;
		mlInv = (float)1/(float)morphLength;

		// Each call overwrites textureBufferB, indicesb2 and indiceBufferB, so after the second
		// call those fields hold the 2.0 sphere's buffers, which drawLT then uses for both
		// spheres.
		vertexBufferB2 = this.createSphereBackground(1.9f);
		vertexBufferB3 = this.createSphereBackground(2.0f);
		
		fogColorsBuffer = makeFloatBuffer(fogColor);
		
		inited = true;
	}
	

    protected static FloatBuffer makeFloatBuffer(float[] arr) {
        ByteBuffer bb = ByteBuffer.allocateDirect(arr.length*4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(arr);
        fb.position(0);
        return fb;
        }
	
	@Override
	public void renderMagnitudeTotal(FFTData fresult) {
		super.renderMagnitudeTotal(fresult);
		// Example: rms 125 gives fdens 0.0525, redf 0.5 and bluef 0.5; rms 300 gives redf 1.2,
		// clamped to 1, so bluef is 0. fdens has no upper clamp.
		fdens = (float)(rms*.00042f);
		redf = (float)(rms*.004f);
		if(redf > 1.0f){
			redf = 1.0f;
		}
		bluef = 1.0f - redf;
	}
	
	/**
	 * Builds a 400-vertex smooth sphere scaled by adjust and returns its vertex buffer; its
	 * texture and index buffers go to fields as a side effect.
	 */
	private final FloatBuffer createSphereBackground(float adjust){
		int vertices2 = 400;
		int kmaxb = 20;
		int type = 1;
		int formula = 0;
		float radieAdjust = 6.0f;

		SphereSmooth sphere = new SphereSmooth(vertices2, kmaxb, adjust, radieAdjust);
		sphere.create(type, formula);

		float[] positionsB = sphere.getVertices();
		float[] texelsB = sphere.getTexels();

		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(positionsB.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		FloatBuffer vertexBufferX = byteBuffer.asFloatBuffer();
		vertexBufferX.put(positionsB);
		vertexBufferX.position(0);
	
		byteBuffer = ByteBuffer.allocateDirect(texelsB.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		textureBufferB = byteBuffer.asFloatBuffer();	
		textureBufferB.put(texelsB);
		textureBufferB.position(0);		

		indicesb2 = TheLibrary.createIndices(vertices2, kmaxb);
		ByteBuffer ibb = ByteBuffer.allocateDirect(indicesb2.length * 2);
		ibb.order(ByteOrder.nativeOrder());
		indiceBufferB = ibb.asShortBuffer();
		indiceBufferB.put(indicesb2);
		indiceBufferB.position(0);		
		
		return vertexBufferX;		
	}
		
	private float[] chooseShape1(){
		float[] positionsM = null;
		// chooser1 is stored so the next chooseShape2 call can avoid repeating it.
		chooser1 = getChooser(chooser2);
		switch(chooser1){
		case 0: positionsM = positions1;
		break;
		case 1: positionsM = positions2;
		break;
		case 2: positionsM = positions3;
		break;
		case 3: positionsM = positions4;
		break;
		case 4: positionsM = positions5;
		break;
		case 5: positionsM = positions6;
		break;
		case 6: positionsM = positions7;
		break;
		case 7: positionsM = positions8;
		break;
		}
		return positionsM;
	}
	private int getChooser(int chooserCompare){
		// Integer division by ten picks the case, e.g. 57 becomes 5. A value equal to
		// chooserCompare is rejected and redrawn by recursion, so the returned choice never equals
		// the one passed in.
		int chooserX = RandomLibrary.Intervall(rand, 0, 80)/10;
		int theChooser;
		if(chooserX != chooserCompare){
			theChooser = chooserX;
		}
		else{
			theChooser = getChooser(chooserCompare);
		}
		return theChooser;
	}
		
	private float[] chooseShape2(){
		float[] positionsM = null;
		chooser2 = getChooser(chooser1);
		switch(chooser2){
		case 0: positionsM = positions1;
		break;
		case 1: positionsM = positions2;
		break;
		case 2: positionsM = positions3;
		break;
		case 3: positionsM = positions4;
		break;
		case 4: positionsM = positions5;
		break;
		case 5: positionsM = positions6;
		break;
		case 6: positionsM = positions7;
		break;
		case 7: positionsM = positions8;
		break;
		}
		return positionsM;
	}
	private void morphPositions(){
		
	    for(int i = 0; i < morphedPositions.length; i ++){
	    	// Linear blend with weights morphcount/100 for M1 and the rest for M2; at morphcount
	    	// 25 each coordinate is 0.25*M1 + 0.75*M2, and at 100 it is exactly M1.
	    	morphedPositions[i] = morphcount*positionsM1[i]*mlInv + (morphLength-morphcount)*positionsM2[i]*mlInv;
	    }
	    // The target that is swapped is the one whose weight is at or near zero, so a new shape
	    // fades in instead of popping. M2 is replaced at morphcount 100 and M1 at the low end,
	    // once the count reaches 0.
	    if(down){
	    	if(morphcount > 0){
	    		morphcount--;
	    	}
	    	else{
	    		positionsM1 = this.chooseShape1();
	    		down = false;
	    	}
	    }
	    else{
	    	if(morphcount < morphLength){
	    		morphcount++;
	    	}
	    	else{
	    		positionsM2 = this.chooseShape2();
	    		down = true;
	    	}
	    }
	    // put advances the buffer position, so it is reset to 0 before glVertexPointer reads the
	    // buffer in drawLT.
	    vertexBufferLT1.put(morphedPositions);
	   	vertexBufferLT1.position(0);
	}
	
		
	@Override
	public void drawVisual(GL10 gl){
		
	    gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
	    gl.glLoadIdentity();

	    this.morphPositions();

		loopStartTime = System.currentTimeMillis();
		this.drawLT(gl);
		loopEndTime = System.currentTimeMillis();
		loopTime = (int) (loopEndTime - loopStartTime);
		if(loopTime < loopDelay){			
			try {
				Thread.sleep(loopDelay-loopTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	    
	    gl.glFinish();
	    	
	}	

		/**
		 * Exponential fog whose density is fdens and whose colour runs from blue (quiet) to red
		 * (loud), with green fixed at 0.5. Absolute put calls leave the buffer position at 0 for
		 * glFogfv.
		 */
		private void fog(GL10 gl){
	      	gl.glEnable(GL10.GL_FOG);    // Turn on fogging
	    	gl.glFogx(GL10.GL_FOG_MODE, GL10.GL_EXP);
	    	gl.glFogf(GL10.GL_FOG_DENSITY, fdens);
	    	fogColor[0] = redf;
	    	fogColor[1] = .5f;
	    	fogColor[2] = bluef;
	    	fogColorsBuffer.put(0, fogColor[0]);
	    	fogColorsBuffer.put(1, fogColor[1]);
	    	fogColorsBuffer.put(2, fogColor[2]);
	    	gl.glFogfv(GL10.GL_FOG_COLOR, fogColorsBuffer);
		}
	
	public void drawLT(GL10 gl){

		// The bitmaps stay non-null after loadGLTexture even though they are recycled, so this
		// reload runs only when surfaceCreated has not loaded the textures yet.
		if(bitmap1 == null || bitmap2 == null || bitmap3 == null){
			this.loadGLTexture(gl, context);
		}
		
		if(MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic && MainMenuActivity.rightState){
			   // The FFT data is read fresh each frame, so fog follows the current audio.
			   FFTData fftData = new FFTData(VisualizerHandler.mFFTBytes);
			   this.renderMagnitudeTotal(fftData);
		}
	    
		angle = angle + angleIncr;
	    	
	    gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
	    gl.glEnable(GL10.GL_TEXTURE_2D);            // Enable Texture Mapping	    
	    gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);        
	    gl.glEnable(GL10.GL_DEPTH_TEST);
	    gl.glFrontFace(GL10.GL_CCW);
	    
	    gl.glLoadIdentity();
	    gl.glTranslatef(0,3.67f,zplace);
		
		if(blend){
			gl.glColor4f(1.0f, 1.0f, 1.0f, alphaOne);
		}
		
				
	    if(MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic && MainMenuActivity.rightState){
	    	this.fog(gl);
	    }

      	mangle += mangleIncr;
      	

      	gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
	    // The two fixed 180-degree turns set the mesh's orientation, and the mangle rotation then
	    // spins it about z a little more each frame.
	    gl.glRotatef(180, 0,1.0f,1.0f);
      	gl.glRotatef(180, 1.0f,1.0f,0);
      	gl.glRotatef(mangle, 0, 0,1.0f);

	    gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT1);
	    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferLT);
	    gl.glDrawElements(GL10.GL_TRIANGLES, indices.length, GL10.GL_UNSIGNED_SHORT, indiceBuffer);
	    
	    
	    // Fog is switched off before the spheres, so only the morphing mesh is tinted by the
	    // audio.
	    if(MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic && MainMenuActivity.rightState){
	    	gl.glDisable(GL10.GL_FOG); // Disable Fogging
	    }
	    
	    // A reset matrix so the spheres ignore the mesh's offset and rotations; the 103-degree
	    // tilt applies to both spheres, because no reset follows before the second.
	    gl.glLoadIdentity();
	    gl.glTranslatef(0,0,zplace);
	    gl.glRotatef(103, 1.0f,0,1.0f);


		if(blend){
			gl.glColor4f(1.0f, 1.0f, 1.0f, alphaOne);
		}
	    
	    gl.glRotatef(0, 1.0f,0,1.0f);
	    gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
	    // The 2.0 sphere is drawn first at full alpha as the opaque backdrop.
	    gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB3);	    
	    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
	    gl.glDrawElements(GL10.GL_TRIANGLES, indicesb2.length, GL10.GL_UNSIGNED_SHORT, indiceBufferB);
		 
		
		// The 1.9 sphere is then drawn at alpha 0.17 over the backdrop, turning against angle
		// about y, so both sphere textures show at once.
		if(blend){
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gl.glColor4f(1.0f, 1.0f, 1.0f, alpha17);
		}
		
		gl.glRotatef(-angle, 0.0f,1.0f,0.0f);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB2);	    
	    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
	    gl.glDrawElements(GL10.GL_TRIANGLES, indicesb2.length, GL10.GL_UNSIGNED_SHORT, indiceBufferB);
	    
	    
	    // Client states, blending and depth testing are switched off so each frame starts from the
	    // same GL state; drawLT turns the ones it needs back on.
	    gl.glDisable(GL10.GL_TEXTURE_2D);
	    gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	    gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_BLEND);
	    gl.glDisable(GL10.GL_DEPTH_TEST);

	}
	@Override
	public void surfaceChanged(GL10 gl, int width, int height){
	  if(height == 0) { 						//Prevent A Divide By Zero By
	    height = 1; 							//Making Height Equal One
	  }
			// cwidth and cheight keep the clamped height, so they are never zero.
			cwidth = width;
			cheight = height;
			gl.glViewport(0, 0, width, height); 	//Reset The Current Viewport
			gl.glMatrixMode(GL10.GL_PROJECTION); 	//Select The Projection Matrix
			gl.glLoadIdentity(); 					//Reset The Projection Matrix

			// Calculate The Aspect Ratio Of The Window
			GLU.gluPerspective(gl, 45.0f, (float)width / (float)height, 1.0f, 1000.0f );

			gl.glMatrixMode(GL10.GL_MODELVIEW); 	//Select The Modelview Matrix
			gl.glLoadIdentity(); 					//Reset The Modelview Matrix
			}	 

	@Override
	public void surfaceCreated(GL10 gl, EGLConfig config) {
		if(blend){
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}
		this.loadGLTexture(gl, context);
		gl.glEnable(GL10.GL_TEXTURE_2D);            // Enable Texture Mapping
		
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f); // background RGBA
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
	    }
	/**
	 * Decodes the three drawables and uploads them with nearest filtering for minification and
	 * linear for magnification. The bitmaps are recycled afterwards because texImage2D has already
	 * copied their pixels to GL.
	 */
	public void loadGLTexture(GL10 gl, Context context) {
		//reading texture
		bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.cryst4);
		bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.cryst2);
		bitmap3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.cryst3);

	    // Create Nearest Filtered Texture
		gl.glGenTextures(17, textures, 0);

    	gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
    	GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap1, 0);
    	gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
    	gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        
    	gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
    	GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap2, 0);
    	gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
    	gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        
    	gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
    	GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap3, 0);
    	gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
    	gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        	
      	bitmap1.recycle();
      	bitmap2.recycle();
      	bitmap3.recycle();
	}
	
	@Override
	public void garbageCollect() {
		textures = null;
		rand = null;
		s1 = null;
		s2 = null;
		s3 = null;
		s4 = null;
		s5 = null;
		s6 = null;
		s7 = null;
		s8 = null;
		morphedPositions = null;
		if(MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic && MainMenuActivity.rightState){
			fogColor = null;
			fogColorsBuffer = null;
			fogColor = null;
		}
		
	}
	@Override
	protected void decreaseSpeed(){
		// The spin rate is scaled only while above 0.3, and increaseSpeed caps it at 2.0, which
		// bounds how far repeated presses can push it.
		if(mangleIncr > .3f){
			mangleIncr *= loopDelayDec;
		}
		// Multiplying zero would keep it zero, so a zero delay is restarted at 5 ms before it can
		// grow again; the long cast makes the delay change in whole milliseconds.
		if(loopDelay == 0){
			loopDelay = 5;
		}
		else{
			loopDelay = (long)(loopDelay * loopDelayIncr);
		}
	}
	@Override
	protected void increaseSpeed(){
		if(mangleIncr < 2.0f){
			mangleIncr *= loopDelayIncr;
		}
		// Once the delay reaches zero it is no longer scaled here; only decreaseSpeed can bring it
		// back.
		if(loopDelay != 0){
			loopDelay = (long)(loopDelay * loopDelayDec);
		}
	}

}
