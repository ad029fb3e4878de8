package callbacks

import app.ads.SearchAdCallback
import code.com.music.app.fragments.home.HomeFragment

/**
 * A screen's callback carried by sheets and ad flows; kind tells the target's type (22 the home
 * screen, 21 the main activity, 5 the player controls, 15 a player, 19 the playlists).
 */
class ActionCallback(val target: Any, val kind: Int) : SearchAdCallback {

    override fun openSearchScreen() {
        if (kind == 22) {
            (target as HomeFragment).openSearchOnline()
        }
    }
}
