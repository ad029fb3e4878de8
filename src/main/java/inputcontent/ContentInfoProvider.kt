/*
 * Exposes a shared content item's URI, description and optional link, and a call that requests
 * permission to it.
 */
package inputcontent

import android.content.ClipDescription
import android.net.Uri

/** androidx.core InputContentInfoCompat implementation. */
interface ContentInfoProvider {
    fun getInfo(): Any?
    fun getContentUri(): Uri?
    fun requestPermission()
    fun getLinkUri(): Uri?
    fun getDescription(): ClipDescription?
}
