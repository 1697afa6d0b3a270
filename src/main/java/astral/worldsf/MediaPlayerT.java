/*
 * A single shared MediaPlayer, created lazily and handed out by a synchronized getter.
 */
package astral.worldsf;

import android.media.MediaPlayer;

import java.io.Serializable;

public class MediaPlayerT extends MediaPlayer implements Serializable {
	
	private static MediaPlayerT mediaPlayerT;
	
	private MediaPlayerT(){ }
	
	static synchronized MediaPlayerT getMediaPlayerT(){
		if (mediaPlayerT == null){
			mediaPlayerT = new MediaPlayerT();
		}
		
		return mediaPlayerT;
	}

	/**
	 * Only the static reference is dropped; the next getter call creates a new player.
	 */
	void removePlayer() {
		mediaPlayerT = null;
		
	}
	
}
