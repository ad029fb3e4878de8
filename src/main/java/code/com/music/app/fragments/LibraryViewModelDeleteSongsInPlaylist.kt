/*
 * Deletes the given songs through the Room repository, then reloads playlists, then reports a
 * favorite state change to PlaybackHelper, in that order.
 */
package code.com.music.app.fragments

import code.com.music.app.App
import code.com.music.app.db.SongEntity
import code.com.music.app.helper.PlaybackHelper

suspend fun LibraryViewModel.deleteSongsInPlaylist(songs: List<SongEntity>) {
    repository.roomRepository.deleteSongsInPlaylist(songs)
    reload(ReloadType.Playlists)
    PlaybackHelper.favoriteStateChanged(App.instance)
}
