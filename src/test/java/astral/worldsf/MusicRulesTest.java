/*
 * Checks MusicHandlerRadio's player states and SettingsHandlerAFX's stored fallbacks against
 * ShadowMediaPlayer, with Host.CaptureRange giving the Visualizer a capture range. Before each
 * test the statics are reset, every radio channel is made playable and channel 18 is chosen.
 * startRadioLinkPlayer reaches its states on another thread, so the tests wait on the shared
 * static state through Host.waitFor, then call the handler's callbacks directly.
 */
package astral.worldsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The rules the music rests on: MusicHandlerRadio's states and the stored settings' fallbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.CaptureRange.class)
public class MusicRulesTest {

	Activity activity;
	MusicHandlerRadio music;

	@Before
	public void handler() throws Exception {
		Host.reset();
		Host.radio();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		music = MusicHandlerRadio.getMusicHandlerRadio(activity);
		// Host.radio leaves channel 49 chosen, so 18 is chosen again here.
		SettingsHandlerAFX.chooseChannel(18);
	}

	@Test
	public void aPreparedPlayerStartsOnlyWhenAskedOrWhenTheRadioIsOnAndNotPaused() throws Exception {
		SettingsHandlerAFX.musicAllowed = true;
		music.startRadioLinkPlayer();
		assertTrue(Host.waitFor(MusicHandlerRadio.PREPARED));
		assertFalse(music.filePlaying);
		// visualizerHandler may still be null when PREPARED is seen, so it is polled for up to
		// about ten seconds.
		for (int i = 0; i < 1000 && music.visualizerHandler == null; i++) Thread.sleep(10);
		// Music may be visualized: the capture is linked to the player.
		assertTrue(music.visualizerHandler.mVisualizer.getEnabled());

		SettingsHandlerAFX.radioOn = true;
		GLActivity.pressedPauseOnPaid = true;
		// Calling onPrepared by hand tests its rule: with the radio on but pause pressed the state
		// stays PREPARED, and without the pause it moves to STARTED.
		music.onPrepared(music.mediaPlayer);
		assertEquals(MusicHandlerRadio.PREPARED, MusicHandlerRadio.state);
		GLActivity.pressedPauseOnPaid = false;
		music.onPrepared(music.mediaPlayer);
		assertEquals(MusicHandlerRadio.STARTED, MusicHandlerRadio.state);

		// Returning true marks the error as handled, and the state must become ERROR.
		assertTrue(music.onError(music.mediaPlayer, MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0));
		assertEquals(MusicHandlerRadio.ERROR, MusicHandlerRadio.state);
	}

	@Test
	public void releaseStopsOnlyAStartedPlayerAndAlwaysEnds() throws Exception {
		SettingsHandlerAFX.radioOn = true;
		music.startRadioLinkPlayer();
		assertTrue(Host.waitFor(MusicHandlerRadio.STARTED));
		MediaPlayerT player = music.mediaPlayer;
		music.releasePlayer();
		assertEquals(MusicHandlerRadio.END, MusicHandlerRadio.state);
		// The shadow's own state shows that the underlying player ended too, not just the
		// handler's static.
		assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) Shadow.extract(player)).getState());

		// A new player is built for the next stream; a paused one is released without stop().
		music.startRadioLinkPlayer();
		assertTrue(Host.waitFor(MusicHandlerRadio.STARTED));
		assertTrue(player != music.mediaPlayer);
		music.mediaPlayer.pause();
		// The state is set by hand so that releasePlayer sees PAUSED and takes its path without
		// stop().
		MusicHandlerRadio.state = MusicHandlerRadio.PAUSED;
		music.releasePlayer();
		assertEquals(MusicHandlerRadio.END, MusicHandlerRadio.state);
	}

	@Test
	public void withNoStoredChannelTheRadioPlaysChannel18AndAStoredOneIsKept() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		SettingsHandlerAFX.chooseChannel(18);
		// Choosing 3 after 18 shows that valuesOnCreate sets channel 18 and its link itself when
		// nothing is stored.
		String link18 = SettingsHandlerAFX.radioLink;
		SettingsHandlerAFX.chooseChannel(3);
		new SettingsHandlerAFX(null, activity, false).valuesOnCreate();
		assertEquals(18, SettingsHandlerAFX.channel);
		assertEquals(link18, SettingsHandlerAFX.radioLink);
		assertTrue(MainMenuActivity.enableMusic);
		assertFalse(SettingsHandlerAFX.radioOn);

		// The channel is stored as a string and visualize as a boolean. commit writes them before
		// valuesOnCreate reads them.
		prefs.edit().putString("channel", "5").putBoolean("visualize", false).commit();
		new SettingsHandlerAFX(null, activity, false).valuesOnCreate();
		assertEquals(5, SettingsHandlerAFX.channel);
		assertFalse(MainMenuActivity.enableMusic);
	}
}
