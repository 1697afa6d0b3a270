/*
 * Shows the radio handler's shared song list as two-line rows and returns the tapped row's
 * position to the calling activity, then closes.
 */
package astral.worldsf;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

/**
 * Lists the songs of MusicHandlerRadio, already sorted by artist. A pick returns its index to
 * GLActivity under result code 999.
 */
public class PlayListActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Each songsList entry must be a map with songTitle and songArtist keys; the title fills
		// the first text line and the artist the second.
		setListAdapter(new SimpleAdapter(this, MainMenuActivity.musicHandlerRadio.songsList,
				android.R.layout.simple_list_item_2, new String[] { "songTitle", "songArtist" },
				new int[] { android.R.id.text1, android.R.id.text2 }));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent in = new Intent();
		// The row position doubles as the songsList index because the adapter shows the list in
		// its own order.
		in.putExtra("songIndex", position);
		setResult(999, in);
		finish();
	}
}
