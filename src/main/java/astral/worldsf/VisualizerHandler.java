package astral.worldsf;

import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;

import java.io.Serializable;

/**
 * mBytes, mFFTBytes and sessionId are static, so all instances share them.
 */
public class VisualizerHandler implements Serializable {
    public static byte[] mBytes; // latest waveform bytes.
    Visualizer mVisualizer;
    public static byte[] mFFTBytes; // latest FFT bytes.

    MediaPlayerT mediaPlayerT;
    MusicHandlerRadio musicHandlerRadio;
    public static int sessionId = 0;

    public VisualizerHandler(MediaPlayerT _mediaPlayerT, MusicHandlerRadio _musicHandlerRadio) {
        mediaPlayerT = _mediaPlayerT;
        musicHandlerRadio = _musicHandlerRadio;
        mBytes = null;
        // Clears the shared capture buffers, so readers see null until a new capture arrives.
        mFFTBytes = null;

        // Capture starts only with a player and music allowed. Otherwise mVisualizer stays null
        // and release does nothing.
        if (mediaPlayerT != null) {
            if (SettingsHandlerAFX.musicAllowed) {
                link(mediaPlayerT);
            }
        }
    }

    public void link(MediaPlayer player) {
        mVisualizer = null;

        // Enable the equalizer, if any, then attach a Visualizer to the audio session

        if (musicHandlerRadio.mEqualizer != null) {
            musicHandlerRadio.mEqualizer.setEnabled(true);
        }
        mVisualizer = new Visualizer(sessionId);
        // The capture size can only be changed while the Visualizer is disabled. Index 1 of the
        // range is the largest size.
        mVisualizer.setEnabled(false);
        mVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        Visualizer.OnDataCaptureListener captureListener = new Visualizer.OnDataCaptureListener()
        {
            @Override
            public void onWaveFormDataCapture(Visualizer visualizer,
                    byte[] bytes, int samplingRate)
            {
                updateVisualizer(bytes);
            }

            @Override
            public void onFftDataCapture(Visualizer visualizer, byte[] bytes,
                    int samplingRate)
            {
                updateVisualizerFFT(bytes);
            }

        };
        // Half the maximum rate, with both waveform and FFT capture requested.
        mVisualizer.setDataCaptureListener(captureListener,
                Visualizer.getMaxCaptureRate() / 2, true, true);

        // Start capturing
        mVisualizer.setEnabled(true);
    }

    /**
     * Called each time waveform data is captured.
     *
     * @param _bytes - the bytes to set to mBytes.
     */
    public void updateVisualizer(byte[] _bytes) {
        this.mBytes = _bytes;
    }

    /**
     * Called each time FFT data is captured.
     *
     * @param _fbytes - the FFT bytes array (byte[]).
     */
    public void updateVisualizerFFT(byte[] _fbytes) {
        this.mFFTBytes = _fbytes;
    }

    public void release() {
        if (mVisualizer != null) {
            mVisualizer.release();
        }
    }
}
