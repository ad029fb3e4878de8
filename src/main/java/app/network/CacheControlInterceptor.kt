/*
 * Adds a Cache-Control header to each request before passing it on, allowing cached responses up
 * to 31536000 seconds (365 days) old.
 */
package app.network

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class CacheControlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .addHeader("Cache-Control", String.format(Locale.getDefault(), "max-age=31536000, max-stale=31536000"))
            .build()
        return chain.proceed(request)
    }

}
