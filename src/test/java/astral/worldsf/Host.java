/*
 * Provides test doubles and shared setup for the Robolectric tests. A logging proxy stands in for
 * the GL10 host. Shadows replace some GLES20 and Visualizer methods. A content provider serves
 * three songs as the media store. Helpers register playable media with ShadowMediaPlayer. SONGS
 * feeds both the provider and songs(), so the ids the app queries are always the ids made
 * playable. reset clears the static fields the app keeps between activities, and each test calls
 * it first. waitFor polls MusicHandlerRadio.state, since players reach their states on other
 * threads.
 */
package astral.worldsf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.opengl.GLES20;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/** What the device and the GL host give the app in tests. */
final class Host {

	private Host() {
	}

	/** The GL host: returns zeros, fills glGen* arrays, and logs each call with its float arguments and buffers. */
	static GL10 gl(final List<String> log) {
		// One proxy implements GL10, GL11 and GL11Ext, so code that casts the GL object to any of
		// them reaches the same logger.
		return (GL10) Proxy.newProxyInstance(Host.class.getClassLoader(), new Class<?>[] { GL10.class, GL11.class, GL11Ext.class },
				new InvocationHandler() {
					// ids counts up from 1 across every glGen call on this proxy, so the generated
					// names are distinct and nonzero.
					int ids = 1;

					@Override
					public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
						StringBuilder call = new StringBuilder(m.getName());
						if (args != null) {
							// glGen* arguments are read as (count, int[] out, offset), and count
							// fresh ids are written starting at out[offset].
							if (m.getName().startsWith("glGen") && args[1] instanceof int[]) {
								int[] out = (int[]) args[1];
								for (int i = 0; i < (Integer) args[0]; i++) out[(Integer) args[2] + i] = ids++;
							}
							// FloatBuffers are logged by a hash of their contents so that calls
							// can be compared, other buffers and float arrays only by their kind,
							// and everything else through string conversion.
							for (Object a : args) call.append(' ').append(a instanceof FloatBuffer ? floats((FloatBuffer) a)
									: a instanceof Buffer ? "buffer" : a instanceof float[] ? "floats" : a);
						}
						if (log != null) log.add(call.toString());
						Class<?> r = m.getReturnType();
						// The defaults are 0 for int, false for boolean, an empty string for
						// String, and null for everything else.
						return r == int.class ? 0 : r == boolean.class ? false : r == String.class ? "" : null;
					}
				});
	}

	private static String floats(FloatBuffer b) {
		// Reading a duplicate leaves the caller's position untouched, and rewind starts the hash
		// at index 0 whatever that position was.
		FloatBuffer d = b.duplicate();
		d.rewind();
		long sum = 0;
		while (d.hasRemaining()) sum = sum * 31 + Float.floatToIntBits(d.get());
		return Long.toHexString(sum);
	}

	/** GLES20 as a device runs it: draws are logged, and glGetProgramiv writes at its offset (the shadow writes at 0). */
	@Implements(GLES20.class)
	public static class Gles extends ShadowGLES20 {
		/**
		 * The log is static and shared by all tests, and nothing in this class clears it.
		 */
		static final List<String> log = new ArrayList<String>();

		@Implementation
		protected static void glGetProgramiv(int program, int pname, int[] params, int offset) {
			// A linked status is reported at params[offset], and every other pname leaves params
			// untouched.
			if (pname == GLES20.GL_LINK_STATUS) params[offset] = 1;
		}

		@Implementation
		protected static void glDrawElements(int mode, int count, int type, Buffer indices) {
			// Only the mode and the count are logged, never the index data.
			log.add("glDrawElements " + mode + " " + count);
		}

		@Implementation
		protected static void glDrawArrays(int mode, int first, int count) {
			log.add("glDrawArrays " + mode + " " + count);
		}
	}

	/** The device's capture range, which Robolectric leaves null. */
	@Implements(Visualizer.class)
	public static class CaptureRange extends ShadowVisualizer {
		@Implementation
		protected static int[] getCaptureSizeRange() {
			return new int[] { 128, 1024 };
		}

		@Implementation
		protected static int getMaxCaptureRate() {
			return 20000;
		}
	}

	/**
	 * Each row is id, title, artist. Sorted by artist (Alpha, Beta, Gamma), the ids come out 1, 3,
	 * 2, the order PlayerTest.BY_ARTIST lists.
	 */
	static final String[][] SONGS = { { "3", "Wave", "Beta" }, { "1", "Ocean", "Alpha" }, { "2", "Stars", "Gamma" } };

	/** The device's music: the media store's audio table. */
	public static class Songs extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// The projection, selection and sort order are ignored, and every query gets all three
			// rows with these three columns.
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST });
			for (String[] song : SONGS) c.addRow(song);
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	/** Gives the device the songs above, each one playable. */
	static void songs(Context context) {
		// The provider is registered under the media store authority, so queries the app sends
		// there reach Songs.
		Robolectric.setupContentProvider(Songs.class, MediaStore.AUTHORITY);
		for (String[] song : SONGS) {
			// The URI is built from the row id, so it matches the URI the app makes for that row.
			// MediaInfo gets a 60000 ms duration and no preparation delay.
			Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(song[0]));
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(60000, 0));
		}
	}

	/** Makes every radio channel playable; the shadow player opens no connection. */
	static void radio() {
		for (int channel = 0; channel < 50; channel++) {
			// chooseChannel sets the static radioLink that is read next. The loop leaves channel
			// 49 chosen.
			SettingsHandlerAFX.chooseChannel(channel);
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SettingsHandlerAFX.radioLink), new ShadowMediaPlayer.MediaInfo(60000, 0));
		}
	}

	/** Waits for a player thread of MusicHandlerRadio to reach the state. */
	static boolean waitFor(int state) throws InterruptedException {
		// Polls every 10 ms for up to 1000 rounds, about ten seconds, and returns the result
		// instead of failing.
		for (int i = 0; i < 1000 && MusicHandlerRadio.state != state; i++) {
			Thread.sleep(10);
		}
		return MusicHandlerRadio.state == state;
	}

	static List<String> log() {
		return new ArrayList<String>();
	}

	/** A new process: the statics that one test leaves behind for the next. */
	static void reset() throws Exception {
		// Every static field holding an instance of its own class is set back to null, so the next
		// getter has to build a new one.
		for (Class<?> c : new Class<?>[] { MusicHandlerRadio.class, MediaPlayerT.class }) {
			for (java.lang.reflect.Field f : c.getDeclaredFields()) {
				if (f.getType() == c) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
		// The remaining lines put the state, the chosen visual, the flags and the FFT bytes back
		// to their values at a fresh start.
		MusicHandlerRadio.state = MusicHandlerRadio.NOT_CREATED;
		MainMenuActivity.visualStarted = false;
		MainMenuActivity.rightState = false;
		MainMenuView.currentTVisual = null;
		MainMenuView.currentVisualNumber = -1;
		SettingsHandlerAFX.musicAllowed = false;
		SettingsHandlerAFX.radioOn = false;
		SettingsHandlerAFX.cast = false;
		GLActivity.pressedPauseOnPaid = false;
		GLActivity.enableGyroscope = false;
		GLActivity.imgBtnPlay = null;
		VisualizerHandler.mFFTBytes = null;
	}
}
