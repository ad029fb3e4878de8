package com.google.common.util.concurrent

import app.bridge.ReplyProxy
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import java.util.concurrent.Callable

/** Makes the reply-proxy peer of a WebView reply boundary. */
class b1_2(private val boundary: Any, private val kind: Int) : Callable<Any> {
    override fun call(): Any = ReplyProxy(boundary as JsReplyProxyBoundaryInterface)
}
