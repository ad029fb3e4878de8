package app.ui.dialogs;

import android.view.View;

/**
 * Song sheet buttons: 0 play, 1 play next, 2 add to queue, 3 add to playlist, 4 share, 5 delete, 6
 * show details, and any other value open album. Each branch calls the SongInfoListener before
 * dismissing, so the listener runs while the sheet is still showing.
 */
public final class OptionClickListener implements View.OnClickListener
{
    public final MediaInfoBottomSheet owner;
    public final int kind;

    public OptionClickListener(MediaInfoBottomSheet view , int v)
    {
        kind = v;
        owner = view;
    }

    @Override
    public void onClick(View view){
        switch (kind)
        {
            default:{
                MediaInfoBottomSheet sheet = owner;
                // owner.callback must be a SongInfoListener, otherwise every branch throws
                // ClassCastException.
                SongInfoListener listener = (SongInfoListener)sheet.callback;
                listener.onOpenAlbum();
                owner.dismiss();
                break;
            }

            case 0 : {
                MediaInfoBottomSheet sheet = owner;
                SongInfoListener listener = (SongInfoListener)sheet.callback;
                listener.onPlay();
                owner.dismiss();
                break;
            }

            case 1 : {
                MediaInfoBottomSheet sheet = owner;
                SongInfoListener listener = (SongInfoListener)sheet.callback;
                listener.onPlayNext();
                owner.dismiss();
                break;
            }

            case 2 : {
                MediaInfoBottomSheet sheet = owner;
                SongInfoListener listener = (SongInfoListener)sheet.callback;
                listener.onAddToQueue();
                owner.dismiss();
                break;
            }

            case 3 : {
                MediaInfoBottomSheet sheet = owner;
                SongInfoListener listener = (SongInfoListener)sheet.callback;
                listener.onAddToPlaylist();
                owner.dismiss();
                break;
            }

            case 4 : {
                MediaInfoBottomSheet sheet = owner;
                SongInfoListener listener = (SongInfoListener)sheet.callback;
                listener.onShare();
                owner.dismiss();
                break;
            }

            case 5 : {
                MediaInfoBottomSheet sheet = owner;
                SongInfoListener listener = (SongInfoListener)sheet.callback;
                listener.onDelete();
                owner.dismiss();
                break;
            }

            case 6 : {
                MediaInfoBottomSheet sheet = owner;
                SongInfoListener listener = (SongInfoListener)sheet.callback;
                listener.onShowDetails();
                owner.dismiss();
                break;
            }
        }
    }

}
