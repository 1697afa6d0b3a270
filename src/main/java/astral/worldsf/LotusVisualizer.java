/*
 * Renders the lotus scene by forwarding the GL surface callbacks and the per-frame draw to a Lotus
 * created in the constructor, and paces frames with a sleep. decreaseSpeed and increaseSpeed
 * adjust the lotus's own zspeed and rotspeed together with the inherited loopDelay.
 */
package astral.worldsf;

import android.content.Context;
import android.opengl.GLES20;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class LotusVisualizer extends ThreeDVisual {

	Lotus lotus;
	
	public LotusVisualizer(Context context) {
		this.context = context;
		lotus = new Lotus(context, true, this);
		
	}

	@Override
	void initialize(String data) {
		lotus.initialize();
		inited = true;
	}
	
	@Override
	void surfaceChanged(GL10 gl, int width, int height) {
		lotus.onSurfaceChanged(gl, width, height);
		
	}

	@Override
	void drawVisual(GL10 gl) {
		
		gl.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        
		loopStartTime = System.currentTimeMillis();
		lotus.drawLT(gl);
		loopEndTime = System.currentTimeMillis();
        loopTime = (int) (loopEndTime - loopStartTime);
        
 	   // Lotus Speed
 	       if (loopTime < loopDelay){
	        	
	        	// This pads each frame to at least loopDelay ms: if drawLT took 12 ms and
	        	// loopDelay is 20, the thread sleeps 8 ms.
	        	try {
 	        	    Thread.sleep(loopDelay - loopTime);
 	        	} catch (InterruptedException e) {
 	        	   e.printStackTrace();
 	        	}	        	
	        	
	        }
		
		// Blocks until every GL command issued this frame has completed.
		gl.glFinish();
		
	}
	
	@Override
	protected void decreaseSpeed() {

		if (lotus.zspeed > 0.02f)
	    	lotus.zspeed *= loopDelayDec;
	    	
	    if (lotus.rotspeed > 0.02f)
	    	lotus.rotspeed *= loopDelayDec;
	    
	    // A zero delay would stay zero under multiplication, so it is set to 5 first; after that
	    // the delay grows only while it is below 200.
	    if (loopDelay == 0)
	    	loopDelay = 5;
	    else if (loopDelay < 200)
	    	loopDelay *= loopDelayIncr;
	    
	}
	
	@Override
	protected void increaseSpeed() {
	    	
		// The speeds scale only while they are under their caps of 8 and 4, and the delay shrinks
		// only while it is above 0.4.
		if (lotus.zspeed < 8)
	    	lotus.zspeed *= loopDelayIncr;
	    	
	    if (lotus.rotspeed < 4)
	    	lotus.rotspeed *= loopDelayIncr;
	    	
	    if (loopDelay > 0.4f)
	    	loopDelay *= loopDelayDec;
	}
	
	@Override
	void surfaceCreated(GL10 gl, EGLConfig config) {
		lotus.onSurfaceCreated(gl, config);
	}

	@Override
	void garbageCollect() {
		// NOT NEEDED
		
	}

}
