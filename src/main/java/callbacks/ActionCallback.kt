package callbacks

import app.ads.SearchAdCallback
import app.sort.SortListener
import code.com.music.app.fragments.playlists.PlaylistsFragment
import code.com.music.app.fragments.home.HomeFragment

/**
 * A screen's callback carried by sheets and ad flows; kind tells the target's type (22 the home
 * screen, 21 the main activity, 5 the player controls, 15 a player, 19 the playlists).
 */
class ActionCallback(val target: Any, val kind: Int) : SearchAdCallback, SortListener {

    /** Kind 19: the order picked in the playlists' sort sheet (labels of SwitchSupplier 16). */
    override fun setSortOrder(sortOrder: Int) {
        if (kind == 19) {
            (target as PlaylistsFragment).applySortOrder(
                listOf("name", "name DESC", "playlist_song_count", "playlist_song_count DESC")[sortOrder]
            )
        }
    }

    override fun openSearchScreen() {
        if (kind == 22) {
            (target as HomeFragment).openSearchOnline()
        }
    }
}
