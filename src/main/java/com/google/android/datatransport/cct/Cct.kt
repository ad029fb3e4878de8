package com.google.android.datatransport.cct

import com.google.firebase.encoders.DataEncoder
import java.net.URL

/** A CCT upload request: [a] the URL, [b] the batched log request, [c] the API key. */
class a_2(@JvmField val a: URL, @JvmField val b: Any, @JvmField val c: String?)

/** A CCT upload response: the status [a], the redirect [b], the wait before the next request [c]. */
class b_2(@JvmField val a: Int, @JvmField val b: URL?, @JvmField val c: Long)

/** The CCT backend's settings: [a] the request encoder, [g] the read timeout in ms. */
class c_2(@JvmField val a: DataEncoder, @JvmField val g: Int)
