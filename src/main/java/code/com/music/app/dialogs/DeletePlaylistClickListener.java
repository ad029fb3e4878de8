/*
 * On a dialog button click, removes the songs of the given playlists and then the playlists
 * themselves through the dialog's LibraryViewModel, then launches the dialog's follow-up
 * coroutine.
 */
package code.com.music.app.dialogs;

import android.content.DialogInterface;

import java.util.List;

import code.com.music.app.fragments.LibraryViewModel;

import kotlin.Lazy;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.Dispatchers;

public final class DeletePlaylistClickListener implements DialogInterface.OnClickListener {
    public final DeletePlaylistDialog dialog;
    public final List items;

    public DeletePlaylistClickListener(DeletePlaylistDialog deletePlaylistDialog, List list) {
        this.dialog = deletePlaylistDialog;
        this.items = list;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both calls get the same view model from the Lazy, and song deletion is requested before
        // playlist deletion.
        Object helper = this.dialog.renameHelper;
        ((LibraryViewModel) ((Lazy) helper).getValue()).deleteSongsInPlaylists(this.items);
        ((LibraryViewModel) ((Lazy) helper).getValue()).deletePlaylists(this.items);
        // The scope is created here with no parent job, so this coroutine is not tied to the
        // dialog's lifecycle.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeletePlaylistDialog$onCreateDialog$1$1(this.dialog, null));
    }
}
