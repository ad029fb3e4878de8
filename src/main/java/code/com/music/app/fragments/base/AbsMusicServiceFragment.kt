/*
 * Keeps each screen registered with its host activity for music service events from attach to
 * detach. A host that is not an AbsMusicServiceActivity leaves serviceActivity null, and then
 * nothing is registered.
 */
package code.com.music.app.fragments.base

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import code.com.music.app.activities.base.AbsMusicServiceActivity
import code.com.music.app.interfaces.MusicServiceEventListener

/**
 * A screen inside an AbsMusicServiceActivity: it is registered for the music service's events
 * while attached.
 */
open class AbsMusicServiceFragment(@LayoutRes layout: Int) : Fragment(layout), MusicServiceEventListener {

    /**
     * Layout 0 makes the base Fragment inflate nothing unless onCreateView is overridden.
     */
    constructor() : this(0)

    var serviceActivity: AbsMusicServiceActivity? = null
        private set

    /** The fade the screens use when they navigate. */
    val navOptions: NavOptions
        get() = NavOptions.Builder()
            .setEnterAnim(android.R.anim.fade_in).setExitAnim(android.R.anim.fade_out)
            .setPopEnterAnim(android.R.anim.fade_in).setPopExitAnim(android.R.anim.fade_out)
            .build()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        serviceActivity = context as? AbsMusicServiceActivity
        serviceActivity?.addMusicServiceEventListener(this)
    }

    override fun onDetach() {
        // Removed before the reference is cleared, so the activity no longer holds this detached
        // screen.
        serviceActivity?.removeMusicServiceEventListener(this)
        serviceActivity = null
        super.onDetach()
    }
}
