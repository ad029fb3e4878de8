/*
 * Handles a tap on a MediaInfoBottomSheet button. Kind 0 only closes the sheet. Any other kind
 * calls invoke on the sheet's callback as a DeletePlaylistListener, then closes the sheet.
 */
package app.ui.dialogs;

import android.view.View;

import code.com.music.app.fragments.playlists.DeletePlaylistListener;

public final class PlaylistClickListener implements View.OnClickListener
{
    public final MediaInfoBottomSheet owner;
    public final int kind;

    public PlaylistClickListener(MediaInfoBottomSheet view , int v)
    {
        kind = v;
        owner = view;
    }

    @Override
    public void onClick(View view){

        switch (kind)
        {
            // The callback runs before dismiss, while the sheet is still showing.
            default:{
                MediaInfoBottomSheet sheet = owner;
                DeletePlaylistListener listener = (DeletePlaylistListener)sheet.callback;
                listener.invoke();
                owner.dismiss();
                break;
            }
            case 0:{
                owner.dismiss();
            }
        }

    }
}
