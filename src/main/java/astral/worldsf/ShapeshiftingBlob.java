/*
 * Renders a blob that morphs between eight precomputed shapes in front of a slowly turning
 * background sphere, drawn with OpenGL ES 2.0. initialize builds the eight shapes, their colour
 * sets, the index and texture-coordinate buffers and the background sphere, and surfaceCreated
 * compiles two shader programs and uploads sixteen bitmaps as textures. Each frame, drawVisual
 * clears the screen and calls morphPositions, which blends the two current endpoint shapes into
 * direct buffers and can recolour them from audio FFT data. drawGL then draws the blob and then
 * the sphere through draw, whose fade step crossfades between pairs of textures. Both initialize
 * and surfaceCreated must have run before drawVisual, because the frame path reads the buffers,
 * programs and texture names they create.
 */
package astral.worldsf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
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
 * All per-frame state lives in fields: the two morph endpoints and their blend counter, two
 * texture pairs with a shared draw counter for the crossfade, and the spin angles. Fields that are
 * not declared here, such as rand, loopDelay, the loop timing values, loopDelayIncr, loopDelayDec,
 * alwaysLandscape and inited, are inherited from ThreeDVisual.
 */
public class ShapeshiftingBlob extends ThreeDVisual {
	
	/**
	 * Vertex count of every morph shape. morphedPositions holds 3 floats per vertex (5400) and
	 * morphedColors holds 4 (7200), and the blob's index list is built for this same count.
	 */
	static final int numberOfVertexes = 1800;
		 
		 /**
		  * Passed unchanged to each RoundShapeNotZero together with numberOfVertexes.
		  */
		 static final int ytimes = 90;
		 
		 /**
		  * Spin angle of the blob in degrees about its own z axis. It grows by mangleIncr every
		  * frame and is never wrapped.
		  */
		 float mangle = 0; 
	     /**
	      * Degrees per frame added to the background sphere's angle. drawVisual sets it to 0.18
	      * while music plays and to 0.27 otherwise.
	      */
	     float angleIncr = 0.27f;
	     /**
	      * Degrees per frame added to mangle. increaseSpeed raises it while it is below 2.0, and
	      * decreaseSpeed lowers it while it is above 0.06.
	      */
	     float mangleIncr = 0.9f;
	     
	     /**
	      * Equals 1/1800, the reciprocal of numberOfVertexes.
	      */
	     final float numberOfVertexesInv = 0.00055556f;
	     
	     /**
	      * morphcount runs from 0 to morphLength and is the numerator of positionsM1's weight in
	      * the blend. xmax is the row parameter passed with numberOfVertexes to
	      * TheLibrary.createIndices and to the music colour modes.
	      */
	     int morphcount, morphLength, xmax;
	     /**
	      * The endpoints of the current morph and the blended arrays that morphPositions copies
	      * into the GL buffers each frame. The endpoints are references into positions1..8 and
	      * colors1..8, not copies.
	      */
	     float[] positionsM1,positionsM2,morphedPositions, colorsM1, colorsM2, morphedColors;
	     /**
	      * Recomputed by drawVisual at the start of every frame. It selects the music colour path
	      * in morphPositions and in draw.
	      */
	     boolean visualizeMusic = false;
		 /**
		  * 1 / morphLength, so 0.01 for the length of 100. It turns morphcount into a blend weight
		  * without dividing per element.
		  */
		 float mlInv;
		 float radie = 6f;
		 float angle = 0f;
		 /**
		  * Z translation applied to both the blob and the sphere. At -10 they lie in front of the
		  * camera, which sits at z = -0.5 looking toward negative z.
		  */
		 float zplace;
			
			/**
			 * Vertex and colour arrays of the eight shapes, fetched once in initialize. The
			 * chooseShape and choosecolors methods pick among them by index 0..7.
			 */
			float [] positions1, positions2, positions3, positions4, positions5, positions6, positions7, positions8,
			 			colors1, colors2, colors3, colors4, colors5, colors6, colors7, colors8, colors;
			
			/**
			 * Triangle indices of the blob (indices) and of the background sphere (indicesb2).
			 * draw uses their lengths as the element counts.
			 */
			short [] indices;
			short [] indicesb2;
			/**
			 * Indices of the current endpoint shapes. Each new pick is redrawn until it differs
			 * from the other one, so the blob never morphs a shape into itself.
			 */
			int chooser1,chooser2;
			/**
			 * Indices of the current endpoint colour sets. They are kept distinct from each other
			 * in the same way as chooser1 and chooser2.
			 */
			int chooserc1,chooserc2;
			ShortBuffer indiceBufferB; 
			FloatBuffer textureBufferB;
			/**
			 * chooserTexture1 and chooserTexture2 name the blob's textures on units 0 and 1, and
			 * randomTexture1 and randomTexture2 name the background's textures. Each is an index
			 * into textureHandler.
			 */
			int chooserTexture1,chooserTexture2,randomTexture1,randomTexture2;
			RoundShapeNotZero s1,s2,s3,s4,s5,s6,s7,s8;
			ColorVisualizerMorphs colorVisualizer;
			/**
			 * vertexBufferLT1 and colorBuffer are overwritten every frame with the morph result,
			 * and vertexBufferB2 holds the sphere that draw(3) renders. texBufferDetailed and
			 * texBufferSmooth are the two alternative blob texture-coordinate sets, chosen by
			 * textureDetailsh.
			 */
			FloatBuffer vertexBufferLT1, vertexBufferB2, texBufferDetailed, texBufferSmooth;
			FloatBuffer vertexBufferB3;
			private FloatBuffer colorBuffer; 
		     
			/**
			 * Direction of the morph: false while morphcount climbs to morphLength, and true while
			 * it falls to 0.
			 */
			boolean down;
			
			/**
			 * Column-major 4x4 matrices for android.opengl.Matrix. mModelMatrix is rebuilt before
			 * each of the two draws, and draw combines it into mMVPMatrix as projection × view ×
			 * model.
			 */
			private final float[] mMVPMatrix = new float[16];
			  private final float[] mProjectionMatrix = new float[16];
			  private final float[] mViewMatrix = new float[16];
			  private final float[] mModelMatrix = new float[16];
			  /**
			   * Uniform and attribute locations, looked up again in drawGL (and partly in draw)
			   * for whichever program is about to draw. The attribute handles agree across both
			   * programs because setUpShaders binds a_Position, a_Color_Buffer and
			   * a_TexCoordinates to 0, 1 and 2 in each.
			   */
			  private int mMVPMatrixHandle;
			  private int mTextureUniformHandler;
			  private int mTextureBackgroundHandler1;
			  private int mTextureBackgroundHandler2;
			  private int mTextureCoordinateHandler;
			  private int mPositionHandler;
			  private int mColorHandler;
			  private int mAlphaValueHandler;
			  private int mTextureHandler;
			  private int mColorSwitchHandler;
			  /**
			   * Sixteen texture names created and filled in loadGLTexture. Every texture index
			   * used by this class points into this array.
			   */
			  private int[] textureHandler;
			  private int[] textures;
		     
		     /**
		      * Vertex shader shared by both programs. It transforms a_Position by u_MVPMatrix and
		      * passes the colour and texture coordinate through unchanged as varyings, so they are
		      * interpolated across each triangle.
		      */
		     private final String vertexShaderCode =
			  // This matrix member variable provides a hook to manipulate
			    // the coordinates of the objects that use this vertex shader
			    "uniform mat4 u_MVPMatrix;"+

			    "attribute vec4 a_Position;"+
			    
			    "attribute vec4 a_Color_Buffer;"+
			    
			    "attribute vec2 a_TexCoordinates;"+
			    		  
			    "varying vec2 v_TexCoordinates;" +
			    
			    "varying vec4 v_Color_Buffer;" +
			
			    "void main() {" +
			   
		        // Pass the color through to the fragment shader.
		        "v_Color_Buffer = a_Color_Buffer;" +
			    
			    // Pass through the texture coordinate
		        "v_TexCoordinates = a_TexCoordinates;" +
			
			    
			    "gl_Position= u_MVPMatrix* a_Position;" +
			    
			    "}";

//Shader which also computes if there is 1 color
private final String fragmentShaderCode =
	
	"precision mediump float;"+
	
	"uniform sampler2D u_Texture;" +
	"uniform sampler2D v_Texture; " +	
	"uniform float alpha_value;" +
	"uniform float u_Boolean;" +
	
	"varying vec2 v_TexCoordinates;" +
	
	"varying vec4 v_Color_Buffer;" +
	
	"void main() {" +
	
	"vec4 frag_color;" +
	
	"if(u_Boolean > 0.5){" +
	"frag_color = v_Color_Buffer * (texture2D(u_Texture, v_TexCoordinates) * (1.0 - alpha_value) + (texture2D(v_Texture, v_TexCoordinates) * alpha_value));" +
	"} else {" +
	"frag_color = (texture2D(u_Texture, v_TexCoordinates) * (1.0 - alpha_value) + (texture2D(v_Texture, v_TexCoordinates) * alpha_value));" +
	"} " +

	" gl_FragColor = frag_color;" +
	"}";

/**
 * Same math as fragmentShaderCode, with the samplers named bg_texture1 and bg_texture2. Each texel
 * is (1 − alpha_value) · first + alpha_value · second, and when u_Boolean is above 0.5 the result
 * is multiplied by the interpolated vertex colour. For alpha_value 0.25, a pixel takes 75% of the
 * first texture and 25% of the second. Because the colour's alpha is multiplied in too, a vertex
 * alpha below 1 makes the pixel partly transparent under the blending set in surfaceCreated.
 */
private final String fragmentShaderBGCode =
	
	"precision mediump float;"+
	
	"uniform sampler2D bg_texture1;" +
	"uniform sampler2D bg_texture2;" +	
	"uniform float alpha_value;" +
	"uniform float u_Boolean;" +
	
	"varying vec2 v_TexCoordinates;" +
	
	"varying vec4 v_Color_Buffer;" +
	
	"void main(){" +
	
	"vec4 frag_color;" +
	
	"if(u_Boolean > 0.5){" +
		"frag_color = v_Color_Buffer * (texture2D(bg_texture1, v_TexCoordinates) * (1.0 - alpha_value) + (texture2D(bg_texture2, v_TexCoordinates) * alpha_value));" +
		"} else {" +
		"frag_color = (texture2D(bg_texture1, v_TexCoordinates) * (1.0 - alpha_value) + (texture2D(bg_texture2, v_TexCoordinates) * alpha_value));" +
		"} " +

		"gl_FragColor = frag_color;" +
	"}";

  /**
   * mProgram draws the blob with fragmentShaderCode, and mProgramBG draws the sphere with
   * fragmentShaderBGCode. Both link the same vertex shader, and setUpShaders throws if either
   * fails to link.
   */
  private int mProgram;
  private int mProgramBG;
  /**
   * Blob indices as a direct buffer. glDrawElements reads them from position 0.
   */
  ShortBuffer indiceBuffer;
  
  /**
   * A generator separate from the inherited rand. fade uses it for background texture picks and
   * falls back to rand when it rerolls a collision.
   */
  Random random = new Random();
  
  byte [] texels;
  float [] texelsDetailes, texelsSmooth;
  
  /**
   * Counts draw calls, not frames. draw runs twice per frame, so the counter advances by 2 each
   * frame, and fade keeps it below cycleLengthsh with a modulo.
   */
  private int paintcounter = 0;
  
  /**
   * Crossfade weight sent as alpha_value. At 1 only the unit 1 texture shows, and at 0 only the
   * unit 0 texture.
   */
  private float alphaC1 = 0f;
  
  /**
   * Decoded bitmaps, held only while loadGLTexture uploads them and then released.
   */
  private Bitmap photo, photo2, photo3, photo4, photo5, photo6, photo7, photo8, photo9, photo10, 
  					photo11, photo12, photo13, photo14, photo15, photo16;
  
  boolean video = true;
  int videoCounter = 0;
  /**
   * True when the display is wider than tall, or when alwaysLandscape is set. In that case drawGL
   * moves, turns and scales the blob for landscape.
   */
  boolean landscape_X_Bigger = true;
  
  private Context context;
  
  /**
   * Reads the display orientation before any surface exists, seeds rand from the clock, and
   * creates the colour visualizer with a static colour of 0.2. No geometry is built here;
   * initialize does that.
   */
  public ShapeshiftingBlob(Context context){
    	super();
    	this.context = context;
    	aspectRatio();
    	// This must follow aspectRatio(), because that call rewrites landscape_X_Bigger from the
    	// display size and would otherwise undo the forced landscape.
    	if(alwaysLandscape){
    	landscape_X_Bigger = true;
    	}
    	zplace = -10f;
    	rand = new Random(System.currentTimeMillis());
    	colorVisualizer = new ColorVisualizerMorphs(rand,120,7,64,true);
    	colorVisualizer.setStaticColor(0.2f);
    }
	
	 /**
	  * Builds all geometry and CPU-side buffers with no GL calls, so it can run before
	  * surfaceCreated. A second call rebuilds the shapes, buffers and sphere and picks new
	  * endpoints, but it keeps the texture-coordinate sets already made and does not reset
	  * morphcount or down. On the first run morphcount is 0 and down is false, so the first frames
	  * show positionsM2 alone.
	  */
	 @Override
	 void initialize(String data) {
    	rand = new Random(System.currentTimeMillis());
    	// Target frame time in milliseconds for drawVisual's sleep. 23 ms gives about 43 frames
    	// per second.
    	loopDelay = 23L;
    	videoCounter = 0;
    	
    	// Row parameter for the blob's index list and for the music colour modes.
    	xmax = 20;
    	
    	float c1[] = {1f,0f,0f};
    	float c2[] = {1f,1f,0f};
    	float c3[] = {0f,0f,1f};
    	float c4[] = {0f,1f,1f};
    	float c5[] = {0f,1f,0f};
    	float c6[] = {1f,0f,1f};
    	
    	// Two random colours with every channel in [0.35, 1.0), computed as 0.35 + 0.65 ×
    	// nextFloat(), so no channel is darker than 0.35.
    	float c7[] = {0.35f + 0.65f * rand.nextFloat(), 0.35f + 0.65f * rand.nextFloat(), 0.35f + 0.65f * rand.nextFloat()};
    	float c8[] = {0.35f + 0.65f * rand.nextFloat(), 0.35f + 0.65f * rand.nextFloat(), 0.35f + 0.65f * rand.nextFloat()};             
    	
    	// Generation parameters shared by all eight shapes. Only the eighth constructor argument,
    	// from 14 to 80, differs between them.
    	int turnMin = 20;
    	int radieMin = 9;
    	float radieadjust = 4.3f;
    	float allAdjust = 0.4f;
    	int morphtype = 28;
    	
    	int type = 2;
    	
    	// Canvas aspect folded to short side over long side, so at most 1. A 1920×1080 canvas
    	// gives 0.5625 and widthAdjuster = 0.85 × 0.5625 × 16/9 = 0.85, while a 4:3 canvas gives
    	// 0.75 and about 1.133.
    	float aspectRatio = (float) MainMenuView.mCanvasWidth / (float) MainMenuView.mCanvasHeight;
		if(aspectRatio > 1){
		aspectRatio= 1/aspectRatio;
		}
		float widthAdjuster = 0.85f * aspectRatio * (16f / 9f);
    	
        s1= new RoundShapeNotZero(numberOfVertexes,ytimes,1.7f,allAdjust,radieMin,radieadjust,turnMin,14,widthAdjuster);
        s2= new RoundShapeNotZero(numberOfVertexes,ytimes,1.7f,allAdjust,radieMin,radieadjust,turnMin,18,widthAdjuster);
        s3= new RoundShapeNotZero(numberOfVertexes,ytimes,1.7f,allAdjust,radieMin,radieadjust,turnMin,22,widthAdjuster);
        s4= new RoundShapeNotZero(numberOfVertexes,ytimes,1.7f,allAdjust,radieMin,radieadjust,turnMin,28,widthAdjuster);
        s5= new RoundShapeNotZero(numberOfVertexes,ytimes,1.7f,allAdjust,radieMin,radieadjust,turnMin,34,widthAdjuster);
        s6= new RoundShapeNotZero(numberOfVertexes,ytimes,1.7f,allAdjust,radieMin,radieadjust,turnMin,40,widthAdjuster);
        s7= new RoundShapeNotZero(numberOfVertexes,ytimes,1.7f,allAdjust,radieMin,radieadjust,turnMin,50,widthAdjuster);
        s8= new RoundShapeNotZero(numberOfVertexes,ytimes,1.7f,allAdjust,radieMin,radieadjust,turnMin,80,widthAdjuster);
        
        // Each shape is created with its own base colour c1..c8, and its vertices and colours are
        // read only after create.
        s1.create(c1,type,morphtype);
        s2.create(c2,type,morphtype);
        s3.create(c3,type,morphtype);
        s4.create(c4,type,morphtype);
        s5.create(c5,type,morphtype);
        s6.create(c6,type,morphtype);
        s7.create(c7,type,morphtype);
        s8.create(c8,type,morphtype);
        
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
        
        // glVertexAttribPointer reads from direct, native-order buffers like these. Both are sized
        // from shape 1 and seeded with its data. morphPositions later writes 5400 position floats
        // and 7200 colour floats into them, so shape 1's arrays must be at least that long or put
        // throws.
        ByteBuffer cbb = ByteBuffer.allocateDirect(colors1.length * 4);
        cbb.order(ByteOrder.nativeOrder());
        colorBuffer = cbb.asFloatBuffer();
         colorBuffer.put(colors1);
        colorBuffer.position(0);
        
        // A float has 4 bytes so we allocate for each coordinate 4 bytes
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(positions1.length * 4);
        // Native byte order lets GL read the floats as the platform lays them out.
        byteBuffer.order(ByteOrder.nativeOrder());
 
        // Create a floating point buffer from the ByteBuffer
        vertexBufferLT1 = byteBuffer.asFloatBuffer();
        // Add the coordinates to the FloatBuffer
      	vertexBufferLT1.put(positions1);
      	// Set the buffer to read the first coordinate
      	vertexBufferLT1.position(0);
      	
      	//Get texCoodinates for texture
        
        if(texelsDetailes == null){	
    	// Shape 1's texture coordinates are used for every shape. The null checks make sure they
    	// and their buffers are built only once across repeated initialize calls.
    	texelsDetailes = s1.ccreateTexels20RowsWith3();
    	}
    	
    	if(texelsSmooth == null){
    	texelsSmooth = s1.ccreateTexelsSmoothest();
    	} 
    	if(texBufferDetailed == null){
    	texBufferDetailed = createTexBuffer(texelsDetailes);
    	}
    	if(texBufferSmooth == null){
    	texBufferSmooth = createTexBuffer(texelsSmooth);
    	}
        
    	
    	// Blob indices are uploaded as unsigned shorts, so each index must stay below 65536. With
    	// 1800 vertices they do.
    	indices = TheLibrary.createIndices(numberOfVertexes, xmax);
        ByteBuffer indexBytes = ByteBuffer.allocateDirect(indices.length * 2);
        indexBytes.order(ByteOrder.nativeOrder());
        indiceBuffer = indexBytes.asShortBuffer();
        indiceBuffer.put(indices);
        indiceBuffer.position(0);
        
        // Three floats per vertex. morphPositions fills the array before its first upload.
        morphedPositions = new float [numberOfVertexes * 3];
        
        // Pick order matters. chooseShape1 avoids the current chooser2, then chooseShape2 avoids
        // the new chooser1, so the two endpoints differ; the colour sets follow the same order.
        positionsM1 = chooseShape1();
        positionsM2 = chooseShape2();
        // Frames per morph leg. mlInv = 1/100 = 0.01 turns morphcount into a weight.
        morphLength = 100;
        mlInv = 1f/morphLength;
        morphedColors = new float[numberOfVertexes * 4];
        colorsM1 = choosecolors1();
        colorsM2 = choosecolors2();
        
        // Each call builds its own SphereSmooth and also overwrites textureBufferB, indicesb2 and
        // indiceBufferB. After both calls those three fields hold the second sphere's data, and
        // draw(3) pairs them with vertexBufferB2.
        vertexBufferB2 = createSphereBackground(1.7f);
        vertexBufferB3 = createSphereBackground(1.8f);
	 	
	 	
	 	
	 	// Marks the geometry as built.
	 	inited = true;
	 	
	 	// Passing 100 as the value to avoid means the reroll check rejects only a draw equal to
	 	// 100. The two blob textures may therefore start equal.
	 	chooserTexture1 = getChooserTexture(100);
	 	chooserTexture2 = getChooserTexture(100);
    }  
 
 
    /**
     * Draws the frame in two passes: the blob through mProgram with chooserTexture1 and
     * chooserTexture2, then the sphere through mProgramBG with randomTexture1 and randomTexture2.
     * draw reads the shared handle fields for whichever program is current, so each pass looks up
     * its own program's locations right before calling draw.
     */
    private void drawGL()
    {
        mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "u_MVPMatrix");
		
		mTextureUniformHandler = GLES20.glGetUniformLocation(mProgram, "u_Texture");
		
		mColorSwitchHandler = GLES20.glGetUniformLocation(mProgram, "u_Boolean");
		
		mPositionHandler = GLES20.glGetAttribLocation(mProgram, "a_Position");
		
		mColorHandler = GLES20.glGetAttribLocation(mProgram, "a_Color_Buffer");
		
		mTextureCoordinateHandler = GLES20.glGetAttribLocation(mProgram, "a_TexCoordinates");
		
		mAlphaValueHandler = GLES20.glGetUniformLocation(mProgram, "alpha_value");
		 
		 mTextureHandler = GLES20.glGetUniformLocation(mProgram, "v_Texture");
		
		
		// Unit 0 feeds u_Texture, weighted by 1 − alpha_value, and unit 1 feeds v_Texture,
		// weighted by alpha_value. Uniforms go to the program in use, so mProgram is put in use
		// first.
		GLES20.glUseProgram(mProgram);
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandler[chooserTexture1]);
		GLES20.glUniform1i(mTextureUniformHandler, 0);
		
		GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandler[chooserTexture2]);
		GLES20.glUniform1i(mTextureHandler, 1);
    		
        // angle turns the sphere and mangle spins the blob. Both advance once per frame here,
        // before either model matrix is built.
        angle +=angleIncr;
        mangle += mangleIncr;
       
        // Reset to origin
        Matrix.setIdentityM(mModelMatrix, 0);
     
        // Landscape shifts the blob 5.735 left, turns it 90° about y and stretches it 1.55 in x
        // and y and 1.75 in z. Portrait shifts it 3.385 up and applies two half-turns about the
        // (0,1,1) and (1,1,0) axes with no stretch. android.opengl.Matrix post-multiplies, so
        // vertices meet these steps in reverse: the mangle spin acts first, about the blob's own z
        // axis.
        if(landscape_X_Bigger){
        Matrix.translateM(mModelMatrix, 0, -5.735f, 0, zplace);
        Matrix.rotateM(mModelMatrix, 0, 90, 0, 1, 0);
        Matrix.scaleM(mModelMatrix, 0, 1.55f, 1.55f, 1.75f);
        } else {
        Matrix.translateM(mModelMatrix, 0, 0, 3.385f, zplace);
        Matrix.rotateM(mModelMatrix, 0, 180, 0, 1, 1);
        Matrix.rotateM(mModelMatrix, 0, 180, 1, 1, 0);
        Matrix.scaleM(mModelMatrix, 0, 1f, 1f, 1f);
        }
        
        
    	
        // Spin the shape around its own axis
        Matrix.rotateM(mModelMatrix, 0, mangle, 0, 0, 1);
        // draw(1) renders the blob with the model matrix just built and mProgram current.
        draw(1);
        
        //Draw the background:
        
        //BACKGROUND PICTURE----------------------------------------------------------------------------------
        mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgramBG, "u_MVPMatrix");
		
		mTextureBackgroundHandler1 = GLES20.glGetUniformLocation(mProgramBG, "bg_texture1");
		
		mColorSwitchHandler = GLES20.glGetUniformLocation(mProgramBG, "u_Boolean");
		
		mPositionHandler = GLES20.glGetAttribLocation(mProgramBG, "a_Position");
		
		mColorHandler = GLES20.glGetAttribLocation(mProgramBG, "a_Color_Buffer");
		
		mTextureCoordinateHandler = GLES20.glGetAttribLocation(mProgramBG, "a_TexCoordinates");
		
		mAlphaValueHandler = GLES20.glGetUniformLocation(mProgramBG, "alpha_value");
		
		mTextureBackgroundHandler2 = GLES20.glGetUniformLocation(mProgramBG, "bg_texture2");
		
		
		// The sphere's textures go onto the same two units the blob used, and its sampler uniforms
		// point bg_texture1 at unit 0 and bg_texture2 at unit 1.
		GLES20.glUseProgram(mProgramBG);
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandler[randomTexture1]);
		GLES20.glUniform1i(mTextureBackgroundHandler1, 0);
		
		GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandler[randomTexture2]);
		GLES20.glUniform1i(mTextureBackgroundHandler2, 1);
		
		// Sphere placement: move it to zplace, tilt it 103° about the (1,0,1) axis, then turn it
		// by angle about that same axis every frame.
		Matrix.setIdentityM(mModelMatrix, 0);
		
        Matrix.translateM(mModelMatrix, 0, 0f, 0f, zplace);
        Matrix.rotateM(mModelMatrix, 0, 103f, 1f, 0f, 1f);
        Matrix.rotateM(mModelMatrix, 0, 0f, 1f, 0f, 1f);
        Matrix.rotateM(mModelMatrix, 0, angle, 1f, 0f, 1f);
        
        
        // draw(3) also runs fade and advances paintcounter, the second time this frame.
        draw(3); //Draw background sphere
   
    }
         
	/**
	 * Reads the default display size and sets landscape_X_Bigger when the width exceeds the
	 * height. It returns the short side over the long side; for example, 1080×1920 returns 0.5625
	 * and sets landscape to false.
	 */
	private float aspectRatio(){
		
		float ratio, ratio2;
		//Set the size of the screen
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;
		
		ratio = (float) width/ (float) height;
		ratio2 = (float) height/ (float) width;
		// A square display, with a ratio of exactly 1, counts as portrait.
		if(ratio > 1){
			landscape_X_Bigger = true;
		ratio = ratio2;
		} else {
			landscape_X_Bigger = false;
		}
		
		display.getSize(size);
		
        return ratio;
        
    }
    
    /**
     * Copies texture coordinates into a direct, native-order float buffer rewound to position 0,
     * the form glVertexAttribPointer reads.
     */
    private FloatBuffer createTexBuffer(float [] thetexels){
		
		FloatBuffer textureBufferLT;
		
		//Fill texture buffer
       ByteBuffer texelBytes = ByteBuffer.allocateDirect(thetexels.length * 4);
 		texelBytes.order(ByteOrder.nativeOrder());
		textureBufferLT = texelBytes.asFloatBuffer();
		textureBufferLT.put(thetexels);
		textureBufferLT.position(0);
		return textureBufferLT;
		
	}
    
	/**
	 * Picks the first endpoint's colour set by index, avoiding the second endpoint's current
	 * index. An index outside 0..7 falls through to default and returns null.
	 */
	private float[] choosecolors1() {
		
        float [] colorsM = null;

			chooserc1 = getChooser(chooserc2);
		
       
        switch(chooserc1){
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
	 * Picks the second endpoint's colour set, avoiding chooserc1. The switch maps index n to
	 * colors(n+1), and any other index returns null.
	 */
	private float[] choosecolors2() {
		
        float [] colorsM = null;
        
        chooserc2 = getChooser(chooserc1);
		
        
		
        switch(chooserc2){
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
	 * Builds a SphereSmooth of 400 vertices with the given adjust value and returns its positions
	 * as a direct buffer. As side effects, it stores the sphere's texture coordinates in
	 * textureBufferB and its indices in indicesb2 and indiceBufferB.
	 */
	private final FloatBuffer createSphereBackground(float adjust){
    	int formula = 0; 
    	int type = 1;
    	int vertices2 = 400;
    	int kmaxb = 20;
    	float radieAdjust = 6f;
    	
    	SphereSmooth sphere = new SphereSmooth(vertices2, kmaxb, adjust, radieAdjust);
    	sphere.createDetailedTex(type,formula);
    	float[] positionsB = sphere.getVertices();
    	
	        
	        float [] texelsB = sphere.getTexels();
	        
	     // Float has 4 bytes so each coordinate takes up 4 bytes. Byte buffer needs to know the 
	        // amount of bytes to create the buffer.
	        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(positionsB.length * 4);
	        byteBuffer.order(ByteOrder.nativeOrder());
	 
	        // Create a floating point buffer from the ByteBuffer
	       FloatBuffer vertexBufferX = byteBuffer.asFloatBuffer();
			// Add the coordinates to the FloatBuffer
		   vertexBufferX.put(positionsB);
			// Set the buffer to read the first coordinate
	        vertexBufferX.position(0);
	        
	        byteBuffer = ByteBuffer.allocateDirect (texelsB.length * 4);
	        byteBuffer.order(ByteOrder.nativeOrder());
	        textureBufferB = byteBuffer.asFloatBuffer();
			textureBufferB.put(texelsB);
			textureBufferB.position(0);
			
			//Indices for background:
			
			indicesb2 = TheLibrary.createIndices(vertices2, kmaxb);
			
			ByteBuffer indexBytesB = ByteBuffer.allocateDirect(indicesb2.length * 2);
	        indexBytesB.order(ByteOrder.nativeOrder());
	        indiceBufferB = indexBytesB.asShortBuffer();
	        indiceBufferB.put(indicesb2);
	        indiceBufferB.position(0);
			
			
			return vertexBufferX;
    }
	
/**
 * Picks the first endpoint shape, avoiding chooser2. Index n maps to positions(n+1), and any other
 * index returns null.
 */
private float[] chooseShape1() {
		
        float [] positionsM = null;
		
        	chooser1 = getChooser(chooser2);
		
        
		
        switch(chooser1){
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
	 * Draws RandomLibrary.Intervall(rand, 0, 160) / 10 with integer division, so a draw of 137
	 * gives index 13. It repeats until the result differs from chooserCompare, using recursion, so
	 * each rejected draw adds a stack frame.
	 */
	private int getChooserTexture(int chooserCompare) {

        int theChooser; 
		int chooserX = RandomLibrary.Intervall(rand, 0, 160)/10;
		if(chooserX != chooserCompare){
			theChooser = chooserX;
		} else {
			theChooser = getChooserTexture(chooserCompare);
		}
		
		return theChooser;
	}

	/**
	 * Same scheme as getChooserTexture with an upper argument of 80, so a draw of 57 gives index
	 * 5. Used to keep the two shape picks and the two colour picks apart.
	 */
	private int getChooser(int chooserCompare) {

        int theChooser; 
		int chooserX = RandomLibrary.Intervall(rand, 0, 80)/10;
		if(chooserX != chooserCompare){
			theChooser = chooserX;
		} else {
			theChooser = getChooser(chooserCompare);
		}
		
		return theChooser;
	}

	/**
	 * Picks the second endpoint shape, avoiding chooser1. Index n maps to positions(n+1), and any
	 * other index returns null.
	 */
	private float[] chooseShape2() {
		
        float [] positionsM = null;
        
        chooser2 = getChooser(chooser1);
		
        
		
        switch(chooser2){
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
	 * Overwrites the blended colours with five flat bands of the visualizer's colours, with four
	 * RGBA floats per vertex and alpha 1. For 7200 floats the bounds are 648, 1296, 1944 and 2664.
	 * Floats 0..647 (vertices 0..161) take highTreble, followed by lightTreble, mid and lightBass,
	 * and everything from 2664 (vertex 666) on takes deepBass. The multiply happens before the
	 * division by 100, so all four bounds are exact multiples of 4.
	 */
	private void equalizerVisualization(){
			
		for(int i = 0; i < morphedColors.length; i++)
	       {
			if(i < morphedColors.length * 9 / 100){	
			if(i % 4 == 0){	
			morphedColors[i] = colorVisualizer.highTreble[0];	
			} else if(i % 4 == 1){	
			morphedColors[i] = colorVisualizer.highTreble[1];	
			} else if(i % 4 == 2){	
			morphedColors[i] = colorVisualizer.highTreble[2];	
			} else if(i % 4 == 3){	
			morphedColors[i] = 1f;	
			}	
			} else if(i >= morphedColors.length * 9 / 100 && i < morphedColors.length * 18 / 100) {	
			if(i % 4 == 0){	
			morphedColors[i] = colorVisualizer.lightTreble[0];	
			} else if(i % 4 == 1){	
			morphedColors[i] = colorVisualizer.lightTreble[1];	
			} else if(i % 4 == 2){	
			morphedColors[i] = colorVisualizer.lightTreble[2];	
			} else if(i % 4 == 3){	
			morphedColors[i] = 1f;	
			}	
			} else if(i >= morphedColors.length * 18 / 100 && i < morphedColors.length * 27 / 100){	
			if(i % 4 == 0){	
			morphedColors[i] = colorVisualizer.mid[0];	
			} else if(i % 4 == 1){	 
			morphedColors[i] = colorVisualizer.mid[1];	
			} else if(i % 4 == 2){	
			morphedColors[i] = colorVisualizer.mid[2];	
			} else if(i % 4 == 3){	
			morphedColors[i] = 1f;	
			}	
			} else if(i >= morphedColors.length * 27 / 100 && i < morphedColors.length * 37 / 100){	
			if(i % 4 == 0){	
			morphedColors[i] = colorVisualizer.lightBass[0];	
			} else if(i % 4 == 1){	
			morphedColors[i] = colorVisualizer.lightBass[1];	
			} else if(i % 4 == 2){	
			morphedColors[i] = colorVisualizer.lightBass[2];	
			} else if(i % 4 == 3){	
			morphedColors[i] = 1f;	
			}	
			} else if(i >= morphedColors.length * 37 / 100){	
			if(i % 4 == 0){	
			morphedColors[i] = colorVisualizer.deepBass[0];	
			} else if(i % 4 == 1){	
			morphedColors[i] = colorVisualizer.deepBass[1];	
			} else if(i % 4 == 2){	
			morphedColors[i] = colorVisualizer.deepBass[2];	
			} else if(i % 4 == 3){	
			morphedColors[i] = 1f;	
			}	
			}	
	       }
		}
	
	/**
	 * Advances the morph one step. It blends the endpoints into morphedPositions and
	 * morphedColors, lets a music mode replace the colours, moves morphcount toward the current
	 * end, and copies both arrays into the GL buffers. drawVisual calls it once per frame, before
	 * drawGL reads those buffers.
	 */
	private void morphPositions(){
		// Blend between the two chosen shapes and their colors:
        for(int i = 0; i < morphedColors.length; i++)
        {
        // Linear blend, M1·c/L + M2·(L−c)/L. For L = 100 and c = 25 the result is 0.25·M1 +
        // 0.75·M2. mlInv is precomputed so the per-element loop needs no division. Colors hold
        // 7200 floats and positions 5400.
        if(i < morphedPositions.length) morphedPositions[i]= morphcount * positionsM1[i] * mlInv + (morphLength - morphcount) * positionsM2[i] * mlInv;
        // The colour loop covers all 7200 floats, while positions stop at 5400.
        morphedColors[i] = morphcount * colorsM1[i]* mlInv + (morphLength - morphcount) * colorsM2[i] * mlInv;
        }
        
        // With music on, the FFT bytes become band colours first, and then musicColorsh decides
        // how they replace the blend. Below 68 uses the equalizer bands, 68, 69 or 79
        // transcendent, 70 or 80 hypno, 72 or 82 infraColors, 73 or 83 shiningEctoplasma, and 74
        // or 84 underThePyramids. Any other value, such as 71 or 75, keeps the blended colours.
        if(visualizeMusic){
        FFTData fftData = new FFTData(VisualizerHandler.mFFTBytes);
    	colorVisualizer.renderBaseMidTreble(fftData);
    	colorVisualizer.calculateBassMidTrebleColors(0);
    	
    	if(SettingsHandlerAFX.musicColorsh < 68){
    	equalizerVisualization();	
    	} else if(SettingsHandlerAFX.musicColorsh ==  68 || SettingsHandlerAFX.musicColorsh ==  69|| SettingsHandlerAFX.musicColorsh ==  79){
    	colorVisualizer.transcendent(colorVisualizer.deepBass,colorVisualizer.lightBass,colorVisualizer.mid,90,xmax,1f,morphedColors);
    	} else if(SettingsHandlerAFX.musicColorsh ==  70 || SettingsHandlerAFX.musicColorsh ==  80){
    	colorVisualizer.hypno(colorVisualizer.deepBass,colorVisualizer.lightBass,colorVisualizer.mid,90,xmax,1f,morphedColors);
    	} else if(SettingsHandlerAFX.musicColorsh ==  72 || SettingsHandlerAFX.musicColorsh ==  82){
    	colorVisualizer.infraColors(colorVisualizer.deepBass,colorVisualizer.lightBass,colorVisualizer.mid,colorVisualizer.lightTreble,90,xmax,1f,morphedColors);
    	} else if(SettingsHandlerAFX.musicColorsh ==  73 || SettingsHandlerAFX.musicColorsh ==  83){
    	colorVisualizer.shiningEctoplasma(colorVisualizer.deepBass,colorVisualizer.lightBass,colorVisualizer.mid,colorVisualizer.lightTreble,90,xmax,1f,morphedColors);
		} else if(SettingsHandlerAFX.musicColorsh ==  74 || SettingsHandlerAFX.musicColorsh ==  84){
    	colorVisualizer.underThePyramids(colorVisualizer.deepBass,colorVisualizer.lightBass,colorVisualizer.mid,colorVisualizer.lightTreble,90,xmax,1f,morphedColors);
    	}
        }
        
         // The blend ping-pongs. morphcount climbs to 100, where positionsM2 has weight 0 and is
         // replaced, then falls to 0, where positionsM1 has weight 0 and is replaced. Swapping
         // only the zero-weight endpoint keeps the shape continuous. Each leg lasts 101 frames,
         // because the swapping frame leaves morphcount unchanged.
         if(down)
        {
               if (morphcount > 0)
               {
                     morphcount--;
               } else {
            	positionsM1 = chooseShape1();
            	colorsM1 = choosecolors1();
               down = false;
               }
        } else {
               if(morphcount < morphLength)
               {
                     morphcount++;
               } else {
            	   positionsM2 = chooseShape2();
            	   colorsM2 = choosecolors2();
                   down = true;
               }
        }


        //send the mesh data
        vertexBufferLT1.put(morphedPositions);
         vertexBufferLT1.position(0);
        
        colorBuffer.put(morphedColors);
        
        colorBuffer.position(0);
		
	}
	
	
	/**
	 * Draws one pass. render 1 draws the blob from vertexBufferLT1 and indiceBuffer, render 3
	 * draws the sphere from vertexBufferB2 and indiceBufferB, and any other value runs only the
	 * fade step. The caller must already have a program current with its handles looked up,
	 * because alpha_value is sent before the switch.
	 */
	void draw(int render)
    {
		
		// fade runs in both passes, so the two draws of one frame see counter values one apart and
		// slightly different alpha on a ramp.
		fade();
		paintcounter++;
		
		GLES20.glUniform1f(mAlphaValueHandler, alphaC1);
    	    
    	    switch(render){
    	    	
    	    		case 1:{
    	    				// For music modes 68..74 no program is selected here, so mProgram, which
    	    				// drawGL put in use, stays active. mProgramBG takes its own locations.
    	    				if(visualizeMusic){
    	    					if(SettingsHandlerAFX.musicColorsh >= 68 && SettingsHandlerAFX.musicColorsh <= 74){
    	    						
    	    						
    	    					} else {
    	    						// Other music modes draw the blob with the background program.
    	    						// Only its MVP, switch and alpha locations need looking up
    	    						// again, because attribute locations are bound identically in
    	    						// both programs. Units 0 and 1 still hold the blob's textures
    	    						// from drawGL.
    	    						GLES20.glUseProgram(mProgramBG);
    	    						mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgramBG, "u_MVPMatrix");
    	    						mColorSwitchHandler = GLES20.glGetUniformLocation(mProgramBG, "u_Boolean");
    	    						mAlphaValueHandler = GLES20.glGetUniformLocation(mProgramBG, "alpha_value");
    	    						GLES20.glUniform1f(mAlphaValueHandler, alphaC1);
    	    					}
    	    					
    	    				} else {
    	    				// Without music the blob uses mProgram, the same program drawGL made
    	    				// current.
    	    				GLES20.glUseProgram(mProgram);
    	    				}
    	    			// Send the texture coordinates of the chosen detail level
    						 if(SettingsHandlerAFX.textureDetailsh == 1){
    						// textureDetailsh 1 selects the smooth coordinates and 2 the detailed
    						// ones. Any other value sets no coordinate pointer in this pass.
    						texBufferSmooth.position(0);
    						GLES20.glVertexAttribPointer(mTextureCoordinateHandler, 2, GLES20.GL_FLOAT, false, 2 * 4, texBufferSmooth);
    							
    						 } else if(SettingsHandlerAFX.textureDetailsh == 2){
    							texBufferDetailed.position(0);
    							GLES20.glVertexAttribPointer(mTextureCoordinateHandler, 2, GLES20.GL_FLOAT, false, 2 * 4, texBufferDetailed);
    							
    						 	 }			
    						if(visualizeMusic){
    		    					// Music modes 67..75 leave the coordinate array disabled.
    		    					// Every vertex then reads the same constant attribute value,
    		    					// so each texture is sampled at one fixed coordinate and the
    		    					// music colours carry the detail.
    		    					if(SettingsHandlerAFX.musicColorsh < 67 || SettingsHandlerAFX.musicColorsh > 75){
    		    	GLES20.glEnableVertexAttribArray(mTextureCoordinateHandler);
    		    					} 
    						} else {
    						
    						GLES20.glEnableVertexAttribArray(mTextureCoordinateHandler);
    						}
    	    			
    	    			// Send perspective data/vertices to shader:
    	    			
    	    			
    	    			vertexBufferLT1.position(0);
    	    			
    			GLES20.glVertexAttribPointer(mPositionHandler, 3,
						GLES20.GL_FLOAT, false,
		                3 * 4, vertexBufferLT1);
    	    			
    			// Enable the vertex position attribute
    	    	GLES20.glEnableVertexAttribArray(mPositionHandler);
    	    	
		// u_Boolean 1 makes the shader multiply the textures by the per-vertex music colours.
		// Without music it is 0 and the colour array stays disabled, so only the textures show.
		if(visualizeMusic){	

    	    	// Send colors/vertices to shader:
    			GLES20.glUniform1f(mColorSwitchHandler, 1f);
    			colorBuffer.position(0);
    			GLES20.glVertexAttribPointer(mColorHandler, 4,
    					GLES20.GL_FLOAT, false,
    	                4 * 4, colorBuffer);
    			GLES20.glEnableVertexAttribArray(mColorHandler);
    	    	} else {
    	    		GLES20.glUniform1f(mColorSwitchHandler, 0f);
    	    	}
    			
    			// This multiplies the view matrix by the model matrix, and stores the result in the MVP matrix
    	        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
    	        
    	        // The result is projection × view × model, sent once per pass as u_MVPMatrix.
    	        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);

    			// Pass in the combined matrix.
    	        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
    			
    			// Draw the morphing shape
    			GLES20.glDrawElements(GLES20.GL_TRIANGLES, indices.length, GLES20.GL_UNSIGNED_SHORT, indiceBuffer);
    			
    			// Disabling all three arrays keeps this pass's enable state out of the next draw,
    			// which enables only the arrays it uses.
    			GLES20.glDisableVertexAttribArray(mPositionHandler);

    			GLES20.glDisableVertexAttribArray(mColorHandler);
    			
				GLES20.glDisableVertexAttribArray(mTextureCoordinateHandler);
				
    	    	break;}
    			
    	    	case 3:{ 
    				
    		    		// The sphere always uses mProgramBG and always multiplies by colorBuffer
    		    		// (u_Boolean 1). It is tinted by the blob's current colours, one RGBA
    		    		// group per sphere vertex, read from the start of the buffer.
    		    		GLES20.glUseProgram(mProgramBG);
    					
    					//Send texCoords
    					textureBufferB.position(0);
    					GLES20.glVertexAttribPointer(mTextureCoordinateHandler, 2, GLES20.GL_FLOAT, false, 2 * 4, textureBufferB);
    					if(visualizeMusic){
    		    					// Music modes 69..74 leave the sphere's texture-coordinate
    		    					// array disabled, so it samples one fixed coordinate, like the
    		    					// blob in those modes.
    		    					if(SettingsHandlerAFX.musicColorsh >= 69 && SettingsHandlerAFX.musicColorsh <= 74){
    						
    						} else {
    				GLES20.glEnableVertexAttribArray(mTextureCoordinateHandler);
    					}
    					} else {
    					GLES20.glEnableVertexAttribArray(mTextureCoordinateHandler);
    					} 		 	     
    			
    	    			// Send perspective data/vertices to shader:
    	    			
    					vertexBufferB2.position(0);
    					GLES20.glVertexAttribPointer(mPositionHandler, 3, GLES20.GL_FLOAT, false, 3 * 4, vertexBufferB2);
    			
    			// Enable the vertex position attribute
    	    	GLES20.glEnableVertexAttribArray(mPositionHandler);
    			
    			// Send colors/vertices to shader:
    			
    			GLES20.glUniform1f(mColorSwitchHandler, 1f);
    			
    					colorBuffer.position(0);
    					GLES20.glVertexAttribPointer(mColorHandler, 4, GLES20.GL_FLOAT, false, 4 * 4, colorBuffer);
    					
    					GLES20.glEnableVertexAttribArray(mColorHandler);
    					
    			
    			// This multiplies the view matrix by the model matrix, and stores the result in the MVP matrix
    	        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
    	        
    	        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);

    			// Pass in the combined matrix
    	        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
    			
    			GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb2.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB); 
    			
    			
    	    	GLES20.glDisableVertexAttribArray(mPositionHandler);
    	    	GLES20.glDisableVertexAttribArray(mColorHandler);
    	    	GLES20.glDisableVertexAttribArray(mTextureCoordinateHandler);
    			
    	    	break;}
    			
    		        }
    }
    
    private void fade(){
		// Fade length in draw calls is cycleLengthsh × fadesh percent. For cycle 1000 and fade 20,
		// fadeLength is 200 and fadeLengthInverted is 1 / 200 = 0.005.
		int fadeLength = (int) (SettingsHandlerAFX.cycleLengthsh * SettingsHandlerAFX.fadesh * 0.01f);
		// With fadesh 0, fadeLength is 0 and this reciprocal becomes a float infinity without an
		// exception. Both ramps are then empty, and alpha jumps straight between 1 and 0.
		float fadeLengthInverted = 1f / fadeLength;
		
		// With cycle 1000 and fadeLength 200, alpha is 1 for counts 0..299. It falls from 1.0 at
		// 300 to 0.005 at 499, stays 0 for 500..799, and rises from 0 at 800 to 0.995 at 999.
		int fadeStart1 = SettingsHandlerAFX.cycleLengthsh / 2 - fadeLength; 
		int fadeEnd1 = SettingsHandlerAFX.cycleLengthsh / 2;
		int fadeStart2 = SettingsHandlerAFX.cycleLengthsh - fadeLength;
		
		// cycleLengthsh must be positive, because the modulo throws on 0.
		paintcounter = paintcounter % SettingsHandlerAFX.cycleLengthsh; 
		
		if(paintcounter < fadeStart1){
			alphaC1 = 1f;
		}  else if (paintcounter >= fadeStart1 && paintcounter < fadeEnd1){
			alphaC1 = (fadeEnd1 - paintcounter)* fadeLengthInverted;
		} else if(paintcounter >= fadeEnd1 && paintcounter < fadeStart2){
			alphaC1 = 0f;
		} else if(paintcounter >= fadeStart2 && paintcounter < SettingsHandlerAFX.cycleLengthsh){
			alphaC1 = (paintcounter - fadeStart2)* fadeLengthInverted;
		}
		// New textures are chosen only where they are invisible. At fadeEnd1 alpha is 0, so the
		// unit 1 textures (chooserTexture2 and randomTexture2) are replaced; at 0 alpha is 1, so
		// the unit 0 textures are replaced. The blob's new pick differs from its other texture,
		// and the background's unit 0 pick is redrawn until it differs from randomTexture2.
		if (paintcounter == fadeEnd1){
		chooserTexture2 = getChooserTexture(chooserTexture1);
		randomTexture2 = random.nextInt(16);
		} else if(paintcounter == 0) {
		chooserTexture1 = getChooserTexture(chooserTexture2);	
		randomTexture1 = random.nextInt(16);
		while(randomTexture2 == randomTexture1){
		randomTexture1 = rand.nextInt(16);
		}
		
		}
		
		
		// Fixed settings override the random picks on every call, after those picks are made.
		// backgroundA 100 keeps the blob's textures random. The background's method always runs
		// and changes only the values it lists.
		if(SettingsHandlerAFX.backgroundA != 100){
			chooseStaticTextureWhenThereIsNoCrossfade();
		} 
		
		chooseStaticTextureForBGWhenThereIsNoCrossfade();
	}
    
    /**
     * Maps a backgroundA value to one texture index and sets both blob textures to it, so the
     * crossfade blends a texture with itself and shows no change. Unlisted values leave the
     * current picks alone.
     */
    private void chooseStaticTextureWhenThereIsNoCrossfade(){
    	
    	switch(SettingsHandlerAFX.backgroundA){case 0:
    			
    		chooserTexture1 = 6;
    		
    		chooserTexture2 = 6;
    		
    		break;
    		case 1:
    		
    		chooserTexture1 = 9;
    		
    		chooserTexture2 = 9;
    		
    		break;
    		
    case 4:
				
		chooserTexture1 = 2;
		
		chooserTexture2 = 2;
		
		break;
    case 5:
		
		chooserTexture1 = 12;
		
		chooserTexture2 = 12;
		
		break;
    case 6:
		
		chooserTexture1 = 7;
		
		chooserTexture2 = 7;
		
		break;
    case 7:
		
		chooserTexture1 = 4;
		
		chooserTexture2 = 4;
		
		break;
    case 8:
		
		chooserTexture1 = 3;
		
		chooserTexture2 = 3;
		
		break;
    case 10:
		
		chooserTexture1 = 10;
		
		chooserTexture2 = 10;
		
		break;
    case 12:
		
		chooserTexture1 = 15;
		
		chooserTexture2 = 15;
		
		break;
    case 13:
		
		chooserTexture1 = 5;
		
		chooserTexture2 = 5;
		
		break;
    case 15:
		
		chooserTexture1 = 8;
		
		chooserTexture2 = 8;
		
		break;
    case 17:
		
		chooserTexture1 = 11;
		
		chooserTexture2 = 11;
		
		break;
    case 20:
		
		chooserTexture1 = 14;
		
		chooserTexture2 = 14;
		
		break;
    case 21:
		
		chooserTexture1 = 13;
		
		chooserTexture2 = 13;
		
		break;
    case 23:
		
		chooserTexture1 = 1;
		
		chooserTexture2 = 1;
		
		break;
    case 24:
		
		chooserTexture1 = 0;
		
		chooserTexture2 = 0;
		
		break;
    	
    	}
    }
    
    /**
     * Same table as chooseStaticTextureWhenThereIsNoCrossfade, keyed by backgroundB and applied to
     * the sphere's pair. Unlisted values keep the random background picks.
     */
    private void chooseStaticTextureForBGWhenThereIsNoCrossfade(){
    	
    	switch(SettingsHandlerAFX.backgroundB){case 0:
    			
    		randomTexture1 = 6;
    		
    		randomTexture2 = 6;
    		
    		break;
    		case 1:
    		
    		randomTexture1 = 9;
    		
    		randomTexture2 = 9;
    		
    		break;
    		
    case 4:
				
		randomTexture1 = 2;
		
		randomTexture2 = 2;
		
		break;
    case 5:
		
		randomTexture1 = 12;
		
		randomTexture2 = 12;
		
		break;
    case 6:
		
		randomTexture1 = 7;
		
		randomTexture2 = 7;
		
		break;
    case 7:
		
		randomTexture1 = 4;
		
		randomTexture2 = 4;
		
		break;
    case 8:
		
		randomTexture1 = 3;
		
		randomTexture2 = 3;
		
		break;
    case 10:
		
		randomTexture1 = 10;
		
		randomTexture2 = 10;
		
		break;
    case 12:
		
		randomTexture1 = 15;
		
		randomTexture2 = 15;
		
		break;
    case 13:
		
		randomTexture1 = 5;
		
		randomTexture2 = 5;
		
		break;
    case 15:
		
		randomTexture1 = 8;
		
		randomTexture2 = 8;
		
		break;
    case 17:
		
		randomTexture1 = 11;
		
		randomTexture2 = 11;
		
		break;
    case 20:
		
		randomTexture1 = 14;
		
		randomTexture2 = 14;
		
		break;
    case 21:
		
		randomTexture1 = 13;
		
		randomTexture2 = 13;
		
		break;
    case 23:
		
		randomTexture1 = 1;
		
		randomTexture2 = 1;
		
		break;
    case 24:
		
		randomTexture1 = 0;
		
		randomTexture2 = 0;
		
		break;
    	
    	}
    }
    
    /**
     * Runs on size or orientation changes. It resets the viewport, re-reads the orientation that
     * drawGL uses for placement, and rebuilds the projection with a 45° vertical field of view and
     * near and far planes at 1 and 1000. The projection ratio comes from the surface size passed
     * in, not from the display.
     */
    @Override
    public void surfaceChanged(GL10 unused, int width, int height){
        //Adjust the viewport based on the geometry changes (detected orientation)
        GLES20.glViewport(0, 0, width, height);
        aspectRatio();
        if(alwaysLandscape){
        	landscape_X_Bigger = true;
        	}
        //measure the screen ratio
        float ratio = (float) width / height;
        //create a perspective matrix based on the ratio of the screens width/height
        Matrix.perspectiveM(mProjectionMatrix, 0, 45.0f, ratio, 1f, 1000);
    }
	
    /**
     * Sets up a new GL context: depth testing with LEQUAL, source-alpha blending, both programs
     * and all sixteen textures. The programs and textures belong to the context, so they are
     * created here rather than in initialize. The camera sits at z = -0.5 looking toward z = -1
     * with y up, which puts the scene at zplace 9.5 units in front of it.
     */
    @Override
    public void surfaceCreated(GL10 gl, EGLConfig config){
    	
        // Set the clear color to gray
        GLES20.glClearColor(0.5f, 0.5f, 0.5f,0.5f);
 
        
        
        //enable depth test:
	    GLES20.glEnable(GLES20.GL_DEPTH_TEST);
	    // Accept fragment if it closer to the camera than the former one
	    GLES20.glDepthFunc(GLES20.GL_LEQUAL);
	    //enable alpha blend & set mode
	    GLES20.glEnable(GLES20.GL_BLEND);
	    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	    //Load the shaders
	    setUpShaders();
	    
	    //Load the texture
	    loadGLTexture(context);
	    
	    // Set the camera position (View matrix)
	    Matrix.setLookAtM(mViewMatrix, 0, 0f, 0f, -0.50f, 0f, 0f, -1f, 0f, 1f, 0.0f);
    }
    
    /**
     * Compiles the three shaders and links two programs that share the vertex shader. Attribute
     * locations 0, 1 and 2 are bound before linking, because glBindAttribLocation takes effect
     * only at link time; that fixed binding lets draw use attribute handles from one program while
     * the other is current.
     */
    private void setUpShaders()
    {
      // prepare shaders and OpenGL program
      int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER,
    		vertexShaderCode);
      int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER,
    		fragmentShaderCode);
      
      int fragmentShaderBG = loadShader(GLES20.GL_FRAGMENT_SHADER,
      		fragmentShaderBGCode);
 
      mProgram = GLES20.glCreateProgram();             // Create empty OpenGL Program
      GLES20.glAttachShader(mProgram, vertexShader);   // Add the vertex shader to program
      GLES20.glAttachShader(mProgram, fragmentShader); // Add the fragment shader to program
      
      mProgramBG = GLES20.glCreateProgram();             // Create empty OpenGL Program
      GLES20.glAttachShader(mProgramBG, vertexShader);   // Add the vertex shader to program
      GLES20.glAttachShader(mProgramBG, fragmentShaderBG); // Add the fragment shader to program
      
      
      
      GLES20.glBindAttribLocation(mProgram, 0, "a_Position");
      GLES20.glBindAttribLocation(mProgram, 1, "a_Color_Buffer");
      GLES20.glBindAttribLocation(mProgram, 2, "a_TexCoordinates");
      
      GLES20.glBindAttribLocation(mProgramBG, 0, "a_Position");
      GLES20.glBindAttribLocation(mProgramBG, 1, "a_Color_Buffer");
      GLES20.glBindAttribLocation(mProgramBG, 2, "a_TexCoordinates");
      
      
      GLES20.glLinkProgram(mProgram);                  // creates OpenGL program executables
      GLES20.glLinkProgram(mProgramBG);                  // creates OpenGL program executables
 
      // Slot 0 holds mProgram's link status and slot 1 holds mProgramBG's. A failed program is
      // deleted and set to 0, so the check below throws.
      final int[] linkStatus = new int[2];
      GLES20.glGetProgramiv(mProgram, GLES20.GL_LINK_STATUS, linkStatus, 0);
      GLES20.glGetProgramiv(mProgramBG, GLES20.GL_LINK_STATUS, linkStatus, 1);
      if (linkStatus[0] == 0)  {
                GLES20.glDeleteProgram(mProgram);
                mProgram = 0;
      } else {
    	  if (linkStatus[1] == 0)  {
              GLES20.glDeleteProgram(mProgramBG);
              mProgramBG = 0;
    	  }
      }
      
      
       // If creating the program failed.
       if (mProgram == 0 || mProgramBG == 0) 
       {
           throw new RuntimeException("Error creating program.");
       }
    }
    
    /**
     * Creates and compiles one shader of the given type and returns its name for attaching. On a
     * compile failure it deletes the shader and throws with the shader source in the message.
     */
    static int loadShader(int type, String shaderCode)
    {
      int shader = GLES20.glCreateShader(type);
      GLES20.glShaderSource(shader, shaderCode);
      GLES20.glCompileShader(shader);
      
      final int[] compileStatus = new int[1];
	  GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0); 
	  if (compileStatus[0] == 0)
      {
          GLES20.glDeleteShader(shader);
          throw new RuntimeException("Error creating shader. " + shaderCode);
      }

      return shader;
    }
    
    
 // Textures
	
    int[] loadGLTexture(Context context)
	{
		// loading texture
		textureHandler = new int[16];
		// Texture i receives the (i+1)-th decoded bitmap. This order is what the chooserTexture
		// and randomTexture indices and the fixed settings tables select.
		GLES20.glGenTextures ( textureHandler.length, textureHandler, 0 );
		
		
		if ( textureHandler[0] != 0 )
		{
			 BitmapFactory.Options options = new BitmapFactory.Options();
	         options.inScaled = false;   // No pre-scaling
		}
		// load the texture
		 photo = BitmapFactory.decodeResource(context.getResources(),R.drawable.alien_cells);
		 photo2 = BitmapFactory.decodeResource(context.getResources(),R.drawable.b13);
		 photo3 = BitmapFactory.decodeResource(context.getResources(),R.drawable.b4);
		 photo4 = BitmapFactory.decodeResource(context.getResources(),R.drawable.b12);
		 photo5 = BitmapFactory.decodeResource(context.getResources(),R.drawable.b17);
		 photo6 = BitmapFactory.decodeResource(context.getResources(),R.drawable.b20);
		 photo7 = BitmapFactory.decodeResource(context.getResources(),R.drawable.c7);
		 photo8 = BitmapFactory.decodeResource(context.getResources(),R.drawable.c9);
		 photo9 = BitmapFactory.decodeResource(context.getResources(),R.drawable.b16);
		 photo10 = BitmapFactory.decodeResource(context.getResources(),R.drawable.t1);
		 photo11 = BitmapFactory.decodeResource(context.getResources(),R.drawable.c20);
		 photo12 = BitmapFactory.decodeResource(context.getResources(),R.drawable.c21);
		 photo13 = BitmapFactory.decodeResource(context.getResources(),R.drawable.c25);
		 photo14 = BitmapFactory.decodeResource(context.getResources(),R.drawable.t2);
		 photo15 = BitmapFactory.decodeResource(context.getResources(),R.drawable.c13);
		 photo16 = BitmapFactory.decodeResource(context.getResources(),R.drawable.c22);
		 
		 
			// ---------  Texture 0  -----------------
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandler[0] );
			// Linear filtering without mipmaps, with clamp-to-edge wrapping, is what OpenGL ES 2.0
			// requires for non-power-of-two textures, so images of any size can be sampled. All
			// sixteen textures get these same four parameters.
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);

			// A bitmap that failed to decode is skipped, which leaves that texture name without an
			// image.
			if ( photo != null )
			{
				GLUtils.texImage2D( GLES20.GL_TEXTURE_2D, 0, photo, 0);
			}
			// ---------  Texture 1  -----------------
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandler[1] );
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);

			if ( photo2 != null )
			{
				GLUtils.texImage2D( GLES20.GL_TEXTURE_2D, 0, photo2, 0);
			}
			
			// ---------  Texture 2  -----------------
			
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandler[2] );
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);

			if ( photo3 != null )
			{
				GLUtils.texImage2D( GLES20.GL_TEXTURE_2D, 0, photo3, 0);
			}
			
			// ---------  Texture 3  -----------------
			
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandler[3] );
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);

			if ( photo4 != null )
			{
				GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo4, 0);
			}
			
			// ---------  Texture 4  -----------------
			
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandler[4] );
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);

			if ( photo5 != null )
			{
				GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo5, 0);
			}
			
			// ---------  Texture 5  -----------------
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandler[5] );
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);

			if ( photo6 != null )
			{
				GLUtils.texImage2D( GLES20.GL_TEXTURE_2D, 0, photo6, 0);
			}
			
			// ---------  Texture 6  -----------------
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandler[6] );
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);

			if ( photo7 != null )
			{
				GLUtils.texImage2D( GLES20.GL_TEXTURE_2D, 0, photo7, 0);
			}
			
			// ---------  Texture 7  -----------------
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandler[7] );
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);

			if ( photo8 != null )
			{
				GLUtils.texImage2D( GLES20.GL_TEXTURE_2D, 0, photo8, 0);
			}
			
			// ---------  Texture 8  -----------------
			
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandler[8] );
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);

			if ( photo9 != null )
			{
				GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo9, 0);
			}
			
			// ---------  Texture 9  -----------------
			
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandler[9] );
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);

			if ( photo10 != null )
			{
				GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo10, 0);
			}
			
			// ---------  Texture 10  -----------------
			
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandler[10] );
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);

			if ( photo11 != null )
			{
				GLUtils.texImage2D( GLES20.GL_TEXTURE_2D, 0, photo11, 0);
			}
			
			// ---------  Texture 11  -----------------
			
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandler[11] );
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);

			if ( photo12 != null )
			{
				GLUtils.texImage2D( GLES20.GL_TEXTURE_2D, 0, photo12, 0);
			}
			
			// ---------  Texture 12  -----------------
			
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandler[12] );
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);

			if ( photo13 != null )
			{
				GLUtils.texImage2D( GLES20.GL_TEXTURE_2D, 0, photo13, 0);
			}
			
			// ---------  Texture 13  -----------------
			
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandler[13] );
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);

			if ( photo14 != null )
			{
				GLUtils.texImage2D( GLES20.GL_TEXTURE_2D, 0, photo14, 0);
			}
			
			// ---------  Texture 14  -----------------
			
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandler[14] );
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);

			if ( photo15 != null )
			{
				GLUtils.texImage2D( GLES20.GL_TEXTURE_2D, 0, photo15, 0);
			}
			
			// ---------  Texture 15  -----------------
			
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandler[15] );
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);

			if ( photo16 != null )
			{
				GLUtils.texImage2D( GLES20.GL_TEXTURE_2D, 0, photo16, 0);
			}
			
			
			
			// clean up
			photo	 =	null;
			// GLUtils.texImage2D has already uploaded the pixels to GL, so the bitmaps are
			// released before the collection hint.
			photo2 = 	null;
			photo3 = 	null;
			photo4 = 	null;
			photo5 = 	null;
			photo6 = 	null;
			photo7 = 	null;
			photo8 = 	null;
			photo9 = 	null;
			photo10 = 	null;
			photo11 = 	null;
			photo12 = 	null;
			photo13 = 	null;
			photo14 = 	null;
			photo15 = 	null;
			photo16 = 	null;
			

			System.gc();
			
			// A texture name of 0 in any slot aborts loading with an exception.
			for(int i = 0; i <= textureHandler.length-1;i++)
			{
				 if ( textureHandler[i] == 0 )
					{
						throw new RuntimeException("Error loading texture.");
					}
			}
			
			return textureHandler;
	}

	/**
	 * Drops the random generator, the eight shapes and the morph position array. initialize
	 * recreates all of them, so it must run again before the next frame reaches morphPositions.
	 */
	@Override
	public void garbageCollect() {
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
		
		
	}
 
  /**
   * One frame: decide the music mode, clear colour and depth, advance the morph, draw both passes,
   * then sleep so the frame lasts at least loopDelay milliseconds.
   */
  @Override
  public void drawVisual(GL10 gl){
  	// Music colours need both active audio output and the enableMusic setting.
  	visualizeMusic = MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic;
  	if(visualizeMusic){
  	angleIncr = 0.18f;	
  	} else {
  	angleIncr = 0.27f;
  	}
  			
  	GLES20.glClear( GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT );
      
		morphPositions();
		
  	    // The timer starts after morphPositions, so morph and FFT work are not counted. With
  	    // loopDelay 23 and a 9 ms drawGL, the thread sleeps 14 ms.
  	    loopStartTime = System.currentTimeMillis();
  	    
  	   drawGL();
  	   
  	   
  	    loopEndTime = System.currentTimeMillis();
  	    loopTime = (int) (loopEndTime - loopStartTime);
  	    // Sleep for the rest of the frame time
  	    if(loopTime < loopDelay ){
  	    	try {
  				Thread.sleep(loopDelay - loopTime );
  			} catch (InterruptedException e) {
  				e.printStackTrace();
  			}
  	    }
  		
  }
  /**
   * Slows the visual. The spin step shrinks by loopDelayDec while it is above 0.06, and the frame
   * delay grows by loopDelayIncr while it is under 200. A delay of 0 would stay 0 under
   * multiplication, so it restarts at 5.
   */
  @Override
  protected void decreaseSpeed() {
  	if(mangleIncr > 0.06f){
  	mangleIncr *= loopDelayDec;
  	}
  	if(loopDelay == 0){
  	loopDelay = 5L;	
  	} else if(loopDelay < 200){
  	loopDelay *= loopDelayIncr;
  	}
  	
  }

  /**
   * Speeds up the visual. The spin step is scaled by loopDelayIncr while it is below 2.0, and the
   * frame delay is scaled by loopDelayDec while it is above 0.4.
   */
  @Override
  protected void increaseSpeed() {
  	if(mangleIncr < 2.0){
  	mangleIncr *= loopDelayIncr;
  	}
  	if(loopDelay > 0.4f){
  	loopDelay *= loopDelayDec;;
  	}
  	
  }
  
}
