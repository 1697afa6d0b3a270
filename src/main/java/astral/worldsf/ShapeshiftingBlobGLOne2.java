/*
 * Draws an OpenGL ES 1.x visual: a blob that morphs between eight precomputed shapes and colour
 * sets, in front of two textured background spheres. initialize builds the shapes and their direct
 * buffers, and surfaceCreated uploads the textures. Each drawVisual call runs morphPositions to
 * blend the current pair of shapes into the shared vertex and colour buffers, then drawLT to
 * render them, then sleeps so that each frame takes at least loopDelay milliseconds. While music
 * plays and is enabled, the RMS of each FFT frame sets the fog density and the fog colour.
 */
package astral.worldsf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLU;
import android.opengl.GLUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ShapeshiftingBlobGLOne2 extends ThreeDVisual 
{
	private Context context;
	/**
	 * Eye-space depth shared by the blob and both spheres; it lies between the near plane (5) and
	 * far plane (1000) set in surfaceChanged.
	 */
	float zplace=-10.0f;
	
	/**
	 * loadGLTexture generates 17 names here, but only indexes 0 to 2 are bound to images: blob,
	 * outer sphere and inner sphere.
	 */
	private int[] textures;

	/**
	 * 90 * 20 gives 1800 vertices per morph shape, so each position array holds 5400 floats and
	 * each colour array holds 7200.
	 */
	static final int ytimes = 90, xmax = 300, numberOfVertexes = ytimes * 20;

	/**
	 * Morph targets; they differ only in the eighth constructor argument and, for shapes 7 and 8,
	 * in their random colours.
	 */
	RoundShapeNotZero 
		roundShape1,
		roundShape2,
		roundShape3,
		roundShape4,
		roundShape5,
		roundShape6,
		roundShape7,
		roundShape8;
	
	/**
	 * Direct native-order buffer read by glColorPointer for the blob; morphPositions rewrites it
	 * every frame.
	 */
	private FloatBuffer colorBuffer;
	FloatBuffer vertexBufferLT1, textureBufferLT, 
		vertexBufferb,vertexBufferB2,vertexBufferB3,textureBufferB,textureBufferb;
	FloatBuffer texBufferLT1, texBufferLT2, texBufferLT3, texBufferLT4, texBufferLT5;
	/**
	 * indiceBuffer indexes the blob; indiceBufferB is shared by both background spheres.
	 */
	ShortBuffer indiceBuffer, indiceBufferb, indiceBufferB;
	short[] indices, indicesb2;
	
	byte[] texels;
	float[] positions1, positions2, positions3,positions4,positions5,positions6,positions7,positions8,
		positionsM1,positionsM2;
	float[] colors, colors1, colors2, colors3,colors4,colors5,colors6,colors7,colors8,
		colorsM1,colorsM2;
	/**
	 * redf and bluef feed the fog colour and are driven by the music RMS.
	 */
	float redf=0.5f, greenf=0.5f,bluef=0.5f,colIncr = 0.069f;
	
	/**
	 * Per-frame blend results, written by morphPositions and copied into vertexBufferLT1 and
	 * colorBuffer.
	 */
	float[] morphedPositions, morphedColors;
	
	boolean blend=true;
	/**
	 * morphcount runs between 0 and morphLength and sets the weight of positionsM1 against
	 * positionsM2.
	 */
	int morphLength, morphcount;
	/**
	 * mangle spins the blob by mangleIncr degrees per frame, and angle spins the inner sphere by
	 * angleIncr.
	 */
	float mlInv, mangle=0.0f,angleIncr=0.2f, mangleIncr=0.9f;
	int jmax=30;
	float radie=6.0f;
	float angle=0.0f;
	/**
	 * Direction of the morph: true counts morphcount down toward 0, false counts it up toward
	 * morphLength.
	 */
	boolean down = false;
	boolean dirR = true,  dirG = false, dirB = true, dirD = true;
	
	/**
	 * chooser1 and chooser2 hold the shape indexes of the two morph ends, and chooserc1 and
	 * chooserc2 hold the colour indexes; each new pick excludes the other end's index, so a morph
	 * never blends a shape with itself.
	 */
	int chooser,chooser1,chooser2,chooserc1,chooserc2,oldchooser;
	
	Bitmap bitmap1, bitmap2, bitmap3;
	int cwidth,cheight;
	float[] fogColor = {
					 1,0,0,1
					 };
	float speedIncr=0.9f;
	float fogdensVar;
	FloatBuffer fogColorsBuffer;
	double maxrms,minrms;
	float fdens=0.004f;
	Random rand;

	public ShapeshiftingBlobGLOne2(Context context)
	{
		
		this.context = context;    
		zplace = -10.0f;
		
	}

	/**
	 * Builds all geometry and buffers and must run before the first drawVisual. Textures are
	 * loaded separately in surfaceCreated.
	 */
	@Override
	public void initialize(String data)
	{
		float[] c1 = {1.0f,0.0f,0.0f};
		float[] c5 = {0.0f,1.0f,0.0f};
		float[] c3 = {0.0f,0.0f,1.0f};
		float[] c2 = {1.0f,1.0f,0.0f};
		float[] c4 = {0.0f,1.0f,1.0f};
		float[] c6 = {1.0f,0.0f,1.0f};

		loopDelay=23;
		textures = new int[17];
		rand = new Random(System.currentTimeMillis());
		
		// A slower inner-sphere spin is used when music drives the visual.
		if (MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic && MainMenuActivity.rightState){
			angleIncr = 0.18f;
		}
		
		// Random colours with each component in [0.35, 1.0), so shapes 7 and 8 are never near
		// black.
		float[] c7 = {0.35F + 0.65F*rand.nextFloat(),0.35F + 0.65F*rand.nextFloat(),0.35F + 0.65F*rand.nextFloat()};
		float[] c8 = {0.35F + 0.65F*rand.nextFloat(),0.35F + 0.65F*rand.nextFloat(),0.35F + 0.65F*rand.nextFloat()};
		
		int turnMin = 20, radieMin = 9;float radA = 4.3f, radAX = 0.41F,extraRadAX=0.0f;
		int type = 2;
		int morphtype = 28;
		
		float aspectRatio = (float) MainMenuView.mCanvasWidth/ MainMenuView.mCanvasHeight,
	    aspectRatioX = 16.0f/9.0f;
		
		// Horizontal stretch for the shapes. For example, a 1920x1080 canvas gives 0.85 * 1.778 *
		// 1.778 ≈ 2.69.
		float adjusterX = 0.85f*aspectRatio*aspectRatioX;
		
		roundShape1 = new RoundShapeNotZero(numberOfVertexes, ytimes, 1.7f, radAX, radieMin, radA,turnMin,14, adjusterX);
		roundShape2 = new RoundShapeNotZero(numberOfVertexes, ytimes, 1.7f, radAX, radieMin, radA,turnMin,18, adjusterX);
		roundShape3 = new RoundShapeNotZero(numberOfVertexes, ytimes, 1.7f, radAX, radieMin, radA,turnMin,22, adjusterX);
		roundShape4 = new RoundShapeNotZero(numberOfVertexes, ytimes, 1.7f, radAX, radieMin, radA,turnMin,morphtype, adjusterX);
		roundShape5 = new RoundShapeNotZero(numberOfVertexes, ytimes, 1.7f, radAX+extraRadAX, radieMin, radA,turnMin,34, adjusterX);
		roundShape6 = new RoundShapeNotZero(numberOfVertexes, ytimes, 1.7f, radAX+extraRadAX, radieMin, radA,turnMin,40, adjusterX);
		roundShape7 = new RoundShapeNotZero(numberOfVertexes, ytimes, 1.7f, radAX+extraRadAX, radieMin, radA,turnMin,50, adjusterX);
		roundShape8 = new RoundShapeNotZero(numberOfVertexes, ytimes, 1.7f, radAX+extraRadAX, radieMin, radA,turnMin,80, adjusterX);
		
		roundShape1.create( c1, type,morphtype);
		roundShape2.create( c2, type,morphtype);
		roundShape3.create( c3, type,morphtype);
		roundShape4.create( c4, type,morphtype);
		roundShape5.create( c5, type,morphtype);
		roundShape6.create( c6, type,morphtype);
		roundShape7.create( c7, type,morphtype);
		roundShape8.create( c8, type,morphtype);
		
		positions1 = roundShape1.getVertices();
		// Only shape 1's texture coordinates are kept. Every shape has the same vertex count, so
		// one texture buffer serves all morph targets.
		float[] texelsB = roundShape1.getTexels();
		
		positions2	= roundShape2.getVertices();
		positions3	= roundShape3.getVertices();
		positions4	= roundShape4.getVertices();
		
		positions5	= roundShape5.getVertices();
		positions6	= roundShape6.getVertices();
		positions7	= roundShape7.getVertices();
		positions8	= roundShape8.getVertices();
		
		colors1 = roundShape1.getColors();
		colors2 = roundShape2.getColors();
		colors3 = roundShape3.getColors();
		colors4 = roundShape4.getColors();
		
		colors5 = roundShape5.getColors();
		colors6 = roundShape6.getColors();
		colors7 = roundShape7.getColors();
		colors8 = roundShape8.getColors();
				
		// Starts with shape 1's colours; its capacity must hold numberOfVertexes * 4 floats,
		// because morphPositions puts morphedColors into it.
		ByteBuffer cbb = ByteBuffer.allocateDirect(colors1.length*4);
		cbb.order(ByteOrder.nativeOrder());
		colorBuffer = cbb.asFloatBuffer();
		colorBuffer.put(colors1);
		((Buffer) colorBuffer).position(0);
		
		// LT = left triangle buffers
		//vertexPointer
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(positions1.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		vertexBufferLT1 = byteBuffer.asFloatBuffer();
		vertexBufferLT1.put(positions1);				
		((Buffer) vertexBufferLT1).position(0);
		
		//texturePointer
		byteBuffer = ByteBuffer.allocateDirect(texelsB.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		textureBufferLT = byteBuffer.asFloatBuffer();
		textureBufferLT.put(texelsB);				
		((Buffer) textureBufferLT).position(0);

		//IndexPointer
		indices = TheLibrary.createIndices(numberOfVertexes, 20);

		// Two bytes per short index.
		ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length*2);
		ibb.order(ByteOrder.nativeOrder());
		indiceBuffer = ibb.asShortBuffer();
		indiceBuffer.put(indices);
		((Buffer) indiceBuffer).position(0);
		
		morphedPositions 	= new float[numberOfVertexes*3];
		// M1 is picked before M2. With chooser2 still 0 at this point, the first M1 can never be
		// shape 1.
		positionsM1 		= chooseShape1();
		positionsM2 		= chooseShape2();
		// Gives 101 steps per half cycle, morphcount 0 to 100, with mlInv = 0.01.
		morphLength 		= 100;
		mlInv 				= 1f/morphLength;
		
		morphedColors 		= new float[numberOfVertexes * 4];
		colorsM1			= choosecolors1();
		colorsM2			= choosecolors2();
		
		//background spheres
			vertexBufferB2 = createSphereBackground(1.7f);
			// Each call overwrites textureBufferB, indiceBufferB and indicesb2. Both spheres use
			// the same vertex count and kmaxb, so the values left by the second call fit both
			// vertex buffers.
			vertexBufferB3 = createSphereBackground(1.8f);
			
		// garbageCollect drops fogColor while music plays, so it is built again here.
		fogColor = new float[] {1,0,0,1};
		fogColorsBuffer = makeFloatBuffer(fogColor);
		
		inited=true;
	}
	
	/**
	 * Wraps an array in a direct native-order buffer with its position reset to 0, so GL reads it
	 * from the first element.
	 */
	protected static FloatBuffer makeFloatBuffer(float[] arr) {
		ByteBuffer bb = ByteBuffer.allocateDirect(arr.length*4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(arr);
		((Buffer) fb).position(0);
		return fb;
	}
	
	/**
	 * Maps the RMS that the superclass sets from the FFT data to fog settings. For example, rms
	 * 100 gives density 0.043, red 0.4 and blue 0.6.
	 */
	@Override
	public void renderMagnitudeTotal(FFTData fftData) {
		super.renderMagnitudeTotal(fftData);
		fdens=(float) (rms*0.00043f);
		redf=(float) (rms*0.004f);
		
		// Caps red at 1 so blue never goes below 0. Rms 300 would give 1.2, which is clamped to
		// 1.0 with blue 0.0.
		if(redf > 1)
			redf=1.0f;
		bluef = 1.0f-redf;
	}

	
	/**
	 * Picks the colour set for the M1 end, excluding the M2 end's current colour index. Index 0
	 * maps to colors1, up to index 7 for colors8.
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
		}
		return colorsM;
	}
	/**
	 * Mirror of choosecolors1 for the M2 end, excluding chooserc1.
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
		}
		return colorsM;
	}
	/**
	 * Builds a textured sphere of 400 vertices scaled by adjust, and returns only its vertex
	 * buffer. Texture and index data go into the shared fields as side effects.
	 */
	private final FloatBuffer createSphereBackground(float adjust) {
		
		int formula = 0,type=1,vertices2=400,kmaxb=20;
		float radieAdjust=6.0f;
		SphereSmooth sphere = new SphereSmooth(vertices2,kmaxb,adjust, radieAdjust);
			
			sphere.createDetailedTex( type,formula);
			float[] positionsB 	= sphere.getVertices();
			float[] texelsB 		= sphere.getTexels();
			
			ByteBuffer byteBuffer = ByteBuffer.allocateDirect(positionsB.length * 4);
			byteBuffer.order(ByteOrder.nativeOrder());
			FloatBuffer vertexBufferX = byteBuffer.asFloatBuffer();
			vertexBufferX.put(positionsB);				
			((Buffer) vertexBufferX).position(0);
			
			
			//texturePointer
			byteBuffer = ByteBuffer.allocateDirect(texelsB.length * 4);
			byteBuffer.order(ByteOrder.nativeOrder());
			textureBufferB = byteBuffer.asFloatBuffer();
			textureBufferB.put(texelsB);				
			((Buffer) textureBufferB).position(0);

			//IndexPointer
			indicesb2 = TheLibrary.createIndices(vertices2, kmaxb);

			ByteBuffer ibb = ByteBuffer.allocateDirect(indicesb2.length*2);
			ibb.order(ByteOrder.nativeOrder());
			indiceBufferB = ibb.asShortBuffer();
			indiceBufferB.put(indicesb2);
			((Buffer) indiceBufferB).position(0);
			
			return vertexBufferX;
	}

	    /**
	     * Picks the M1 shape, excluding chooser2 so that both morph ends differ.
	     */
	    private float[]  chooseShape1(){
	    float[] positionsM = null;
	    chooser1 = getChooser(chooser2);
		switch (chooser1) {
		  case 0:
		    positionsM = positions1;
		  break;
		  case 1:
			positionsM = positions2;
		    break;
		  case 2:positionsM = positions3;
		  break;
		  case 3:positionsM = positions4;
			    break;
		  case 4:positionsM = positions5;
			    break;
		  case 5:positionsM = positions6;
			    break;
		  case 6:positionsM = positions7;
			    break;
		  case 7:positionsM = positions8;
			    break;

		  default:
		}
		return positionsM;
	}
	
	// picks a random index 0..8 that differs from chooserCompare
	private int getChooser(int chooserCompare){
		// Integer division groups the random value in bands of ten; for example, 37 becomes index
		// 3.
		int chooserX = RandomLibrary.Intervall(rand,0,80)/10;
		if(chooserX !=  chooserCompare){
			return chooserX;
		}
			else{
				// Retries until the pick differs from the excluded index; every call draws a fresh
				// value.
				return getChooser(chooserCompare);
		    }
	}

	
	
	/**
	 * Mirror of chooseShape1 for the M2 end, excluding chooser1.
	 */
	private float[]  chooseShape2(){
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
		}
		return positionsM;
	}
	
	/**
	 * Blends the two chosen shapes, steps morphcount, and swaps a target only when its weight is
	 * zero. When counting down reaches 0, M1 has weight 0 and is replaced; when counting up
	 * reaches 100, M2 has weight 0 and is replaced. Neither swap makes the blob jump.
	 */
	private void morphPositions()
	{
		// linear interpolation between the two chosen shapes and colour sets
		for(int i=0;i<morphedColors.length;i++)
        {
			// Weight of M1 is morphcount/100 and weight of M2 is the rest. For example, morphcount
			// 25 gives 0.25*M1 + 0.75*M2. Colours use the same weights, four floats per vertex to
			// the positions' three.
			if(i<morphedPositions.length) morphedPositions[i]= morphcount*positionsM1[i]*mlInv+(morphLength-morphcount)*positionsM2[i]*mlInv;
			// This line runs for all 7200 colour floats, while the guard above stops the positions
			// at 5400.
			morphedColors[i]= morphcount*colorsM1[i]*mlInv+(morphLength-morphcount)*colorsM2[i]*mlInv;
        }
        if(down)
        {
            if(morphcount>0)
            {
            	  morphcount--;
            }
            else
            {
            	// After this swap morphcount stays 0 for one more frame, then climbs toward the
            	// new M1.
            	positionsM1 = chooseShape1();
            	colorsM1 = choosecolors1();
                down=false;
            }
        }
        else
        {
            if(morphcount<morphLength)
            {
            	morphcount++;
            }
            else
            {
            	positionsM2 = chooseShape2();
            	colorsM2 = choosecolors2();
                down=true;
            }
        }
        			
			// write the morphed data into the buffers
			vertexBufferLT1.put(morphedPositions);
			((Buffer) vertexBufferLT1).position(0);
			
			// put advances the position, so it must be reset to 0; otherwise GL would read from
			// the end and the next put would overflow.
			colorBuffer.put(morphedColors);
			((Buffer) colorBuffer).position(0);
	}
	
	/**
	 * Exponential fog whose density and red/blue mix follow the music RMS, with green fixed at
	 * 0.5. fogColor and fogColorsBuffer must be non-null, which initialize ensures.
	 */
	private void fog(GL10 gl){
		gl.glEnable(GL10.GL_FOG);						// Enables GL_FOG

        gl.glFogx(GL10.GL_FOG_MODE, GL10.GL_EXP);
        gl.glFogf(GL10.GL_FOG_DENSITY, fdens);
        
        fogColor[0] = redf;			//red
        fogColor[1] = 0.5f;		//green
        fogColor[2] = bluef;		//blue
        
		// Absolute puts leave the buffer position at 0, ready for glFogfv.
		fogColorsBuffer.put(0, fogColor[0]);
		fogColorsBuffer.put(1, fogColor[1]);
		fogColorsBuffer.put(2, fogColor[2]);
        
		gl.glFogfv(GL10.GL_FOG_COLOR, fogColorsBuffer);				// Sets The Fog Color  
	}
	
	/**
	 * Renders one frame: the morphing blob, then the outer and inner spheres. It expects
	 * morphPositions to have filled the buffers first.
	 */
	public void drawLT(GL10 gl) {
		
		 // Textures are loaded here only while a bitmap field is still null, which holds before
		 // loadGLTexture has assigned them.
		 if( (bitmap1 == null || bitmap2 == null || bitmap3 == null))
		 loadGLTexture(gl, context);
		
		// Reads the visualizer's latest FFT bytes so that the fog settings follow the audio on
		// this frame.
		if (MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic && MainMenuActivity.rightState){
			FFTData fftData = new FFTData(VisualizerHandler.mFFTBytes);
			renderMagnitudeTotal(fftData);
		}
		angle+=angleIncr;
		mangle+=mangleIncr;
		
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		gl.glEnable(GL10.GL_DEPTH_TEST);
		
		if (MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic && MainMenuActivity.rightState){
			fog(gl);
		}
		gl.glFrontFace(GL10.GL_CCW);

		// morphing shape
		gl.glLoadIdentity();								// Reset The Current Modelview Matrix
		// The blob sits 3.67 units above the centre; the spheres below are drawn at the origin.
		gl.glTranslatef(0.0f, 3.67f, zplace);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glRotatef(180.0f, 0.0f, 1.0f, 1.0f);
		gl.glRotatef(180.0f, 1.0f, 1.0f, 0.0f);
		gl.glRotatef(mangle, 0.0f, 0.0f, 1.0f);
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT1);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferLT);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);	
	        gl.glDrawElements(GL10.GL_TRIANGLES, indices.length, GL10.GL_UNSIGNED_SHORT, indiceBuffer);
	        // The colour array is used only for the blob, so the spheres take the constant colour
	        // from glColor4f instead.
	        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
	        
	        // Fog is limited to the blob, so the spheres are drawn unfogged.
	        if (MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic && MainMenuActivity.rightState){
	        	gl.glDisable(GL10.GL_FOG);
	        }
	        
        // outer background sphere, behind the shape
        gl.glLoadIdentity();								// Resets The Current Modelview Matrix
        gl.glTranslatef(0f, 0f, zplace);
        gl.glRotatef(103.0f, 1.0f, 0.0f, 1.0f);
        
        if(blend ){
        	if (MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic && MainMenuActivity.rightState){
        		 gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        	}
        	else{
                 gl.glColor4f(1.0f, 1.0f, 1.0f, 0.51f);
        	}
        }
        
        gl.glRotatef(0*angle, 1.0f, 0.0f, 1.0f);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB3);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
		// Draws with the texture and index buffers left by the second createSphereBackground call.
		gl.glDrawElements(GL10.GL_TRIANGLES, indicesb2.length, GL10.GL_UNSIGNED_SHORT, indiceBufferB);
        
     // inner background sphere, blended
        if(blend ){
			// Alpha blending lets the inner sphere show the outer sphere through it: alpha 0.41
			// with music, 0.61 without.
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
        	if (MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic && MainMenuActivity.rightState){
        		 gl.glColor4f(1.0f, 1.0f, 1.0f, 0.41f);
        	}
        	else{
                 gl.glColor4f(1.0f, 1.0f, 1.0f, 0.61f);
        	}
        }
        // No identity reset comes first, so this spin adds to the outer sphere's transform and the
        // inner sphere turns by angle relative to it.
        gl.glRotatef( angle, 1.0f, 0.0f, 1.0f);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB2);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
		gl.glDrawElements(GL10.GL_TRIANGLES, indicesb2.length, GL10.GL_UNSIGNED_SHORT, indiceBufferB);
        // Turns off everything drawLT enabled, so other GL users start from a known state.
        // Blending is disabled here even when surfaceCreated enabled it.
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            
        	gl.glDisable(GL10.GL_BLEND);
            
            gl.glDisable(GL10.GL_DEPTH_TEST);
	}
	
  /**
   * Rebuilds the projection whenever the surface size changes; a zero height is raised to 1 before
   * the aspect division.
   */
  @Override
  public void surfaceChanged(GL10 gl, int w, int h) {
	if (h == 0)
		h = 1;  // To prevent divide by zero
	
	cwidth = w;
	cheight=h;

	gl.glViewport(0, 0, w, h);  // Reset The Current Viewport
	gl.glMatrixMode(GL10.GL_PROJECTION);  // Select The Projection Matrix
	gl.glLoadIdentity();  // Resets The Projection Matrix

	// The near plane at 5 and far plane at 1000 bracket zplace = -10 and the spheres around it.
	GLU.gluPerspective(gl, 45.0f, (float)w / (float)h, 5.0f, 1000.0f);  // Calculate The Aspect Ratio Of The Window

	gl.glMatrixMode(GL10.GL_MODELVIEW);  // Select The Modelview Matrix
	gl.glLoadIdentity();  // Reset The ModelView Matrix
	}
	
	/**
	 * Sets the depth test and blend state and uploads the textures when the GL context is created.
	 * Because textures die with the context, this upload must repeat here.
	 */
	@Override
	public void surfaceCreated(GL10 gl, EGLConfig config) {
  	  if (blend) {
  					        gl.glEnable(GL10.GL_BLEND);
  					        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
  		  }
  	  loadGLTexture(gl, this.context);
  	  gl.glEnable(GL10.GL_TEXTURE_2D);
  	  gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);  // Black Background
  	  	gl.glClearDepthf(1.0f);  // Depth Buffer Setup
  	  	gl.glEnable(GL10.GL_DEPTH_TEST);  // Enables Depth Testing
  	  	gl.glDepthFunc(GL10.GL_LEQUAL);  // The Type Of Depth Testing To Do
  	  	gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
	}
	  
	  /**
	   * Decodes three drawables, uploads them into texture names 0 to 2, then frees the bitmaps.
	   * texImage2D has already copied the pixels into GL by that point.
	   */
	  public void loadGLTexture(GL10 gl, Context context) {
			bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.a1);
			bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg2);
			bitmap3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.alien_cellsb);
			
			gl.glGenTextures(17, textures, 0);
		LoadSparkBitmap1(gl, bitmap1, GL10.GL_TEXTURE0, textures[0]);
		LoadSparkBitmap1(gl, bitmap2, GL10.GL_TEXTURE1, textures[1]);
		LoadSparkBitmap1(gl, bitmap3, GL10.GL_TEXTURE2, textures[2]);
		  
		  bitmap1.recycle();bitmap2.recycle();bitmap3.recycle();
	}
	  
		
	  private static void LoadSparkBitmap1(GL10 gl, Bitmap bitmap, int unit, int texture){
	  	gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
	  	GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			// Nearest-neighbour minification needs no mipmaps; magnification uses linear
			// filtering.
			gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);
			gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
		}
	  
	  /**
	   * Drops large references so they can be collected. The fog arrays are dropped only while
	   * music is active, and initialize rebuilds them.
	   */
	  @Override
		public void garbageCollect() {
			textures = null;
			rand= null;
			roundShape1= null;
			roundShape2= null;
			roundShape3= null;
			roundShape4= null;
			roundShape5= null;
			roundShape6= null;
			roundShape7= null;
			roundShape8= null;
			morphedPositions = null;
			if (MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic && MainMenuActivity.rightState){
				fogColor=null;
				fogColorsBuffer=null;
				fogColor=null;
			}
		}
	  /**
	   * Runs the per-frame pipeline in order: clear, morph, draw, then pad the frame time.
	   */
	  @Override
	  public void drawVisual(GL10 gl) {

		  gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		  morphPositions();
	      loopStartTime = System.currentTimeMillis();
	      drawLT(gl);
		  loopEndTime = System.currentTimeMillis();
		  loopTime = (int) (loopEndTime-loopStartTime);
		  // Sleeps for the rest of loopDelay, measured around drawLT only. For example, with
		  // loopDelay 23 and an 8 ms draw, it sleeps 15 ms.
		  if(loopTime < loopDelay){
			  try {
					Thread.sleep(loopDelay - loopTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
		  }
		  // Blocks until GL has executed all queued commands.
		  gl.glFinish();
	  }

	/**
	 * Scales the blob spin by loopDelayDec while it is above 0.3 and scales loopDelay by
	 * loopDelayIncr.
	 */
	@Override
		protected void decreaseSpeed() {
			if(mangleIncr > 0.3f)
				mangleIncr *= loopDelayDec;
			// Scaling zero would leave it at zero, so a zero delay restarts at 5 ms.
			if(loopDelay == 0)
				loopDelay = 5;
			else
				loopDelay *= loopDelayIncr;
		}

	/**
	 * Scales the blob spin by loopDelayIncr while it is below 2.0, and scales a non-zero loopDelay
	 * by loopDelayDec.
	 */
	@Override
		protected void increaseSpeed() {
			if(mangleIncr < 2.0f)
				mangleIncr *= loopDelayIncr;
			if(loopDelay != 0)
				loopDelay *= loopDelayDec;
		}	  
}
