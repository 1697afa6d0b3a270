/*
 * Receives broadcasts and reads the action plus the command, artist, album and track string extras
 * of each intent into local variables.
 */
package astral.worldsf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AstralBroadcast extends BroadcastReceiver{

    @Override
    public void onReceive(Context context,Intent intent) {

        String action = intent.getAction();
        String cmd =intent.getStringExtra("command");
        String artist =intent.getStringExtra("artist");
        String album =intent.getStringExtra("album");
        String track =intent.getStringExtra("track");
    }

}
