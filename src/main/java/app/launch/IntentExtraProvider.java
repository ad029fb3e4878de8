/*
 * Reads one typed extra or argument from a source object, where kind decides both the source's
 * type and the key: kind 0 reads an Intent, kind 1 a shortcut launcher activity's intent, and
 * kinds 2 to 5 and any other value read the Bundle arguments of a playlist dialog. Values of the
 * wrong type count as absent. Kinds 0 to 2 return null or a default when absent, while the
 * remaining kinds throw IllegalArgumentException carrying the missing key. The source must match
 * the kind's expected type or the cast throws ClassCastException.
 */
package app.launch;

import kotlin.jvm.functions.Function0;

import android.content.Intent;
import android.os.Bundle;

import code.com.music.app.appshortcuts.AppShortcutLauncherActivity;
import code.com.music.app.db.PlaylistEntity;
import code.com.music.app.db.PlaylistWithSongs;
import code.com.music.app.dialogs.CreatePlaylistDialog;
import code.com.music.app.dialogs.DeletePlaylistDialog;
import code.com.music.app.dialogs.RemoveSongFromPlaylistDialog;
import code.com.music.app.dialogs.RenamePlaylistDialog;
import code.com.music.app.dialogs.SavePlaylistDialog;

import java.util.List;

public final class IntentExtraProvider implements Function0<Object> {

    public final int kind;
    public final Object source;

    public IntentExtraProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Long l;
        int kind = this.kind;
        Object obj = this.source;
        switch (kind) {
            case 0:
                Object obj2;
                Bundle extras = ((Intent) obj).getExtras();
                if (extras != null) {
                    obj2 = extras.get("expand_panel");
                } else {
                    obj2 = null;
                }
                // A value stored under expand_panel with another type, such as the string "true",
                // yields null just like a missing extra.
                if (!(obj2 instanceof Boolean)) {
                    obj2 = null;
                }
                return (Boolean) obj2;
            case 1:
                Bundle extras2;
                Object obj3 = null;
                Intent intent = ((AppShortcutLauncherActivity) obj).getIntent();
                // Both a null intent and an intent without extras leave obj3 null, which falls
                // through to the default.
                if (intent != null && (extras2 = intent.getExtras()) != null) {
                    obj3 = extras2.get("code.com.music.app.appshortcuts.ShortcutType");
                }
                if (!(obj3 instanceof Long)) {
                    obj3 = null;
                }
                Long l2 = (Long) obj3;
                if (l2 != null) {
                    l = l2;
                } else {
                    // When the extra is missing or not a Long, the result is 4; for example an
                    // Integer 2 stored under the key is not a Long and also gives 4.
                    l = 4L;
                }
                return l;
            case 2:
                Bundle arguments = ((CreatePlaylistDialog) obj).getArguments();
                if (arguments != null) {
                    // obj is reused here to hold the argument value, since the source reference is
                    // no longer needed in this case.
                    obj = arguments.get("extra_songs");
                } else {
                    obj = null;
                }
                if (!(obj instanceof List)) {
                    obj = null;
                }
                // Unlike the cases below, a missing extra_songs list returns null instead of
                // throwing.
                return (List) obj;
            case 3:
                Bundle arguments2 = ((DeletePlaylistDialog) obj).getArguments();
                Object obj4;
                if (arguments2 != null) {
                    obj4 = arguments2.get("extra_playlist");
                } else {
                    obj4 = null;
                }
                if (!(obj4 instanceof List)) {
                    obj4 = null;
                }
                List list = (List) obj4;
                if (list != null) {
                    return list;
                }
                // The exception message is just the key name, so the caller sees which argument
                // was absent.
                throw new IllegalArgumentException("extra_playlist");
            case 4:
                Bundle arguments3 = ((RemoveSongFromPlaylistDialog) obj).getArguments();
                Object obj5;
                if (arguments3 != null) {
                    obj5 = arguments3.get("extra_songs");
                } else {
                    obj5 = null;
                }
                if (!(obj5 instanceof List)) {
                    obj5 = null;
                }
                List list2 = (List) obj5;
                if (list2 != null) {
                    return list2;
                }
                throw new IllegalArgumentException("extra_songs");
            case 5:
                Bundle arguments4 = ((RenamePlaylistDialog) obj).getArguments();
                Object obj6;
                if (arguments4 != null) {
                    obj6 = arguments4.get("extra_playlist_id");
                } else {
                    obj6 = null;
                }
                // Only a PlaylistEntity object under extra_playlist_id passes; a number stored
                // there is treated as missing and throws.
                if (!(obj6 instanceof PlaylistEntity)) {
                    obj6 = null;
                }
                PlaylistEntity playlistEntity = (PlaylistEntity) obj6;
                if (playlistEntity != null) {
                    return playlistEntity;
                }
                throw new IllegalArgumentException("extra_playlist_id");
            default:
                Bundle arguments5 = ((SavePlaylistDialog) obj).getArguments();
                Object obj7;
                if (arguments5 != null) {
                    obj7 = arguments5.get("extra_playlist");
                } else {
                    obj7 = null;
                }
                // The same extra_playlist key as the delete dialog is read here, but a
                // PlaylistWithSongs is expected instead of a List.
                if (!(obj7 instanceof PlaylistWithSongs)) {
                    obj7 = null;
                }
                PlaylistWithSongs playlistWithSongs = (PlaylistWithSongs) obj7;
                if (playlistWithSongs != null) {
                    return playlistWithSongs;
                }
                throw new IllegalArgumentException("extra_playlist");
        }
    }

}
