/*
 * Wraps an OkHttpClient as a Call.Factory; every mode value, 0 or otherwise, creates the call with
 * client.newCall(request).
 */
package app.network

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

internal class CallFactory(private val client: OkHttpClient, val mode: Int) : Call.Factory {
    override fun newCall(request: Request): Call {
        return when (mode) {
            0 -> client.newCall(request)
            else-> client.newCall(request)
        }
    }
}
