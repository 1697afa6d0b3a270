/*
 * Renders a rotating cloud of textured point sprites with OpenGL ES 1.1 while the camera glides
 * between fixed waypoints. The constructor picks a random starting waypoint and builds the shape
 * generator. initialize copies its vertices into a direct buffer and sets up the first camera leg.
 * surfaceChanged must run before drawing because it sets the static spriteCorrection that scales
 * every sprite size; until then the sizes are zero. Each drawVisual call clears the screen, runs
 * drawLT (advance tilt, spin and camera, set the view, draw the cloud as core then halo) and
 * sleeps so a frame takes at least loopDelay ms.
 */
package astral.worldsf;

import android.content.Context;
import android.graphics.Point;
import android.opengl.GLU;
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
import javax.microedition.khronos.opengles.GL11;

public class SpiralGalaxy2 extends ThreeDVisual{

	/**
	 * Base sprite size; drawLT multiplies it by 360 for the core and 850 for the halo, then by
	 * spriteCorrection.
	 */
	public static int particleSize = 90;
	/**
	 * chooseBuffer overwrites this with 90000, and clusterAtRightDistanceFromCamera uses it as the
	 * cluster's distance along the negative z axis, not as a colour.
	 */
	public static int color = 25000;
	/**
	 * setAlphas scales this into the two alphas: 6 gives core 0.6 and halo 0.288.
	 */
	public static int trance = 6;
	public static int background = 6;
	public static int shape = 17;
	public static int vertices = 12000;
	public static int structureSize = 10;
	public static int musicStyle = 2;
	public static int speed = 2;
	FloatBuffer vertexBufferB2;
	FloatBuffer vertexBufferB;
	float[] thepositions11;
	FloatBuffer vertexBufferSGal2;
	FloatBuffer textureBufferB;
	ShortBuffer indiceBufferB;
	short[] indicesb;
	float alphaCore;
	float alphaHalo;
	float sizeCore;
	float sizeHalo;
	int[] colorCore;
	int thewidth;
	int theheight;
	float yGal;
	float counter;
	int movecount;
	private int screenOrientation;
	int averagesize;
	/**
	 * Static, so every instance shares the value from the latest surfaceChanged; it stays 0 until
	 * the first call.
	 */
	static float spriteCorrection;
    /**
     * Static, so the shifted first-leg table in chooseSecondValues is applied once per process,
     * not once per instance.
     */
    static boolean first = true;
	float moveTargetX;
	float moveStartX;
    float moveTargetY;
    float moveStartY;
	float moveTargetZ;
	float moveStartZ;
	private final Context context;
	public float manglebg;
    /**
     * Quadratic term of the point-size attenuation; index 1 gets spriteDistAtt2 as the linear
     * term.
     */
    float spriteDistAtt3Here = 0.0005f;
	int spriteDistAtt2 = 100;
    float[] spriteDistAtt;
    float cameraX = 0;
	float cameraY = 0;
	/**
	 * Overwritten by move() on the first frame, so the camera really starts at the moveStart
	 * values, which default to the origin.
	 */
	float cameraZ = 50000;
	boolean down = false;
	int timeToChange;
	int toLoop;
	int slength;
	float loopCounter;
	int loopNumber = 0;
	int loopNumberReal = 0;
	int changeCounter=0;
	/**
	 * Per-frame step for both the tilt oscillation and the spin (3.5 times this); the speed hooks
	 * rescale it.
	 */
	float frameIncr = .125f;
	Random rand;
	int musicColorChooser = 102;
	int numberOfColors = 166;
	public float rangle = 50;
	int currentshapeChooser;
	float frame = 0;
	/**
	 * Number of frames per camera leg; move() divides by it, so it must stay non-zero.
	 */
	float framecount = 360;
	/**
	 * chooseNextMove always resets this to 0, so the other two look directions are reached only if
	 * something else sets it.
	 */
	int look = 0;
	int equalizerSteps = 25;
	int paintCounter;
	float moveIncr=1;
	int currentShapeReal;
	ColorVisualizerCosmos colorVisualizer;
    ShapeCreaterA2t shapeCreator;
	@Override
	public void garbageCollect(){}
	
	public SpiralGalaxy2(Context context) {
		this.context = context;
		rand = new Random(System.currentTimeMillis());
		// Integer division by 10 turns the random draw into a waypoint index for the switch in
		// chooseNextMove.
		movecount = RandomLibrary.Intervall(rand, 0, 230)/10;
        // Called only for its side effect on landscape_X_Bigger; the returned ratio is not kept.
        this.aspectRatio();
        // The field initializers for both flags have already run here, so alwaysLandscape is false
        // unless changed before this line.
        if(alwaysLandscape) landscape_X_Bigger = true;
        colorVisualizer = new ColorVisualizerCosmos(rand, 170, equalizerSteps);
        shapeCreator = new ShapeCreaterA2t();
        shapeCreator.createSpirals();
	}
	
	boolean landscape_X_Bigger = true;
	protected boolean alwaysLandscape = false;
	/**
	 * Returns short side over long side, always at most 1. For example, 1920x1080 gives 1.78 > 1,
	 * so the flag becomes true and 0.5625 is returned; 1080x1920 gives 0.5625 directly with the
	 * flag false.
	 */
	private float aspectRatio()
	{
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); 
		Display display = wm.getDefaultDisplay();    	
		Point size = new Point();
		display.getSize(size);
		float width = size.x;
        float height = size.y;
		float aspectRatio = width/ height;
		float aspectRatio2 = height/width;
		
		if(aspectRatio > 1f) {
			landscape_X_Bigger = true;
			aspectRatio = aspectRatio2;
		}
		else landscape_X_Bigger = false;
		
		display.getSize(size);
		return aspectRatio;
	}

	@Override
	public void initialize(String data){			
		yGal = cameraY;
		loopDelay = 18;
		changeCounter = 0;
		// With 400 redraws: 100 moves, thresholds 300, 310, … up to 390 in steps of 10, and
		// timeToChange 350.
		numberOfMoves = numberOfRedraws / 4;
		numberOfStandingStill1 = numberOfRedraws - ((numberOfMoves*10)/10);
		numberOfStandingStill2 = numberOfRedraws - ((numberOfMoves*9)/10);
		numberOfStandingStill3 = numberOfRedraws - ((numberOfMoves*8)/10);
		numberOfStandingStill4 = numberOfRedraws - ((numberOfMoves*7)/10);
		numberOfStandingStill5 = numberOfRedraws - ((numberOfMoves*6)/10);
		numberOfStandingStill6 = numberOfRedraws - ((numberOfMoves*5)/10);
		numberOfStandingStill7 = numberOfRedraws - ((numberOfMoves*4)/10);
		numberOfStandingStill8 = numberOfRedraws - ((numberOfMoves*3)/10);
		numberOfStandingStill9 = numberOfRedraws - ((numberOfMoves*2)/10);
		numberOfStandingStill10 = numberOfRedraws - ((numberOfMoves*1)/10);
		timeToChange = numberOfRedraws - numberOfMoves/2;
		counter = 5;
		// Constant, linear and quadratic coefficients for GL_POINT_DISTANCE_ATTENUATION; the size
		// is divided by sqrt(1 + 100d + 0.0005d²). At d = 50000 that is sqrt(6,250,001) ≈ 2500, so
		// a halo of 76500 becomes about 30.6 px when spriteCorrection is 1.
		spriteDistAtt = new float[3];
        spriteDistAtt[0] = 1.0f;
        spriteDistAtt[1] = spriteDistAtt2;
        spriteDistAtt[2] = spriteDistAtt3Here;
		thepositions11 = shapeCreator.sgal2.getVertices();
        // GL reads vertex arrays from native memory, hence the direct buffer in native byte order.
        // Resetting the position to 0 after put matters, or GL would start reading at the end of
        // the data.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(thepositions11.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        vertexBufferSGal2 = byteBuffer.asFloatBuffer();
        vertexBufferSGal2.put(thepositions11);
        ((Buffer) vertexBufferSGal2).position(0);      
        currentshapeChooser = RandomLibrary.Intervall(rand,0, 110) / 10 + 1;
        // Each createSpherebackground call overwrites textureBufferB and indiceBufferB, so after
        // these two lines they hold the second sphere's texels and indices.
        vertexBufferB = createSpherebackground(11050.0f, 0);
        vertexBufferB2 = createSpherebackground(11860.0f, 84);
        // The returned chooser is discarded; only the increment of changeCounter to 1 that follows
        // takes effect.
        getShapeChooser(changeCounter);
        changeCounter++;
        colorCore = new int[equalizerSteps];
        for(int i = 0; i < equalizerSteps ; i++) colorCore[i] = RandomLibrary.Intervall(rand, 0, 90) / 10;
        // Also sets color to 90000 and slength to the vertex count that the colour visualizer
        // paints.
        currentShape = chooseBuffer();
        inited = true;
        // Runs after colorCore and the buffers are ready; while first is still set, the target
        // comes from the shifted table.
        chooseNextMove();
	}
    /**
     * Builds a textured sphere mesh (400 vertices, 20 bands), stores texels and indices in fields,
     * and returns only the vertex buffer. Type 0 takes the plain create path; any other type uses
     * the detailed texture.
     */
    private final FloatBuffer createSpherebackground(float adjust, int type){
    	int formula = 0;
    	int vertices = 400;
    	int kmaxb = 20;
    	float radieAdjust = 6.0f;
	    SphereSmooth sphere = new SphereSmooth(vertices, kmaxb, adjust, radieAdjust);
	    if(type==0)sphere.create(type, formula);
	    else sphere.createDetailedTexture(type, formula);
	    float[] positionsB = sphere.getVertices();
	    float[] texelsB = sphere.getTexels();		    
	    ByteBuffer byteBuffer = ByteBuffer.allocateDirect(positionsB.length * 4);
	    byteBuffer.order(ByteOrder.nativeOrder());
	    FloatBuffer vertexBufferX = byteBuffer.asFloatBuffer();
	    vertexBufferX.put(positionsB);
	    ((Buffer) vertexBufferX).position(0);	    
	    byteBuffer = ByteBuffer.allocateDirect(texelsB.length * 4);
	    byteBuffer.order(ByteOrder.nativeOrder());
	    textureBufferB = byteBuffer.asFloatBuffer();
	    textureBufferB.put(texelsB);
	    ((Buffer) textureBufferB).position(0);	    
	    indicesb = TheLibrary.createIndices(vertices, kmaxb);
	    ByteBuffer ibb = ByteBuffer.allocateDirect(indicesb.length * 2);
	    ibb.order(ByteOrder.nativeOrder());
	    indiceBufferB = ibb.asShortBuffer();
	    indiceBufferB.put(indicesb);
	    ((Buffer) indiceBufferB).position(0);
		return vertexBufferX;
    }
    boolean visualizeMusic = false;
	/**
	 * Switches point state to the halo pass: size, the maximum clamp and the distance attenuation
	 * all follow sizeHalo.
	 */
	private void setSize(GL10 gl)
	{
	    ((GL11)gl).glPointSize(sizeHalo);
		((GL11)gl).glPointParameterf(GL11.GL_POINT_SIZE_MAX, sizeHalo);
		((GL11)gl).glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
	}
	/**
	 * Draws the same vertex array twice: first at core size with textures picked by the colour
	 * visualizer, then at halo size with texture 20. The music or no-music path is chosen by
	 * visualizeMusic from the current frame.
	 */
	private void drawStarCluster(GL10 gl){
	    loopCounter++;
		loopNumber++;
		// loopNumberReal advances once every 500 calls.
		if(loopNumber%500 == 0) loopNumberReal++;
	    gl.glPointSize(sizeCore);
	    ((GL11)gl).glPointParameterf(GL11.GL_POINT_SIZE_MAX, sizeCore);   
	    if(visualizeMusic) colorVisualizer.paintStarClusterAndChooseCoreTextures((GL11)gl, alphaCore, slength, musicColorChooser, numberOfColors, false, colorCore);
	    else  colorVisualizer.paintNoMusicAndChooseTextures((GL11)gl, alphaCore, slength, 1, colorCore);		
	    setSize(gl);
	    gl.glBindTexture(GL10.GL_TEXTURE_2D, ShapeCreaterA2t.textures[20]);
	    if(visualizeMusic) colorVisualizer.paintStarCluster((GL11)gl, alphaHalo, slength, musicColorChooser, numberOfColors, false);	
	    else colorVisualizer.paintNoMusic((GL11)gl, alphaHalo, slength, 1);
	}
	/**
	 * Always returns the galaxy buffer. slength is the vertex count, e.g. 36000 floats give 12000
	 * vertices, and toLoop is the float count again.
	 */
	private FloatBuffer chooseBuffer(){
		currentShapeReal = 99;
	    FloatBuffer  positionsM = vertexBufferSGal2;
	    color = 90000;
	    slength = thepositions11.length / 3;
	    toLoop = slength * 3;
		return positionsM;
	}
	/**
	 * Spins by 3.5 times frameIncr per frame and swings the tilt between about 10 and 50 degrees.
	 * At 0.125 per frame, each 40-degree sweep takes 320 frames.
	 */
	private void rotate(){
		     manglebg -= frameIncr * 3.5;
			if(down){
				if(rangle >= 10) rangle -= frameIncr;
				else down = false;
			}
			else{
				if(rangle < 50) rangle += frameIncr;
				else down = true;
			}
	}
	/**
	 * Re-rolls recursively until the draw differs from chooserCompare; it ends only because the
	 * random range holds more than one value.
	 */
	private int getShapeChooser(int chooserCompare)
	{
	    int theChooser;
		int chooserX = RandomLibrary.Intervall(rand,0, 110) / 10 + 1;
		if (chooserX != chooserCompare) theChooser = chooserX;
		else theChooser = getShapeChooser(chooserCompare);	
		return theChooser;
	}
	private void clusterAtRightDistanceFromCamera(GL10 gl)
	{
	    // Pushes the cluster 90000 units (after chooseBuffer) in front of the origin, then tilts
	    // it by rangle about x.
	    gl.glTranslatef(0, yGal, -color);
	    gl.glRotatef(rangle, 1 ,0, 0);
	}
	/**
	 * Alphas come from trance alone; fftData is passed but not read.
	 */
	private void setAlphas(FFTData fftData){
		alphaCore = (trance*.1f);
		alphaHalo = (trance*.048f);
	}
	FloatBuffer currentShape = vertexBufferSGal2;
	int numberOfRedraws = 400;
    int numberOfStandingStill1 = 0;
    int numberOfStandingStill2 = 0;
    int numberOfStandingStill3 = 0;
    int numberOfStandingStill4 = 0;
    int numberOfStandingStill5 = 0;
    int numberOfStandingStill6 = 0;
    int numberOfStandingStill7 = 0;
    int numberOfStandingStill8 = 0;
    int numberOfStandingStill9 = 0;
    int numberOfStandingStill10 = 0;
    int numberOfMoves = 0;
	public void drawLT(GL10 gl)
	{
		FFTData fftData = null;
		// Re-evaluated every frame, so the paint path switches as soon as music starts or stops.
		visualizeMusic = MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic;
		paintCounter++;
		// Keeps paintCounter in 0..399.
		paintCounter%=numberOfRedraws;
        if(visualizeMusic) fftData = new FFTData(VisualizerHandler.mFFTBytes);
        setAlphas(fftData);
		if(visualizeMusic) colorVisualizer.renderBaseMidTreble(fftData);			
        // Example: 1080x1920 gives spriteCorrection 1500/1040 ≈ 1.44, so the core is about 46730
        // and the halo about 110330 before attenuation.
        sizeCore = (360*particleSize)*spriteCorrection;
        sizeHalo = (850*particleSize)*spriteCorrection;
        rotate();
	    gl.glEnable(GL10.GL_TEXTURE_2D);
        ((GL11)gl).glEnable(GL10.GL_TEXTURE);
        ((GL11)gl).glEnable(GL11.GL_POINT_SPRITE_OES);
        ((GL11)gl).glEnableClientState(35743);
        ((GL11)gl).glEnableClientState(GL10.GL_VERTEX_ARRAY);
        ((GL11)gl).glTexEnvf(GL11.GL_POINT_SPRITE_OES, GL11.GL_COORD_REPLACE_OES, GL10.GL_TRUE);
        ((GL11)gl).glPointParameterf(GL11.GL_POINT_FADE_THRESHOLD_SIZE, 0);
    	((GL11)gl).glPointParameterf(GL11.GL_POINT_SIZE_MIN, 0.001f);
		// Stays null when there is no sensor handler or no fused orientation yet; the null is
		// passed on as is.
		float[] myFusedOrientation = null;
	    if(super.getSensorHandler() != null && super.getSensorHandler().fusedOrientation != null) myFusedOrientation = super.getSensorHandler().fusedOrientation;
	    // Resetting the modelview each frame makes the sensor rotation and lookAt compose fresh
	    // instead of piling up across frames.
	    gl.glLoadIdentity();
	    if(super.getSensorHandler() != null) super.getSensorHandler().handleGyroscopeRotation(gl, screenOrientation, 0, 36, myFusedOrientation);						
        move();
        if(look == 0){
        	// Looks straight down negative z; looks 1 and 2 aim 45 degrees to the left or right by
        	// stepping 500 units in x and z.
        	GLU.gluLookAt(gl, cameraX, cameraY, cameraZ, cameraX, cameraY, cameraZ-500, 0, 1, 0);
        }
        else if(look == 1){
        	GLU.gluLookAt(gl, cameraX, cameraY, cameraZ, cameraX-500, cameraY, cameraZ-500, 0, 1, 0);
        }
        else if(look == 2){
        	GLU.gluLookAt(gl, cameraX, cameraY, cameraZ, cameraX+500, cameraY, cameraZ-500, 0, 1, 0);	        	
        }
	    // The push/pop pair keeps the cluster's translation and rotations from leaking into the
	    // next frame's view setup.
	    gl.glPushMatrix();
	    gl.glVertexPointer(3, GL10.GL_FLOAT, 0, currentShape);
	    clusterAtRightDistanceFromCamera(gl);
	    gl.glRotatef(manglebg, 0, 0, 1);	
	    // initialize leaves changeCounter at 1, so the cluster is drawn unless the counter reaches
	    // 14.
	    if(changeCounter < 14) drawStarCluster(gl);
	    gl.glPopMatrix();
	    // Undoes every state enabled above, so other drawing starts from a known state.
	    gl.glDisable(GL10.GL_TEXTURE_2D);
	    ((GL11)gl).glDisableClientState(GL10.GL_VERTEX_ARRAY);
	    gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	    ((GL11)gl).glDisable(GL11.GL_POINT_SPRITE_OES);
	    ((GL11)gl).glDisableClientState(35743);
        ((GL11)gl).glDisable(GL10.GL_TEXTURE);
	}
	@Override
	public void surfaceChanged(GL10 gl, int w, int h) {
	        // Guards the w/h division in the perspective call against zero.
	        if (h == 0) h = 1;
	        this.aspectRatio();
	        if(alwaysLandscape) landscape_X_Bigger = true;
	        thewidth = w;
	        theheight = h;
	        averagesize = (thewidth+theheight)/2;
	        // Scales sprites to the screen: the average of width and height over 1040. The
	        // fallback applies only when that average rounds to 0.
	        spriteCorrection = averagesize/1040f;
	        if(spriteCorrection == 0) spriteCorrection = 1.92f;
	        gl.glViewport(0, 0, w, h);
	        gl.glMatrixMode(GL10.GL_PROJECTION);
	        gl.glLoadIdentity();
	        // Narrower 37-degree field of view in landscape, 53 in portrait. The far plane of
	        // 400000 covers the largest camera-to-cluster gap, camera z 90000 against cluster z
	        // -90000.
	        if(landscape_X_Bigger)
	        	GLU.gluPerspective(gl, 37.0f, (float) w / (float) h, 3f, 400000.0f);
	        else
	        	GLU.gluPerspective(gl, 53.0f, (float) w / (float) h, 3f, 400000.0f);
	        gl.glMatrixMode(GL10.GL_MODELVIEW);
	        gl.glLoadIdentity();
	        // Stored for the gyroscope rotation in drawLT.
	        screenOrientation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }
	@Override
    public void drawVisual(GL10 gl){
        // Frame pacing: if drawLT takes 5 ms with loopDelay 18, the thread sleeps 13 ms, and
        // glFinish then blocks until GL has executed every command.
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        loopStartTime = System.currentTimeMillis();
        this.drawLT(gl);
        loopEndTime = System.currentTimeMillis();
        loopTime = (int) ((loopEndTime-loopStartTime));
        if(loopTime < loopDelay) try{Thread.sleep(loopDelay-loopTime);}catch(InterruptedException e){e.printStackTrace();};
        gl.glFinish();
    }

	@Override
    public void surfaceCreated(GL10 gl, EGLConfig config) {
		// Textures are loaded here because this is where a GL context first exists.
		shapeCreator.loadGLTexture(gl, context);
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);
        gl.glClearDepthf(1.0f);
        // With depth testing off, overlapping sprites are never rejected by depth, and the order
        // they are drawn in decides how they overlap.
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,GL10.GL_NICEST);
	}
	@Override
	protected void increaseSpeed()
	{
		// Faster means a larger frame step (capped near 1.8), a shorter delay and fewer frames per
		// camera leg (not below about 36).
		if(frameIncr < 1.8f) frameIncr *= loopDelayIncr;
		if(loopDelay > .01) loopDelay = (long) (loopDelay*loopDelayDec);
		if(framecount > 36) framecount = (int) (framecount*loopDelayDec);
	}
	@Override
	protected void decreaseSpeed()
	{
		if(frameIncr > .015f) frameIncr *= loopDelayDec;
		// A zero delay can't grow by multiplying, so it restarts at 5 ms.
		if(loopDelay == 0) loopDelay = 5;
		else if(loopDelay < 200) loopDelay = (long) (loopDelay*loopDelayIncr);
		if(framecount < 1800) framecount = (int) (framecount*loopDelayIncr);
	}
	// Interpolates the camera between the previous and the next waypoint
	private void move(){
		// Linear blend by frame/framecount. Example: frame 90 of 360 from z 0 to z 10000 gives
		// (90·10000 + 270·0)/360 = 2500.
		cameraX = (((frame*moveTargetX)+((framecount-frame)*moveStartX))/framecount);
		cameraY = (((frame*moveTargetY)+((framecount-frame)*moveStartY))/framecount);
		cameraZ = (((frame*moveTargetZ)+((framecount-frame)*moveStartZ))/framecount);
		frame += moveIncr;
		// Using >= also ends the leg if a speed change shrank framecount below the current frame.
		if(frame >= framecount){
			frame = 0;
			moveStartX = moveTargetX;
			moveStartY = moveTargetY;
		    moveStartZ = moveTargetZ;
		    chooseNextMove();
		    movecount++;
		    moves++;
		    // Wraps after 24, matching the 25 cases in the waypoint switch.
		    if(movecount > 24) movecount = 0;
		}
	}
	int moves = 0;float moveDistance = 140000;
	/**
	 * Sets the next target from movecount; an index outside 0..24 keeps the previous target.
	 */
	private void chooseNextMove(){
			look = 0;
			switch (movecount) {
				case 0: moveTargetX = 0;moveTargetY = 0;moveTargetZ = -15000;break;
				case 1: moveTargetX = 0;moveTargetY = 0; moveTargetZ = 10000;break;
				case 2: moveTargetX = 0;moveTargetY = 0;moveTargetZ = 0;break;
				case 3: moveTargetX = 0;moveTargetY = 0;moveTargetZ = -30000;break;
				case 4: moveTargetX = 10000.0f;moveTargetY = 0;moveTargetZ = -45000.0f;break;
				case 5: moveTargetX = 0;moveTargetY = 10000.0f;moveTargetZ = -20000;break;
				case 6: moveTargetX = 0;moveTargetY = 0;moveTargetZ = 10000;break;
				case 7:moveTargetX = 0;moveTargetY = 0;moveTargetZ = 75000;break;
				case 8: moveTargetX = 0;moveTargetY = 0;moveTargetZ = 0;break;
				case 9: moveTargetX = 0;moveTargetY = 0;moveTargetZ = 90000;break;
				case 10: moveTargetX = 0;moveTargetY = -5000.0f;moveTargetZ = -30000;break;
				case 11: moveTargetX = 8000.0f;moveTargetY = -8000.0f;moveTargetZ = -10000.0f;break;
				case 12: moveTargetX = 3000.0f;moveTargetY = -3000.0f;moveTargetZ = -10000.0f;break;
				case 13: moveTargetX = 0;moveTargetY = 0; moveTargetZ = 10000;break;
				case 14: moveTargetX = 0; moveTargetY = 0; moveTargetZ = 20000;break;
				case 15: moveTargetX = 0; moveTargetY = 0; moveTargetZ = 30000;break;
				case 16: moveTargetX = -5000.0f; moveTargetY = 5000.0f; moveTargetZ = 10000;break;
				case 17: moveTargetX = 0; moveTargetY = 0; moveTargetZ = 10000;break;
				case 18: moveTargetX = 0; moveTargetY = 0; moveTargetZ = 20000;break;
				case 19: moveTargetX = 0; moveTargetY = 0; moveTargetZ = 10000;break;
				case 20: moveTargetX = 10000; moveTargetY = 10000; moveTargetZ = 0;break;
				case 21: moveTargetX = 0; moveTargetY = 0; moveTargetZ = -20000;break;
				case 22:moveTargetX = 0; moveTargetY = 0; moveTargetZ = 20000;break;
				case 23: moveTargetX = 0; moveTargetY = 0; moveTargetZ = 75000;break;
				case 24:moveTargetX = 0; moveTargetY = 0; moveTargetZ = 50000;break;
			}
			if(first) chooseSecondValues();			
	}
	// Used once, on the very first move: target shifted by one step
	private void chooseSecondValues(){
		// Entry n equals entry n-1 of chooseNextMove's table, and entry 0 equals its entry 24, so
		// the first leg heads for the waypoint one before movecount.
		first = false;
		switch (movecount) {
			case 0: moveTargetX = 0;moveTargetY = 0; moveTargetZ = 50000;break;
			case 1:moveTargetX = 0;moveTargetY = 0;moveTargetZ = -15000;break;
			case 2: moveTargetX = 0;moveTargetY = 0; moveTargetZ = 10000;break;
			case 3: moveTargetX = 0;moveTargetY = 0;moveTargetZ = 0;break;
			case 4: moveTargetX = 0;moveTargetY = 0;moveTargetZ = -30000;break;
			case 5: moveTargetX = 10000.0f;moveTargetY = 0;moveTargetZ = -45000.0f;break;
			case 6: moveTargetX = 0;moveTargetY = 10000.0f;moveTargetZ = -20000;break;
			case 7: moveTargetX = 0;moveTargetY = 0;moveTargetZ = 10000;break;
			case 8:moveTargetX = 0;moveTargetY = 0;moveTargetZ = 75000;break;
			case 9: moveTargetX = 0;moveTargetY = 0;moveTargetZ = 0;break;
			case 10: moveTargetX = 0;moveTargetY = 0;moveTargetZ = 90000;break;
			case 11: moveTargetX = 0;moveTargetY = -5000.0f;moveTargetZ = -30000;break;
			case 12: moveTargetX = 8000.0f;moveTargetY = -8000.0f;moveTargetZ = -10000.0f;break;
			case 13: moveTargetX = 3000.0f;moveTargetY = -3000.0f;moveTargetZ = -10000.0f;break;
			case 14: moveTargetX = 0;moveTargetY = 0; moveTargetZ = 10000;break;
			case 15: moveTargetX = 0; moveTargetY = 0; moveTargetZ = 20000;break;
			case 16: moveTargetX = 0; moveTargetY = 0; moveTargetZ = 30000;break;
			case 17: moveTargetX = -5000.0f; moveTargetY = 5000.0f; moveTargetZ = 10000;break;
			case 18: moveTargetX = 0; moveTargetY = 0; moveTargetZ = 10000;break;
			case 19: moveTargetX = 0; moveTargetY = 0; moveTargetZ = 20000;break;
			case 20: moveTargetX = 0; moveTargetY = 0; moveTargetZ = 10000;break;
			case 21: moveTargetX = 10000; moveTargetY = 10000; moveTargetZ = 0;break;
			case 22:moveTargetX = 0; moveTargetY = 0; moveTargetZ = -20000;break;
			case 23: moveTargetX = 0; moveTargetY = 0; moveTargetZ = 20000;break;
			case 24:moveTargetX = 0; moveTargetY = 0; moveTargetZ = 75000;break;
		}	
	}
}
