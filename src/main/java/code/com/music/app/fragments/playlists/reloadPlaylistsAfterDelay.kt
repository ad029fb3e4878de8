/*
 * Suspends for 200 ms, then asks the library view model to reload the playlists.
 */
package code.com.music.app.fragments.playlists

import code.com.music.app.fragments.ReloadType
import kotlinx.coroutines.delay

suspend fun PlaylistsFragment.reloadPlaylistsAfterDelay() {
    delay(200)
    libraryViewModel().reload(ReloadType.Playlists)
}
