package app.style

import android.content.Context
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat
import androidx.core.content.ContextCompat

/** A fresh copy of a drawable resource, so views never share one background. */
class BackgroundDrawable(context: Context, res: Int) : DrawableWrapperCompat(ContextCompat.getDrawable(context, res)!!.mutate())
