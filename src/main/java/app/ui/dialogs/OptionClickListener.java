/*
 * Turns a tap on one option row of a MediaInfoBottomSheet into a single MenuActions call, chosen
 * by the kind fixed when the listener is built, and then closes the sheet.
 */
package app.ui.dialogs;

import android.view.View;

/**
 * Song sheet rows: 0 details, 1 play next, 2 add to queue, 3 add to playlist, 4 open album, 5 open
 * artist, 6 share, and any other value delete. Each branch calls the MenuActions before
 * dismissing, so the listener runs while the sheet is still showing.
 */
public final class OptionClickListener implements View.OnClickListener
{
    public final MediaInfoBottomSheet owner;
    /**
     * Fixed at construction. Any value outside 0..6 lands in the default branch and deletes the
     * song, so a new row needs its own case added here before it is given a new kind.
     */
    public final int kind;

    public OptionClickListener(MediaInfoBottomSheet view , int v)
    {
        kind = v;
        owner = view;
    }

    /**
     * The clicked view is ignored. owner.callback is read when the tap happens, not at
     * construction, so the sheet's callback only has to be set before the tap.
     */
    @Override
    public void onClick(View view){
        switch (kind)
        {
            // Negative kinds reach this branch as well as 7 and above, so kind 7 and kind -1 both
            // call deleteSong.
            default:{
                MediaInfoBottomSheet sheet = owner;
                // owner.callback must be a MenuActions, otherwise every branch throws
                // ClassCastException.
                MenuActions listener = (MenuActions)sheet.callback;
                listener.deleteSong();
                owner.dismiss();
                break;
            }

            case 0 : {
                MediaInfoBottomSheet sheet = owner;
                MenuActions listener = (MenuActions)sheet.callback;
                listener.showSongDetails();
                owner.dismiss();
                break;
            }

            case 1 : {
                MediaInfoBottomSheet sheet = owner;
                MenuActions listener = (MenuActions)sheet.callback;
                listener.playNext();
                owner.dismiss();
                break;
            }

            case 2 : {
                MediaInfoBottomSheet sheet = owner;
                MenuActions listener = (MenuActions)sheet.callback;
                listener.addToQueue();
                owner.dismiss();
                break;
            }

            case 3 : {
                MediaInfoBottomSheet sheet = owner;
                MenuActions listener = (MenuActions)sheet.callback;
                listener.addToPlaylist();
                owner.dismiss();
                break;
            }

            case 4 : {
                MediaInfoBottomSheet sheet = owner;
                MenuActions listener = (MenuActions)sheet.callback;
                listener.openAlbum();
                owner.dismiss();
                break;
            }

            case 5 : {
                MediaInfoBottomSheet sheet = owner;
                MenuActions listener = (MenuActions)sheet.callback;
                listener.openArtist();
                owner.dismiss();
                break;
            }

            case 6 : {
                MediaInfoBottomSheet sheet = owner;
                MenuActions listener = (MenuActions)sheet.callback;
                listener.shareSong();
                owner.dismiss();
                break;
            }
        }
    }

}
