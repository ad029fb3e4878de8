package app.palette

import android.graphics.Bitmap
import androidx.palette.graphics.Palette

/** Palette.Builder with its filter list open to the caller. */
class PaletteBuilder(private val bitmap: Bitmap) {
    @JvmField
    val filters: MutableList<Palette.Filter> = ArrayList()

    fun generate(): Palette {
        val builder = Palette.from(bitmap).clearFilters()
        filters.forEach { builder.addFilter(it) }
        return builder.generate()
    }
}
