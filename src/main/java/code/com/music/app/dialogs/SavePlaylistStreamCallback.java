/*
 * Called with an output stream and its URI; when the stream is non-null it launches the dialog's
 * save coroutine on the IO dispatcher in the dialog's lifecycle scope, and a null stream does
 * nothing. Failures while launching are recorded with CrashReporter and shown as a toast, and Unit
 * is returned on every path.
 */
package code.com.music.app.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import android.net.Uri;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import code.com.music.app.db.PlaylistWithSongs;

import java.io.OutputStream;


import app.select.ToastHelper;

public final class SavePlaylistStreamCallback implements Function2<Object, Object, Object> {
    public final SavePlaylistDialog dialog;
    public final PlaylistWithSongs songs;

    public SavePlaylistStreamCallback(SavePlaylistDialog savePlaylistDialog, PlaylistWithSongs playlistWithSongs) {
        this.dialog = savePlaylistDialog;
        this.songs = playlistWithSongs;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SavePlaylistDialog savePlaylistDialog = this.dialog;
        PlaylistWithSongs playlistWithSongs = this.songs;
        OutputStream outputStream = (OutputStream) obj;
        Uri uri = (Uri) obj2;
        if (outputStream != null) {
            try {
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(savePlaylistDialog);
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // launch returns before the body runs on IO, so errors during the save do not
                // reach the catch below.
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SavePlaylistDialog$onCreate$1$1(outputStream, playlistWithSongs, savePlaylistDialog, uri, null));
            } catch (Exception e) {
                crash.CrashReporter.getInstance();
                crash.CrashReporter.recordException(e);
                // A null message appears as the text null through string concatenation.
                ToastHelper.showToast(savePlaylistDialog, "Something went wrong : " + e.getMessage(), 0);
            }
        }
        return Unit.INSTANCE;
    }
}
