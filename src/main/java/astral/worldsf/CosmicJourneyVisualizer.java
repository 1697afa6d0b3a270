package astral.worldsf;

import android.content.Context;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CosmicJourneyVisualizer extends ThreeDVisual {

	ShapeCreaterCJ sc;
	CosmicJourney cj;

	public CosmicJourneyVisualizer(final Context context) {
		this.context = context;

		// Zero means no sleep between frames until the speed is changed.
		loopDelay = 0;

		// The star clusters must exist before CosmicJourney.initialize reads them.
		sc = new ShapeCreaterCJ();
		sc.createShapes(rand);

		cj = new CosmicJourney(context, true, this, sc);
	}

	@Override
	void initialize(String data) {
		cj.initialize();
		inited = true;
	}

	@Override
	void surfaceChanged(GL10 gl, int width, int height) {
		cj.onSurfaceChanged(gl, width, height);
	}

	@Override
	void drawVisual(GL10 gl) {
		// CosmicJourney never clears, so the frame is cleared here.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		loopStartTime = System.currentTimeMillis();

		cj.drawLT(gl);

		loopEndTime = System.currentTimeMillis();
		loopTime = (int) (loopEndTime - loopStartTime);

		// Pads each frame to at least loopDelay ms.
		if (loopTime < loopDelay) {
			try {
				Thread.sleep(loopDelay - loopTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		gl.glFinish();
	}

	@Override
	void surfaceCreated(GL10 gl, EGLConfig config) {
		// The textures are loaded here, on the GL thread; CosmicJourney.onSurfaceCreated is empty.
		sc.loadGLTexture(gl, context);
	}

	@Override
	void garbageCollect() {
	}

	@Override
	protected void decreaseSpeed() {
		// frameIncr is the camera's step per frame; 0.1 to 8 is the range of the speed setting.
		if (SettingsHandlerAFX.frameIncr > 0.1f) {
			SettingsHandlerAFX.frameIncr *= loopDelayDec;
		}
		// A zero delay cannot grow by multiplication, so it starts at 5.
		if (loopDelay == 0) {
			loopDelay = 5;
		} else if (loopDelay < 200) {
			loopDelay *= loopDelayIncr;
		}
	}

	@Override
	protected void increaseSpeed() {
		if (SettingsHandlerAFX.frameIncr < 8) {
			SettingsHandlerAFX.frameIncr *= loopDelayIncr;
		}
		if (loopDelay > 0.4f) {
			loopDelay *= loopDelayDec;
		}
	}
}
