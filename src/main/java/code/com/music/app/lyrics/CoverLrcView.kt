package code.com.music.app.lyrics

import android.content.Context
import android.util.AttributeSet

/** The lyrics over the player's cover: the lock screen's lyrics view in another place. */
class CoverLrcView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LrcView(context, attrs)
