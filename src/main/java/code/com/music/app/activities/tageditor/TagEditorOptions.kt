package code.com.music.app.activities.tageditor

import org.jaudiotagger.tag.TagOptionSingleton

/** The tag editors' jaudiotagger set-up, made once (TagEditorDefaults.instance). */
class TagEditorOptions {
    /** Artwork is handled without javax.imageio, which Android lacks. */
    fun apply() {
        TagOptionSingleton.getInstance().isAndroid = true
    }
}
