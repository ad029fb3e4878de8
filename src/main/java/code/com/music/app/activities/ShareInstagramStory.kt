package code.com.music.app.activities

import binding.EmptyShuffleBinding
import code.com.music.app.activities.base.AbsThemeActivity

/**
 * The "share to story" screen (EmptyShuffleBinding layout 1: toolbar, gradient background);
 * ThemeTinter kind 1 colours it from the cover. No screen of this tree opens it.
 */
class ShareInstagramStory : AbsThemeActivity() {
    lateinit var binding: EmptyShuffleBinding
}
