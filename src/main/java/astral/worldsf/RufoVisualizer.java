/*
 * Drives a Rufo scene through the ThreeDVisual lifecycle: it forwards surface events and draws one
 * Rufo frame per drawVisual call, padded with a sleep up to loopDelay milliseconds. The speed
 * controls scale Rufo's static zspeed and the frame delay together, within fixed bounds.
 */
package astral.worldsf;

import android.content.Context;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RufoVisualizer extends ThreeDVisual {

	Rufo rufo;

	public RufoVisualizer(final Context context) {
		this.context = context;
		
		// Starts with no frame delay, so frames run as fast as drawing allows until decreaseSpeed
		// adds one.
		loopDelay = 0;
		
		//settings defaults are set before Rufo is created
		new SettingsHandlerRufo(context).setDefaultValues();

		rufo = new Rufo(context,true, this);
	}
	
	@Override
	void initialize(String data) {		
		rufo.initialize();
		inited = true;
	}

	@Override
	void surfaceChanged(GL10 gl, int width, int height) {
		rufo.onSurfaceChanged(gl, width, height);
	}

	@Override
	void drawVisual(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		loopStartTime = System.currentTimeMillis();

		rufo.drawLT(gl);

		loopEndTime = System.currentTimeMillis();
		loopTime = (int) (loopEndTime - loopStartTime);
		
		if (loopTime < loopDelay) {
			try {
				Thread.sleep(loopDelay - loopTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}	
		// glFinish blocks until the queued GL commands complete, before drawVisual returns.
		gl.glFinish();
	}
	

	@Override
	void surfaceCreated(GL10 gl, EGLConfig config) {
		rufo.onSurfaceCreated(gl, config);
	}

	@Override
	void garbageCollect() {
	}

	@Override
	protected void decreaseSpeed() {
		if(Rufo.zspeed>0.04f){
		Rufo.zspeed*=loopDelayDec;
		}
		// A delay of 0 cannot grow by multiplication, so it starts at 5. After that it grows only
		// while it is below 200.
		if(loopDelay==0){
			loopDelay=5;
		}else if(loopDelay<200){
			loopDelay*=loopDelayIncr;
		}
	}

	@Override
	protected void increaseSpeed() {
		if(Rufo.zspeed<20){
		Rufo.zspeed*=loopDelayIncr;
		}
		if(loopDelay>0.4f){
			loopDelay*=loopDelayDec;
			}
	}
}
