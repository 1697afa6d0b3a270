/*
 * Callbacks for an OpenGL ES renderer: one-time setup, per-frame drawing, surface creation and
 * resize.
 */
package astral.worldsf;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public interface Drawer {
		
	public void initialize();
	
	public void drawLT (GL10 gl);
		
	public void onSurfaceCreated(GL10 gl, EGLConfig config);
	
	public void onSurfaceChanged(GL10 gl, int width, int height);
}
