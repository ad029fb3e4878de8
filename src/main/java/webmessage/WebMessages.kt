package webmessage

import android.net.Uri
import android.webkit.WebView
import app.bridge.ReplyProxy

/** A message a page posted: text or an array buffer. */
class PostedMessage private constructor(@JvmField val data: String?, @JvmField val arrayBuffer: ByteArray?) {
    constructor(data: String?) : this(data, null)
    constructor(arrayBuffer: ByteArray) : this(null, arrayBuffer)
}

/** Receives the messages pages post to the app. */
interface MessageListener {
    fun onPostMessage(view: WebView, message: PostedMessage, sourceOrigin: Uri, isMainFrame: Boolean, replyProxy: ReplyProxy)
}
