/*
 * Turns a click into one call on the host adapter's listener, choosing the call by the action code
 * fixed at construction.
 */
package app.recycler;

import android.view.View;

import com.elnotor.v4appprofree.adapter.SongDownloadAdapter;

public final class ActionClickListener implements View.OnClickListener {

    public final int action;
    public final SongDownloadAdapter host;

    public ActionClickListener(SongDownloadAdapter songDownloadAdapter, int i) {
        this.action = i;
        this.host = songDownloadAdapter;

    }

    @Override
    public void onClick(View view) {
        // Code 0 plays now, 1 adds to the queue and 2 plays next; any other code, such as 3 or -1,
        // calls onStop.
        switch (action) {
            case 0:
                host.getListener().playNow();
                return;
            case 1:
                host.getListener().addToQueue();
                return;
            case 2:
                host.getListener().playNext();
                return;
            default:
                host.getListener().onStop();
                return;
        }
    }
}
