/*
 * Plays audio through one shared MediaPlayerT, either a track from the device's media store or the
 * stream at SettingsHandlerAFX.radioLink. getMusicHandlerRadio hands out a single instance, and
 * initializePaidVersion loads and sorts the track list, then prepares the first track. Each start,
 * through prepareFilePlaying or startRadioLinkPlayer, spawns a thread. That thread releases the
 * previous player, asks for audio focus, builds a new player, calls prepareAsync and then runs a
 * Looper until releasePlayer quits it. The static state field records how far the player has got,
 * and is written by those threads, by the player callbacks and by PhoneListener. onPrepared
 * decides whether playback actually begins.
 */
package astral.worldsf;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class MusicHandlerRadio implements 
MediaPlayer.OnPreparedListener,
MediaPlayer.OnErrorListener,
MediaPlayer.OnBufferingUpdateListener,
Serializable,
AudioManager.OnAudioFocusChangeListener {

	/**
	 * Values stored in state. This class compares only against STARTED and PAUSED; the other
	 * values just record the last step reached.
	 */
	static final int END = 9;
	static final int ERROR = 8;
	static final int STOPPED = 7;
	static final int PAUSED = 6;
	static final int STARTED = 5;
	static final int PREPARED = 4;
	static final int PREPARING = 3;
	static final int INITIALIZED = 2;
	static final int IDLE = 1;
	static final int NOT_CREATED = 0;
	/**
	 * Static, so the start threads, the player callbacks and PhoneListener all read and write the
	 * same value.
	 */
	static int state = NOT_CREATED;


	/**
	 * Kept out of serialization; used for system services, the content resolver and toasts.
	 */
	transient Activity activity;


	MediaPlayerT mediaPlayer;
	/** The looper of the start thread that built mediaPlayer; releasePlayer quits it. */
	transient Looper playerLooper;
	VisualizerHandler visualizerHandler;
	Equalizer mEqualizer;

	/**
	 * Each map holds songArtist, songTitle and songPath, where songPath is the media store row id
	 * written as a decimal string.
	 */
	ArrayList<HashMap<String, String>> songsList;
	
	AudioManager am;
	/**
	 * Set by prepareFilePlaying; when true, onPrepared starts playback even if the radio is off or
	 * the user had paused.
	 */
	boolean play;

	private MusicHandlerRadio(Activity _activity) {
	 	this.activity = _activity;
		am = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * Updated by StartPaidThread after its attempt, so it changes even when focus was denied or
	 * preparation failed.
	 */
	int currentSongIndex = 0;

	/**
	 * Flipped as soon as the start thread is launched, before that thread has built or prepared
	 * anything.
	 */
	boolean filePlaying = true;



	private static MusicHandlerRadio musicHandlerRadio = null;

	/**
	 * Lazy singleton; the activity passed on later calls is ignored and the first one is kept.
	 */
	static synchronized MusicHandlerRadio getMusicHandlerRadio(Activity _activity) {
		if(null == musicHandlerRadio) {
			musicHandlerRadio = new MusicHandlerRadio(_activity);
		}
		return musicHandlerRadio;
	}


	/**
	 * Must run before any prepareFilePlaying, because StartPaidThread skips setting a data source
	 * while songsList is null.
	 */
	void initializePaidVersion() {
		songsList = new ArrayList<HashMap<String, String>>();
		initializeFilePlayer();
	}


	private void initializeFilePlayer() {
		
		
		addAndSortSongs();

		// On an empty list no thread is started, because index 0 would be out of range in
		// StartPaidThread.
		if(songsList.size() != 0) {

			// play is false, so the first track only starts if the radio is on and the user has
			// not paused.
			prepareFilePlaying(0, false);

		} else {

			Toast.makeText(activity.getApplicationContext(), "No music files in your device.", Toast.LENGTH_SHORT).show();
		}

	}


	/**
	 * Queries every audio row of external storage and adds one map per row, then sorts by artist.
	 * Returns the id of the last row read, or 0 when there were no rows.
	 */
	private long addAndSortSongs() {
		long thisId = 0;

		songsList.clear();

		ContentResolver contentResolver = activity.getContentResolver();
		Uri musicUri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		Cursor musicCursor = contentResolver.query(musicUri, null, null, null, null);

		if(musicCursor!=null && musicCursor.moveToFirst()){
			//get columns
			int titleColumn = musicCursor.getColumnIndex
					(android.provider.MediaStore.Audio.Media.TITLE);
			int idColumn = musicCursor.getColumnIndex
					(android.provider.MediaStore.Audio.Media._ID);
			int artistColumn = musicCursor.getColumnIndex
					(android.provider.MediaStore.Audio.Media.ARTIST);
			//add songs to list
			do {
				thisId = musicCursor.getLong(idColumn);
				String thisTitle = musicCursor.getString(titleColumn);
				String thisArtist = musicCursor.getString(artistColumn);
				HashMap<String, String> song = new HashMap<String, String>();
				song.put("songArtist", thisArtist);
				song.put("songTitle", thisTitle);
				song.put("songPath", "" + thisId);

				songsList.add(song);
			}
			while (musicCursor.moveToNext());

			//sort songs by artist
			Collections.sort(songsList, new Comparator<HashMap<String, String>>() {
				// Treats a pair as equal whenever either artist is null, so those rows get no
				// artist ordering.
				public int compare(HashMap<String, String> a, HashMap<String, String> b) {

					String artistA = a.get("songArtist");
					String artistB = b.get("songArtist");

					if(null != artistA && null != artistB)
						return artistA.compareTo(artistB);
					else
						return 0;
				}
			});
		}
		// Closed on both paths, including a cursor that has no rows.
		if(musicCursor!=null) musicCursor.close();
		
		return thisId;
	}

	/**
	 * Returns at once, and the thread does the work. songIndex must lie within songsList, since
	 * StartPaidThread uses it unchecked.
	 */
	void prepareFilePlaying(int songIndex, boolean _play) {
		
		play = _play;
		
		new StartPaidThread("paid", songIndex).start();
		filePlaying = true;
		
		
	}

	/**
	 * stop() is attempted only from STARTED. release() runs from any state and leaves state at
	 * END. The looper of the thread that built the player is quit, so that thread ends.
	 */
	void releasePlayer() {

		if(null != mediaPlayer) {

			if (state == STARTED) {
				
				try {
					mediaPlayer.stop();
					state = STOPPED;
				} catch(IllegalStateException ise) {
					state = ERROR;
				}
			}

			mediaPlayer.release();
			state = END;
			// Runs after release() so the player is no longer usable before it is removed.
			mediaPlayer.removePlayer();
			
			// am can still be null here, so it is fetched again before focus is given up.
			if(null != am) {
				am.abandonAudioFocus(this);
			} else {

				am = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
				am.abandonAudioFocus(this);
			}
		}
		// Runs even when mediaPlayer is null, for example after focus was denied, so the previous
		// start thread still leaves its loop.
		if(null != playerLooper) playerLooper.quit();
	}

	/**
	 * Stops a playing or paused player and then starts the stream thread, which releases it.
	 * Clearing pressedPauseOnPaid lets onPrepared start the stream when the radio is on.
	 */
	void changeChannel() {
		
		if(null != mediaPlayer && (state == STARTED || state == PAUSED)) {
			
			try {
				mediaPlayer.stop();
				state = STOPPED;
			} catch(IllegalStateException ise) {
				state = ERROR;
			}
		}

		startRadioLinkPlayer();
		
		GLActivity.pressedPauseOnPaid = false;
		
	}

	@Override
	public void onPrepared(MediaPlayer mp) {		

		state = PREPARED;
		// A new VisualizerHandler is made for every prepared player.
		visualizerHandler = new VisualizerHandler((MediaPlayerT) mp, this);

		// Example: radioOn true and pressedPauseOnPaid false starts playback. radioOn false and
		// play false leave the player at PREPARED.
		if((SettingsHandlerAFX.radioOn && !GLActivity.pressedPauseOnPaid) || play) {
			
			
			try {
				mp.start();

				state = STARTED;
			} catch (IllegalStateException e) {
				
				state = ERROR;
			}
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		// Sets ERROR and logs the codes. Returning true marks the error as handled, so MediaPlayer
		// does not go on to call its completion listener.
		state = ERROR;

		Log.e(TAG, "onError");

		if(MediaPlayer.MEDIA_ERROR_UNKNOWN == what) {
			Log.d(TAG, "MEDIA_ERROR_UNKNOWN");

			if(MediaPlayer.MEDIA_ERROR_MALFORMED == extra) {
				Log.e(TAG, "MEDIA_ERROR_MALFORMED");
			}
			if(MediaPlayer.MEDIA_ERROR_UNSUPPORTED == extra) {
				Log.e(TAG, "MEDIA_ERROR_UNSUPPORTED");
			}
			if(MediaPlayer.MEDIA_ERROR_TIMED_OUT == extra) {
				Log.e(TAG, "MEDIA_ERROR_TIMED_OUT");
			}
		} else if(MediaPlayer.MEDIA_ERROR_SERVER_DIED == what) {
			Log.e(TAG, "MEDIA_ERROR_SERVER_DIED");
		}

		return true;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

	/**
	 * filePlaying becomes false right away, while the stream is still being prepared on the new
	 * thread.
	 */
	void startRadioLinkPlayer() {

		new StartFreeThread().start();
		
		filePlaying = false;
	}


	class StartFreeThread extends Thread implements Serializable {

		public void run() {
			
			// Runs before playerLooper is replaced, so it quits the previous start thread's looper
			// and not this one's.
			releasePlayer();
			
			// With a looper on this thread, the player made here delivers onPrepared and onError
			// through this thread.
			Looper.prepare();
			playerLooper = Looper.myLooper();

			if(null == am) {
				am = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
			}

			// When focus is denied no player is built, but the thread still loops until the next
			// releasePlayer.
			if(AudioManager.AUDIOFOCUS_REQUEST_GRANTED ==
					am.requestAudioFocus(MusicHandlerRadio.this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {

				mediaPlayer = MediaPlayerT.getMediaPlayerT();
				
				
				state = IDLE;
				
				mediaPlayer.setOnPreparedListener(MusicHandlerRadio.this);
				mediaPlayer.setOnErrorListener(MusicHandlerRadio.this);
				
				// The buffering listener is attached only while the radio setting is on.
				if(SettingsHandlerAFX.radioOn) {
				mediaPlayer.setOnBufferingUpdateListener(MusicHandlerRadio.this);
				}
				
				try {
					// reset brings a reused player back to idle, which setDataSource needs.
					mediaPlayer.reset();
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

					mediaPlayer.setDataSource(SettingsHandlerAFX.radioLink);
					
					state = INITIALIZED;
					
					// prepareAsync returns at once; onPrepared later moves state to PREPARED and
					// may start playback.
					mediaPlayer.prepareAsync();
					state = PREPARING;

				} catch(IllegalStateException ise) {
					state = ERROR;
					
					ise.printStackTrace();
				} catch (IOException e) {
					state = ERROR;

					e.printStackTrace();
				}
			}

			// loop() blocks until releasePlayer quits this thread's looper, so the thread stays
			// alive while its player does.
			Looper.loop();

		}
	}

	
	class StartPaidThread extends Thread implements Serializable {

		int songIndex;
		
		public StartPaidThread(String name, int _songIndex) {
			super(name);
			songIndex = _songIndex;
		}

		public void run() {
			releasePlayer();
			
			Looper.prepare();
			playerLooper = Looper.myLooper();
			
			if(null == am) {
				am = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
			}
			
			if(AudioManager.AUDIOFOCUS_REQUEST_GRANTED ==
					am.requestAudioFocus(MusicHandlerRadio.this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {

				mediaPlayer = MediaPlayerT.getMediaPlayerT();
				
				state = IDLE;
				
				mediaPlayer.setOnPreparedListener(MusicHandlerRadio.this);
				mediaPlayer.setOnErrorListener(MusicHandlerRadio.this);
				mediaPlayer.setOnBufferingUpdateListener(MusicHandlerRadio.this);
				
				try {
					mediaPlayer.reset();
					
					// When songsList is null, the player stays reset with state IDLE and nothing
					// is prepared.
					if(null != songsList) {
						mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
						
						// A null path falls back to id 0.
						String currentSongPath = songsList.get(songIndex).get("songPath");
						long currentSongId = 0;
						if(null != currentSongPath) {
							currentSongId = Long.parseLong(currentSongPath);
						}
						// Example: id 42 gives EXTERNAL_CONTENT_URI followed by /42.
						Uri trackUri = ContentUris.withAppendedId(
								android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 
								currentSongId);
						
						mediaPlayer.setDataSource(activity.getApplicationContext(), trackUri);

						state = INITIALIZED;
						
						mediaPlayer.prepareAsync();
						
						state = PREPARING;
					}
				} catch(IllegalStateException ise) {
					state = ERROR;
					
					ise.printStackTrace();
				} catch (IOException e) {
					state = ERROR;
					
					e.printStackTrace();
				}
			}

			currentSongIndex = songIndex;

			// loop() blocks until releasePlayer quits this thread's looper.
			Looper.loop();    
		}
	}

	/**
	 * Only permanent focus loss is handled; transient losses leave playback as it is. This abandon
	 * also covers the case where releasePlayer had no player and so skipped its own.
	 */
	@Override
	public void onAudioFocusChange(int focusChange) {
		
		switch (focusChange) {

		case AudioManager.AUDIOFOCUS_LOSS:
			
			releasePlayer();
			
			if(null != am) {
				am.abandonAudioFocus(this);
			} else {
				am = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
				am.abandonAudioFocus(this);
			}
			break;
		}
	}

}
