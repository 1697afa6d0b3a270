/*
 * Renders a fly-through tunnel of twenty funnel-shaped mesh segments spaced along the z axis, each
 * with its own texture, plus a background quad, cycling fog colour and, while music plays,
 * per-vertex colours derived from FFT data. The constructor seeds the random source and the start
 * depth, and initialize builds the vertex, texel, index and colour buffers once. surfaceCreated
 * uploads the textures and surfaceChanged sets the projection. Each frame, drawVisual calls
 * drawLT, which advances depth, rotation and colour state and issues the draws, then sleeps to pad
 * the frame to loopDelay. Speed, rotation and colour-step settings are static, so every instance
 * shares them.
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
 * Relies on ThreeDVisual for loopDelay, loopDelayDec, loopDelayIncr, inited and getSensorHandler,
 * which are used below but not declared here.
 */
public class LotusJourney extends ThreeDVisual {
	
	
	
/**
 * Used to reach drawable resources in loadGLTexture and the window service in surfaceChanged.
 */
private Context context;
	
	/**
	 * These hold decoded images only while loadGLTexture runs. They are recycled after upload but
	 * stay non-null, and drawLT's reload check tests exactly that.
	 */
	Bitmap bitmap1,bitmap2,bitmap3,bitmap4,bitmap5,bitmap6,bitmap7,bitmap8,bitmap9,bitmap10,bitmap11,bitmap12,
	bitmap13,bitmap14,bitmap15,bitmap16,bitmap17;
	/**
	 * Seventeen GL texture names filled by glGenTextures. Index n holds the image decoded into
	 * bitmap n+1.
	 */
	private int[] textures = new int[17]; 
	
	 /**
	  * When true, drawLT nudges colIncr up or down on every eighth frame.
	  */
	 static boolean shiftingColors = true;
	 /**
	  * When true, drawLT sweeps rotspeed back and forth between about -0.5 and 1.15. setRotSpeed
	  * clears it for every argument except 0.
	  */
	 static boolean changingRotation = true;
	 
		 	
	
	
	/**
	 * Units added to zplace each frame. The field is static, so all instances and the static
	 * setters share it.
	 */
	private static float zspeed = 1.0f;
	/**
	 * Degrees subtracted from angle each frame, but drawLT applies it only while it is positive.
	 */
	private static float rotspeed = -0.001f;
	/**
	 * Selects the fog colour formula in drawLT. Cases 0 to 5 are handled; any other value leaves
	 * fogColor unchanged.
	 */
	static int fogMode = 1;
	static int colChange = 5;
	/**
	 * Per-call step for redf in fogWithNoSound. Green uses 0.8 times this step and blue 1.2 times.
	 */
	static float colIncr = 0.004f;
	/**
	 * The value 100.0 makes fogWithNoSound derive density from fdens. Any other value is passed to
	 * GL directly as the fog density.
	 */
	static float fogDensStatic = 100.0f;
	Random rand;
	/**
	 * Direction of the colIncr drift in drawLT: true raises it, false lowers it.
	 */
	boolean dirCC = true;
	int counter = 0;
	/**
	 * Z translation applied to the whole tunnel. It grows by zspeed each frame and wraps back to
	 * moveLimit once it passes 162.1.
	 */
	float zplace;
	/**
	 * Depth that zplace jumps back to after passing 162.1, so the z span travelled per loop is
	 * about 5963 units.
	 */
	float moveLimit = -5801.016f;
	int cwidth,cheight;
	 /**
	  * Triangle index list shared by all twenty segments. This works because every funnel is built
	  * with the same vertex count.
	  */
	 short[] indices; 
	 /**
	  * Two triangles, 0-1-2 and 0-2-3, that split the background quad.
	  */
	 short[] indicesb = new short[]
			                 {0, 1, 2,
	                          0, 2, 3,};
	 ColorVisualizerMorphs colorVisualizer;
	 /**
	  * Ping-pong direction flags for rotspeed, the three fog channels and the fog density. True
	  * means the value is rising.
	  */
	 boolean dirRSpeed = true;
	 boolean dirR = true;
	 boolean dirG = false;
	 boolean dirB = true;
	 boolean dirD = true;
	 
	 
	 float xplace = moveLimit;
	 float thinness = 0.17f;
	 /**
	  * With jmax 30, this vertex count gives kmax = 600 / 30 = 20 in initialize. The same counts
	  * go into every createFunnel call.
	  */
	 int numberOfVertexes = 600;
	 int jmax = 30;
	 float alladjust = 2.7299998f;
	 /**
	  * RGBA per vertex, 600 * 4 = 2400 floats, filled by colorVisualizer.mentalColors when music
	  * drives the colours.
	  */
	 float[] morphedColors ;
	 float start = 0.0f;
	 /**
	  * Passed as the radie argument to every createFunnel call in initialize.
	  */
	 float radie = 6.0f;
	 int kmax ;
	 
	 FunnelShapeThin s1,s2,s3,s4,s5,s6,s7,s8;
	 	FloatBuffer vertexBufferLT1,vertexBufferLT2,vertexBufferLT3,vertexBufferLT4,vertexBufferLT5,vertexBufferLT6,
					vertexBufferLT7,vertexBufferLT8,vertexBufferLT9,vertexBufferLT10,vertexBufferLT11,vertexBufferLT12,
					vertexBufferLT13,vertexBufferLT14,vertexBufferLT15,vertexBufferLT16,vertexBufferLT17,vertexBufferLT20,
					vertexBufferLT18,vertexBufferLT19,vertexBufferb;
		 private FloatBuffer colorBuffer;
		 FloatBuffer texBufferLT1,texBufferLT2,texBufferLT3,textureBufferb;
		 ShortBuffer indiceBuffer,indiceBufferb;
		 /**
		  * Twelve entries, one each for segments LT4 through LT15, choosing which of the three
		  * texel layouts that segment uses.
		  */
		 int[] texturer;
		 float angle = 0.0f;
		 /**
		  * RGBA fog colour. drawLT rewrites only entries 0 to 2, so alpha stays 1.0.
		  */
		 float[] fogColor = {1.0f,0.0f,0.0f,1.0f};
		 /**
		  * Fog colour channels that fogWithNoSound moves inside 0 to 1. fdens starts at the float
		  * default of 0.
		  */
		 float redf = 0.5f,greenf = 0.5f,bluef = 0.5f,fdens;
		 FloatBuffer fogColorsBuffer;
		 float mlInv;
		 /**
		  * Display rotation read in surfaceChanged and passed to the gyroscope handler in drawLT.
		  */
		 private int  screenOrientation;
		 float[] positions1; 
		 
		 
	
	/**
	 * Seeding Random with the current time gives each instance a different start depth and texture
	 * choice.
	 */
	public LotusJourney(Context context) {
		this.context = context;
		rand = new Random(System.currentTimeMillis());
		// The bounds are 0 and (int) moveLimit. The cast truncates toward zero, so the second
		// bound is -5801.
		zplace = RandomLibrary.Intervall(rand, 0, (int) moveLimit);
		
	}
	
	
	/**
	 * Zeroes rotspeed and sets fogDensStatic to 0.004, which is not the 100.0 marker, so fog
	 * density stays fixed. fogMode 4 gives fog colour (redf, 0.5, bluef).
	 */
	public void setDefaultValues(){
		rotspeed = 0.0f;
		zspeed = 1.0f;
		fogDensStatic = 0.004f;
		fogMode = 4;
	}
	
	 @Override
	 public void initialize (String s) { 
		 // Integer division by 10 buckets each random value: 7 becomes 0, 15 becomes 1, 25 becomes
		 // 2. drawLT maps 0 to texBufferLT1, 1 to texBufferLT2 and anything else to texBufferLT3.
		 texturer = new int[12];
		 for(int i = 0; i<texturer.length; i++){
			 int rr = RandomLibrary.Intervall(rand, 0, 30);
			 texturer[i] = rr/10;
		 }
		 // Shares the instance's Random, then starts with a static colour level of 0.15.
		 colorVisualizer = new ColorVisualizerMorphs(rand,120,7,96,true);
		 colorVisualizer.setStaticColor(0.15f);
		 rotspeed = -0.001f;
		 // This runs after the -0.001 assignment, so rotspeed ends initialize at 0.0 and the fog
		 // density is the fixed 0.004.
		 setDefaultValues();
		  kmax = numberOfVertexes/jmax;
		  // zadjust * distance = 0.96 * 191.255 = 183.6048 is the spacing between segments.
		  // Multipliers -4 to 15 place them from -734.4192 to 2754.072.
		  float zadjust = 0.96f;
		  float distance = 191.255f;
		  fogColorsBuffer =makeFloatBuffer(fogColor);
		  morphedColors = new float[numberOfVertexes*4];
		  // One index list sized for a 600-vertex mesh serves every segment draw.
		  indices = TheLibrary.createIndices(numberOfVertexes,20);
		  
		  // Each short takes two bytes. A direct buffer in native order is needed because GL reads
		  // its memory directly, and the rewind to 0 makes draws start at the first index.
		  ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
		 
		  ibb.order(ByteOrder.nativeOrder());
		  indiceBuffer = ibb.asShortBuffer();
		  indiceBuffer.put(indices);
		  indiceBuffer.position(0);
		  
		  // The first argument lands in createFunnel's parameter named zadjust, which is passed on
		  // to FunnelShapeThin as the segment's z offset.
		  FunnelShapeThin funnelshape18 = createFunnel((-4.0f * zadjust * distance),1,1,radie);
		  vertexBufferLT18 = createVertexBuffer(funnelshape18);
		   
		  FunnelShapeThin funnelshape19 = createFunnel((-3.0f * zadjust * distance),1,1,radie);
		  vertexBufferLT19 = createVertexBuffer(funnelshape19);
		  
		  FunnelShapeThin funnelshape20 = createFunnel((-2.0f * zadjust * distance),1,1,radie);
		  vertexBufferLT20 = createVertexBuffer(funnelshape20);
		  
		  FunnelShapeThin funnelshape1 = createFunnel((-1.0f * zadjust * distance),1,1,radie);
				
		  vertexBufferLT1 = createVertexBuffer(funnelshape1);
		  // Three layouts are built on the same funnelshape1. Each createTexBuffer call
		  // regenerates that shape's texels and copies them into a new buffer, so earlier buffers
		  // keep their own layout. All segments share one vertex count, so any of these buffers
		  // fits any segment.
		  texBufferLT1 = createTexBuffer(funnelshape1,0);
		 
		  texBufferLT2 = createTexBuffer(funnelshape1,1);
		  
		  texBufferLT3 = createTexBuffer(funnelshape1,2);
		  FunnelShapeThin funnelshape2 = createFunnel((0.0f * zadjust * distance),1,1,radie);
		  vertexBufferLT2 = createVertexBuffer(funnelshape2);
		  FunnelShapeThin funnelshape3 = createFunnel((1.0f * zadjust * distance),1,1,radie);
		  vertexBufferLT3 = createVertexBuffer(funnelshape3);
		  FunnelShapeThin funnelshape4 = createFunnel((2.0f * zadjust * distance),1,1,radie);
		  vertexBufferLT4 = createVertexBuffer(funnelshape4);
		  FunnelShapeThin funnelshape5 = createFunnel((3.0f * zadjust * distance),1,1,radie);
		  vertexBufferLT5 = createVertexBuffer(funnelshape5);
		  FunnelShapeThin funnelshape6 = createFunnel((4.0f * zadjust * distance),1,1,radie);
		  vertexBufferLT6 = createVertexBuffer(funnelshape6);
		  
		  FunnelShapeThin funnelshape7 = createFunnel((5.0f * zadjust * distance),1,1,radie);
		  vertexBufferLT7 = createVertexBuffer(funnelshape7);
		  FunnelShapeThin funnelshape8 = createFunnel((6.0f * zadjust * distance),1,1,radie);
		  vertexBufferLT8 = createVertexBuffer(funnelshape8);
		  FunnelShapeThin funnelshape9 = createFunnel((7.0f * zadjust * distance),1,1,radie);
		  vertexBufferLT9 = createVertexBuffer(funnelshape9);
		  FunnelShapeThin funnelshape10 = createFunnel((8.0f * zadjust * distance),1,1,radie);
		  vertexBufferLT10 = createVertexBuffer(funnelshape10);
		  FunnelShapeThin funnelshape11 = createFunnel((9.0f * zadjust * distance),1,1,radie);
		  vertexBufferLT11 = createVertexBuffer(funnelshape11);
		  FunnelShapeThin funnelshape12 = createFunnel((10.0f * zadjust * distance),1,1,radie);
		  vertexBufferLT12 = createVertexBuffer(funnelshape12);
		  
		  FunnelShapeThin funnelshape13 = createFunnel((11.0f * zadjust * distance),1,1,radie);
		  vertexBufferLT13 = createVertexBuffer(funnelshape13);
		  FunnelShapeThin funnelshape14 = createFunnel((12.0f * zadjust * distance),1,1,radie);
		  vertexBufferLT14 = createVertexBuffer(funnelshape14);
		  FunnelShapeThin funnelshape15 = createFunnel((13.0f * zadjust * distance),1,1,radie);
		  vertexBufferLT15 = createVertexBuffer(funnelshape15);
		  FunnelShapeThin funnelshape16 = createFunnel((14.0f * zadjust * distance),1,1,radie);
		  vertexBufferLT16 = createVertexBuffer(funnelshape16);
		  FunnelShapeThin funnelshape17 = createFunnel((15.0f * zadjust * distance),1,1,radie);
		  vertexBufferLT17 = createVertexBuffer(funnelshape17);
		
		 
		 	
		  createBackground();
	      // Set only after every segment buffer exists. The background buffers are built on the
	      // line above.
	      inited = true;
	      // colorBuffer starts with funnelshape2's own colours so the colour array has content
	      // before any music data arrives. drawLT later overwrites it with morphedColors.
	      float[] colors1 = funnelshape2.getColors();
	      ByteBuffer cbb = ByteBuffer.allocateDirect(colors1.length*4);
		  cbb.order(ByteOrder.nativeOrder());
		  colorBuffer = cbb.asFloatBuffer();
		  colorBuffer.put(colors1);
		  colorBuffer.position(0);
	    }
	 
	 /**
	  * Allocates four bytes per float in native byte order and rewinds to position 0, so GL reads
	  * the array from its first element.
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
	 * CreateGeometry runs before the shape is returned, so getVertices and the texel builders see
	 * a finished mesh.
	 */
	private FunnelShapeThin createFunnel(float zadjust, int xmod, int ymode, float radie) {
		FunnelShapeThin funnelshape = new FunnelShapeThin(numberOfVertexes,jmax,xmod,ymode,alladjust,radie,thinness,zadjust);
		funnelshape.CreateGeometry();
		return funnelshape;
	}


	/**
	 * Copies the funnel's vertex array into a direct native-order buffer, rewound to 0 for
	 * glVertexPointer.
	 */
	private FloatBuffer createVertexBuffer(FunnelShapeThin funnelshape) {
		FloatBuffer vertexBufferLT;
		float[] positionsB = funnelshape.getVertices();
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(positionsB.length*4);
		byteBuffer.order(ByteOrder.nativeOrder());
		vertexBufferLT = byteBuffer.asFloatBuffer();
		vertexBufferLT.put(positionsB);
		vertexBufferLT.position(0);
		return vertexBufferLT;
	}
	
	/**
	 * tchooser 0, 1 and 2 pick the 4-, 6- and 3-per-row texel builders. Any other value copies
	 * whatever texels the shape already holds.
	 */
	private FloatBuffer createTexBuffer(FunnelShapeThin funnelshape, int tchooser) {
		FloatBuffer textureBufferLT;
		if(tchooser == 0)
			funnelshape.createTexels20RowsWith4();
		else if (tchooser == 1)
			funnelshape.createTexels20RowsWith6();
		else if(tchooser == 2)
			funnelshape.createTexels20RowsWith3();
		
		float[] texelsB = funnelshape.getTexels();
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(texelsB.length*4);
		byteBuffer.order(ByteOrder.nativeOrder());
		textureBufferLT = byteBuffer.asFloatBuffer();
		textureBufferLT.put(texelsB);
		textureBufferLT.position(0);
		return textureBufferLT;
	}
	
	
	/**
	 * Builds a square background 200 units wide at z -3600 that shows the whole texture, using
	 * texture coordinates 0 to 1 on both axes.
	 */
	private void createBackground() {
		float texelsb[] = {
				0.0f, 0.0f,
				0.0f, 1.0f,
				1.0f, 1.0f,
				1.0f, 0.0f,		
		};
		
		ByteBuffer byteBufferb = ByteBuffer.allocateDirect(texelsb.length*4);
		byteBufferb.order(ByteOrder.nativeOrder());
		textureBufferb = byteBufferb.asFloatBuffer();
		textureBufferb.put(texelsb);
		textureBufferb.position(0);
		
		ByteBuffer ibbb = ByteBuffer.allocateDirect(indicesb.length * 2);
		ibbb.order(ByteOrder.nativeOrder());
		indiceBufferb = ibbb.asShortBuffer();
		indiceBufferb.put(indicesb);
		indiceBufferb.position(0);
		
		// drawLT draws this quad after the tunnel translation, so it moves with zplace. At zplace
		// -5801.016 it sits near z -9401 before any sensor transform, inside the far plane of
		// 10000.
		float zpos = -3600f;
		float size = 100f;
		float verticb[] = { -size, size, zpos,
								-size, -size, zpos,
								size, -size, zpos,
								size, size, zpos
		};
		
		ByteBuffer byteBufferb3 = ByteBuffer.allocateDirect(verticb.length*4);
		byteBufferb3.order(ByteOrder.nativeOrder());
		vertexBufferb = byteBufferb3.asFloatBuffer();
		vertexBufferb.put(verticb);
		vertexBufferb.position(0);
		
	}

	
	
	
	/**
	 * Zero maps to 0.3 so this setter never stops the forward motion. Any other value is used as
	 * is, so 5 gives 5.0 units per frame.
	 */
	public static void setzspeed(int _zspeed){
		
		if(_zspeed == 0)
			zspeed = 0.3f;
		else
			zspeed = (float) _zspeed;
		
	}
	
	/**
	 * Clears changingRotation first, so only case 0 keeps the automatic sweep. Cases 1 to 13 fix
	 * rotspeed between 0.0 and 11.0, and any other value turns the sweep off but leaves rotspeed
	 * unchanged.
	 */
	public static void setRotSpeed(int _rotspeed){
		changingRotation = false;
		switch(_rotspeed){
		case 0: changingRotation = true;
				break;
		case 1:	rotspeed = 0.0f;
				break;
		case 2:	rotspeed = 0.3f;
				break;
		case 3:	rotspeed = 0.6f;
				break;
		case 4:	rotspeed = 1.0f;
				break;
		case 5:	rotspeed = 2.0f;
				break;		
		case 6:	rotspeed = 3.0f;
				break;
		case 7: rotspeed = 4.0f;
				break;
		case 8: rotspeed = 5.0f;
				break;
		case 9: rotspeed = 6.0f;
				break;
		case 10: rotspeed = 7.0f;
				break;
		case 11: rotspeed = 8.0f;
				break;
		case 12: rotspeed = 9.0f;
				break;
		case 13: rotspeed = 11.0f;
				break;
		}
	}
	
	/**
	 * Values 1 to 10 set colIncr from 0.13 to 0.20, with 8, 9 and 10 all giving 0.20. Other values
	 * leave it as is. While shiftingColors is true, drawLT keeps drifting colIncr afterwards.
	 */
	public static void colChange(int _colChange){
		switch (_colChange){
		case 1: colIncr = 0.13f;
				break;
		case 2: colIncr = 0.14f;
				break;
		case 3: colIncr = 0.15f;
				break;
		case 4: colIncr = 0.16f;
				break;
		case 5: colIncr = 0.17f;
				break;
		case 6: colIncr = 0.18f;
				break;
		case 7: colIncr = 0.19f;
				break;
		case 8: colIncr = 0.20f;
				break;
		case 9: colIncr = 0.20f;
				break;
		case 10: colIncr = 0.20f;
				break;
		
		}
	}
	
	
	
	
	@Override
	public void drawVisual(GL10 gl) {
		// Both buffers are cleared because drawLT draws with depth testing enabled.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT |GL10.GL_DEPTH_BUFFER_BIT);
		
		// Pads each frame to loopDelay milliseconds. For example, with loopDelay 20 and drawLT
		// taking 12 ms, the thread sleeps 8 ms; a slower frame gets no sleep.
		long loopStartTime = System.currentTimeMillis();
		drawLT(gl);
		
		long loopEndTime = System.currentTimeMillis();
		
		int loopTime = (int) (loopEndTime-loopStartTime);
		if(loopTime < loopDelay){       			
   			try {
					Thread.sleep(loopDelay - loopTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
		}
		
		// Blocks until GL has executed every command issued this frame.
		gl.glFinish();
		
		
	}
	
	
	
	/**
	 * Moves each fog channel back and forth in 0 to 1 by its step, reversing at the edges, then
	 * sets the fog density. drawLT calls it only when music is enabled and rightState holds but no
	 * music is playing.
	 */
	private void fogWithNoSound(GL10 gl){
		
		// Different step sizes make green drift slower and blue faster than red, so the three
		// channels fall out of phase.
		float colIncr2 = colIncr*0.8f;
		float colIncr3 = colIncr*1.2f;
		
		if(dirR){
			// Trace with colIncr 0.17 and redf 0.5: the value goes to 0.67, then 0.84. Since 0.84
			// is not below 0.83, dirR flips, and the next call lowers redf back to 0.67.
			if(redf<1.0f-colIncr){
				redf+=colIncr;
			}else{
				dirR = false;
			}
		}else{
			if(redf>colIncr){
				redf-=colIncr;
			}else{
				dirR = true;
			}
		}
		
		if(dirG){
			if(greenf<1.0f-colIncr2){
				greenf+=colIncr2;
			}else{
				dirG = false;
			}
		}else{
			if(greenf>colIncr2){
				greenf-=colIncr2;
			}else{
				dirG = true;
			}
		}
		if(dirB){
			if(bluef<1.0f-colIncr3){
				bluef+=colIncr3;
			}else{
				dirB = false;
			}
		}else{
			if(bluef>colIncr3){
				bluef-=colIncr3;
			}else{
				dirB = true;
			}
		}
		// Density moves by 0.0005 per call, so a full sweep from 0 to 1 takes about 2000 calls.
		float densIncr = 0.0005f;
		float fogMini = 0.001f;
		if(dirD){
			if(fdens<1.0f-densIncr){
				fdens+=densIncr;
			}else{
				dirD = false;
			}
		}else{
			if(fdens>fogMini){
				fdens-=densIncr;
			}else{
				dirD = true;
			}
		}
		// With the 100.0 marker, density is 0.01 * fdens, held at no less than 0.001. For example,
		// fdens 0.5 gives 0.005 and fdens 0.05 gives 0.001.
		if(fogDensStatic == 100.0f){
		float fogdensVar = 0.010000001f*fdens;
		if(fogdensVar<fogMini ) fogdensVar = fogMini;
		gl.glFogf(GL10.GL_FOG_DENSITY, fogdensVar);
		}else{
		gl.glFogf(GL10.GL_FOG_DENSITY, fogDensStatic);				
		}
		
	}
	
	
	/**
	 * Per frame, this ensures textures are loaded, updates the music colours and the colIncr
	 * drift, advances angle and zplace, sets GL state and fog, draws twenty segments plus the
	 * background, then disables the state it enabled.
	 */
	public void drawLT(GL10 gl) {
		
		// True before the first texture load. After loadGLTexture the recycled bitmaps stay
		// non-null, so this branch does not fire again.
		if(bitmap1 == null || 	bitmap2 == null || 	bitmap3 == null || 	bitmap4 == null || 	bitmap5 == null || 	bitmap6 == null
				|| 	bitmap7 == null || 	bitmap8 == null || 	bitmap9 == null || 	bitmap10 == null || 	bitmap11 == null
				|| 	bitmap12 == null || 	bitmap13 == null || 	bitmap14 == null || 	bitmap15 == null || 	bitmap16 == null || 	bitmap17 == null)
			loadGLTexture(gl,context);
		
		// While music plays, FFT bytes become bass, mid and treble levels. mentalColors writes
		// them into morphedColors, which is copied into colorBuffer and rewound for
		// glColorPointer.
		if(MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic && MainMenuActivity.rightState){
		FFTData fftData = new FFTData(VisualizerHandler.mFFTBytes);
		colorVisualizer.renderBaseMidTreble(fftData);
		colorVisualizer.calculateBassMidTrebleColors(0);
		colorVisualizer.mentalColors(colorVisualizer.deepBass,colorVisualizer.lightBass,colorVisualizer.mid,
		colorVisualizer.lightTreble,jmax,kmax,100,1.0f,morphedColors,300,numberOfVertexes,true);
		
		colorBuffer.put(morphedColors);
		colorBuffer.position(0);
		}
		
		if(shiftingColors){
			counter++;
			
			
			// Runs on every eighth frame. The step depends on the current band: up to 0.01 adds
			// 0.000016, up to 0.02 adds 0.0004, up to 0.06 adds 0.005, and above that 0.007. So
			// 0.004 becomes 0.004016.
			if(counter%8 == 0){
				float colIncrIncr;
				if(colIncr<=0.01f) colIncrIncr = 0.000016f;
				else if(colIncr>0.01f && colIncr<=0.02f) colIncrIncr = 0.0004f;
				else if (colIncr>0.02f && colIncr<=0.06f)colIncrIncr = 0.005f;
				
				else colIncrIncr = 0.007f;
				// colIncr rises until it reaches 0.2, then falls until it is at or below 0.001,
				// then rises again.
				if(dirCC){
					if(colIncr < 0.2f)
						colIncr += colIncrIncr;
					else{
						dirCC = false;
					}
				}else{
					if(colIncr >0.001)
						colIncr -= colIncrIncr;
					else{
						dirCC = true;
					}
					
				}
		
			}
		}
		// A negative rotspeed from the sweep leaves angle unchanged. The modulo keeps angle
		// between -360 and 360.
		if(rotspeed>0.0f){
			angle -= rotspeed;
		}
		angle %= 360f;
		
		
		zplace += zspeed;
		
		// With zspeed 1.0, one pass from -5801.016 to 162.1 takes about 5963 frames.
		if(zplace > 162.1) zplace = moveLimit;
		
			
		// Every state enabled here is disabled at the end of drawLT, so the next draw starts from
		// the same GL state.
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState (GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnable(GL10.GL_DEPTH_TEST);
	
		
		// The colour array is enabled only while music drives the colours, and the same condition
		// is tested again at the end to disable it.
		if(MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic && MainMenuActivity.rightState)
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY); // activating color array
		gl.glFrontFace(GL10.GL_CCW);
		
		
		
		// Steps of 0.001 per frame between -0.5 and 1.15 make each direction of the sweep take
		// about 1650 frames.
		if(changingRotation){
		if(dirRSpeed){
			if(rotspeed <1.15f){
				rotspeed +=0.001f;
			}else{
				dirRSpeed = false;
			}
		}else{
			if(rotspeed >-0.5f){
				rotspeed -=0.001f;
			}else{
				dirRSpeed = true;
			}
		}
		}
 		// GL_EXP fog scales surface colour by exp(-density * distance). At density 0.004 and
 		// distance 500, about exp(-2) ≈ 0.135 of the surface colour remains.
 		if(!MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic && MainMenuActivity.rightState)
			gl.glEnable(GL10.GL_FOG);
		gl.glFogx(GL10.GL_FOG_MODE, GL10.GL_EXP);
		
		
		if(!MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic && MainMenuActivity.rightState)
		fogWithNoSound(gl);
		
		// Modes 0 to 2 pair redf with its complement, so mode 1 with redf 0.3 gives (0.3, 0, 0.7).
		// Modes 3 to 5 fix one channel at 0.5.
		switch(fogMode){
		case 0:
		fogColor[0] = 0.0f;		
		fogColor[1] = 1-redf;
		fogColor[2] = redf;
		break;
		case 1:
		fogColor[0] = redf;
		fogColor[1] = 0.0f;
		fogColor[2] = 1-redf;
		break;
		case 2:
		fogColor[0] = redf;
		fogColor[1] = 1-redf;
		fogColor[2] = 0.0f;
		break;
		case 3:
			fogColor[0] = 0.5f;
			fogColor[1] = bluef;
			fogColor[2] = greenf;
			break;
		case 4:
			 fogColor[0] = redf;
			 fogColor[1] = 0.5f;
			 fogColor[2] = bluef;
			break;
		case 5:
			 fogColor[0] = redf;
			 fogColor[1] = greenf;
			 fogColor[2] = 0.5f;
			break;
		}
		
		// Absolute puts leave the buffer position at 0 and leave alpha untouched.
		fogColorsBuffer.put(0, fogColor[0]);
		fogColorsBuffer.put(1, fogColor[1]);
		fogColorsBuffer.put(2, fogColor[2]);
		
		gl.glFogfv(GL10.GL_FOG_COLOR, fogColorsBuffer);
		
		
		
		// Resetting the modelview matrix each frame keeps translations and rotations from piling
		// up across frames.
		gl.glLoadIdentity();
		
		
		// The sensor rotation is multiplied in before the translate and rotate that follow.
		if(super.getSensorHandler()!=null)
			super.getSensorHandler().handleGyroscopeRotation(gl,screenOrientation, 0, 36 ,null);
			
		// Translate then rotate about z, so the tunnel spins about its own axis at depth zplace.
		gl.glTranslatef(0.0f, 0.0f,zplace);
		gl.glRotatef(angle,0.0f,0.0f,1.0f);
		// All segments share one index list, so they all draw the same index count.
		int howMuchToDraw = indices.length;
		
		gl.glBindTexture (GL10.GL_TEXTURE_2D, textures[0]); 
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT1);
		
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		// The colour pointer is set only here but stays in effect for every later draw, so all
		// segments and the background read the same colorBuffer while the colour array is enabled.
		if(MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic && MainMenuActivity.rightState)
		gl.glColorPointer(4,GL10.GL_FLOAT, 0, colorBuffer);
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw, GL10.GL_UNSIGNED_SHORT,indiceBuffer);
		
		gl.glBindTexture (GL10.GL_TEXTURE_2D, textures[1]); 
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT2);
		
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw, GL10.GL_UNSIGNED_SHORT,indiceBuffer);
		gl.glBindTexture (GL10.GL_TEXTURE_2D, textures[2]); 
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT3);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw, GL10.GL_UNSIGNED_SHORT,indiceBuffer);
		gl.glBindTexture (GL10.GL_TEXTURE_2D, textures[3]); 
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT4);
		// For segments LT4 to LT15, texturer[0] to texturer[11] pick the texel layout: 0 selects
		// LT1, 1 selects LT2, and anything else selects LT3.
		if(texturer[0] == 0)
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
		else if(texturer[0] == 1)
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		else
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT3);	
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw, GL10.GL_UNSIGNED_SHORT,indiceBuffer);
		gl.glBindTexture (GL10.GL_TEXTURE_2D, textures[4]); 
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT5);
		if(texturer[1] == 0)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
			else if(texturer[1] == 1)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
			else
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT3);	
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw, GL10.GL_UNSIGNED_SHORT,indiceBuffer);
		gl.glBindTexture (GL10.GL_TEXTURE_2D, textures[5]); 
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT6);
		if(texturer[2] == 0)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
			else if(texturer[2] == 1)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
			else
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT3);	
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw, GL10.GL_UNSIGNED_SHORT,indiceBuffer);
		gl.glBindTexture (GL10.GL_TEXTURE_2D, textures[6]); 
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT7);
		if(texturer[3] == 0)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
			else if(texturer[3] == 1)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
			else
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT3);	
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw, GL10.GL_UNSIGNED_SHORT,indiceBuffer);
		gl.glBindTexture (GL10.GL_TEXTURE_2D, textures[7]); 
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT8);
		if(texturer[4] == 0)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
			else if(texturer[4] == 1)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
			else
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT3);	
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw, GL10.GL_UNSIGNED_SHORT,indiceBuffer);
		gl.glBindTexture (GL10.GL_TEXTURE_2D, textures[8]); 
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT9);
		if(texturer[5] == 0)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
			else if(texturer[5] == 1)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
			else
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT3);	
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw, GL10.GL_UNSIGNED_SHORT,indiceBuffer);
		gl.glBindTexture (GL10.GL_TEXTURE_2D, textures[9]); 
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT10);
		if(texturer[6] == 0)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
			else if(texturer[6] == 1)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
			else
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT3);	
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw, GL10.GL_UNSIGNED_SHORT,indiceBuffer);
		gl.glBindTexture (GL10.GL_TEXTURE_2D, textures[10]); 
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT11);
		if(texturer[7] == 0)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
			else if(texturer[7] == 1)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
			else
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT3);	
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw, GL10.GL_UNSIGNED_SHORT,indiceBuffer);
		gl.glBindTexture (GL10.GL_TEXTURE_2D, textures[11]); 
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT12);
		if(texturer[8] == 0)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
			else if(texturer[8] == 1)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
			else
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT3);	
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw, GL10.GL_UNSIGNED_SHORT,indiceBuffer);
		gl.glBindTexture (GL10.GL_TEXTURE_2D, textures[12]); 
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT13);
		if(texturer[9] == 0)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
			else if(texturer[9] == 1)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
			else
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT3);	
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw, GL10.GL_UNSIGNED_SHORT,indiceBuffer);
		gl.glBindTexture (GL10.GL_TEXTURE_2D, textures[13]); 
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT14);
		if(texturer[10] == 0)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
			else if(texturer[10] == 1)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
			else
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT3);	
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw, GL10.GL_UNSIGNED_SHORT,indiceBuffer);
		gl.glBindTexture (GL10.GL_TEXTURE_2D, textures[14]); 
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT15);
		if(texturer[11] == 0)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT1);
			else if(texturer[11] == 1)
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
			else
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT3);	
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw, GL10.GL_UNSIGNED_SHORT,indiceBuffer);
		gl.glBindTexture (GL10.GL_TEXTURE_2D, textures[15]); 
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT16);
			// LT1 to LT3 and LT16 to LT20 use the texBufferLT2 layout instead of a random choice.
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw, GL10.GL_UNSIGNED_SHORT,indiceBuffer);
		gl.glBindTexture (GL10.GL_TEXTURE_2D, textures[16]); 
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT17);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw, GL10.GL_UNSIGNED_SHORT,indiceBuffer);
		// The segments at the -4, -3 and -2 spacings (LT18, LT19, LT20) reuse texture names 16, 15
		// and 14.
		gl.glBindTexture (GL10.GL_TEXTURE_2D, textures[16]); 
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT18);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw, GL10.GL_UNSIGNED_SHORT,indiceBuffer);
		gl.glBindTexture (GL10.GL_TEXTURE_2D, textures[15]); 
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT19);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw, GL10.GL_UNSIGNED_SHORT,indiceBuffer);
		gl.glBindTexture (GL10.GL_TEXTURE_2D, textures[14]); 
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT20);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferLT2);
		gl.glDrawElements(GL10.GL_TRIANGLES,howMuchToDraw, GL10.GL_UNSIGNED_SHORT,indiceBuffer);
		
		
		// The background is drawn last, with textures[14] still bound from the LT20 draw.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferb);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferb);
		gl.glDrawElements(GL10.GL_TRIANGLES, indicesb.length, GL10.GL_UNSIGNED_SHORT, indiceBufferb);
		
		
		if(MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic && MainMenuActivity.rightState)
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		if(!MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic && MainMenuActivity.rightState)
		gl.glDisable(GL10.GL_FOG);		
		gl.glDisable (GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		
	}
	
	
	@Override
	public void surfaceChanged(GL10 gl, int width, int height) {
		// Raising a zero height to 1 prevents division by zero in the aspect ratio below.
		if (height == 0) height = 1;	
		cwidth =  width;
		cheight = height;
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Uses a 45-degree vertical field of view, a near plane at 3 and a far plane at 10000.
		GLU.gluPerspective(gl, 45.0f, (float)width / (float)height, 3.0f, 10000.0f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		
		// The display rotation is re-read on every surface change so the gyroscope handler sees
		// the current orientation.
		screenOrientation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
		
	}

	@Override
	public void surfaceCreated(GL10 gl, EGLConfig config) {
		
		// A newly created GL surface needs the textures uploaded again, because texture names from
		// an earlier context cannot be used in a new one.
		loadGLTexture(gl,context);
		gl.glEnable(GL10.GL_TEXTURE_2D);			
		
		
		// While the automatic sweep is on, rotation restarts from -0.001.
		if(changingRotation) rotspeed=(-0.001f);
		
		
		
		
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		// LEQUAL also lets fragments at equal depth pass the test.
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,GL10.GL_NICEST);
		
	}
	
/**
 * Decodes seventeen drawables, where bitmap1 and bitmap17 come from the same resource. It then
 * generates seventeen texture names and uploads each bitmap with nearest minification and linear
 * magnification, which needs no mipmap levels.
 */
public void loadGLTexture(GL10 gl, Context context) { 
		 
		bitmap1 = BitmapFactory.decodeResource(context.getResources(),R.drawable.pn2l);
		bitmap2 = BitmapFactory.decodeResource(context.getResources(),R.drawable.l11l);  
		bitmap3 = BitmapFactory.decodeResource(context.getResources(),R.drawable.s14);
		bitmap4 = BitmapFactory.decodeResource(context.getResources(),R.drawable.pn6l);
		bitmap5 = BitmapFactory.decodeResource(context.getResources(),R.drawable.pn5l);
		bitmap6 = BitmapFactory.decodeResource(context.getResources(),R.drawable.l6l);
		bitmap7 = BitmapFactory.decodeResource(context.getResources(),R.drawable.s11);
		bitmap8 = BitmapFactory.decodeResource(context.getResources(),R.drawable.s12);
		bitmap9 = BitmapFactory.decodeResource(context.getResources(),R.drawable.pn3);
		bitmap10 = BitmapFactory.decodeResource(context.getResources(),R.drawable.s6l);
		bitmap11 = BitmapFactory.decodeResource(context.getResources(),R.drawable.s7l);
	 	bitmap12 = BitmapFactory.decodeResource(context.getResources(),R.drawable.s8);
	 	bitmap13 = BitmapFactory.decodeResource(context.getResources(),R.drawable.s9);
	 	bitmap14 = BitmapFactory.decodeResource(context.getResources(),R.drawable.s2l);
	 	bitmap15 = BitmapFactory.decodeResource(context.getResources(),R.drawable.s13);
	 	bitmap16 = BitmapFactory.decodeResource(context.getResources(),R.drawable.b19);
		bitmap17 = BitmapFactory.decodeResource(context.getResources(),R.drawable.pn2l);
		
		gl.glGenTextures(17, textures, 0);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]); //Bind the texture to this unit.  
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap1, 0); //We are going to create a texture  
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST); //We specify our minification filter.  
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR); //We specify our magnification filter.
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]); 
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap2, 0);  
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);   
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);  
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]); 
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap3, 0);  
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);  
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);  
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[3]); 
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap4, 0);  
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);    
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);  
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[4]); 
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap5, 0);  
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);   
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR); 
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]); 
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap6, 0);  
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);   
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR); 
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[6]); 
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap7, 0);  
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);   
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);   
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]); 
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap8, 0);  
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);   
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);  
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[8]); 
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap9, 0);  
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);   
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);  
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[9]); 
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap10, 0);  
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);   
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR); 
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[10]); 
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap11, 0);  
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);   
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR); 
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[11]); 
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap12, 0);  
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);  
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR); 
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[12]); 
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap13, 0);  
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);   
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR); 
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[13]); 
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap14, 0);  
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);   
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR); 
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[14]); 
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap15, 0);  
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);   
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[15]); 
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap16, 0);  
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);   
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[16]); 
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap17, 0);  
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);   
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR); 
		
		// GLUtils.texImage2D has already copied the pixels into GL, so recycling frees the
		// Java-side memory. The fields stay non-null afterwards.
		bitmap1.recycle();
		bitmap2.recycle();
		bitmap3.recycle();
		bitmap4.recycle();
		bitmap5.recycle();
		bitmap6.recycle();
		bitmap7.recycle();
		bitmap8.recycle();
		bitmap9.recycle();
		bitmap10.recycle();
		bitmap11.recycle();
		bitmap12.recycle();
		bitmap13.recycle();
		bitmap14.recycle();
		bitmap15.recycle();
		bitmap16.recycle();
		bitmap17.recycle();
		 
		}

	 
	public void release() {
		
	}


	@Override
	public void garbageCollect() {
		
	}
	
	@Override
	protected void decreaseSpeed() {
		// Scales speeds by the inherited loopDelayDec only while they are above 0.02. A loopDelay
		// of 0 becomes 5 because multiplying zero would leave it at zero; otherwise it is scaled
		// by loopDelayIncr and truncated to long.
		if(zspeed>0.02f)
			zspeed *= loopDelayDec;
		if(rotspeed>0.02f)
			rotspeed *= loopDelayDec;
		if(loopDelay==0)
			loopDelay = 5;
		else 
			loopDelay = (long) (loopDelay * loopDelayIncr);
	}
	
	
	@Override
	protected void increaseSpeed() {
		// zspeed and rotspeed grow by loopDelayIncr only while below 200 and 20. loopDelay shrinks
		// by loopDelayDec only when it is non-zero.
		if(zspeed<200f){ 
			zspeed *= loopDelayIncr;
		}
		if(rotspeed<20f)
			rotspeed *= loopDelayIncr;
		if(loopDelay!=0){
			loopDelay = (long) (loopDelay * loopDelayDec);
		}
	}
	
	
	
	
}
