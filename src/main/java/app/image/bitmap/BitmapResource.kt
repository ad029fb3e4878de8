package app.image.bitmap

import android.graphics.Bitmap
import androidx.palette.graphics.Palette

/** A bitmap with the palette made from it. */
class BitmapResource(@JvmField val bitmap: Bitmap?, @JvmField val palette: Palette?)
