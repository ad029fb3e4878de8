/*
 * Acts on an app shortcut: reads the shortcut type from a lazily provided intent extra, starts
 * MusicService with the matching smart playlist and shuffle mode, reports the shortcut as used,
 * and finishes within onCreate. Unknown types start nothing.
 */
package code.com.music.app.appshortcuts;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Bundle;

import app.launch.IntentExtraProvider;

import code.com.music.app.model.smartplaylist.AbsSmartPlaylist;
import code.com.music.app.model.smartplaylist.LastAddedPlaylist;
import code.com.music.app.model.smartplaylist.ShuffleAllPlaylist;
import code.com.music.app.model.smartplaylist.TopTracksPlaylist;
import code.com.music.app.service.MusicService;

import com.bumptech.glide.c_2;

import kotlin.Pair;
import kotlin.LazyKt;

import androidx.core.content.ContextCompat;

public final class AppShortcutLauncherActivity extends Activity {
    /**
     * The service is started, not bound, so playback goes on after this activity finishes; the
     * playlist and shuffle mode travel as intent extras.
     */
    public final void launchPlaylist(int i, AbsSmartPlaylist absSmartPlaylist) {
        Intent intent = new Intent(this, MusicService.class);
        intent.setAction("code.com.music.app.play.playlist");
        intent.putExtras(c_2.K(new Pair[]{new Pair("code.com.music.appintentextra.playlist", absSmartPlaylist), new Pair("code.com.music.app.intentextra.shufflemode", Integer.valueOf(i))}));
        startService(intent);
    }

    @Override
    // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The lazy value is read at once, so it acts as a direct lookup, and it must be a Number.
        long shortcutType = ((Number) LazyKt.lazy(new IntentExtraProvider(this, 1)).getValue()).longValue();
        // 0 starts shuffle-all with shuffle mode 1; 1 (top tracks) and 2 (last added) use mode 0.
        if (shortcutType == 0) {
            launchPlaylist(1, new ShuffleAllPlaylist());
            // When ShortcutManager is unavailable, only the usage report is skipped; playback has
            // already been requested.
            ShortcutManager shortcutManager = ContextCompat.getSystemService(this, ShortcutManager.class);
            if (shortcutManager != null) {
                shortcutManager.reportShortcutUsed("code.com.music.app.appshortcuts.id.shuffle_all");
            }
        } else if (shortcutType == 1) {
            launchPlaylist(0, new TopTracksPlaylist());
            ShortcutManager shortcutManager2 = ContextCompat.getSystemService(this, ShortcutManager.class);
            if (shortcutManager2 != null) {
                shortcutManager2.reportShortcutUsed("code.com.music.app.appshortcuts.id.top_tracks");
            }
        } else if (shortcutType == 2) {
            launchPlaylist(0, new LastAddedPlaylist());
            ShortcutManager shortcutManager3 = ContextCompat.getSystemService(this, ShortcutManager.class);
            if (shortcutManager3 != null) {
                shortcutManager3.reportShortcutUsed("code.com.music.app.appshortcuts.id.last_added");
            }
        }
        finish();
    }
}
