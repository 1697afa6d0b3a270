package astral.worldsf;

import android.content.Context;

import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Base for OpenGL visuals; subclasses supply loading, surface handling, drawing, cleanup and speed
 * changes.
 */
public abstract class ThreeDVisual
{
    float mangleIncr;
    float angleIncr;
    int loopTime;
    long loopStartTime;
    long loopEndTime;
    long loopDelay = 0;
    float loopDelayIncr = 1.2f;
    float loopDelayDec = 0.85f;
    boolean inited = false;
    static boolean anyVisualStarted = false; // set once any visual has been constructed

    protected Context context; // context the visual runs in.
    protected boolean alwaysLandscape = false; // keeps the visual in landscape mode.
    protected double rms; // square root of the summed FFT magnitudes, set by renderMagnitudeTotal().

    Random rand; // if you need to randomise, here is your instance already.

    /**
     * Static, so one handler is shared by every visual.
     */
    private static SensorHandler sensorHandler = null;


    public ThreeDVisual()
    {
        // Seeded from the clock, so two visuals built in the same millisecond get the same random
        // sequence.
        rand = new Random(System.currentTimeMillis());
        anyVisualStarted = true;
    }

    public ThreeDVisual(Context _context)
    {
        context = _context;
        rand = new Random(System.currentTimeMillis());
        ThreeDVisual.anyVisualStarted = true;
    }

    /**
     * Gets the local instance of context.
     *
     * @return the context of the three dimensional visual.
     */
    Context getContext()
    {
        return context;
    }

    /**
     * Sets the local instance of context.
     *
     * @param _context - the context to set this class's instance to.
     */
    void setContext(Context _context)
    {
        context = _context;
    }

    /**
     * Sets whether the visual stays in landscape mode.
     *
     * @param _alwaysLandscape - value to be set.
     */
    protected void setAlwaysLandscape(boolean _alwaysLandscape)
    {
        alwaysLandscape = _alwaysLandscape;
    }

    /**
     * Gets the sensor handler shared by all visuals.
     *
     * @return - the shared sensor handler.
     */
    synchronized SensorHandler getSensorHandler()
    {
        return sensorHandler;
    }

    /**
     * Sets the sensor handler shared by all visuals.
     *
     * @param _sensorHandler - sensor handler to set.
     */
    synchronized void setSensorHandler(SensorHandler _sensorHandler)
    {
        sensorHandler = _sensorHandler;
    }

    /**
     * Sums the squared magnitudes of the FFT bytes (real and imaginary pairs)
     * and stores the square root of the sum in rms.
     *
     * @param data - the FFT data to evaluate.
     */
    void renderMagnitudeTotal(FFTData data)
    {
        int mDivisions = 2;
        float magnitudeForAll = 0;

        // When bytes is null, rms keeps its previous value.
        if ((data).bytes != null)
        {
            // Bytes are read as (real, imaginary) pairs, and an odd trailing byte is ignored.
            for (int i = 0; i < (data).bytes.length / mDivisions; i++)
            {
                byte rfk = (data).bytes[mDivisions * i];
                byte ifk = (data).bytes[mDivisions * i + 1];
                // get the power spectrum:
                float magnitude = (rfk * rfk + ifk * ifk);
                magnitudeForAll += magnitude;
            }

            // Not averaged: bytes {3, 4} give a sum of 25 and an rms of 5.
            rms = Math.sqrt((magnitudeForAll));
        }
    }


    /**
     * Loads the visual from the given data.
     *
     * @param data - the object to initialise in the form of a string.
     */
    abstract void initialize(String data);

    /**
     * Called when the OpenGL surface changes size.
     *
     * @param gl - instance of GL10.
     * @param width - the width of the canvas.
     * @param height - the height of the canvas.
     */
    abstract void surfaceChanged(GL10 gl, int width, int height);

    /**
     * Called when the OpenGL surface is created.
     *
     * @param gl
     * @param config
     */
    abstract void surfaceCreated(GL10 gl, EGLConfig config);

    /**
     * The main draw method.
     *
     * @param gl
     */
    abstract void drawVisual(GL10 gl);

    /**
     * Releases the resources held by the visual.
     */
    abstract void garbageCollect();

    /**
     * Increases the speed of the visual.
     */
    protected abstract void increaseSpeed();

    /**
     * Decreases the speed of the visual.
     */
    protected abstract void decreaseSpeed();
}
