/*
 * Sends a POST through a Media3 data source and reads the whole response into memory.
 */
package network

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSourceInputStream
import androidx.media3.datasource.DataSpec

object DrmPostHelper {
    /** POSTs [body] to [url] with [headers] and returns the whole response. */
    @JvmStatic
    fun executePost(dataSource: DataSource, url: String?, body: ByteArray?, headers: Map<String, String>): ByteArray {
        // A null url becomes an empty URI. Gzip is allowed, and use closes the stream even when
        // reading fails.
        val spec = DataSpec.Builder().setUri(url ?: "").setHttpMethod(DataSpec.HTTP_METHOD_POST)
            .setHttpBody(body).setHttpRequestHeaders(headers).setFlags(DataSpec.FLAG_ALLOW_GZIP).build()
        return DataSourceInputStream(dataSource, spec).use { it.readBytes() }
    }
}
