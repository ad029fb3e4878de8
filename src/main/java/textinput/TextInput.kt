package textinput

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Watches an EditText so emojis typed into it get their spans. */
class EmojiInputWatcher(@JvmField val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}

/** Editable factory shared by all emoji EditTexts. */
class WatcherEditableFactory : Editable.Factory() {
    companion object {
        @JvmField
        var instance: WatcherEditableFactory? = null
        @JvmField
        val lock = Any()
        @JvmField
        var watcherClass: Class<*>? = null
    }
}
