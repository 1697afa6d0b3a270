/*
 * Connects a RadioWave to the ThreeDVisual lifecycle. The shape creator's texture loads when the
 * surface is created, and RadioWave receives size changes. RadioWave draws one frame per
 * drawVisual call, and each frame is padded with a sleep so that it lasts at least loopDelay
 * milliseconds.
 */
package astral.worldsf;

import android.content.Context;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RadioWaveVisualizer extends ThreeDVisual {
	ShapeCreaterRW sc;
	RadioWave radioWave;	
	
	public RadioWaveVisualizer(final Context context) {
		this.context = context;
		
		sc = ShapeCreaterRW.getCreator();
		
		radioWave = new RadioWave(this.context,this, sc);
	}
	
	@Override
	public void initialize(String data) {
		radioWave.initialize();
		inited = true;
	}

	@Override
	public void surfaceChanged(GL10 gl, int width, int height) {
		radioWave.onSurfaceChanged(gl, width, height);
	}

	@Override
	public void drawVisual(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		loopStartTime = System.currentTimeMillis();
		
		radioWave.drawLT(gl);

		loopEndTime = System.currentTimeMillis();
		loopTime = (int)(loopEndTime-loopStartTime);
		
		// Example: with loopDelay 30, a 12 ms draw sleeps 18 ms, and a draw longer than loopDelay
		// adds no sleep.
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
		sc.loadGLTexture(gl,context);
	}

	@Override
	public void garbageCollect() {
	}

	@Override
	protected void increaseSpeed() {
		radioWave.frameIncr*=loopDelayIncr;
		loopDelay*=radioWave.loopDelayDec2;
	}

	@Override
	protected void decreaseSpeed() {
		// A frameIncr of 0 would stay 0 when multiplied, so it restarts at 1.
		if(radioWave.frameIncr==0){
			radioWave.frameIncr=1;
		}else
		radioWave.frameIncr*=loopDelayDec;
		loopDelay*=radioWave.loopDelayIncr2;
	}

}
