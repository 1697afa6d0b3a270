/*
 * Sets up a tunnel scene of eight round shapes that differ only in color and one size argument,
 * and uploads its single texture. initialize fixes the tunnel parameters and builds the shapes. It
 * packs shape1's indices, vertices, texels and colors into native-order direct buffers. It then
 * picks the vertex and color sets to morph between and the frame count for each morph, and sets
 * inited last, once every buffer exists.
 */
package astral.worldsf;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class ShamanTunnelGl1 extends InterdimensionalTunnel {

	public ShamanTunnelGl1(Context context) {
		super( context );
	}

	@Override 
	protected void initVisualizer() {
		// Passes the shared rand, so initialize must assign rand before calling this, as it does
		// just above.
		this.colorVisualizer =  new ColorVisualizerMorphs(rand ,120, 7, 99, true);
	}

	@Override 
	public void initialize(String data) {

		int type= 2;
		int formula= 0;
		float startRadius=(float) 0.152;
		factor= (float) 1.5;
		float radieAdjust= (float) 0.10;
		float radieAdjusterr= (float) 125;
		loopDelay=20;
		// xmax feeds both the index layout and each shape's sixth constructor argument, so it must
		// be set before either.
		xmax=10;

		textures = new int[17];

		rand=new Random(System.currentTimeMillis());

		initVisualizer();

		float[] color1 = new float[] {1f,0,0};
		float[] color5 = new float[] {0,1f,0};
		float[] color3 = new float[] {0,0,1f};
		float[] color2 = new float[] {1f,1f,0};
		float[] color4 = new float[] {0,1f,1f};
		float[] color6 = new float[] {1f,0,1f};
		// These two colors are random per run: each channel is 0.35 plus up to 0.65, so it lies in
		// [0.35, 1.0) and is never near black.
		float[] color7 = new float[] {0.35f + rand.nextFloat()*0.65f,0.35f + rand.nextFloat()*0.65f,0.35f + rand.nextFloat()*0.65f };
		float[] color8 = new float[] {0.35f + rand.nextFloat()*0.65f,0.35f + rand.nextFloat()*0.65f,0.35f + rand.nextFloat()*0.65f };


		correctZstart();
		correctZend();

		fogColorsBuffer = makeFloatBuffer(this.fogColor);

		indices = TheLibrary.createIndices(numberOfVertexes, xmax);
		// Two bytes per short index. Native byte order lets GL read the direct buffer as it is,
		// and resetting position to 0 makes reads start at the first index.
		ByteBuffer indicesbb = ByteBuffer.allocateDirect(indices.length * 2);
		indicesbb.order(ByteOrder.nativeOrder());
		indiceBuffer = indicesbb.asShortBuffer();
		indiceBuffer.put(indices);
		((Buffer) indiceBuffer).position(0);

		// The shapes differ only in this argument, which steps down by 4: with xmax 10 it runs 38,
		// 34, 30 and so on down to 10.
		shape1= new  RoundShape(numberOfVertexes, ytimes, factor, startRadius, radieAdjust, 4*xmax-2, radieAdjusterr);
		shape2= new  RoundShape(numberOfVertexes, ytimes, factor, startRadius, radieAdjust, 4*xmax-6, radieAdjusterr);
		shape3= new  RoundShape(numberOfVertexes, ytimes, factor, startRadius, radieAdjust, 4*xmax-10, radieAdjusterr);
		shape4= new  RoundShape(numberOfVertexes, ytimes, factor, startRadius, radieAdjust, 4*xmax-14, radieAdjusterr);
		shape5= new  RoundShape(numberOfVertexes, ytimes, factor, startRadius, radieAdjust, 4*xmax-18, radieAdjusterr);
		shape6= new  RoundShape(numberOfVertexes, ytimes, factor, startRadius, radieAdjust, 4*xmax-22, radieAdjusterr);
		shape7= new  RoundShape(numberOfVertexes, ytimes, factor, startRadius, radieAdjust, 4*xmax-26, radieAdjusterr);
		shape8= new  RoundShape(numberOfVertexes, ytimes, factor, startRadius, radieAdjust, 4*xmax-30, radieAdjusterr);

		shape1.create(color1, color1, color1, color1, type, formula);		
		shape2.create(color2, color2, color2, color2, type, formula);
		shape3.create(color3, color3, color3, color3, type, formula);
		shape4.create(color4, color4, color4, color4, type, formula);
		shape5.create(color5, color5, color5, color5, type, formula);
		shape6.create(color6, color6, color6, color6, type, formula);
		shape7.create(color7, color7, color7, color7, type, formula);
		shape8.create(color8, color8, color8, color8, type, formula);

		// Only shape1 feeds the vertex and texel buffers; the other shapes contribute just their
		// vertex and color arrays.
		vertexBufferLT1 = createVertexBuffer(shape1);

		texBufferSmooth = createTexBuffer(shape1.createTexelsReal_10());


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


		// Four bytes per float, seeded with shape1's colors.
		ByteBuffer bb3 = ByteBuffer.allocateDirect(colors1.length * 4);
		bb3.order(ByteOrder.nativeOrder());
		colorBuffer = bb3.asFloatBuffer();
		colorBuffer.put(colors1);
		((Buffer) colorBuffer).position(0);

		morphedPositions = new float[9000];
		morphedColors = new float[12000];


		// Called only after all eight position arrays and all eight color arrays are assigned
		// above.
		positionsM1=chooseShape1();
		positionsM2=chooseShape2();

		colorsM1=choosecolors1();
		colorsM2=choosecolors2();


		morphLength=50;
		// Reciprocal of the frame count: 1/50 = 0.02 for shape morphs and, below, 1/20 = 0.05 for
		// color morphs.
		mlInv= (float) (1.00/( 1.0 * morphLength)) ;

		morphLengthc=20;
		mlInvc=  (float) (1.00/( 1.0 * morphLengthc)) ;

		// random start speed only when no music is driving the tunnel
		if (!(MainMenuActivity.audiomanager.isMusicActive() && MainMenuActivity.enableMusic)){
			// Speed is speedIncr times a factor in [0.04, 1.04); while music plays, the existing
			// zspeed is kept.
			zspeed = speedIncr * (0.04f + rand.nextFloat());
		}

		inited=true;
	}

	@Override
	public void loadGLTexture(GL10 gl, Context context) {
		bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.b13);

		// Writes seventeen names into the array sized in initialize but uploads an image only to
		// slot 0. The bitmap is recycled after texImage2D has copied its pixels into GL.
		gl.glGenTextures(17, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap1, 0);
		// Nearest minification needs no mipmaps, so the single level-0 image makes the texture
		// complete.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
		bitmap1.recycle();
	}
}
