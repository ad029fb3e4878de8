package app.bridge

import androidx.webkit.WebViewFeature
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface

/** Replies to a page's message through the WebView's reply boundary. */
class ReplyProxy(@JvmField val boundary: JsReplyProxyBoundaryInterface) {
    fun postMessage(message: String) = boundary.postMessage(message)
}

/** A WebView feature this app checks. */
class WebFeature(private val name: String) {
    fun isSupported(): Boolean = WebViewFeature.isFeatureSupported(name)
}

object WebFeatures {
    @JvmField
    val messagePayload = WebFeature(WebViewFeature.WEB_MESSAGE_ARRAY_BUFFER)
}
