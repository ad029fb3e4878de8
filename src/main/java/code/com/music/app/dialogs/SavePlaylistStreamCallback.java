package code.com.music.app.dialogs;

import functions.p_2;

import android.net.Uri;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import code.com.music.app.db.PlaylistWithSongs;

import java.io.OutputStream;

import mi.c0_2;
import mi.l0_2;

import ti.d_2;
import ti.e_2;

import app.select.ToastHelper;

public final class SavePlaylistStreamCallback implements p_2 {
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
        // A null stream skips the save without showing any message.
        if (outputStream != null) {
            try {
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(savePlaylistDialog);
                e_2 dispatcher = l0_2.a;
                c0_2.s(scope, d_2.Y, null, new SavePlaylistDialog$onCreate$1$1(outputStream, playlistWithSongs, savePlaylistDialog, uri, null), 2);
            } catch (Exception e) {
                gd.a_2.a().getClass();
                gd.a_2.c(e);
                ToastHelper.showToast(savePlaylistDialog, "Something went wrong : " + e.getMessage(), 0);
            }
        }
        return lh.p_2.a;
    }
}
