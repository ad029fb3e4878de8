package datasource

import android.net.Uri

/** Builds a media3 DataSpec from the positional form the DRM callback uses. */
fun DataSpec(
    uri: Uri,
    httpMethod: Int,
    httpBody: ByteArray?,
    headers: Map<String, String>,
    position: Long,
    length: Long,
    flags: Int
): androidx.media3.datasource.DataSpec = androidx.media3.datasource.DataSpec.Builder()
    .setUri(uri).setHttpMethod(httpMethod).setHttpBody(httpBody).setHttpRequestHeaders(headers)
    .setPosition(position).setLength(length).setFlags(flags).build()
