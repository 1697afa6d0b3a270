/*
 * Renders a morphing tunnel by forwarding the GL surface callbacks and the per-frame draw to a
 * MorphingTunnel. After each draw it sleeps so that a frame lasts at least loopDelay ms. Its speed
 * lives in the static SettingsHandlerAFX.zspeed, so the speed controls here change a value shared
 * with any other code reading that field.
 */
package astral.worldsf;

import android.content.Context;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MorphingTunnelVisualizer extends ThreeDVisual {
	
	MorphingTunnel morphingTunnel;

	public MorphingTunnelVisualizer(Context context) {
		this.context = context;
		morphingTunnel = new MorphingTunnel(context, true);
		
	}

	@Override
	public void initialize(String data) {
		morphingTunnel.initialize();
		inited = true;
	}

	@Override
	void surfaceChanged(GL10 gl, int width, int height) {
		morphingTunnel.onSurfaceChanged(gl, width, height);		
	}

	@Override
	void drawVisual(GL10 gl) {
		
		loopStartTime = System.currentTimeMillis();
		morphingTunnel.drawLT(gl);
		loopEndTime = System.currentTimeMillis();
        loopTime = (int) (loopEndTime - loopStartTime);
        
 	       // Only the remainder is slept: a 15 ms draw with loopDelay 20 sleeps 5 ms.
 	       if (loopTime < loopDelay){
	        	
	        	try {
 	        	    Thread.sleep(loopDelay - loopTime);
 	        	} catch (InterruptedException e) {
 	        	   e.printStackTrace();
 	        	}	        	
	        	
	        }
		
	}

	@Override
	public void garbageCollect() {
		
	}

	@Override
	public void surfaceCreated(GL10 gl, EGLConfig config) {
		morphingTunnel.onSurfaceCreated(gl, config);
	}
	
	@Override
	protected void decreaseSpeed() { // DOWN
		
	    // zspeed shrinks only while it is above 0.02.
	    if (SettingsHandlerAFX.zspeed > 0.02f)
	    	SettingsHandlerAFX.zspeed *= loopDelayDec;
	    
	    // Zero is set to 5 because scaling cannot move it off zero; the delay grows only while it
	    // is below 200.
	    if (loopDelay == 0)
	    	loopDelay = 5;
	    else if (loopDelay < 200)
	    	loopDelay *= loopDelayIncr;
	    
	}
	
	@Override
	protected void increaseSpeed() {//UP
	    	
		// zspeed grows only while it is below 1.
		if (SettingsHandlerAFX.zspeed < 1f)
	    	SettingsHandlerAFX.zspeed *= loopDelayIncr;
	    	
	    if (loopDelay != 0)
	    	loopDelay *= loopDelayDec;
		
	}

}
