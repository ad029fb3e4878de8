/*
 * A coroutine body that, when run, asks its DeletePlaylistDialog's activity-wide LibraryViewModel
 * to reload the playlists. The reload is queued behind earlier playlist writes.
 */
package code.com.music.app.dialogs;

import code.com.music.app.fragments.LibraryViewModel;
import code.com.music.app.fragments.ReloadType;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Runs after the playlists were deleted: the playlists tab reloads. */
public final class DeletePlaylistDialog$onCreateDialog$1$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final DeletePlaylistDialog dialog;

    public DeletePlaylistDialog$onCreateDialog$1$1(DeletePlaylistDialog dialog, Continuation<? super Unit> continuation) {
        this.dialog = dialog;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // renameHelper is a public field so this class can reach it. getValue creates the view
        // model on first use.
        dialog.renameHelper.getValue().reload(ReloadType.Playlists);
        return Unit.INSTANCE;
    }
}
