/*
 * On a click, takes the current song and launches the activity's toggleFavorite work for it on the
 * IO dispatcher in the activity's lifecycle scope, so the work is cancelled when that lifecycle is
 * destroyed.
 */
package code.com.music.app.activities;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import code.com.music.app.helper.PlaybackHelper;
import code.com.music.app.model.Song;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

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
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // The song is read before launch, so the coroutine acts on the song that was current at
        // the click.
        BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, this.activity.toggleFavorite(song));
    }
}
