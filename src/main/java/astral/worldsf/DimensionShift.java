/*
 * Draws a tunnel of round shapes with OpenGL ES 1.0 that morphs between eight precomputed shapes
 * and colour sets while sliding back and forth along the z axis. initialize builds the eight
 * RoundShape meshes, the shared index buffer and the direct buffers. It also picks two different
 * shapes and two different colour sets as morph endpoints. Each drawVisual call runs
 * morphPositions to blend the endpoints into the GL buffers, then drawLT moves the tunnel and
 * draws it, and the frame is padded with a sleep up to loopDelay. While music plays, FFT data
 * tints the colours and each turn of the z sweep draws a new random speed.
 */
package astral.worldsf;

import android.content.Context;
import android.opengl.GLU;
import android.view.WindowManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class DimensionShift extends ThreeDVisual {
		
	Random rand;
	
	final static int ytimes=300;
	
	RoundShape shape1,shape2,shape3,shape4,shape5,shape6,shape7,shape8;
	
	/**
	 * With ytimes 300 and xmax 20 this is exactly 300*20 = 6000; indices are unsigned shorts, so
	 * it must stay below 65536.
	 */
	final static int numberOfVertexes=6000; // At least ytimes times x vertexes
	
	/**
	 * Direct, native-order copy of indices, read by glDrawElements as GL_UNSIGNED_SHORT on every
	 * frame.
	 */
	ShortBuffer indiceBuffer;
	short[] indices;
	
	int xmax;
	
	byte[] texels;
	
	private FloatBuffer colorBuffer;
	
	/**
	 * Its capacity comes from shape1's vertex array, and every frame it must take all
	 * 3*numberOfVertexes floats of morphedPositions, or put throws BufferOverflowException.
	 */
	FloatBuffer vertexBufferLT1;
	float[] positions1;
	float[] positions2;
	float[] positions3;
	float[] positions4;
	float[] positions5;
	float[] positions6;
	float[] positions7;
	float[] positions8;
	
	float[] colors;
	float[] colors1;
	float[] colors2;
	float[] colors3;
	float[] colors4;
	float[] colors5;
	float[] colors6;
	float[] colors7;
	float[] colors8;
	
	float[] morphedPositions;
	float[] morphedColors;
	
	/**
	 * Morph endpoints: morphPositions weights the M1 arrays by morphcount/morphLength and the M2
	 * arrays by the remainder.
	 */
	float[] positionsM1;
	float[] positionsM2;
	float[] colorsM1;
	float[] colorsM2;
	
	private int screenOrientation;
	
	float zspeed=0.1f,zEnd,zStart;
	boolean zFront=true;
	float zplace; // The "value" which the tunnel is translated along the z axis. 
	float radie=6.0f;
	float zTunnelStart=-339;
	int tunnelLength=224;
	
	int chooserc1,chooserc2; // Cases for chosing colors for shapes
	int chooser1,chooser2; // Cases for choosing shapes
	
	int angle=0;
		  
	float factor=1.0f;
			  
	int cwidth,cheight;
		  
	/**
	 * down gives the direction of morphcount's sweep; visualizeMusic is refreshed at the start of
	 * every drawLT.
	 */
	boolean down=false,visualizeMusic=false;
	
	float[] fogColor;
	FloatBuffer fogColorsBuffer;
	
	/**
	 * morphcount sweeps between 0 and morphLength; morphLengthInverted caches 1/morphLength (0.05
	 * for 20) so the blend multiplies instead of dividing per element.
	 */
	int morphcount,morphLength;
	float morphLengthInverted;
	
	/**
	 * speedIncr scales each random zspeed drawn in music mode; the red field is passed to
	 * glColor4f in drawLT and is shadowed by a local in morphPositions.
	 */
	float speedIncr=1.029f,red=1.0f;
	
	ColorVisualizerMorphs colorVisualizer;
	
	float redf=0.5f,fdens=0.004f,greenf=0.5f,bluef=0.5f;
	
	/**
	 * Starting zplace at zTunnelStart, below any zStart, with zFront true makes the tunnel first
	 * move forward.
	 */
	public DimensionShift(Context context) {
		super();
		fogColor = new float[]{1.0f,0.0f,0.0f,1.0f};
		this.context=context;
		zplace=zTunnelStart;
	}

	/**
	 * The data argument is not read; every size here must agree with numberOfVertexes, since
	 * morphPositions and glDrawElements rely on it.
	 */
	@Override
	public void initialize(String data) { 
			int type=0;
			int formula=0;
			float radieAdjust=0.1f;
			float radieMin=0.152f;
			factor=1.5f;
			float radieAdjustForMIDP=125.0f;
			loopDelay = 40;
			  
			// Seeded with the clock, so colours, shape order and z range differ each run.
			rand = new Random(System.currentTimeMillis());
			
			// Five colours are fixed and the rest random, and the create calls below reuse them,
			// so several shapes share colours.
			float[] c1 = new float[] {1.0f,0.0f,0.0f};
			float[] c2 = new float[] {rand.nextFloat(),rand.nextFloat(),rand.nextFloat()};
			float[] c3 = new float[] {1.0f,1.0f,0.0f};
			float[] c4 = new float[] {rand.nextFloat(),rand.nextFloat(),rand.nextFloat()};
			float[] c5 = new float[] {rand.nextFloat(),rand.nextFloat(),rand.nextFloat()};
			float[] c6 = new float[] {0.0f,1.0f,0.0f};
			float[] c7 = new float[] {rand.nextFloat(),rand.nextFloat(),rand.nextFloat()};
			float[] c8 = new float[] {rand.nextFloat(),rand.nextFloat(),rand.nextFloat()};
			float[] c9 = new float[] {0.0f,0.0f,1.0f};
			float[] c10 = new float[] {rand.nextFloat(),rand.nextFloat(),rand.nextFloat()};
			float[] c11 = new float[] {rand.nextFloat(),rand.nextFloat(),rand.nextFloat()};
			float[] c12 = new float[] {rand.nextFloat(),rand.nextFloat(),rand.nextFloat()};
			float[] c13 = new float[] {rand.nextFloat(),rand.nextFloat(),rand.nextFloat()};
			float[] c14 = new float[] {0.0f,1.0f,1.0f};
			float[] c15 = new float[] {rand.nextFloat(),rand.nextFloat(),rand.nextFloat()};
			float[] c16 = new float[] {rand.nextFloat(),rand.nextFloat(),rand.nextFloat()};
			
			if(visualizeMusic) {
				zspeed=0.1715f;
			}
		  
			// zStart must come first: zEnd is still 0 here, and zStart tops out at -339+168 =
			// -171, below both 0 and the later zEnd of -25.4, so neither method recurses.
			correctZstart();
			correctZend();
			
			// garbageCollect drops fogColor while music plays, so it is built again here.
			fogColor = new float[]{1.0f,0.0f,0.0f,1.0f};
			fogColorsBuffer=(makeFloatBuffer(fogColor));
			
			colorVisualizer = new ColorVisualizerMorphs(rand,120,5,95,true);
		  
			//Initialize Indices.
			indices=TheLibrary.createIndices(numberOfVertexes,20);
			ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
			ibb.order(ByteOrder.nativeOrder());
			indiceBuffer=ibb.asShortBuffer();
			indiceBuffer.put(indices);
			indiceBuffer.position(0);	
			
			xmax=20;
			  
			// The eight shapes differ only in the sixth argument, from 38 down to 10 in steps of
			// 4.
			shape1 = new RoundShape(numberOfVertexes,ytimes,factor,radieMin,radieAdjust,38,radieAdjustForMIDP);
			shape2 = new RoundShape(numberOfVertexes,ytimes,factor,radieMin,radieAdjust,34,radieAdjustForMIDP);
			shape3 = new RoundShape(numberOfVertexes,ytimes,factor,radieMin,radieAdjust,30,radieAdjustForMIDP);
			shape4 = new RoundShape(numberOfVertexes,ytimes,factor,radieMin,radieAdjust,26,radieAdjustForMIDP);
			shape5 = new RoundShape(numberOfVertexes,ytimes,factor,radieMin,radieAdjust,22,radieAdjustForMIDP);
			shape6 = new RoundShape(numberOfVertexes,ytimes,factor,radieMin,radieAdjust,18,radieAdjustForMIDP);
			shape7 = new RoundShape(numberOfVertexes,ytimes,factor,radieMin,radieAdjust,14,radieAdjustForMIDP);
			shape8 = new RoundShape(numberOfVertexes,ytimes,factor,radieMin,radieAdjust,10,radieAdjustForMIDP);
		  
		    shape1.create(c1,c2,c5,c4,type,formula);
		    shape2.create(c3,c4,c15,c13,type,formula);
		    shape3.create(c5,c6,c3,c12,type,formula);
		    shape4.create(c7,c8,c3,c4,type,formula);
		    shape5.create(c9,c10,c9,c15,type,formula);
		    shape6.create(c11,c12,c5,c6,type,formula);
		    shape7.create(c13,c14,c14,c1,type,formula);
		    shape8.create(c15,c16,c7,c8,type,formula);
		  
		    // Only allocates; the buffer holds no positions until the first morphPositions puts
		    // the blend into it.
		    vertexBufferLT1 = createVertexBuffer(shape1);
		  
		    positions1 = shape1.getVertices();
		    positions2 = shape2.getVertices();
		    positions3 = shape3.getVertices();
		    positions4 = shape4.getVertices();
		    positions5 = shape5.getVertices();
		    positions6 = shape6.getVertices();
		    positions7 = shape7.getVertices();
		    positions8 = shape8.getVertices();
		  
		    colors1 = shape1.getColors();
		    colors2 = shape2.getColors();
		    colors3 = shape3.getColors();
		    colors4 = shape4.getColors();
		    colors5 = shape5.getColors();
		    colors6 = shape6.getColors();
		    colors7 = shape7.getColors();
		    colors8 = shape8.getColors();
		  
		    // Four bytes per float; starts with colors1 and is overwritten by morphedColors every
		    // frame.
		    ByteBuffer cbb = ByteBuffer.allocateDirect(colors1.length*4);
		    cbb.order(ByteOrder.nativeOrder());
		    colorBuffer=cbb.asFloatBuffer();
		    colorBuffer.put(colors1);
		    colorBuffer.position(0);
		  
		    morphedPositions = new float[3*numberOfVertexes];
		    morphedColors = new float[4*numberOfVertexes];
		  
		    // Shapes and colours use separate chooser fields, so a shape and its colours are
		    // picked independently; each pair is kept distinct by getChooser.
		    positionsM1 = chooseShape1();
		    positionsM2 = chooseShape2();
		    colorsM1 = choosecolors1();
		    colorsM2 = choosecolors2();
		  
		    morphLength=20;
		    morphLengthInverted=(1.0f/morphLength);
		  
		    inited=true;
			  
		    // In music mode the first pass starts at a random speed between 1.029*0.08 ≈ 0.082 and
		    // 1.029*1.08 ≈ 1.111.
		    if(visualizeMusic) {
		    	this.zspeed = this.speedIncr*(0.08f+rand.nextFloat());
		    }
	 }
	
	 /**
	  * Copies arr into a direct native-order buffer and rewinds it so GL reads from the start.
	  */
	 protected static FloatBuffer makeFloatBuffer(float[] arr) {
		    ByteBuffer bb = ByteBuffer.allocateDirect(arr.length*4);
		    bb.order(ByteOrder.nativeOrder());
		    FloatBuffer fb = bb.asFloatBuffer();
		    fb.put(arr);
		    fb.position(0);
		    return fb;
   }
	
	/**
	 * The first colour endpoint is drawn to differ from the current second one, chooserc2, so the
	 * blend never runs between a set and itself.
	 */
	private float[] choosecolors1() {
		float[] colorsM=null;
		this.chooserc1 = getChooser(chooserc2);
		switch (this.chooserc1) {
		case 0:
			colorsM=colors1;
			break;
		case 1:
			colorsM=colors2;
			break;
		case 2:
			colorsM=colors3;
			break;
		case 3:
			colorsM=colors4;
			break;
		case 4:
			colorsM=colors5;
			break;
		case 5:
			colorsM=colors6;
			break;
		case 6:
			colorsM=colors7;
			break;
		case 7:
			colorsM=colors8;
			break;
		}
		
		return colorsM;
	}
	
	/**
	 * Mirror of choosecolors1 for the second endpoint, kept distinct from chooserc1.
	 */
	private float[] choosecolors2() {
		float[] colorsM=null;
		this.chooserc2 = getChooser(chooserc1);
		switch (this.chooserc2) {
		case 0:
			colorsM=colors1;
			break;
		case 1:
			colorsM=colors2;
			break;
		case 2:
			colorsM=colors3;
			break;
		case 3:
			colorsM=colors4;
			break;
		case 4:
			colorsM=colors5;
			break;
		case 5:
			colorsM=colors6;
			break;
		case 6:
			colorsM=colors7;
			break;
		case 7:
			colorsM=colors8;
			break;
		}
		
		return colorsM;
	}
	
	
	
	/**
	 * Picks the first shape endpoint, kept distinct from chooser2; the index maps straight to
	 * positions1 through positions8.
	 */
	private float[] chooseShape1(){
		float[] positionsM=null;
		
		this.chooser1 = getChooser(chooser2);
		
		switch (this.chooser1) {
		case 0:
			positionsM=positions1;
			break;
		case 1:
			positionsM=positions2;
			break;
		case 2:
			positionsM=positions3;
			break;
		case 3:
			positionsM=positions4;
			break;
		case 4:
			positionsM=positions5;
			break;
		case 5:
			positionsM=positions6;
			break;
		case 6:
			positionsM=positions7;
			break;
		case 7:
			positionsM=positions8;
			break;
		}
		return positionsM;
	}

	
	/**
	 * Integer division by ten of a value RandomLibrary.Intervall draws over 0 to 80 gives the
	 * index, e.g. 57 gives 5. A draw equal to chooserCompare is rejected by recursing, so the
	 * result always differs from it.
	 */
	private int getChooser(int chooserCompare) {
		int chooserX = (RandomLibrary.Intervall(rand,0,80)/10);
		int theChooser;
		if(chooserX!=chooserCompare)
			theChooser=chooserX;
		else
			theChooser=getChooser(chooserCompare);
		
		return theChooser;
	}
	
	/**
	 * Mirror of chooseShape1 for the second endpoint, kept distinct from chooser1.
	 */
	private float[] chooseShape2(){
		float[] positionsM=null;
		
		this.chooser2 = getChooser(chooser1);
		
		switch (this.chooser2) {
		case 0:
			positionsM=positions1;
			break;
		case 1:
			positionsM=positions2;
			break;
		case 2:
			positionsM=positions3;
			break;
		case 3:
			positionsM=positions4;
			break;
		case 4:
			positionsM=positions5;
			break;
		case 5:
			positionsM=positions6;
			break;
		case 6:
			positionsM=positions7;
			break;
		case 7:
			positionsM=positions8;
			break;
		}
		return positionsM;
	}
	
	private void morphPositions() {
		float red=0.0f;
		float green=0.0f;
		float blue=0.0f;
		
		if(this.visualizeMusic) { 	
			// Each channel multiplier is 0.6 plus 0.4 times a band level: a deepBass of 0.5 gives
			// red 0.8, and silence leaves 0.6.
			float howMuchColorsFromMusicInverted=0.6f;
			FFTData fftData = new FFTData(VisualizerHandler.mFFTBytes);
			colorVisualizer.renderBaseMidTreble(fftData);
			
			float deepBass = (colorVisualizer.getNormalizers()[0]*colorVisualizer.getRms()[0])*1.3f;
			float lightBass = (colorVisualizer.getNormalizers()[1]*colorVisualizer.getRms()[1])*2.19f;
			float mid = (colorVisualizer.getNormalizers()[2]*colorVisualizer.getRms()[2])*2.29f;
			red=howMuchColorsFromMusicInverted+(1.0f-howMuchColorsFromMusicInverted)*deepBass;
			green=howMuchColorsFromMusicInverted+(1.0f-howMuchColorsFromMusicInverted)*lightBass;
			blue=howMuchColorsFromMusicInverted+(1.0f-howMuchColorsFromMusicInverted)*mid;
		}

		for(int i=0;i<morphedColors.length;i++) {	
			// Linear blend: with morphcount 5 of 20 the result is 0.25 of M1 plus 0.75 of M2.
			// Colours hold four floats per vertex and positions three.
			if(i<morphedPositions.length) morphedPositions[i]=morphcount*positionsM1[i]*morphLengthInverted+(morphLength-morphcount)*positionsM2[i]*morphLengthInverted;

			morphedColors[i]=morphcount*colorsM1[i]*morphLengthInverted+(morphLength-morphcount)*colorsM2[i]*morphLengthInverted;
			
			// Index mod 4 picks the channel, 0 red, 1 green, 2 blue; alpha at 3 keeps its blended
			// value. Results are clamped to 0..1, e.g. 0.9*1.3 = 1.17 becomes 1.0.
			if(this.visualizeMusic) {			
				if (i%4==0) {
					morphedColors[i] = morphedColors[i]*red;
					if(morphedColors[i]>1.0f)
						morphedColors[i]=1.0f;
					if(morphedColors[i]<0.0f)
						morphedColors[i]=0.0f;
				}
				else if (i%4==1) {
					morphedColors[i] = morphedColors[i]*green;
					if(morphedColors[i]>1.0f)
						morphedColors[i]=1.0f;
					if(morphedColors[i]<0.0f)
						morphedColors[i]=0.0f;
				}
				else if (i%4==2) {
					morphedColors[i] = morphedColors[i]*blue;
					if(morphedColors[i]>1.0f)
						morphedColors[i]=1.0f;
					if(morphedColors[i]<0.0f)
						morphedColors[i]=0.0f;
				}
			}
		}
				
		// A target is only replaced at the end of the sweep that fades it out, so the swap happens
		// where its weight is zero.
		if(down) {
			if(morphcount>0) {
				morphcount--;
			}
			else {
				positionsM1 = chooseShape1();
				colorsM1 = choosecolors1();
				down=false;
			}
		}
		else {
			// The end value is blended on two frames in a row, once before and once after the
			// swap, so each sweep lasts 21 frames.
			if(morphcount<morphLength) {
				morphcount++;
			}
			else {
				positionsM2 = chooseShape2();
				colorsM2 = choosecolors2();
				down=true;
			}
		}
		
		// put leaves the position at the end of the data, so both buffers are rewound before the
		// GL pointer calls read them.
		vertexBufferLT1.put(morphedPositions);
		vertexBufferLT1.position(0);
		
		colorBuffer.put(morphedColors);
		colorBuffer.position(0);
	}
	
	/**
	 * Allocates a direct float buffer sized to the shape's vertex array without filling it.
	 */
	private FloatBuffer createVertexBuffer(RoundShape funnelshape){
		  
		  float[] positionsB = funnelshape.getVertices();
		  
		  ByteBuffer byteBuffer = ByteBuffer.allocateDirect(positionsB.length*4);
		  byteBuffer.order(ByteOrder.nativeOrder());
		  return byteBuffer.asFloatBuffer();
	}
	
	/**
	 * After the parent computes rms, fdens, redf and bluef follow it linearly: rms 100 gives
	 * 0.014, 0.4 and 0.6; from rms 250 up redf is capped at 1 and bluef is 0.
	 */
	@Override
	public void renderMagnitudeTotal(FFTData fftData) {
		//Render the total magnitude and apply a multiplier
		super.renderMagnitudeTotal(fftData);
		
		this.fdens=(float)(rms*0.00014f);
		
		redf=(float)(rms*0.004f);
		if(redf>1)
			redf=1;
		
		bluef=1-redf;
	}

	/**
	 * Only drawLT is timed, so the sleep pads its time up to loopDelay: with loopDelay 40 and a 15
	 * ms draw the thread sleeps 25 ms.
	 */
	@Override
	public void drawVisual(GL10 gl) {
		  gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		  
		  this.morphPositions();
		  
		  loopStartTime = System.currentTimeMillis();
		  drawLT(gl);
		  loopEndTime = System.currentTimeMillis();
		  loopTime = (int) (loopEndTime - loopStartTime);
		  if(loopTime < loopDelay) {
			  try {
				  Thread.sleep(loopDelay - loopTime);
			  } catch (InterruptedException e) {
				  e.printStackTrace();
			  }
		  }
		  gl.glFinish();
	}
	
	/**
	 * zStart is a random point in the first 168 units (224*3/4 in integer arithmetic), between
	 * -339 and -171, drawn again while not below zEnd.
	 */
	private void correctZstart() {
		this.zStart=(zTunnelStart+RandomLibrary.Intervall(rand,0,(tunnelLength*3/4)));
		
		if(zStart>=zEnd) {
			correctZstart();
		}
	}
	
	/**
	 * zEnd uses no randomness: -339 + 145.6 + 168 = -25.4, above any zStart.
	 */
	private void correctZend() {
		this.zEnd=(zTunnelStart+tunnelLength*0.65f+tunnelLength*3/4);
		if(zEnd<=zStart) {
			correctZend();
		}
	}
	
	/**
	 * zplace moves forward by zspeed until past zEnd, then back until at or below zStart, drawing
	 * a new zStart, and in music mode a new speed, at each turn.
	 */
	public void drawLT(GL10 gl) {

		  gl.glEnable(GL10.GL_DEPTH_TEST);
		  
		  // morphPositions runs before this line in drawVisual, so it sees the value from the
		  // previous frame.
		  visualizeMusic = (MainMenuActivity.audiomanager.isMusicActive()&&MainMenuActivity.enableMusic);
		  
		  if(zFront) {
			  if (zplace<=this.zEnd) {
				  zplace+=this.zspeed;
			  }
			  else {
				 this.correctZstart();
				 if(visualizeMusic)
					 this.zspeed = this.speedIncr*(rand.nextFloat()+0.08f);
				 zFront=false;
			  }
		  }
		  else {
			  if (zplace>this.zStart) {
				  zplace-=this.zspeed;
			  }
			  else {
				  this.correctZend();
				  if(visualizeMusic)
					  this.zspeed = this.speedIncr*(rand.nextFloat()+0.08f);
				  zFront=true;
			  }
		  }
		  
		  // Both arrays are enabled only for this draw and disabled at the end, so later drawing
		  // does not read these buffers.
		  gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		  gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		  
		  gl.glFrontFace(GL10.GL_CW);
		  
		  gl.glLoadIdentity();
		  
		  // Handle rotation of the visualizer due to rotation of the phone
		  if(super.getSensorHandler() != null) {
			  // Uses the screenOrientation stored by surfaceChanged.
			  super.getSensorHandler().handleGyroscopeRotation(gl, screenOrientation, 0, 36, null);
		  }
		  
		  // glLoadIdentity above resets the matrix, so the z offset does not accumulate across
		  // frames.
		  gl.glTranslatef(0.0f, 0.0f, zplace);
		  
		    //Find out how much of the vertices array to draw
		  int howMuchToDraw=indices.length;
		  
		  gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT1);
		  gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);
		  
		  if(visualizeMusic) {
			  gl.glColor4f(red, red, red, red);
		  }
		  
		  gl.glDrawElements(GL10.GL_TRIANGLES, howMuchToDraw, GL10.GL_UNSIGNED_SHORT, indiceBuffer);
		  
		  if(visualizeMusic)
			  gl.glDisable(GL10.GL_FOG);

		  gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		  gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		  
		  gl.glDisable(GL10.GL_DEPTH_TEST);		  
	}
	
	 @Override
	 public void surfaceChanged(GL10 gl, int width, int height) {
			// A zero height would divide by zero in the aspect ratio.
			if(height==0)height=1;
			cwidth=width;
			cheight=height;
			gl.glViewport(0, 0, width, height);
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadIdentity();
			GLU.gluPerspective(gl, 170.0f, (float)width/height, 0.1f, 650.0f);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();
			WindowManager window = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
			// Stored for the gyroscope rotation in drawLT.
			screenOrientation = window.getDefaultDisplay().getRotation(); 
	 }
	 
	 
	 @Override
	 public void surfaceCreated(GL10 gl, EGLConfig config) {
		    gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);
		    gl.glClear(GL10.GL_DEPTH_BUFFER_BIT);
		    gl.glEnable(GL10.GL_DEPTH_TEST);
		    gl.glDepthFunc(GL10.GL_LEQUAL);
		    gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);		  
	   }
	 
	 
	 /**
	  * drawVisual must not run again before initialize, since morphPositions writes into
	  * morphedPositions and morphedColors.
	  */
	 @Override
	 public void garbageCollect() {
		 rand=null;
		  
		 shape1=null;
		 shape2=null;
		 shape3=null;
		 shape4=null;
		 shape5=null;
		 shape6=null;
		 shape7=null;
		 shape8=null;
		  
		 morphedPositions=null;
		 morphedColors=null;
		  
		 if(visualizeMusic) {
			 fogColorsBuffer=null;
			 fogColor=null;
		 }
		  
	 }
	 
		/**
		 * Scales speedIncr and zspeed by loopDelayDec and loopDelay by loopDelayIncr, each only
		 * within its bound. A loopDelay of 0 becomes 5, since scaling zero leaves zero; the long
		 * cast truncates.
		 */
		@Override
		protected void decreaseSpeed() {
			if (this.visualizeMusic&&this.speedIncr>0.05f) {
				this.speedIncr*=loopDelayDec;
			}
			if (this.zspeed>0.02f) {
				this.zspeed*=loopDelayDec;
			}
			if (loopDelay==0)
				loopDelay=5;
			else if (loopDelay<200) {
				loopDelay = (long) (loopDelay*loopDelayIncr);
			}
		}
		
		/**
		 * Counterpart of decreaseSpeed with the factors swapped. loopDelay is a long, so the 0.4
		 * test means at least 1; truncation can reach 0, which decreaseSpeed turns into 5.
		 */
		@Override
		protected void increaseSpeed() {
			if (this.visualizeMusic&&this.speedIncr<10) {
				this.speedIncr*=loopDelayIncr;
			}
			if (this.zspeed<1.0f) {
				this.zspeed*=loopDelayIncr;
			}
			if (loopDelay>0.4f) {
				loopDelay = (long) (loopDelay*loopDelayDec);
			}
		}
	
}
