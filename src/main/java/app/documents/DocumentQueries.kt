package app.documents

import android.content.Context
import android.net.Uri

object DocumentQueries {
    /** One column of a SAF document, or null when it cannot be read. */
    @JvmStatic
    fun queryColumn(uri: Uri, context: Context, column: String): String? = try {
        context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null
        }
    } catch (e: Exception) {
        null
    }
}
