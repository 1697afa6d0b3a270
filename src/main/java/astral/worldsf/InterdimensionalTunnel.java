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

public class InterdimensionalTunnel extends ThreeDVisual { // A morphing Tunnel

    final static int ytimes = 300;
    protected int[] textures;
    /**
     * Amount of vertexes per shape.
     */
    final static int numberOfVertexes = 3000;

	protected FloatBuffer vertexBufferLT1;
    
    // the vertices, texels, colors and indices buffers for the whole scene:
	protected FloatBuffer  colorBuffer;
	ShortBuffer indiceBuffer;
	short[] indices;
   FloatBuffer texBufferSmooth;
   FloatBuffer texBufferDetailed;
    byte[] texels;

    // an image we use to load a texture:
    Bitmap bitmap1;
    
    float zEnd, zStart, zspeed = .1f, zplace;
    boolean zFront = true;

    Random rand;
    
    boolean dirR = true, dirG = false, dirB = true, dirD = true;
    int cwidth;
    int cheight;
    
    boolean visualizeMusic = false;
    
    float start = 0.0f, radie = 6f, zTunnelStart = -330;
   int tunnelLength = 220, angle = 0;

   RoundShape shape1, shape2, shape3, shape4, shape5, shape6, shape7, shape8;
   
    float[] positions1, positions2, positions3, positions4, positions5, positions6, positions7, positions8, positionsM1, positionsM2;
    float[] colors, colors1, colors2, colors3, colors4, colors5, colors6, colors7, colors8, colorsM1, colorsM2;
    
    // the morphed colors Array for filling the colorsBuffer in the end:
    float morphedColors[];
    // the morphed positions Array for filling the vertexBuffer in the end:
    float morphedPositions[];
    
    // variables needed for correct morphing:
    int chooser1, chooser2;
    int chooserc1, chooserc2;
    float mlInv, mlInvc;
    
    // loops that go up will increment morpcount, other's decrement it to return backwards:
    int morphcount;  
    // the morphcount variable for the colors morphing:
    int morphcountc;
    
    // fog color components and fog density:
    float redf = .5f, fdens = .004f, greenf = .5f, bluef = .5f, colIncr = .069f;
   
    FloatBuffer fogColorsBuffer;
    int xmax;

    float factor = 1.0f;
    // morphing directions for the positions and the colors:
    boolean down = false, downc = false;
    
    // Change these numbers for altering the speed:
    float speedIncr = .45f;
    int morphLength, morphLengthc;


    // orientation stuff:
    private Context context;
    private int screenOrientation;

   
    // Creating an array for holding a blank fog color, that we will later alter
    float[] fogColor = new float[] {1.0f, 0.0f, 0.0f, 1.0f};
    
    ColorVisualizerMorphs colorVisualizer;

    boolean video = false;

       long firstTime;
       boolean firstChange = true, secondChange = true;
    boolean firstDraw = true;
   
    public InterdimensionalTunnel(Context context){

        this.context = context;
        // The tunnel starts at its outermost position, zTunnelStart.
        zplace = zTunnelStart;
        if (video){
            SettingsHandlerAFX.mcolorsinter = 4;
        }
    }

    protected void initVisualizer(){
        colorVisualizer = new ColorVisualizerMorphs(rand, 120, 7, 95, true);
        colorVisualizer.setStaticColor(0f);
    }
    
    
    @Override
    public void initialize(String data) {


        // The type of shape passed to RoundShape.create:
        int type = 2;
        // The formula used for creating the shape, see RoundShape for more
        // detail:
        int formula = 0;

        float radieAdjust = .1f, radieMin = .152f;

        factor = 1.5f;

        float radieAdjusterr = 125f;

    	loopDelay = 20;

        xmax = 10;
       
		textures = new int[17];

	    rand = new Random(System.currentTimeMillis());

        initVisualizer();

        float[] colorSet1 = { 1, 0, 0 };
        float[] colorSet2 = { 1, 1, 0 };     
        float[] colorSet3 = { 0, 0, 1 };
        float[] colorSet4 = { 0, 1, 1 };
        float[] colorSet5 = { 0, 1, 0 };
        float[] colorSet6 = { 1, 0, 1 };
        // Each component lies in [.35, 1), so the two random color sets are never close to black.
        float[] colorSet7 = { .35f + (.65f * rand.nextFloat()), .35f + (.65f * rand.nextFloat()), .35f + (.65f * rand.nextFloat()) };
        float[] colorSet8 = { .35f + (.65f * rand.nextFloat()), .35f + (.65f * rand.nextFloat()), .35f + (.65f * rand.nextFloat()) };

       
        
        // correctZstart runs while zEnd is still 0, so its check only needs zStart below 0.
        // correctZend then places zEnd above it.
        correctZstart();
        correctZend();
        

        
     // map the fog color to a FloatBuffer:
        fogColorsBuffer = makeFloatBuffer(fogColor);
        
	    // Now we create the indices based on the vertices:
        indices = TheLibrary.createIndices(numberOfVertexes, xmax);

	    // 2 bytes per short index. Direct, native-order buffers let GL read the memory as is.
	    ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
	    ibb.order(ByteOrder.nativeOrder());
	    indiceBuffer = ibb.asShortBuffer(); //Create the indice buffer to use it with our IBO
	    indiceBuffer.put(indices); //add the indices to the indice buffer
	    indiceBuffer.position(0); //set the position of the buffer to position 0, so we can easily read from it
        
        // Creating the shapes:
        shape1 = new RoundShape(numberOfVertexes, ytimes, factor,
                 radieMin, radieAdjust,
                 38, radieAdjusterr);

        shape2 = new RoundShape(numberOfVertexes, ytimes, factor,
                radieMin, radieAdjust,
                34, radieAdjusterr);

    	shape3 = new RoundShape(numberOfVertexes, ytimes, factor,
    			radieMin, radieAdjust,
                30, radieAdjusterr);

    	shape4 = new RoundShape(numberOfVertexes, ytimes, factor,
    			radieMin, radieAdjust,
                26, radieAdjusterr);

    	shape5 = new RoundShape(numberOfVertexes, ytimes, factor,
    			radieMin, radieAdjust,
                22, radieAdjusterr);

        shape6 = new RoundShape(numberOfVertexes, ytimes, factor,
                radieMin, radieAdjust,
                 18, radieAdjusterr);

        shape7 = new RoundShape(numberOfVertexes, ytimes, factor,
                radieMin, radieAdjust,
                14, radieAdjusterr);

        shape8 = new RoundShape(numberOfVertexes, ytimes, factor,
                radieMin, radieAdjust,
                10, radieAdjusterr);

        int constantRadie = 0;
        float[] texelsDetailed = null;
        float[] texelsSmooth = null;

        shape1.create(colorSet1, colorSet1,
                colorSet1, colorSet1, type, formula);
        shape2.create(colorSet2, colorSet2,
                colorSet2, colorSet2, type, formula);
        shape3.create(colorSet3, colorSet3,
                colorSet3, colorSet3, type, formula);
        shape4.create(colorSet4, colorSet4,
                colorSet4, colorSet4, type, formula);
        shape5.create(colorSet5, colorSet5,
                colorSet5, colorSet5, type, formula);
        shape6.create(colorSet6, colorSet6,
                colorSet6, colorSet6, type, formula);
        shape7.create(colorSet7, colorSet7,
                colorSet7, colorSet7, type, formula);
        shape8.create(colorSet8, colorSet8,
                colorSet8, colorSet8, type, formula);

		// Only allocated here; morphPositions fills it. Its capacity, shape1's vertex count, must
		// hold numberOfVertexes*3 = 9000 floats (x, y, z per vertex, as glVertexPointer(3, ...)
		// reads them), or the put there throws BufferOverflowException.
		vertexBufferLT1 = createVertexBuffer(shape1);

		if (constantRadie == 0){
			texelsDetailed = shape1.createTexelsReal_10();
		}
		if (constantRadie == 0){
			texelsSmooth = shape1.createBigTexelsReal();
		}
		
		
		if (vertexBufferLT1 == null) {
			vertexBufferLT1 = createVertexBuffer4Positions(shape1);
		}
		
		if (texBufferDetailed == null){
			texBufferDetailed = this.createTexBuffer(texelsDetailed);
		}
		
		if (texBufferSmooth == null){
			texBufferSmooth = this.createTexBuffer(texelsSmooth);
		}
        // The vertices of the shapes:
        positions1 = shape1.getVertices();
        positions2 = shape2.getVertices();
        positions3 = shape3.getVertices();
        positions4 = shape4.getVertices();
        positions5 = shape5.getVertices();
        positions6 = shape6.getVertices();
        positions7 = shape7.getVertices();
        positions8 = shape8.getVertices();

        
        
        // Getting the colors
        colors1 = shape1.getColors();
        colors2 = shape2.getColors();
        colors3 = shape3.getColors();
        colors4 = shape4.getColors();
        colors5 = shape5.getColors();
        colors6 = shape6.getColors();
        colors7 = shape7.getColors();
        colors8 = shape8.getColors();
        // Now we create a ByteBuffer for the colors of the shape.
        // You can think of this as just a C style array of floats.
    	ByteBuffer cbb = ByteBuffer.allocateDirect(colors1.length * 4);
        /*
         * We need to set the byte order to nativeOrder (makes a faster
         * ByteBuffer).
         */
        cbb.order(ByteOrder.nativeOrder());
        // The colorsBuffer is an instance variable.
        colorBuffer = cbb.asFloatBuffer();

        /*
         * Just as with the vertexBuffer, we need to fill the colorBuffer with our
         * colors.
         */
        colorBuffer.put(colors1);
        // morphColors puts morphedColors, numberOfVertexes*4 = 12000 floats (RGBA per vertex, as
        // glColorPointer(4, ...) reads them), into this buffer every frame. colors1.length must be
        // at least that.
        colorBuffer.position(0);
        // Create the position array:
        morphedPositions = new float[numberOfVertexes * 3];
        // the morphed colors Array for filling the colorsBuffer:
        morphedColors = new float[numberOfVertexes * 4];

        // What PATTERN to choose to morph into:
        positionsM1 = chooseShape1();
        // chooseShape1 runs while chooser2 is still 0, so the first M1 is never pattern 0.
        // chooseShape2 then avoids whatever chooser1 got. The color choosers follow the same
        // order.
        positionsM2 = chooseShape2();
        colorsM1 = choosecolors1();
        colorsM2 = choosecolors2();

        // mlInv must stay 1/morphLength (1/50 = .02), otherwise the blend scales the shape instead
        // of interpolating it.
        morphLength = 50;
        mlInv = .02f;
        // mlInvc is 1/morphLengthc (1/20 = .05).
        morphLengthc = 20;
        mlInvc = .05f;


        if (!visualizeMusic) {
            zspeed = speedIncr * (.04f + rand.nextFloat());
        }

        inited =true;

    }

    private FloatBuffer createVertexBuffer4Positions(RoundShape funnelshape) {
		// Each float has four bytes (get views)
		float[] positionsB;
		
		positionsB = funnelshape.getVertices();
		
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(positionsB.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		return byteBuffer.asFloatBuffer();
	}

	


protected FloatBuffer createTexBuffer(float[] thetexels){
	// 4 bytes per float. The buffer is rewound so GL reads from the first texel.
	ByteBuffer byteBuffer = ByteBuffer.allocateDirect(
			thetexels.length * 4);
	byteBuffer.order(ByteOrder.nativeOrder());
	FloatBuffer textureBufferLT = byteBuffer.asFloatBuffer();
	textureBufferLT.put(thetexels);
	textureBufferLT.position(0);
	return textureBufferLT;
}

    /** Convenience function used in populating the fog color FloatBuffer.  */
    protected static FloatBuffer makeFloatBuffer(float[] arr) {
        ByteBuffer bb = ByteBuffer.allocateDirect(arr.length*4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(arr);
        fb.position(0);
        return fb;
    }

    /**
     * Choosing the colors of the shape:
     */
    protected float[] choosecolors1() {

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
				break;
			}
		return colorsM;
	}

    
    protected float[] choosecolors2() {
    	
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
				break;
			}
		return colorsM;
	}

    
    protected float[] chooseShape1() {
    	float[] positionsM = null;
		
			chooser1 = getChooser(chooser2);
			switch (chooser1) {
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

	// Picks a random index 0..8 that differs from the given one:
	protected int getChooser(int chooserCompare){
		int chooserX = RandomLibrary.Intervall(rand, 0, 80)/10;
		int theChooser;

		if (chooserX != chooserCompare){
			theChooser = chooserX;
		}
		else{
			// Draws again until the pick differs from chooserCompare, so the two blend targets
			// always have different indices.
			theChooser = getChooser(chooserCompare);
		}

		
		return theChooser;
	}
    protected float[] chooseShape2() {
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
			}
		return positionsM;
	}
	
	
    /**
     * Blends the two target patterns into morphedPositions, steps morphcount once per frame and
     * copies the result into vertexBufferLT1, which holds nothing until this first runs.
     */
    private void morphPositions(){
		for ( int i = 0; i < morphedPositions.length; i ++ ){
			// The weights are morphcount*mlInv for M1 and (morphLength - morphcount)*mlInv for M2,
			// which sum to 1 when mlInv is 1/morphLength. Example: morphLength 50, mlInv .02,
			// morphcount 10 gives 0.2*M1 + 0.8*M2. At 50 the shape is exactly M1, at 0 exactly M2.
			morphedPositions[i] = morphcount * positionsM1[i] * mlInv +
							positionsM2[i] * (morphLength - morphcount) * mlInv;
		}
		
		// Updating the morphcount for the next round's morphing:
	if (down){
		// Counting down, morphcount stops at 0 before M1 is replaced. Counting up, it stops at
		// morphLength before M2 is replaced. Each target therefore changes while its weight is
		// zero, so the shape does not jump.
		if (morphcount > 0){
			morphcount--;
		}
		else{
			positionsM1 = chooseShape1();
			down = false;	
		}	
	}
	else{
		if (morphcount < morphLength){
			morphcount++;
		}
		else{
			positionsM2 = chooseShape2();
			down = true;
	}
}
		
		// putting the positions in the floatBuffer for drawing:
		vertexBufferLT1.put(morphedPositions);
		// Rewind so glVertexPointer reads from the first vertex and the next frame's put starts at
		// index 0 again.
		vertexBufferLT1.position(0);
	}
	  
    /**
     * drawVisual calls this before drawLT, so visualizeMusic here is the value drawLT set on the
     * previous frame.
     */
    private void morphColors(){

    	if (!visualizeMusic) {
            for ( int i = 0; i < morphedColors.length; i ++ ){
			
                    morphedColors[i] = morphcountc * colorsM1[i] * mlInvc +
                            colorsM2[i] * (morphLengthc - morphcountc) * mlInvc;
		}
		
		// Updating the morphcount for the next round's morphing:
	if (downc){

		// morphcountc weights the color blend and times the color-set swaps. It runs between 0
		// and morphLengthc, replacing colorsM1 at the low end and colorsM2 at the high end.
		if (morphcountc > 0){
			morphcountc--;
		}
		else{
			colorsM1 = choosecolors1();
			downc = false;	
		}
	}
	else{
		if (morphcountc < morphLengthc){

			morphcountc++;

		}
		else{
			colorsM2 = choosecolors2();
			downc = true;
		}
	}
    	}
		
    	// In music mode the blend above is skipped and morphedColors is handed to the color
    	// visualizer through musicColors.
    	if (visualizeMusic){

            FFTData fftData = new FFTData(VisualizerHandler.mFFTBytes);

            colorVisualizer.renderBaseMidTreble(fftData);


			colorVisualizer.calculateBassMidTrebleColors(0);
            musicColors();


        }

		// Transferring the colors to the buffer used by opengl for drawing:
		colorBuffer.put(morphedColors);
		// Rewind so glColorPointer reads from the first color.
		colorBuffer.position(0);
       }
    
    protected void musicColors() {
        // A mode without a case leaves morphedColors as it was on the previous frame.
        switch (SettingsHandlerAFX.mcolorsinter)
        {

            case 1:
                colorVisualizer.moreInfra(colorVisualizer.deepBass, colorVisualizer.lightBass, colorVisualizer.mid, colorVisualizer.lightTreble, ytimes, xmax, 1f, morphedColors);
                break;
            case 2:
                colorVisualizer.transcendent(colorVisualizer.deepBass, colorVisualizer.lightBass, colorVisualizer.mid, ytimes, xmax, 1f, morphedColors);
                break;
            case 3:
                colorVisualizer.hypno(colorVisualizer.deepBass, colorVisualizer.lightBass, colorVisualizer.mid, ytimes, xmax, 1f, morphedColors);
                break;
            case 4:
                colorVisualizer.infraColors(colorVisualizer.deepBass, colorVisualizer.lightBass, colorVisualizer.mid, colorVisualizer.lightTreble, ytimes, xmax, 1f, morphedColors);
                break;
            case 5:
                colorVisualizer.shiningEctoplasma(colorVisualizer.deepBass, colorVisualizer.lightBass, colorVisualizer.mid, colorVisualizer.lightTreble, ytimes, xmax, 1f, morphedColors);
                break;
            case 6:
                colorVisualizer.underThePyramids(colorVisualizer.deepBass, colorVisualizer.lightBass, colorVisualizer.mid, colorVisualizer.lightTreble, ytimes, xmax, 1f, morphedColors);
                break;
            case 7:
                colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass, colorVisualizer.mid, colorVisualizer.lightTreble, ytimes, xmax, 100, 1f, morphedColors, 2000, 3000, true);
                break;
            case 8:
                colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass, colorVisualizer.mid, colorVisualizer.lightTreble, ytimes, xmax, 3, 1f, morphedColors, 2000, 3000, false);
                break;
            case 9:
                colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass, colorVisualizer.mid, colorVisualizer.lightTreble, ytimes, xmax, 7, 1f, morphedColors, 2000, 3000, false);
                break;
            case 10:
                colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass, colorVisualizer.mid, colorVisualizer.lightTreble, ytimes, xmax, 11, 1f, morphedColors, 2000, 3000, false);
                break;
            case 11:
                colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass, colorVisualizer.mid, colorVisualizer.lightTreble, ytimes, xmax, 12, 1f, morphedColors, 2000, 3000, false);
                break;
            case 12:
                colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass, colorVisualizer.mid, colorVisualizer.lightTreble, ytimes, xmax, 19, 1f, morphedColors, 2000, 3000, false);
                break;
            case 13:
                colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass, colorVisualizer.mid, colorVisualizer.lightTreble, ytimes, xmax, 20, 1f, morphedColors, 2000, 3000, false);
                break;
            case 14:
                colorVisualizer.mentalColors(colorVisualizer.deepBass, colorVisualizer.lightBass, colorVisualizer.mid, colorVisualizer.lightTreble, ytimes, xmax, 5, 1f, morphedColors, 2000, 3000, false);
                break;
        }
    }
	
	
    protected FloatBuffer createVertexBuffer(RoundShape funnelshape) {
		// Each float has four bytes (get views)
		float[] positionsB;
		
		positionsB = funnelshape.getVertices();
		
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(positionsB.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		return byteBuffer.asFloatBuffer();
	}

    @Override
    public void drawVisual(GL10 gl) {

        // The video-mode timings below count from the first drawn frame.
        if (firstDraw){
            firstTime = System.currentTimeMillis();
            firstDraw = false;
        }



    	gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        // Initialize the model matrix to identity:
        gl.glLoadIdentity();

        // Morphing the shapes if needed:
        morphPositions();
        // Morphing the colors if needed:
        morphColors();

        // Only drawLT is timed. The morphing above is not counted against loopDelay.
        loopStartTime = System.currentTimeMillis();
        drawLT(gl);
        loopEndTime = System.currentTimeMillis();

        loopTime = (int) (loopEndTime - loopStartTime);
        // In video mode the music color mode is switched after fixed times:
        if (video){
            // Each flag lets its switch fire only once.
            if (loopEndTime -firstTime > 6000 && firstChange) {
                SettingsHandlerAFX.mcolorsinter = 2;
                firstChange = false;
            }
            if (loopEndTime -firstTime > 15000 && secondChange) {
                SettingsHandlerAFX.mcolorsinter = 12;
                secondChange = false;
            }
        }

        // Sleeps for the rest of loopDelay. With 20 ms this caps the loop near 50 frames per
        // second when drawLT is fast enough.
        if (loopTime < loopDelay)
            try {
                Thread.sleep(loopDelay - loopTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        // Blocks until GL has finished this frame's commands.
        gl.glFinish();
    }
    
    /**
     * Picks the near turning point: zTunnelStart plus a random offset of up to tunnelLength*3/4 =
     * 165, or exactly zTunnelStart (-330) in music mode.
     */
    void correctZstart(){
    	if (!visualizeMusic){
    		zStart = zTunnelStart + RandomLibrary.Intervall(rand, 0, (tunnelLength*3/4));
    	}
    	else{
    		zStart = zTunnelStart;
    	}
    	
    	// The ranges of the two bounds overlap, so a zStart not below zEnd is drawn again.
    	if (zStart >= zEnd){
    		correctZstart();
    	}
    }
    /**
     * Picks the far turning point: zTunnelStart + 220*.65 = -187, plus up to 165 more. In music
     * mode it is fixed at -330 + 143 + 165 = -22, which is always above a music-mode zStart of
     * -330.
     */
    void correctZend(){
    	if (!visualizeMusic){
    		zEnd = zTunnelStart + (tunnelLength * .65f) + RandomLibrary.Intervall(rand, 0, (tunnelLength*3/4));
    	}
    	else{
    		zEnd = zTunnelStart + (tunnelLength * .65f) + (tunnelLength*3/4);
    	}
    	
    	if (zEnd <= zStart){
    		correctZend();
    	}
    }

    void drawLT(GL10 gl) {
        // Load the texture only if it has not been generated yet:
        if (textures[0] == 0) {
            // glGenTextures never hands out name 0, so 0 means the texture has not been loaded
            // into this context yet.
            loadGLTexture(gl, context);
        }

        // Refreshed every frame. Fog, speed and color handling all branch on it.
        visualizeMusic = MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic;

        // zplace bounces between zStart and zEnd. At each turn only the bound just reached is
        // drawn again, and it is checked against the other bound, which stays fixed.
        if (zFront) {

            if (zplace <= zEnd) {
                zplace += zspeed;

            } else {

            	correctZstart();
                if (!visualizeMusic) {
                    // Outside music mode the speed is redrawn at each turn, in the range .45*.04 =
                    // .018 up to just under .45*1.04 = .468.
                    zspeed = speedIncr * (.04f + rand.nextFloat());
                }
                zFront = false;
            }

        } else {
            // Go backwards:
            if (zplace > zStart) {
                zplace -= zspeed;
            } else {
            	correctZend();
                if (!visualizeMusic) {
                    zspeed = speedIncr * (.04f + rand.nextFloat());
                }
                zFront = true;
            }
        }

        // Enable the vertex and color state since each shape need also a vertex
        // and color buffer:
    	gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

    	gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
        gl.glEnable(GL10.GL_DEPTH_TEST);

        // Enabling the textures:
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);

        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);


        gl.glFrontFace(GL10.GL_CW);

        // Cycling the fog density and the fog color components:
        if (!visualizeMusic) {
            if (SettingsHandlerAFX.foginter == 0) {

                // Density bounces between about .001 and .0315 in steps of .0015.
                float densIncr = .0015f, fogMini = .001f;

                if (dirD) {
                    if (fdens < .0305) {
                        fdens += densIncr;
                    } else {
                        dirD = false;
                    }
                } else {
                    if (fdens > fogMini) {
                        fdens -= densIncr;
                    } else {
                        dirD = true;
                    }
                }


                // Green steps by .069*.7 = .0483 and blue by .069*.85 = .05865, so the three
                // components drift out of phase.
                float colIncrg = colIncr * .7f;
                float colIncrb = colIncr * .85f;

                if (dirR) {
                    // Testing against 1 - step before adding, and against step before subtracting,
                    // keeps each component within 0..1.
                    if (redf < 1 - (colIncr)) {
                        redf += colIncr;
                    } else {
                        dirR = false;
                    }
                } else {
                    if (redf > colIncr) {
                        redf -= colIncr;
                    } else {
                        dirR = true;
                    }
                }

                if (dirG) {
                    if (greenf < 1 - (colIncrg)) {
                        greenf += colIncrg;
                    } else {
                        dirG = false;
                    }
                } else {
                    if (greenf > colIncrg) {
                        greenf -= colIncrg;
                    } else {
                        dirG = true;
                    }
                }


                if (dirB) {
                    if (bluef < 1 - (colIncrb)) {
                        bluef += colIncrb;
                    } else {
                        dirB = false;
                    }
                } else {
                    if (bluef > colIncrb) {
                        bluef -= colIncrb;
                    } else {
                        dirB = true;
                    }
                }
            }
        }

        // Allowing fog mode:
        if (!visualizeMusic) {
            // Fog mode: (rendering things as if they are in air):
            gl.glEnable(GL10.GL_FOG);
            // Using exp fogging:
            gl.glFogx(GL10.GL_FOG_MODE, GL10.GL_EXP);
            // Setting the fog density:
            if (SettingsHandlerAFX.foginter == 0) {
                gl.glFogf(GL10.GL_FOG_DENSITY, fdens);
            } else {
                // The setting overrides the cycled density. Cycling resumes from this value once
                // foginter is 0 again.
                fdens = SettingsHandlerAFX.fogDensinter;
                gl.glFogf(GL10.GL_FOG_DENSITY, fdens);
            }


            // Mode 10 and values without a case keep the previous fogColor. Index 3 (alpha) is
            // never changed here and stays 1.
            switch (SettingsHandlerAFX.fogModeinter) {
                case 0: // Switching between modes
                    fogColor[0] = 0f;
                    fogColor[1] = 1 - redf;
                    fogColor[2] = redf;
                    break;
                case 1:
                    fogColor[0] = redf;
                    fogColor[1] = 0f;
                    fogColor[2] = 1 - redf;
                    break;
                case 2:
                    fogColor[0] = redf;
                    fogColor[1] = 1 - redf;
                    fogColor[2] = 0f;
                    break;
                case 3:
                    fogColor[0] = 1f;
                    fogColor[1] = .2f;
                    fogColor[2] = 1f;
                    break;
                case 4:
                    fogColor[0] = redf;
                    fogColor[1] = .5f;
                    fogColor[2] = bluef;
                    break;
                case 5:
                    fogColor[0] = redf;
                    fogColor[1] = greenf;
                    fogColor[2] = .5f;
                    break;
                case 6:
                    fogColor[0] = 1;
                    fogColor[1] = 1;
                    fogColor[2] = 0;
                    break;
                case 7:
                    fogColor[0] = 0;
                    fogColor[1] = greenf;
                    fogColor[2] = bluef;
                    break;
                case 8:
                    fogColor[0] = 1;
                    fogColor[1] = 0;
                    fogColor[2] = 1;
                    break;
                case 9:
                    fogColor[0] = 1;
                    fogColor[1] = 0;
                    fogColor[2] = 0;
                    break;
                case 11:
                    fogColor[0] = 0;
                    fogColor[1] = 0;
                    fogColor[2] = 1;
                    break;
                case 12:
                    fogColor[0] = 0;
                    fogColor[1] = 1;
                    fogColor[2] = 0;
                    break;
                case 13:
                    fogColor[0] = 1f;
                    fogColor[1] = .4f;
                    fogColor[2] = .2f;
                    break;
            }
            // Absolute puts leave the buffer position at 0, which glFogfv needs.
            fogColorsBuffer.put(0, fogColor[0]);
            fogColorsBuffer.put(1, fogColor[1]);
            fogColorsBuffer.put(2, fogColor[2]);

            // Setting the fog color thereby:
            gl.glFogfv(GL10.GL_FOG_COLOR, fogColorsBuffer);
        }

        gl.glLoadIdentity();

        // This is called before glTranslatef, so whatever transform it adds is applied after the
        // translation, around the eye rather than the tunnel's own origin.
        if (this.getSensorHandler() != null)
        this.getSensorHandler().handleGyroscopeRotation(gl, screenOrientation, 0, 36, null);

        gl.glTranslatef(0, 0, zplace);

        // Indices are GL_UNSIGNED_SHORT, so every vertex index must stay below 65536. With 3000
        // vertices they do.
        final int howMuchToDraw = indices.length;


        // Drawing:
        // Point to our buffers
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT1);

        // Choosing between the smooth and the detailed texture coordinates:
        if (SettingsHandlerAFX.textureDetailinter == 1){
			  // Rewound every frame before GL reads the buffer.
			  texBufferSmooth.position(0);
			  gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferSmooth);
        }
        else{
        	texBufferDetailed.position(0);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferDetailed);
        }

		// Point to our color buffer
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);


        // Draw the vertices as triangles
        gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);


        // Disable the fog:
        if (!visualizeMusic) {
            gl.glDisable(GL10.GL_FOG);
        }
        // Everything drawLT enabled is turned off again, and the next call re-enables it, so each
        // frame starts from the same state.
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisable(GL10.GL_DEPTH_TEST);
    }

    
    @Override
    public void surfaceChanged(GL10 gl, int width, int height) {

        // A height of 0 would make the aspect ratio below infinite.
        if (height == 0)
            height = 1; // Prevent A Divide By Zero By
        cwidth = width;
        cheight = height;

        // Reset The Current Viewport
        gl.glViewport(0, 0, width, height);

        // Select The Projection Matrix
        gl.glMatrixMode(GL10.GL_PROJECTION);

        // Reset The Projection Matrix
        gl.glLoadIdentity();
        // (Calculate The Aspect Ratio Of The Window)
        GLU.gluPerspective(gl, 170f, (float) width / (float) height,
                0.11f, 650f);

        // Select The Modelview Matrix
        gl.glMatrixMode(GL10.GL_MODELVIEW);

        // Reset The ModalView Matrix
        gl.glLoadIdentity();


        // Checking orientation to correct motion accordingly:
        screenOrientation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();

    }

    @Override
    public void surfaceCreated(GL10 gl, EGLConfig config) {
        // textures must already be allocated by initialize, since loadGLTexture writes the
        // generated names into it.
        loadGLTexture(gl, context);

        gl.glEnable(GL10.GL_TEXTURE_2D); // Enable Texture Mapping ( NEW )

        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f); // Black Background
        gl.glClear(GL10.GL_DEPTH_BUFFER_BIT); // Depth Buffer Setup
        gl.glEnable(GL10.GL_DEPTH_TEST); // Enables Depth Testing
        gl.glDepthFunc(GL10.GL_LEQUAL); // The Type Of Depth Testing To Do

        // Really Nice Perspective Calculations
         gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

    }

    void loadGLTexture(GL10 gl, Context context) {
        bitmap1 = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.b4);

        // 17 names fill the array created in initialize. Only textures[0] receives an image.
        gl.glGenTextures(17, textures, 0);

        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);


        if (bitmap1 != null){
        	GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap1, 0);
        }
        // The filters are set even when decoding failed, leaving a texture with no image.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

        if (bitmap1 != null){
            // texImage2D has already copied the pixels to GL, so the bitmap can be recycled.
            bitmap1.recycle();
        }
        bitmap1 = null;
        System.gc();
    }

    /**
     * drawVisual uses several of these fields, so call this only once drawing has stopped.
     */
    @Override
    public void garbageCollect() {

			  textures = null;
			  rand = null;
			  shape1 = null;
			  shape2 = null;
			  shape3 = null;
			  shape4 = null;
			  shape5 = null;
			  shape6 = null;
			  shape7 = null;
			  shape8 = null;
			  morphedPositions = null;
			  morphedColors = null;
			  fogColor = null;
			  fogColorsBuffer = null;
    }

    @Override
    protected void decreaseSpeed() {
        // Speed is reduced only while above .02.
        if (zspeed > .02f) {
            zspeed = zspeed * loopDelayDec;
        }
        // Scaling 0 would keep it 0, so the delay restarts at 5 ms.
        if (loopDelay == 0) {
            loopDelay = 5;
        } else {
            // The delay stops growing once it reaches 200 ms.
            if (loopDelay < 200) {
                loopDelay = (long) (loopDelay * loopDelayIncr);
            }
        }
    }

    @Override
    protected void increaseSpeed() {
        // Speed is raised only while below 1.
        if (zspeed < 1) {
            zspeed = zspeed * loopDelayIncr;
        }
        // A delay of 0 stays 0 here. Only decreaseSpeed lifts it out again.
        if (loopDelay != 0) {
            loopDelay = (long) (loopDelay * loopDelayDec);
        }
    }

    
}
