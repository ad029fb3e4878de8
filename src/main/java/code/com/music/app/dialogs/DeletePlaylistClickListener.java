package code.com.music.app.dialogs;

import android.content.DialogInterface;

import java.util.List;

import code.com.music.app.fragments.FragmentRenameHelper;

import lh.e_2;

import mi.c0_2;

import ti.d_2;

public final class DeletePlaylistClickListener implements DialogInterface.OnClickListener {
    public final DeletePlaylistDialog dialog;
    public final List items;

    public DeletePlaylistClickListener(DeletePlaylistDialog deletePlaylistDialog, List list) {
        this.dialog = deletePlaylistDialog;
        this.items = list;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Songs in the listed playlists are deleted before the playlists, and both calls return
        // before the coroutine launches.
        Object helper = this.dialog.renameHelper;
        ((FragmentRenameHelper) ((e_2) helper).getValue()).deleteSongsInPlaylists(this.items);
        ((FragmentRenameHelper) ((e_2) helper).getValue()).deletePlaylists(this.items);
        c0_2.s(c0_2.b(d_2.Y), null, null, new DeletePlaylistDialog$onCreateDialog$1$1(this.dialog, null), 3);
    }
}
