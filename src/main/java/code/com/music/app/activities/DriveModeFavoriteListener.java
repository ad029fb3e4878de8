package code.com.music.app.activities;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import code.com.music.app.helper.PlaybackHelper;
import code.com.music.app.model.Song;

import mi.c0_2;
import mi.l0_2;

import ti.d_2;
import ti.e_2;

public final class DriveModeFavoriteListener implements View.OnClickListener {
    public final DriveModeActivity activity;

    public DriveModeFavoriteListener(DriveModeActivity driveModeActivity) {
        this.activity = driveModeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = DriveModeActivity.classFlags;
        Song song = PlaybackHelper.INSTANCE.getCurrentSong();
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.activity);
        e_2 dispatcher = l0_2.a;
        // Favorite toggles for the song current at click time, in the activity's lifecycle scope,
        // so it is cancelled if the activity is destroyed.
        c0_2.s(scope, d_2.Y, null, new DriveModeActivity$toggleFavorite$1(this.activity, song, null), 2);
    }
}
