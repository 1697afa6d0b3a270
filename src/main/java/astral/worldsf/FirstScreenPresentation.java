/*
 * Renders one of thirteen OpenGL visuals on a Cast remote display. onCreate marks the app as
 * casting and calls changeVisual with index 2. changeVisual builds a fresh GLSurfaceView and
 * SensorHandler, picks the visual for the index, creates and initializes it only once, wraps it in
 * a cached AstralRenderer, and attaches the view. Visuals, renderers and the sensor handler live
 * in static fields, so they outlive a single presentation and are shared by every instance.
 * gyroChange then registers or unregisters sensor listeners according to
 * GLActivity.enableGyroscope, and onStop unregisters them.
 */
package astral.worldsf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Display;

import com.google.android.gms.cast.CastPresentation;

public class FirstScreenPresentation extends CastPresentation{
    /**
     * The constructor's context, used for system services, preferences and constructing every
     * visual.
     */
    Context context;
	SharedPreferences settings;
	public FirstScreenPresentation(Context _context, Display display) {
		super(_context, display);
		context = _context;
	}

	GLSurfaceView glSurfaceView;
	/**
	 * Static and replaced on most changeVisual calls; gyroChange and onStop act only on whichever
	 * handler was stored last.
	 */
	static SensorHandler sensorHandler;
	AudioManager audiomanager;
	/**
	 * One cached visual per slot, kept across calls and presentations; slot numbers differ from
	 * the changeVisual index (index 2 uses slot 13, index 6 uses slot 3). choosenTVisual points at
	 * the one last selected.
	 */
	static ThreeDVisual currentTVisual1,currentTVisual2,currentTVisual3,currentTVisual4,currentTVisual6,currentTVisual5,currentTVisual7,currentTVisual8,currentTVisual9,currentTVisual10,currentTVisual11,currentTVisual12,currentTVisual13,choosenTVisual;
	/**
	 * Each renderer is created once for its visual and then reused, bound to the visual it was
	 * built with.
	 */
	static AstralRenderer renderer,renderer2,renderer3,renderer4,renderer6,renderer5,renderer7,renderer8,renderer9,renderer10,renderer11,renderer12,renderer13;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
	    super.onCreate(savedInstanceState);
	    settings = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
    	// Set before changeVisual runs, so the flag is already true while the first visual is
    	// created and initialized.
    	SettingsHandlerAFX.cast = true;
		changeVisual(2);
	}
	

	
	/**
	 * Maps an index from 0 to 12 to a visual. Each call makes a new GLSurfaceView because a
	 * GLSurfaceView accepts setRenderer only once, and the client version and config chooser must
	 * be set before setRenderer. Example: index 2 reuses or creates slot 13, initializes it if its
	 * inited flag is false, sets ES 1 and renderer13, and hands it the handler made at the top. An
	 * index outside 0 to 12 matches no case, so no renderer is set.
	 */
	void changeVisual(int choosenEffect){
	    	// Create an instance of GLSurfaceView
	    	sensorHandler = new SensorHandler(context.getPackageManager(),(SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
	    	glSurfaceView = new GLSurfaceView(context);
	    	// Default ES 1 request; every case sets the version again before setting its renderer.
	    	glSurfaceView.setEGLContextClientVersion(1);
	    	setContentView(glSurfaceView);
	    	// Asks GLSurfaceView to keep the EGL context across a pause, so GL resources can
	    	// survive it where the device allows.
	    	glSurfaceView.setPreserveEGLContextOnPause(true);
		
		switch (choosenEffect) {
		case 0:
			if (currentTVisual1 == null){
			currentTVisual1 = new MorphingTunnelVisualizer(context);
			}
			// Initializes only once per cached visual; a reused visual skips this and keeps its
			// state.
			if (currentTVisual1 != null && !currentTVisual1.inited)
				currentTVisual1.initialize("t");
			if (renderer == null)
				renderer = new AstralRenderer(currentTVisual1);
			// Requests an ES 2 context instead of the default version 1.
			glSurfaceView.setEGLContextClientVersion(2);
			// Asks for RGBA 8888 with a 16-bit depth buffer and no stencil. Only the ES 2 cases
			// (0 and 6) set this.
			glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
			glSurfaceView.setRenderer(renderer);
			sensorHandler = new SensorHandler(context.getPackageManager(),(SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
			currentTVisual1.setSensorHandler(sensorHandler);
			// The landscape lock is applied in seven cases: 0, 4, 5, 6, 8, 9 and 10.
			currentTVisual1.setAlwaysLandscape(true);
			choosenTVisual = currentTVisual1;
			break;
		case 1:
			if (currentTVisual2 == null){
			currentTVisual2 = new MorphingGalaxy(context);
			}
			((MorphingGalaxy) currentTVisual2).setGalaxy(26);
			((MorphingGalaxy) currentTVisual2).setSpeed(2);
			if (currentTVisual2 != null && !currentTVisual2.inited)
				currentTVisual2.initialize("t");
			if (renderer2 == null)
				renderer2 = new AstralRenderer(currentTVisual2);
			glSurfaceView.setEGLContextClientVersion(1);
			glSurfaceView.setRenderer(renderer2);
			sensorHandler = new SensorHandler(context.getPackageManager(),(SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
			currentTVisual2.setSensorHandler(sensorHandler);
			choosenTVisual = currentTVisual2;
			break;
		case 2:
			if (currentTVisual13 == null){
				currentTVisual13 = new RufoVisualizer(context);
				}
			if (currentTVisual13 != null && !currentTVisual13.inited)
				currentTVisual13.initialize("t");
				if (renderer13 == null)
					renderer13 = new AstralRenderer(currentTVisual13);
				glSurfaceView.setEGLContextClientVersion(1);
				glSurfaceView.setRenderer(renderer13);
				// Uses the handler created at the top of the method, since this case makes no new
				// one.
				currentTVisual13.setSensorHandler(sensorHandler);
				choosenTVisual = currentTVisual13;
			break;
		case 3:
			if (currentTVisual8 == null){
				currentTVisual8 = new LotusVisualizer(context);
				}
			if (currentTVisual8 != null && !currentTVisual8.inited)
				currentTVisual8.initialize("t");
				if (renderer8 == null)
					renderer8 = new AstralRenderer(currentTVisual8);
				glSurfaceView.setEGLContextClientVersion(1);
				glSurfaceView.setRenderer(renderer8);
				sensorHandler = new SensorHandler(context.getPackageManager(),(SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
				currentTVisual8.setSensorHandler(sensorHandler);
				choosenTVisual = currentTVisual8;
			break;
		case 4:
			if (currentTVisual4 == null){
				currentTVisual4 = new CosmicJourneyVisualizer(context);
				}
			if (currentTVisual4 != null && !currentTVisual4.inited)
				currentTVisual4.initialize("t");
				if (renderer4 == null)
					renderer4 = new AstralRenderer(currentTVisual4);
				glSurfaceView.setEGLContextClientVersion(1);
				glSurfaceView.setRenderer(renderer4);
				sensorHandler = new SensorHandler(context.getPackageManager(),(SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
				currentTVisual4.setSensorHandler(sensorHandler);
				currentTVisual4.setAlwaysLandscape(true);
				choosenTVisual = currentTVisual4;
			break;
			
		case 5:
			if (currentTVisual11 == null){
				currentTVisual11 = new RadioWaveVisualizer(context);
				}
			if (currentTVisual11 != null && !currentTVisual11.inited)
				currentTVisual11.initialize("t");
				if (renderer11 == null)
					renderer11 = new AstralRenderer(currentTVisual11);
				glSurfaceView.setEGLContextClientVersion(1);
				glSurfaceView.setRenderer(renderer11);
				currentTVisual11.setAlwaysLandscape(true);
				sensorHandler = new SensorHandler(context.getPackageManager(),(SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
				currentTVisual11.setSensorHandler(sensorHandler);
				choosenTVisual = currentTVisual11;
			break;
			
		case 6:
			if (currentTVisual3 == null){
			currentTVisual3 = new ShapeshiftingBlob(context);
			}
			if (currentTVisual3 != null && !currentTVisual3.inited)
				currentTVisual3.initialize("t");
			if (renderer3 == null)
				renderer3 = new AstralRenderer(currentTVisual3);
			// Like case 0, an ES 2 context with the RGBA 8888 config; this case hands the visual
			// no sensor handler.
			glSurfaceView.setEGLContextClientVersion(2);
			glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
				glSurfaceView.setRenderer(renderer3);
			currentTVisual3.setAlwaysLandscape(true);
			choosenTVisual = currentTVisual3;
			break;
		case 7:
			if (currentTVisual6 == null){
				currentTVisual6 = new DimensionShift(context);
				}
			if (currentTVisual6 != null && !currentTVisual6.inited)
				currentTVisual6.initialize("t");
				if (renderer6 == null)
					renderer6 = new AstralRenderer(currentTVisual6);
				glSurfaceView.setEGLContextClientVersion(1);
				glSurfaceView.setRenderer(renderer6);
				sensorHandler = new SensorHandler(context.getPackageManager(),(SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
				currentTVisual6.setSensorHandler(sensorHandler);
				choosenTVisual = currentTVisual6;
			break;
		case 8:
			if (currentTVisual7 == null){
				currentTVisual7 = new LeafMorph(context);
				}
			if (currentTVisual7 != null && !currentTVisual7.inited)
				currentTVisual7.initialize("t");
				if (renderer7 == null)
					renderer7 = new AstralRenderer(currentTVisual7);
				glSurfaceView.setEGLContextClientVersion(1);
				glSurfaceView.setRenderer(renderer7);
				sensorHandler = new SensorHandler(context.getPackageManager(),(SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
				currentTVisual7.setSensorHandler(sensorHandler);
				currentTVisual7.setAlwaysLandscape(true);
				choosenTVisual = currentTVisual7;
			break;
		case 9:
			if (currentTVisual12 == null){
				currentTVisual12 = new SpiralGalaxy2(context);
				}
			if (currentTVisual12 != null && !currentTVisual12.inited)
				currentTVisual12.initialize("t");
				if (renderer12 == null)
					renderer12 = new AstralRenderer(currentTVisual12);
				glSurfaceView.setEGLContextClientVersion(1);
				glSurfaceView.setRenderer(renderer12);
				sensorHandler = new SensorHandler(context.getPackageManager(),(SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
				currentTVisual12.setSensorHandler(sensorHandler);
				currentTVisual12.setAlwaysLandscape(true);
				choosenTVisual = currentTVisual12;
			break;
		case 10:
			if (currentTVisual5 == null){
				currentTVisual5 = new CrystalMorph(context);
				}
			if (currentTVisual5 != null && !currentTVisual5.inited)
				currentTVisual5.initialize("t");
				if (renderer5 == null)
					renderer5 = new AstralRenderer(currentTVisual5);
				glSurfaceView.setEGLContextClientVersion(1);
				glSurfaceView.setRenderer(renderer5);
				sensorHandler = new SensorHandler(context.getPackageManager(),(SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
				currentTVisual5.setSensorHandler(sensorHandler);
				currentTVisual5.setAlwaysLandscape(true);
				choosenTVisual = currentTVisual5;
			break;
		case 11:
			if (currentTVisual10 == null){
				currentTVisual10 = new TelepathicPropeller(context);
				}
			if (currentTVisual10 != null && !currentTVisual10.inited)
				currentTVisual10.initialize("t");
			if (renderer10 == null)
				renderer10 = new AstralRenderer(currentTVisual10);
			glSurfaceView.setEGLContextClientVersion(1);
			glSurfaceView.setRenderer(renderer10);
			sensorHandler = new SensorHandler(context.getPackageManager(),(SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
			currentTVisual10.setSensorHandler(sensorHandler);
			choosenTVisual = currentTVisual10;
			break;
		case 12:
			if (currentTVisual9 == null){
				currentTVisual9 = new InterdimensionalTunnel(context);
				}
			if (currentTVisual9 != null && !currentTVisual9.inited)
				currentTVisual9.initialize("t");
			if (renderer9 == null)
				renderer9 = new AstralRenderer(currentTVisual9);
			glSurfaceView.setEGLContextClientVersion(1);
			glSurfaceView.setRenderer(renderer9);
			sensorHandler = new SensorHandler(context.getPackageManager(),(SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
			currentTVisual9.setSensorHandler(sensorHandler);
			choosenTVisual = currentTVisual9;
			break;
		}
		// Sets the same view as content again after its renderer is configured.
		setContentView(glSurfaceView);
		// Applies the current gyroscope setting to the handler stored last.
		gyroChange();
	}

	/**
	 * Static so it can act on the shared handler without an instance; does nothing until a handler
	 * exists.
	 */
	static void gyroChange(){
		if(sensorHandler != null){
			// The flag is read on each call, so calling this again after it changes switches
			// listening on or off.
			if(GLActivity.enableGyroscope){
				sensorHandler.registerSensorListeners();
			}else{
				sensorHandler.unRegisterSensorListeners();
			}
		}
	}

	@Override
	protected void onStop(){
		super.onStop();
		if(sensorHandler != null){
			sensorHandler.unRegisterSensorListeners();
		}
	}
}
