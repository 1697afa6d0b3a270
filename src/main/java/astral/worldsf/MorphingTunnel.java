/*
 * initialize builds everything that needs no GL context: the tunnel mesh from SwingedShapeOpt, a
 * 4000-sample camera path cut and interpolated from the shape's path, the index, vertex, texel and
 * color buffers, and the first texture pick. surfaceCreated then compiles the program and uploads
 * 25 textures, and surfaceChanged sets the projection. Each drawVisual rewrites the buffers, and
 * drawGL moves the eye one path step, updates fog, binds both texture units and calls draw, which
 * uploads uniforms and runs fade to choose the textures bound on the next frame. Most settings are
 * public statics read every frame, so a change takes effect on the next frame without rebuilding
 * anything. The MainMenuActivity statics decide whether music or the fog level sets the fog
 * density.
 */
package astral.worldsf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.view.WindowManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders a textured tunnel that the camera flies through along a precomputed path. Two of 25
 * textures are cross-faded over a cycle of cycleLength frames, and fog color and density drift
 * each frame. surfaceCreated builds the program and textures, surfaceChanged builds the
 * projection, and drawVisual renders one frame.
 */
public class MorphingTunnel extends ThreeDVisual implements Drawer{
	/**
	 * Passed as the last argument when makeTunnel builds the SwingedShapeOpt.
	 */
	public static final int DETAILS=7;
    static final float alpha=0.5f;
    /**
     * numberOfVertexes and xmax size the RoundShape s1, whose only use here is its color array.
     */
    static final int numberOfVertexes=3000;
    static final int xmax=300;
    public static float zspeed=0.1f;
    public static float speedIncr=0.45f;
    float zplace;
    float zStart;
    float zEnd;
    /**
     * Texture slots played in order by video(); each must lie within 0..24. These fields are
     * static, so all instances share them.
     */
    public static  int t1=11;
    public static  int t2=17;
    public static  int t3=20;
    public static  int t4=14;
    public static  int t5=0;
    public static  int t6=18;
    public static  int t7=7;
    public static  int t8=9;
    public static  int t9=21;
    public static  int t10=3;
    /**
     * Read by video(): when false, the sequence stops after t10 and random picks take over.
     */
    public static boolean repeat=false;
    public static int speed=4;
    public static int color=6;
    /**
     * At 100, paintcounter advances and the two units cross-fade. A value listed in chooseTunnel
     * pins one slot instead.
     */
    public static int background=100;
    public static int textureDetail=0;
    /**
     * At 0 the drifting fdens is used. Any other value uses fogDens as set by setFog, except while
     * music drives the density.
     */
    public static int fog=0;
    /**
     * Selects a fogColor case in updateFog. The default 4 drifts red and blue with green fixed at
     * 0.5.
     */
    public static int fogMode=4;
    /**
     * A percentage of cycleLength spent in each fade ramp; 50 with cycleLength 1000 gives 500
     * frames.
     */
    public static int fade=50;
    /**
     * Length of one cross-fade cycle in frames. fade() takes paintcounter modulo this value, so it
     * must stay above zero.
     */
    public static int cycleLength=1000; //of color change
    static int starts=0;
    int morphLength;
    int morphLengthc;
    int morphcount;
    int morphcountc;
    private int mTextureHandler;
    private Context context;
    double minrms;
    protected double rms;
    double maxrms;
    /**
     * dir, inclination and radieAjust are passed to SwingedShapeOpt in makeTunnel, so they take
     * effect only when initialize runs again.
     */
    public static int dir=1;
    public static int inclination=4;
    public static float radieAjust=0.5f;
    /**
     * initialize sets this to 1.5 before RoundShape receives it.
     */
    float factor=1.0f;
    /**
     * The decoded bitmaps stay referenced after upload, and drawGL reloads all 25 if any of them
     * is null.
     */
    private Bitmap photo,photo2,photo3,photo4,photo5,photo6,photo7,photo8,photo9,photo10,photo11,photo12,photo13,photo14,photo15,photo16,photo17,photo18,photo20,photo19,photo21,photo22,photo23,photo24,photo25;
    int cwidth,cheight;
    int chooser;
    int chooser1;
    int chooser2;
    int ifade;
    /**
     * chooserTexture1 and chooserTexture2 index textureHandler for units 0 and 1. alphaC1 0 shows
     * only unit 0, and 1 shows only unit 1.
     */
    int chooserTexture1=0;
    int chooserTexture2=0;
    /**
     * Built by makeTunnel and the source of the vertices, texels and camera path.
     */
    SwingedShapeOpt swingedShapeOpt;
    /**
     * draw reads the positions from this buffer, and morphPositions refills it every frame.
     */
    FloatBuffer vertexBufferLT1;
    FloatBuffer vertexBufferLT2;
    FloatBuffer vertexBufferb;
    FloatBuffer textureBufferLT;
    FloatBuffer textureBufferLT2;
    FloatBuffer textureBufferb;
    /**
     * Filled once in initialize, and draw renders all of it as one strip.
     */
    ShortBuffer indiceBuffer;
    ShortBuffer indiceBufferb;
    short[] indices;
    float thinness=0.13f;
    int jmax=30;
    float alladjust=2.73f;
    float radie=6;
    FloatBuffer texBufferSmooth;
    FloatBuffer texBufferDetailed;
    float[] texelsSmooth;
    float[] texelsDetailes;
    byte[] texels;
    /**
     * Passed as the second argument to SwingedShapeOpt.
     */
    int jMax=300;
    float[] colors;
    float[] colors1;
    /**
     * Holds s1's colors at 4 floats per vertex and is refilled every frame by morphColors.
     */
    private FloatBuffer colorBuffer;
    float mlInv;
    float mlInvc;
    long loopStartTime;
    long loopEndTime;
    int loopTime;
    /**
     * Of these, only s1 is built.
     */
    RoundShape s1,s2,s3,s4,s5,s6,s7,s8; //shape
    /**
     * Passed to SwingedShapeOpt, and doubled to 12000 for createIndices.
     */
    int total=6000;

    boolean zFront=false;
    Random rand;
       /**
        * One direction flag each for red, green, blue and density; true means the value is rising.
        */
       boolean dirR=true;
       boolean dirG=false;
       boolean dirB=true;
       boolean dirD=true;
       int oldchooser;
       float zTunnelStart=25;
       int tunnelLength=220;
       int angle=0;
       int chooserc1,chooserc2;
       /**
        * redf, greenf and bluef start at 0.5 and are kept within about 0..1 by updateFog.
        */
       float redf=0.5f;
       /**
        * The drifting fog density. It starts at 0.004 and is frozen while music drives the fog.
        */
       float fdens=0.004f;
       final float dfactor=2.0f;
       float greenf=0.5f;
       float bluef=0.5f;
       float colIncr=0.069f;
       float mangleIncr;
       float angleIncr;
    // our matrices
        private final float[] mMVPMatrix = new float[16];
        private final float[] mProjectionMatrix = new float[16];
        private final float[] mViewMatrix = new float[16];
        private final float[] mModelMatrix = new float[16];
        /**
         * The vertex array that morphPositions copies into vertexBufferLT1 every frame.
         */
        float[] positions1;
       // Our OpenGL program
       private int mProgram;
       /**
        * These handles are looked up again every frame in drawGL before draw uses them.
        */
       private int mPositionHandler;
       private int mColorHandler;
       private int mDensityUniformHandler;
       private int mMVPMatrixHandle;
       private int mFogColorHandler;
       private int mTextureUniformHandler;
       private int mTextureCoordinateHandler;
       private int mAlphaValueHandler;
       /**
        * Holds the same array as textureHandler, because loadGLTexture returns that field.
        */
       private int[] mTextureDataHandler; // This will be used to pass in the texture.
       /**
        * The 25 GL texture names. Slot numbers from getChooserTexture, video() and chooseTunnel
        * all index this array.
        */
       private int[] textureHandler;
       /**
        * Passes the texture coordinates and color through unchanged and transforms each position
        * by u_MVPMatrix.
        */
       private final String vertexShaderCode =
       "uniform mat4 u_MVPMatrix;" +
        "attribute vec4 a_Position;" +
        "attribute vec2 a_TexCoordinates;" +
        "attribute vec4 a_Color;" +
        "varying vec2 v_TexCoordinates;" +
        "varying vec4 v_Color;" +
              "void main() {" +
              "v_Color= a_Color;" +
              "v_TexCoordinates = a_TexCoordinates;" +
              "gl_Position= u_MVPMatrix* a_Position;" +
              "}";
       /**
        * Fog uses exp2(-d*d*z*z*LOG2), which equals exp(-(d*z)^2) since LOG2 is log2(e). With
        * density 0.004 at z 250, d*z is 1 and fogFactor is about 0.37: 37% texture and 63% fog
        * color. alpha_value weights the unit 1 sampler, so 1.0 shows only texture2.
        */
       private final String fragmentShaderCode =
	   "precision mediump float;" +
	   "uniform sampler2D u_Texture;" +
	   "uniform sampler2D texture2;" +
	   "uniform float alpha_value;" +
	   "uniform float u_Density;" +
	   "uniform vec4 u_Fog_Color;" +
	   "varying vec4 v_Color;" +
	   "varying vec2 v_TexCoordinates;" +
	   "void main() {" + 
	   "const float LOG2 = 1.442695;" +
	   "float z = gl_FragCoord.z / gl_FragCoord.w;" +
	   "float fogFactor = exp2(-u_Density * u_Density * z * z * LOG2 );" +
	   "fogFactor = clamp(fogFactor, 0.0, 1.0);" +
	   "vec4 frag_color = ((texture2D(u_Texture, v_TexCoordinates) * (1.0 - alpha_value)) + " + 
	   "(texture2D(texture2, v_TexCoordinates) * alpha_value) );" +
	   "  gl_FragColor = mix(u_Fog_Color, frag_color, fogFactor);" + 
	   "}";

       /**
        * Starts a quarter cycle before 0, which is -250 with cycleLength 1000. It is set at
        * construction, so later changes to cycleLength do not move it.
        */
       private int paintcounter=-cycleLength/4;
       /**
        * Weight of the unit 1 texture, from 0 to 1. fade writes it and draw uploads it as
        * alpha_value.
        */
       private float alphaC1=0.0f;
       /**
        * Holds the display rotation read in surfaceChanged.
        */
       private int screenOrientation;
   /**
    * Target frame time in ms for drawVisual's sleep; initialize sets it to 20.
    */
   long loopDelay=0;
   float loopDelayIncr=1.3f;
   float loopDelayDec=0.7f;
   /**
    * True while the fixed t1..t10 sequence is playing; video() clears it when the sequence ends.
    */
   public boolean video=true;
   int videoCounter=0;
   boolean down=false;
   boolean downc=false;
   /**
    * thePath is the shape's path as [index][x,y,z]; theWay is the 4000 by 3 camera path that
    * constructPath derives from it.
    */
   float [][] thePath;
   float [][] theWay;
   int wayLength=4000;
   /**
    * Eye index into theWay. drawGL keeps it within 11..3980 after the first frame.
    */
   int wayCounter=0;
   /**
    * The look-at target starts 15 samples ahead of the eye. Both counters advance by wayIncr per
    * frame.
    */
   int wayCounterC=15;
   /**
    * Path samples advanced per frame; a larger value moves the camera faster.
    */
   public int wayIncr=1;

   @Override
   public void initialize(String data) {
       // Resetting the counter makes a new initialize start the sequence again at t1.
       videoCounter=0;
	final float radieAdjust=0.1f;// radie incr adjuster...
	final int type=2;
	final int formula2=0;
	factor=1.5f;
        float radieAdjusterr=125;
        float radieMin=0.152f;
	// 20 ms per frame caps drawing at about 50 frames per second when drawGL is faster.
	loopDelay=20;
	// Seeding from the clock makes the random texture picks differ between runs.
	rand=new Random(System.currentTimeMillis());
	float[] c1={1.0f,0.0f,0.0f};

	//index buffer
	indices=TheLibrary.createIndices(total*2,20);
	// Two bytes per short. Native order is used because GL reads the raw memory.
	ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
	// Native byte order is needed because GL reads the raw memory of the direct buffer.
	ibb.order(ByteOrder.nativeOrder());
    indiceBuffer= ibb.asShortBuffer();
  	indiceBuffer.put(indices);
    indiceBuffer.position(0);
       // makeTunnel must run before constructPath and the buffer setup, which read the shape's
       // path, vertices and texels.
       swingedShapeOpt=makeTunnel();
       // Needs swingedShapeOpt from the line above, because it reads the shape's path.
       constructPath();
       s1=new RoundShape(numberOfVertexes,xmax,factor,radieMin,radieAdjust,38, radieAdjusterr);
       // c1 is passed for all four color arguments; only the resulting color array is read from
       // s1.
       s1.create(c1,c1,c1,c1,type,formula2);
       vertexBufferLT1=createVertexBuffer(swingedShapeOpt);
       positions1=swingedShapeOpt.getVertices();
       vertexBufferLT1.put(positions1);vertexBufferLT1.position(0);
       vertexBufferLT2=createVertexBuffer(swingedShapeOpt);
       vertexBufferLT2.put(positions1);vertexBufferLT2.position(0);
         // The texels are copied into direct buffers because glVertexAttribPointer reads native
         // memory, not a Java array.
         float[] texelsB=swingedShapeOpt.getTexels();
         ByteBuffer byteBuf2 = ByteBuffer.allocateDirect(texelsB.length * 4);
         byteBuf2.order(ByteOrder.nativeOrder());
         textureBufferLT2 = byteBuf2.asFloatBuffer();
         textureBufferLT2.put(texelsB);
         textureBufferLT2.position(0);
         float[]  texelsB2=swingedShapeOpt.getTexels();
           ByteBuffer byteBuf = ByteBuffer.allocateDirect(texelsB2.length * 4);
           byteBuf.order(ByteOrder.nativeOrder());
           textureBufferLT = byteBuf.asFloatBuffer();
           textureBufferLT.put(texelsB2);
           textureBufferLT.position(0);
       // draw reads 4 floats per vertex from this array, so it must hold at least 4 entries for
       // each vertex the indices use.
       colors1=s1.getColors();
  	   ByteBuffer cbb = ByteBuffer.allocateDirect(colors1.length * 4);
       cbb.order(ByteOrder.nativeOrder());
       colorBuffer = cbb.asFloatBuffer(); //each vertex has 4 float values for color
       colorBuffer.put(colors1);
       colorBuffer.position(0);
       // Picks the first texture for unit 1; unit 0 starts at slot 0.
       if(video && MainMenuActivity.myMix) {
    	   chooserTexture2=video();		   
		   videoCounter++;
	   } else chooserTexture2=getChooserTexture(100);
	}
	
       /**
        * Only allocates a direct buffer sized to the shape's vertex array, 4 bytes per float. The
        * caller fills it and rewinds it.
        */
       private FloatBuffer createVertexBuffer(SwingedShapeOpt funnelshape) {
	   final float[] positionsB = funnelshape.getVertices();
       ByteBuffer byteBuf = ByteBuffer.allocateDirect(positionsB.length * 4);
       byteBuf.order(ByteOrder.nativeOrder());
       return byteBuf.asFloatBuffer();
	}
       
       
	/**
	 * Builds the tunnel with fixed settings (formula 102, mod 40, ride radius 12, slow constant 4,
	 * minimum radius 2.5, adjust 3) plus the static dir, inclination and radieAjust.
	 */
	private SwingedShapeOpt makeTunnel() {
		
	       int formula=102;
	       int mod=40;
	       int rideRadie=12;
	       int slowconstant=4;
	       double radieMin=2.5;
	       float adjust=3;
	    // The arguments are total 6000, jMax 300, adjust 3, radieMin 2.5, radieAjust, true and
	    // DETAILS 7, in that order.
	    SwingedShapeOpt swingedShapeOpt=new SwingedShapeOpt(total,jMax,adjust,radieMin,radieAjust,true,DETAILS);
        swingedShapeOpt.setwayLength(wayLength);
	    swingedShapeOpt.setxswing(dir);
	    swingedShapeOpt.setZAdjust(inclination);
	    swingedShapeOpt.setrideRadie(rideRadie);
        swingedShapeOpt.setslowconstant(slowconstant);
	    swingedShapeOpt.setMod(mod);
        // All setters run before create, and the returned shape is only read after it.
        swingedShapeOpt.create(formula);
        return swingedShapeOpt;
	}

	/**
	 * Fills theWay[0..3998] from thePath[5818] down to thePath[1820], walking the shape's path
	 * backwards. Keyframes read indices down to 1818, so thePath must hold at least 5819 points.
	 * theWay[3999] stays at zero, and drawGL's index range never reaches it.
	 */
	private void constructPath() {
		int [] dims={wayLength,3};
		theWay= new float [dims[0]][dims[1]]; //{[x1,y1,z1],...}
		thePath=swingedShapeOpt.getCoordsPath();
		
		float xp,yp,zp;
		int mcounter=0;
		float xpc=0;
		float ypc=0;
		float zpc=0;
		float xpnext=0;
        float ypnext=0;
        float zpnext=0;
        //every 20th point is taken from the path, the points between are interpolated
		for (int i=5818; i>1819; i--) {
		xp=thePath[i][0];
		yp=thePath[i][1];
		zp=thePath[i][2];
		// Every 20th step (mcounter 0, 20, 40 and so on) takes a keyframe and saves the point 20
		// further along the path as the next target.
		int modcounter=mcounter%20;
		if (modcounter==0) {
			xpc=xp; ypc=yp; zpc=zp; //save old values
			xpnext=thePath[i-20][0];
			ypnext=thePath[i-20][1];
			zpnext=thePath[i-20][2];
			theWay[mcounter][0]=xp;
			theWay[mcounter][1]=yp;
			theWay[mcounter][2]=zp;
		}
		else {
		//interpolate	
		theWay[mcounter][0]=(xpc*(20-modcounter)+modcounter*xpnext)*0.05f;
		theWay[mcounter][1]=(ypc*(20-modcounter)+modcounter*ypnext)*0.05f;
		theWay[mcounter][2]=(zpc*(20-modcounter)+modcounter*zpnext)*0.05f;
		}
		mcounter++;
		}
	}

	/**
	 * The result indexes textureHandler (25 entries), so it must stay within 0..24. It redraws
	 * until the value differs from chooserCompare; passing 100 accepts the first draw.
	 */
	private int getChooserTexture(int chooserCompare) {
		int theChooser;
		// Integer division turns the raw draw into a slot number; a draw of 137 becomes slot 13.
		int chooserx=(RandomLibrary.Intervall(rand, 0, 250))/10;
		if (chooserx !=chooserCompare) theChooser=chooserx;
		else theChooser=getChooserTexture(chooserCompare);
		return theChooser;
	}
       
    /**
     * Copies the same vertex array into the position buffer every frame before drawing.
     */
    private void morphPositions() {
        // put() moves the position to the end of the buffer. Rewinding to 0 lets the next frame's
        // put fit instead of throwing BufferOverflowException, and lets glVertexAttribPointer read
        // from the first vertex.
        vertexBufferLT1.put(positions1);vertexBufferLT1.position(0);
	}

	private void morphColors() {
	   // Same rewind rule as in morphPositions.
	   colorBuffer.put(colors1);
	   colorBuffer.position(0);
	}

	private void updateFog(){
        float colIncrg=colIncr*0.7f;
        float colIncrb=colIncr*0.85f;
	    // Each channel bounces between its step and 1 minus its step. The frame that flips the
	    // direction leaves the value unchanged. Red steps by 0.069, green by 0.0483 and blue by
	    // 0.05865, so the channels drift out of phase.
	    if (dirR){
		   if (redf<1.0f-colIncr) redf+=colIncr;
		   else dirR=false;
	    }
        else {
    	   if (redf>colIncr) redf-=colIncr;
    	   else dirR=true;
     
        }
	    if (dirG){
 		   if (greenf<1.0f-colIncrg) greenf+=colIncrg;
 		   else dirG=false;
 	    }
         else {
     	   if (greenf>colIncrg) greenf-=colIncrg;
     	   else dirG=true;
         }
	    if (dirB){
  		   if (bluef<1.0f-colIncrb) bluef+=colIncrb;
  		   else dirB=false;
  	    }
          else {
      	   if (bluef>colIncrb) bluef-=colIncrb;
      	   else dirB=true;
          }
	    //the fog density only changes when no music is driving it
	    if (!MainMenuActivity.audiomanager.isMusicActive() || !MainMenuActivity.enableMusic || !MainMenuActivity.rightState) {
		    // Density moves in steps of 0.0015. From 0.004 it rises for 13 frames to about 0.0235,
		    // turns, and falls until it reaches 0.001 or below.
		    float densIncr=0.0015f;
		    float fogMini=0.001f;
	    if (dirD){
		   if (fdens<0.0225) fdens+=densIncr;
		   else dirD=false;
	    }
        else {
    	   if (fdens>fogMini) fdens-=densIncr;
    	   else dirD=true;
        }
	  }
	    // fogMode 10 and values outside 0..13 have no case and keep the previous fogColor. The
	    // fourth component always stays 1.0.
	    switch(fogMode) {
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
		       fogColor[0]=1.0f;
		       fogColor[1]=0.2f;
		       fogColor[2]=1.0f;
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
		       fogColor[0]=1.0f;
		       fogColor[1]=1.0f;
		       fogColor[2]=0.0f;
		       break;	       
	    case 7:
		       fogColor[0]=0.0f;
		       fogColor[1]=greenf;
		       fogColor[2]=bluef;
		       break;
	    case 8:
		       fogColor[0]=1.0f;
		       fogColor[1]=0.0f;
		       fogColor[2]=1.0f;
		       break;
	    case 9:
		       fogColor[0]=1.0f;
		       fogColor[1]=0.0f;
		       fogColor[2]=0.0f;
		       break;
	    case 11:
		       fogColor[0]=0.0f;
		       fogColor[1]=0.0f;
		       fogColor[2]=1.0f;
		       break;
	    case 12:
		       fogColor[0]=0.0f;
		       fogColor[1]=1.0f;
		       fogColor[2]=0.0f;
		       break;   
	    case 13:
		       fogColor[0]=1.0f;
		       fogColor[1]=0.4f;
		       fogColor[2]=0.2f;
		       break;	 		       			       
       }
    }
    
	/**
	 * Used only when fog is not 0 and music is not driving the density; the default 0.004 matches
	 * level 3.
	 */
	static float fogDens=0.004f;
	static float fogMusic=1.0f;
	/**
	 * RGBA, starting pure red until updateFog's first matching case overwrites the first three
	 * entries.
	 */
	float[] fogColor = {1.0f, 0.0f, 0.0f, 1.0f};
    /**
     * Maps a fog level to a fixed density; unknown levels change nothing. Level 0 leaves fogDens
     * as it is, and draw reads fogDens only when fog is not 0.
     */
    public static void setFog(int _fog) {
		switch(_fog) {
				case 0:
				    fogMusic=1.0f;
				    break;
				case 1:
				    // A density of 0 gives fogFactor exp2(0) = 1, so level 1 shows only the
				    // texture and no fog.
				    fogDens=0.0f;
				    fogMusic=0.14f;
				    break;
				case 2:
				    fogDens=0.001f;
				    fogMusic=0.24f;
				    break;
				case 3:
				    fogDens=0.004f;
				    fogMusic=0.4f;
				    break;
				case 4:
					fogDens=0.007f;
					fogMusic=0.6f;
					break;
				case 5:
				    fogDens=0.009f;
				    fogMusic=0.8f;
				    break;
				case 6:
					fogDens=0.011f;
					fogMusic=1.0f;
					break;
				case 7:
					fogDens=0.013f;
					fogMusic=1.25f;
					break;
				case 8:
					fogDens=0.017f;
					fogMusic=1.4f;
					break;
				case 9:
					fogDens=0.021f;
					fogMusic=1.6f;
					break;
				case 10:
					fogDens=0.025f;
					fogMusic=1.75f;
					break;
				case 11:
					fogDens=0.05f;
					fogMusic=2.0f;
					break;
				case 12:
					fogDens=0.1f;
					fogMusic=2.4f;
					break;
				case 13:
					// At 0.2 and depth 10, d*z is 2 and fogFactor is exp(-4), about 0.018, so the
					// fog color almost covers the texture.
					fogDens=0.2f;
					fogMusic=3.0f;
					break;
				default:break;
		}
	}
	/**
	 * Sets attributes and uniforms and issues the draw. fade() runs here, so texture picks change
	 * at most once per frame.
	 */
	public void draw() {
		//needed to draw on the screen is main framebuffer
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
		GLES20.glUseProgram(mProgram); //Tell OpenGL to render with this program
		// Blending stays off. The shader mixes the two textures itself, and fragments overwrite
		// the framebuffer.
		GLES20.glDisable(GLES20.GL_BLEND);
		// glVertexAttribPointer starts at the buffer's current position, so each buffer is rewound
		// before it is handed over.
		textureBufferLT.position(0);
	    // Strides match the packing: 2 floats (8 bytes) per texture coordinate, 3 floats (12
	    // bytes) per position, and 4 floats (16 bytes) per color.
	    GLES20.glVertexAttribPointer(mTextureCoordinateHandler, 2,GLES20.GL_FLOAT,false,8, textureBufferLT);
	    GLES20.glEnableVertexAttribArray(mTextureCoordinateHandler);
	    vertexBufferLT1.position(0);
	    GLES20.glVertexAttribPointer(mPositionHandler, 3,GLES20.GL_FLOAT,false,12, vertexBufferLT1);
		GLES20.glEnableVertexAttribArray(mPositionHandler);
		//pass in the fog density
		 if (fog==0) {
			    // While music plays, the density is 60% of the drifting fdens whatever the fog
			    // level; for example 0.01 becomes 0.006.
			    if (MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic && MainMenuActivity.rightState) GLES20.glUniform1f(mDensityUniformHandler,fdens*0.6f);
			    else GLES20.glUniform1f(mDensityUniformHandler,fdens);
			  }
			  else {
			    if (MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic && MainMenuActivity.rightState) GLES20.glUniform1f(mDensityUniformHandler,fdens*0.6f);
			    else GLES20.glUniform1f(mDensityUniformHandler,fogDens);
			  }
		   // Uploads the color updateFog computed this frame, because drawGL calls updateFog
		   // before draw.
		   GLES20.glUniform4fv(mFogColorHandler, 1, fogColor, 0);
		   //pass in the color information
	  	   colorBuffer.position(0);
	  	   GLES20.glVertexAttribPointer(mColorHandler, 4,GLES20.GL_FLOAT,false,16, colorBuffer);
		   GLES20.glEnableVertexAttribArray(mColorHandler);
		   //this multiplies the view matrix by the model matrix, and stores the result in the MVP matrix; which currently contains model * view
	     	Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
	     	//This multiplies the modelview matrix by the projection matrix, and stores the result in the MVP matrix; which now contains model * view * projection
	     	Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
	     	// transpose is false because android.opengl.Matrix stores matrices in column-major
	     	// order, which is what GL expects.
	     	GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
	     	//create transitions;
	        fade();
	        // It is incremented after fade(), so fade sees the previous frame's count. For any
	        // background other than 100 the counter stands still, and alphaC1 stays fixed.
	        if (background==100) paintcounter++;
			
	        // Uploaded after fade, so this frame uses the alpha fade just computed together with
	        // the textures bound before fade ran.
	        GLES20.glUniform1f(mAlphaValueHandler, alphaC1);
            // Draws every index as one triangle strip; GL reads the indices as unsigned 16-bit
            // values.
            GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP,indices.length, GLES20.GL_UNSIGNED_SHORT,indiceBuffer);
    	}
	
		private void fade() {
			// fade is a percentage and the cast truncates. With fade 30 and cycleLength 1000 this
			// gives 300, the step becomes 1000/300 = 3, times 0.001 is 0.003, and a ramp then
			// starts at 0.9 rather than 1.0.
			int fadeLength=(int)(cycleLength*fade*0.01f);
			// Integer division runs before the scaling. With cycleLength 1000 and fade 50,
			// fadeLength is 500, 1000/500 is 2, and the step is 0.002, so a 500-frame ramp goes
			// from 1.0 to 0.0. fade must keep fadeLength above zero, or the division throws
			// ArithmeticException.
			float fadeLengthInverted=1000/fadeLength*0.001f;
			// With the defaults, fadeStart1 is 0 and fadeStart2 equals fadeEnd1 (500). The hold at
			// 0 is then empty, and the cycle is two ramps: down over frames 0..499, up over
			// 500..999.
			int fadeStart1=cycleLength/2-fadeLength;
			int fadeEnd1=cycleLength/2;
			int fadeStart2=(cycleLength)-fadeLength;
			
			// Java keeps the sign of the remainder. The starting value -250 therefore stays
			// negative, falls before fadeStart1, and holds alphaC1 at 1.0 for the first 250
			// frames.
			paintcounter%=cycleLength;
			
			//alphaC1 blends from the first texture (0) to the second texture (1)
			if (paintcounter<fadeStart1) {
			      alphaC1=1.0f;
			} else
			if (paintcounter>=fadeStart1 && paintcounter<(fadeEnd1)){
				alphaC1=((fadeEnd1)-paintcounter)*fadeLengthInverted;
			} else 
			if (paintcounter>=fadeEnd1 && paintcounter<fadeStart2){
				alphaC1=0.0f;
			} else
			if (paintcounter>=(fadeStart2) && paintcounter<(cycleLength)){
					alphaC1=(paintcounter-(fadeStart2))*fadeLengthInverted;
			}
		
	        // Each unit's texture changes only while that texture is fully hidden. At fadeEnd1
	        // alphaC1 is 0, so only unit 0 shows and unit 1 can change. At 0 alphaC1 is 1.0 (from
	        // the ramp, with the defaults), so unit 0 can change.
	        if (video && MainMenuActivity.myMix) {
	        	// Picks happen only on exact frames. paintcounter stands still unless background
	        	// is 100, so a counter stopped on 0 or fadeEnd1 makes a new pick every frame.
	        	if(paintcounter==fadeEnd1) {
	        		chooserTexture2=video();		   
	 			   videoCounter++;
	        	} else 
	        	if (paintcounter==0){
	        		chooserTexture1=video();  
	        		videoCounter++; 
	        	}
	        } else {
				// Passing the other unit's slot makes the new pick differ from the texture it will
				// be blended with.
				if(paintcounter==fadeEnd1) chooserTexture2=getChooserTexture(chooserTexture1);
	        	else if (paintcounter==0) chooserTexture1=getChooserTexture(chooserTexture2);
	        }
			// This runs after the picks. Any background listed in chooseTunnel overrides them and
			// pins both units to one slot every frame.
			chooseTunnel();
		}
		/**
		 * Returns t1..t10 in order; the caller increments videoCounter after each call. At index 9
		 * it turns video off unless repeat is set. With repeat, index 10 resets the counter and
		 * returns t1, the caller bumps the counter to 1, and t2 follows.
		 */
		public int video() {
			// The preset is what the default branch returns, with or without repeat.
			int fixtexture=t1; //preset
			switch(videoCounter) {
			case 0:
			  	fixtexture=t1;
			  	break;
			case 1:
				fixtexture=t2;
				break;
			case 2:
				fixtexture=t3;
				break;
			case 3:
				fixtexture=t4;
				break;
			case 4:
				fixtexture=t5;
				break;
			case 5:
				fixtexture=t6;
				break;
			case 6:
				fixtexture=t7;
				break;
			case 7:
				fixtexture=t8;
				break;
			case 8:
				fixtexture=t9;
				break;
			case 9:
				fixtexture=t10;
				if (!repeat) video=false;
				break;
			default:
				// With repeat the counter is reset to 0 and t1 is returned; without it video is
				// cleared and t1 is returned one last time.
				if (repeat) videoCounter=0; else video=false;
				break;
			}
			return fixtexture;
		}
	
		
	/**
	 * Per frame: moves the camera, updates fog, binds both textures, then draws.
	 */
	private void drawGL() {
		// Textures are normally loaded in surfaceCreated. This reloads all 25 only if any bitmap
		// field is still null.
		if (photo==null || photo2== null || photo3==null || photo4==null || photo5==null || photo6==null || photo7==null || photo8==null || photo9==null || photo10==null || photo11==null || photo12==null || photo13==null || photo14==null || photo15==null || photo16==null || photo17==null || photo18==null || photo19==null || photo20==null || photo21==null || photo22==null || photo23==null || photo24==null || photo25==null) {
			loadGLTexture(this.context);
		}
		// The eye reads wayCounter, and the target reads wayCounterC, which stays 15 samples ahead
		// because both get the same steps and the same modulus.
		float thex=theWay[wayCounter][0];
		float they=theWay[wayCounter][1];
		float thez=theWay[wayCounter][2];
		float thexC=theWay[wayCounterC][0];
		float theyC=theWay[wayCounterC][1];
		float thezC=theWay[wayCounterC][2];
		
		// The eye sits at one path sample and looks at the sample wayCounterC points to, with +Y
		// as up.
		Matrix.setLookAtM(mViewMatrix, 0, thex, they, thez, thexC, theyC, thezC, 0f, 1.0f, 0.0f);
		wayCounter+=wayIncr;
		wayCounterC+=wayIncr;
		//skip the ends of the path
		if(wayCounter>3980 || wayCounter<10) {
			// Worked trace with wayIncr 1: after reading 3980 the counter becomes 3981, plus 30 is
			// 4011, and the modulus below gives 11. The first frame reads 0 and then jumps to 31.
			// After that the eye cycles 11..3980 and the target 26..3995.
			wayCounter+=30;
			wayCounterC+=30;
			}
		// The modulus wraps both indices into 0..3999, the size of theWay.
		wayCounter%=wayLength;
		wayCounterC%=wayLength;
       if (super.getSensorHandler()!=null && super.getSensorHandler().fusedOrientation!=null) {
    	   float[] ao=super.getSensorHandler().fusedOrientation;
       }

	   // Runs before draw, which uploads the fog color and density that this call updates.
	   updateFog();
	   // Locations are looked up by name every frame. The names must match the shader sources
	   // exactly; a mismatch yields -1.
	   mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "u_MVPMatrix");
	   mPositionHandler = GLES20.glGetAttribLocation(mProgram, "a_Position"); 
	   mColorHandler = GLES20.glGetAttribLocation(mProgram, "a_Color"); 
	   mFogColorHandler= GLES20.glGetUniformLocation(mProgram, "u_Fog_Color");
	   mDensityUniformHandler= GLES20.glGetUniformLocation(mProgram, "u_Density");
	   mTextureUniformHandler = GLES20.glGetUniformLocation(mProgram, "u_Texture"); 
	   mTextureCoordinateHandler = GLES20.glGetAttribLocation(mProgram, "a_TexCoordinates");
	   mAlphaValueHandler=GLES20.glGetUniformLocation(mProgram, "alpha_value");
	   mTextureHandler = GLES20.glGetUniformLocation(mProgram, "texture2");
       // Bind the texture to this unit.
       GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
       // Unit 0 gets chooserTexture1 and unit 1 gets chooserTexture2. fade() changes these indices
       // after the binds, so a new pick appears from the next frame.
       GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandler[chooserTexture1]);
       // Tell the texture uniform sampler to use this texture in the shader by binding to texture unit 0.
       GLES20.glUniform1i(mTextureUniformHandler, 0);
       //the second texture, blended in by alpha_value
       GLES20.glActiveTexture(GLES20.GL_TEXTURE1); // texture2
       GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandler[chooserTexture2]);
       GLES20.glUniform1i(mTextureHandler, 1);
	   draw();
	}

	/**
	 * Runs from fade every frame. A listed background puts the same slot on both units, so the
	 * blend by alphaC1 makes no visible change.
	 */
	private void chooseTunnel() {
		// Only the listed values fix a texture. 100 (the default) and unlisted values such as 11
		// or 19 leave the faded choices untouched. Every slot number here must stay within 0..24,
		// the range of textureHandler.
		switch(background) {
		case 0:
			chooserTexture1=19;
			chooserTexture2=19;
			break;
		case 1:
			chooserTexture1=10;
			chooserTexture2=10;
			break;
		case 2:
			chooserTexture1=22;
			chooserTexture2=22;
			break;
		case 3:
			chooserTexture1	=13;
			chooserTexture2	=13;
			break;
		case 4:
			chooserTexture1=20;
			chooserTexture2=20;
			break;
		case 5:
			chooserTexture1=15;
			chooserTexture2=15;
			break;
		case 6:
			chooserTexture1=2;
			chooserTexture2=2;
			break;
		case 7:
			chooserTexture1=21;
			chooserTexture2=21;
			break;
		case 8:
			chooserTexture1=3;
			chooserTexture2=3;
			break;
		case 9:
			chooserTexture1=8;
			chooserTexture2=8;
			break;
		case 10:
			chooserTexture1=5;
			chooserTexture2=5;
			break;
		case 12:
			chooserTexture1	=6;
			chooserTexture2	=6;
			break;
		case 13:
			chooserTexture1=7;
			chooserTexture2=7;
			break;
		case 14:
			chooserTexture1=4;
			chooserTexture2=4;
			break;
		case 15:
			chooserTexture1=9;
			chooserTexture2=9;
			break;
		case 16:
			chooserTexture1=0;
			chooserTexture2=0;
			break;
		case 17:
			chooserTexture1=11;
			chooserTexture2=11;
			break;
		case 18:
			chooserTexture1=12;
			chooserTexture2=12;
			break;
		case 20:
			chooserTexture1=14;
			chooserTexture2=14;
			break;
		case 21:
			chooserTexture1=1;
			chooserTexture2=1;
			break;
		case 22:
			chooserTexture1=16;
			chooserTexture2=16;
			break;
		case 23:
			chooserTexture1=17;
			chooserTexture2=17;
			break;
		case 24:
			chooserTexture1	=18;
			chooserTexture2	=18;
			break;
		case 25:
			chooserTexture1	=23;
			chooserTexture2	=23;
			break;
		case 26:
			chooserTexture1	=24;
			chooserTexture2	=24;
			break;
		}
	}
	
	
	   /**
	    * Builds the one program used by draw. It needs a current GL context, which surfaceCreated
	    * provides.
	    */
	   private void setUpTunnle() {
		    // initialize Model matrix to an identity/base matrix
			Matrix.setIdentityM(mModelMatrix, 0);
		   // loadShader throws on a compile error, so only compiled shaders are linked.
		   int vertexShaderHandle = loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
		   int fragmentShaderHandle = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);
			mProgram = GLES20.glCreateProgram();
			GLES20.glAttachShader(mProgram, vertexShaderHandle);
			GLES20.glAttachShader(mProgram, fragmentShaderHandle);
			// Bound locations only take effect if set before glLinkProgram. Afterwards a_Position
			// is 0, a_Color is 1 and a_TexCoordinates is 2.
			GLES20.glBindAttribLocation(mProgram, 0, "a_Position");
			GLES20.glBindAttribLocation(mProgram, 1, "a_Color");
			GLES20.glBindAttribLocation(mProgram, 2, "a_TexCoordinates");
			// Linking fixes the attribute locations bound just above.
			GLES20.glLinkProgram(mProgram);
		    final int[] linkStatus = new int[1] ;
		    GLES20.glGetProgramiv(mProgram, GLES20.GL_LINK_STATUS, linkStatus, 0);
		    // A failed link deletes the program and throws, so drawing never starts with program
		    // 0.
		    if (linkStatus[0] == 0)
		    {
		        GLES20.glDeleteProgram(mProgram); 
		        mProgram = 0;        
		    }
		    if (mProgram == 0)
		    {        
		        throw new RuntimeException("Error creating program.");
		    } 
	    }

		/**
		 * Static and public, so any caller can build a shader with it. It returns the compiled
		 * shader handle or throws with the source text.
		 */
		public static int loadShader(int type, String shaderCode){

			    // create a vertex shader type (GLES20.GL_VERTEX_SHADER) or a fragment shader type (GLES20.GL_FRAGMENT_SHADER)
			    int shader = GLES20.glCreateShader(type);
			    // add the source code to the shader and compile it
			    GLES20.glShaderSource(shader, shaderCode);
			    GLES20.glCompileShader(shader);
			    
			    final int[] compileStatus = new int[1];
			    // The compile status is read back because glCompileShader itself reports nothing.
			    GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
			    // The shader source goes into the message so the failing stage can be told apart.
			    if (compileStatus[0] == 0)
			    {
			        GLES20.glDeleteShader(shader);
			        throw new RuntimeException("Error creating shader. "+shaderCode);
			    }
				return shader;
			}
	
	    /**
	     * Generates 25 texture names in one call and uploads one drawable into each slot, so a
	     * slot number always means the same image. The array is replaced on every call, so a
	     * second call creates new names.
	     */
	    public int[] loadGLTexture(Context context) {
				textureHandler = new int[25];
				GLES20.glGenTextures(25, textureHandler, 0);
				boolean isTextureStable=false;
			    // Only the first generated name is checked. A zero there skips every upload, and
			    // the method throws below.
			    if (textureHandler[0] != 0) {
				 isTextureStable=true;
	            final BitmapFactory.Options options = new BitmapFactory.Options();
	            // inScaled false decodes each drawable at its stored pixel size instead of scaling
	            // it to the screen density.
	            options.inScaled=false;
	            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureHandler[0]);
	 			photo = BitmapFactory.decodeResource(context.getResources(),R.drawable.alien_cells);
	        	// Linear filtering without mipmaps, plus clamped wrapping, keeps each texture
	        	// complete under ES 2.0 even when the bitmap sides are not powers of two.
	        	GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
	        	GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
	        	// Create ST mapping.
	        	GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
	        	GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
	        	// Finally, associate the texture data with the texture.
	        	GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo, 0);
	            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureHandler[1]);
	    		photo2 = BitmapFactory.decodeResource(context.getResources(),R.drawable.b1);
	    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
	    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
	    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
	    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
	    		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo2, 0);
		      	  GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureHandler[2]);
		    		photo3 = BitmapFactory.decodeResource(context.getResources(),R.drawable.b2);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
		    		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo3, 0);
		    		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureHandler[3]);
		    		photo4 = BitmapFactory.decodeResource(context.getResources(),R.drawable.b4);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
		    		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo4, 0);
		    		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureHandler[4]);
		    		photo5 = BitmapFactory.decodeResource(context.getResources(),R.drawable.b5);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
		    		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo5, 0);
		    		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureHandler[5]);
		    		photo6 = BitmapFactory.decodeResource(context.getResources(),R.drawable.b6);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
		    		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo6, 0);
		    		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureHandler[6]);
		    		photo7 = BitmapFactory.decodeResource(context.getResources(),R.drawable.b8);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
		    		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo7, 0);
		    		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureHandler[7]);
		    		photo8 = BitmapFactory.decodeResource(context.getResources(),R.drawable.b9);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
		    		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo8, 0);
		    		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureHandler[8]);
		    		photo9 = BitmapFactory.decodeResource(context.getResources(),R.drawable.b10);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
		    		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo9, 0);
		    		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureHandler[9]);
		    		photo10 = BitmapFactory.decodeResource(context.getResources(),R.drawable.b11);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
		    		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo10, 0);
		    		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureHandler[10]);
		    		photo11 = BitmapFactory.decodeResource(context.getResources(),R.drawable.b12);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
		    		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo11, 0);
		    		// Here the decode comes before the bind. The order does not matter, because
		    		// decoding does not touch GL state.
		    		photo12 = BitmapFactory.decodeResource(context.getResources(),R.drawable.b13);
		      	  GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureHandler[11]);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
		    		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo12, 0);
		    		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureHandler[12]);
		    		photo13 = BitmapFactory.decodeResource(context.getResources(),R.drawable.b14);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
		    		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo13, 0);
		    		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureHandler[13]);
		    		photo14 = BitmapFactory.decodeResource(context.getResources(),R.drawable.b15);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
		    		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo14, 0);
		    		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureHandler[14]);
		    		photo15 = BitmapFactory.decodeResource(context.getResources(),R.drawable.b16);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
		    		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo15, 0);
		    		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureHandler[15]);
		    		photo16 = BitmapFactory.decodeResource(context.getResources(),R.drawable.b17);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
		    		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo16, 0);
		    		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureHandler[16]);
		    		photo17 = BitmapFactory.decodeResource(context.getResources(),R.drawable.b18);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
		    		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo17, 0);
		    		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureHandler[17]);
		    		photo18 = BitmapFactory.decodeResource(context.getResources(),R.drawable.b19);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
		    		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo18, 0);
		    		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureHandler[18]);
		    		photo19 = BitmapFactory.decodeResource(context.getResources(),R.drawable.b20);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
		    		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo19, 0);
		    		photo20 = BitmapFactory.decodeResource(context.getResources(),R.drawable.blobs);
		      	  GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureHandler[19]);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
		    		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo20, 0);
		    		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureHandler[20]);
		    		photo21 = BitmapFactory.decodeResource(context.getResources(),R.drawable.cryst2);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
		    		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo21, 0);
		    		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureHandler[21]);
		    		photo22 = BitmapFactory.decodeResource(context.getResources(),R.drawable.l6);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
		    		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo22, 0);
		    		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureHandler[22]);
		    		photo23 = BitmapFactory.decodeResource(context.getResources(),R.drawable.lava);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
		    		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo23, 0);
		    		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureHandler[23]);
		    		photo24 = BitmapFactory.decodeResource(context.getResources(),R.drawable.shamanswheel);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
		    		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo24, 0);
		    		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureHandler[24]);
		    		photo25 = BitmapFactory.decodeResource(context.getResources(),R.drawable.cryst1);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
		    		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
		    		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo25, 0);
			    }
		    // Reached only when the first generated name is zero, because isTextureStable is set
		    // to true before any upload.
		    if (!isTextureStable) throw new RuntimeException("Error loading texture.");
			    return textureHandler;
	    }

	
    /**
     * Does nothing, so the program, the textures and the bitmap fields remain held.
     */
    public void release() {
    	
    }

	/**
	 * The visualizer flag is not stored; only the context is kept, for resources and the window
	 * service.
	 */
	public MorphingTunnel(Context context, boolean visualizer) {
		this.context=context;
	}

	// Drawer, as MorphingTunnelVisualizer drives it
	public void initialize() { initialize(""); }
	/**
	 * A caller must use these in order: initialize, onSurfaceCreated, onSurfaceChanged, then
	 * drawLT once per frame.
	 */
	public void onSurfaceCreated(GL10 gl, EGLConfig config) { surfaceCreated(gl, config); }
	public void onSurfaceChanged(GL10 gl, int width, int height) { surfaceChanged(gl, width, height); }
	public void drawLT(GL10 gl) { drawVisual(gl); }

	@Override
	public void surfaceCreated(GL10 gl, EGLConfig config) {
		// This gray shows only where the tunnel does not cover the screen.
		GLES20.glClearColor(0.5f,0.5f,0.5f,0.5f);
	    // With culling on, only triangles facing the camera are drawn, so the winding of the strip
	    // decides which side of the tunnel wall is visible.
	    GLES20.glEnable(GLES20.GL_CULL_FACE);
	    // With depth testing on, the depth buffer must be cleared every frame, which drawVisual
	    // does.
	    GLES20.glEnable(GLES20.GL_DEPTH_TEST);
 		setUpTunnle();
		// The program is built before the textures. Both need the GL context, which is current in
		// this callback.
		mTextureDataHandler = loadGLTexture(this.context);
  	}

	@Override
	public void surfaceChanged(GL10 gl, int width, int height) {
		GLES20.glViewport(0,0,width,height);
		// For example, 1920 by 1080 gives a ratio of about 1.78.
		float ratio=(float)width/height;
		float frustumZoom=45;
		// 45 degree vertical field of view, near plane 3, far plane 100000. For example, 1080 by
		// 1920 gives a ratio of 0.5625.
		Matrix.perspectiveM(mProjectionMatrix, 0, frustumZoom,ratio,3.0f, 100000.0f);
		screenOrientation=((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation(); //where 1 means 90 degrees on what the screen was supposed to show
}
	
   @Override
   public void drawVisual(GL10 gl) {
	 	// Clears color and depth together, because depth testing is on.
	 	GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		morphPositions();
		morphColors();
		loopStartTime=System.currentTimeMillis();
	  	drawGL();	  	
		loopEndTime=System.currentTimeMillis();
	    loopTime=(int)(loopEndTime-loopStartTime);
	    // Frame pacing: with loopDelay at 20 ms and drawGL taking 7 ms, the thread sleeps 13 ms.
	    // Only drawGL is timed, not the clear or the buffer rewrites. Slower frames do not sleep.
	    if (loopTime<loopDelay) {
	    try {
			// Sleeps the rest of loopDelay; a frame that ran 25 ms with loopDelay 20 does not
			// sleep at all.
			Thread.sleep(loopDelay-loopTime);
		} catch (InterruptedException e) {
			// An interrupt only cuts this frame's wait short; drawing goes on.
			e.printStackTrace();
		}
	    }
	}

	/**
	 * decreaseSpeed and increaseSpeed do nothing here; the camera always moves wayIncr samples per
	 * frame.
	 */
	@Override
	protected void decreaseSpeed() {
	}

	@Override
	protected void increaseSpeed() {
	}

	@Override
	public void garbageCollect() {
	}
		
}
