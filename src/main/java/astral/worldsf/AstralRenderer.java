/*
 * Passes each GLSurfaceView render callback (surface created, surface changed, draw frame) on to
 * the current ThreeDVisual. While no visual is set, every callback does nothing. setCurrentVisual
 * swaps the visual that later callbacks reach.
 */
package astral.worldsf;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class AstralRenderer implements GLSurfaceView.Renderer{
    ThreeDVisual currentVisual;

 /**
  * Leaves currentVisual null, so nothing is drawn until setCurrentVisual supplies a visual.
  */
 public AstralRenderer(){

 }

 public AstralRenderer(ThreeDVisual _currentVisual){
  currentVisual = _currentVisual;
 }

 public void setCurrentVisual(ThreeDVisual _currentVisual){
  currentVisual = _currentVisual;
 }

 @Override
 public void onDrawFrame(GL10 gl) {
  if(currentVisual != null){
   currentVisual.drawVisual(gl);
  }
 }

 @Override
 public void onSurfaceChanged(GL10 gl,int width,int height) {
  if(currentVisual != null){
   currentVisual.surfaceChanged(gl, width, height);
  }
 }

 @Override
 public void onSurfaceCreated(GL10 gl,EGLConfig config) {
  if(currentVisual != null){
   currentVisual.surfaceCreated(gl, config);
  }
 }

}
