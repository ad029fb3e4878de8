/*
 * Parses an HTML string into styled text through HtmlCompat, passing flags, image getter and tag
 * handler through unchanged.
 */
package html

import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat

object HtmlUtils {
    @JvmStatic
    fun fromHtml(source: String, flags: Int, imageGetter: Html.ImageGetter?, tagHandler: Html.TagHandler?): Spanned =
        HtmlCompat.fromHtml(source, flags, imageGetter, tagHandler)
}
