/*
 * Pauses the shared MusicHandlerRadio player when the phone rings and restarts it when the call
 * state returns to idle, then updates the play button image to match. It goes through
 * MusicHandlerRadio's static state field, and does nothing while
 * MainMenuActivity.musicHandlerRadio is null.
 */
package astral.worldsf;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneListener extends PhoneStateListener {

	/**
	 * Set only after this listener has paused the player, so going idle restarts only playback
	 * that this listener paused.
	 */
	boolean call = false;

	public void onCallStateChanged(int state, String IncomingNumber)	{

		if(null != MainMenuActivity.musicHandlerRadio) {

			switch(state){
			case TelephonyManager.CALL_STATE_IDLE:

				if(call) {

					// If the state changed during the call, for example to ERROR, nothing
					// restarts, but the flag is still cleared.
					if(MusicHandlerRadio.state == MusicHandlerRadio.PAUSED) {

						if(null != MainMenuActivity.musicHandlerRadio.mediaPlayer) {

							try {
								MainMenuActivity.musicHandlerRadio.mediaPlayer.start();
								MusicHandlerRadio.state = MusicHandlerRadio.STARTED;
								if(null != GLActivity.imgBtnPlay) {
									GLActivity.imgBtnPlay.setImageResource(R.drawable.btn_pause);
								}
							} catch(IllegalStateException ise) {
								MusicHandlerRadio.state = MusicHandlerRadio.ERROR;
							}
						}

						if(null != GLActivity.imgBtnPlay) {
							GLActivity.imgBtnPlay.setImageResource(R.drawable.btn_pause);
						}
					}
					call = false;
				}

				break;
			// Off-hook changes nothing: a player paused on ringing stays paused until idle.
			case TelephonyManager.CALL_STATE_OFFHOOK:
				break;
			case TelephonyManager.CALL_STATE_RINGING:

				if(MusicHandlerRadio.state == MusicHandlerRadio.STARTED) {

					if(null != MainMenuActivity.musicHandlerRadio.mediaPlayer) {

						try {
							MainMenuActivity.musicHandlerRadio.mediaPlayer.pause();
							MusicHandlerRadio.state = MusicHandlerRadio.PAUSED; 

							call = true;
						} catch(IllegalStateException ise) {

							MusicHandlerRadio.state = MusicHandlerRadio.ERROR;
						}
					}

					if(null != GLActivity.imgBtnPlay) {
						GLActivity.imgBtnPlay.setImageResource(R.drawable.btn_play);
					}
				}

				break;
			}
		}
	}
}
