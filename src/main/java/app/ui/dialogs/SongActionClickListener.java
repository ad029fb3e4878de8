/*
 * Turns a tap on a MediaInfoBottomSheet row into an action on all songs of an Artist, then closes
 * the sheet. owner.callback must be a BottomSheetActions whose host is that Artist; for share and
 * delete its payload must also be an ArtistsFragment. Kind 0 plays the songs next, 1 enqueues
 * them, 2 calls addToPlaylist, 3 shares them, and any other kind opens a delete dialog.
 */
package app.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.music.model.Artist;
import code.com.music.app.dialogs.DeleteSongsDialog;
import code.com.music.app.fragments.artists.ArtistsFragment;
import code.com.music.app.fragments.artists.BottomSheetActions;
import code.com.music.app.helper.PlaybackHelper;
import code.com.music.app.util.ShareUtils;

import java.util.ArrayList;

import kotlin.Pair;

public final class SongActionClickListener implements View.OnClickListener
{
    public final MediaInfoBottomSheet owner;
    public final int kind;

    public SongActionClickListener(MediaInfoBottomSheet view , int value)
    {
        kind = value;
        owner = view;
    }

    @Override
    public void onClick(View view)
    {
        switch (kind)
        {
            case 0 : {
                BottomSheetActions binding = (BottomSheetActions)owner.callback;

                Artist artist = (Artist)binding.host;
                ArrayList songs = artist.getAllSongs();
                PlaybackHelper.playNext(songs);
                owner.dismiss();
                break;
            }

            case 1 : {
                BottomSheetActions component = (BottomSheetActions)owner.callback;
                Artist artist = (Artist)component.host;
                ArrayList songs = artist.getAllSongs();
                PlaybackHelper.enqueue(songs);
                owner.dismiss();
                break;
            }

            case 2 : {
                BottomSheetActions listener = (BottomSheetActions)owner.callback;
                listener.addToPlaylist();
                owner.dismiss();
                break;
            }

            case 3 : {
                BottomSheetActions listener = (BottomSheetActions)owner.callback;
                ArtistsFragment fragment = (ArtistsFragment)listener.payload;
                Context context = fragment.getContext();
                // getContext is null once the fragment is detached. In that case the share is
                // skipped, but the sheet still closes.
                if (context != null) {
                    Artist artist = (Artist)listener.host;
                    ArrayList songs = artist.getAllSongs();
                    Intent intent = ShareUtils.buildShareIntent(context,songs);
                    // A chooser with a null title makes the system ask the user for a target app
                    // instead of using a default one.
                    intent = Intent.createChooser(intent, null);
                    fragment.startActivity(intent);
                }
                owner.dismiss();
                break;
            }

            default:{
                BottomSheetActions listener = (BottomSheetActions)owner.callback;
                ArtistsFragment fragment = (ArtistsFragment)listener.payload;
                FragmentActivity activity = fragment.getActivity();

                // Without an activity there is no FragmentManager to show the dialog on, so the
                // dialog is skipped and only the sheet closes.
                if (activity != null) {
                    Artist host = (Artist)listener.host;
                    ArrayList songs = host.getAllSongs();
                    DeleteSongsDialog dialog = new DeleteSongsDialog();

                    // The songs are copied into a new ArrayList under the key extra_songs, so the
                    // dialog's arguments do not share the artist's list object.
                    Pair pair = new Pair("extra_songs", new ArrayList(songs));
                    dialog.setArguments(com.bumptech.glide.c_2.K(new Pair[] {pair}));
                    String tag = "DELETE_SONGS";

                    dialog.show(activity.getSupportFragmentManager(), tag);
                }
                owner.dismiss();
            }
        }
    }
}
