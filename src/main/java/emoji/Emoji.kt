package emoji

import android.text.Spannable
import android.text.TextPaint
import androidx.core.view.p0_2
import sqlite.SqlConnection

/** Metadata of one emoji in the font, with the cached "font draws it itself" flags. */
open class EmojiRasterizer {
    @JvmField
    var cacheFlags = 0
    @JvmField
    var metadataItem = p0_2()

    fun getMetadataItem(): p0_2 = metadataItem
}

/** Span that marks a replaced emoji in the text. */
open class EmojiSpan

/** The span that draws one emoji with its metadata. */
class GlyphSpan(@JvmField val metadata: EmojiRasterizer) : EmojiSpan()

/** Makes the spans for replaced emojis. */
open class SpanFactory

/** A factory or resetter chosen by kind. */
open class TaggedCallback(@JvmField val kind: Int) : SpanFactory()

/** Tells whether the font already draws a character sequence. */
interface GlyphChecker

class DefaultGlyphChecker : GlyphChecker {
    @JvmField
    val textPaint = TextPaint()

    companion object {
        @JvmField
        val builderCache = ThreadLocal<StringBuilder>()
    }
}

/** Receives each emoji match found by the processor. */
interface ProcessCallback {
    fun handleEmoji(text: CharSequence, start: Int, end: Int, rasterizer: EmojiRasterizer): Boolean
    fun getResult(): Any?
}

/** Marks the matches of an excluded sequence so the font's own rendering is kept. */
class ExclusionCallback(@JvmField val sequence: String, @JvmField val kind: Int) : ProcessCallback {
    override fun handleEmoji(text: CharSequence, start: Int, end: Int, rasterizer: EmojiRasterizer): Boolean {
        if (start == 0 && end == sequence.length) rasterizer.cacheFlags = rasterizer.cacheFlags or 4
        return true
    }

    override fun getResult(): Any? = this
}

/** Adds the spans for matched emojis. */
interface EmojiCallback {
    fun applySpan(source: CharSequence, start: Int, end: Int, metadata: EmojiRasterizer): Boolean
    fun getResult(): Any?
}

/** A spannable wrapper that records that spans were added. */
class ModificationSpannable(private val spannable: Spannable) : Spannable by spannable {
    override fun toString(): String = spannable.toString()
}

/** Room's callback for each newly opened connection. */
interface ConnectionCallback {
    fun onOpened(connection: SqlConnection)
}

/** Text that holds emoji spans. */
open class EmojiSpannable
