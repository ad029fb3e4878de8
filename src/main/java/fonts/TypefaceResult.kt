package fonts

import android.graphics.Typeface

/** A typeface, or the code of why none was loaded (0 is success). */
class TypefaceResult(@JvmField val typeface: Typeface?, @JvmField val resultCode: Int)
