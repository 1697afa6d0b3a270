package astral.worldsf;

import android.content.Context;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RadioWaveVisualizer extends ThreeDVisual {
	ShapeCreaterRW sc;
	RadioWave lotus;	
	
	public RadioWaveVisualizer(final Context context) {
		this.context = context;
		
		sc = ShapeCreaterRW.getCreator();
		
		lotus = new RadioWave(this.context,this, sc);
	}
	
	@Override
	public void initialize(String PasteImageToHandler) {
		lotus.initialize();
		inited = true;
	}

	@Override
	public void surfaceChanged(GL10 gl, int width, int height) {
		lotus.onSurfaceChanged(gl, width, height);
	}

	@Override
	public void drawVisual(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		loopStartTime = System.currentTimeMillis();
		
		lotus.drawLT(gl);

		loopEndTime = System.currentTimeMillis();
		loopTime = (int)(loopEndTime-loopStartTime);
		
		// Pads each frame to at least loopDelay ms; slower frames run without sleeping.
		if(loopTime<loopDelay){
			try {
				Thread.sleep(loopDelay-loopTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}	
	}

	@Override
	public void surfaceCreated(GL10 gl, EGLConfig config) {
		// The texture is loaded here, on the GL thread, once a surface exists.
		sc.loadGLTexture(gl,context);
	}

	@Override
	public void garbageCollect() {
	}

	@Override
	protected void increaseSpeed() {
		lotus.frameIncr*=loopDelayIncr;
		loopDelay*=lotus.loopDelayDec2;
	}

	@Override
	protected void decreaseSpeed() {
		// A zero frameIncr would stay zero under multiplication, so it restarts at 1.
		if(lotus.frameIncr==0){
			lotus.frameIncr=1;
		}else
		lotus.frameIncr*=loopDelayDec;
		loopDelay*=lotus.loopDelayIncr2;
	}

}
