package drawables

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import resource.Resource

/** Wraps a bitmap resource as a drawable made on first use. */
class LazyDrawableResource(private val resources: Resources, private val bitmapResource: Resource) : Resource {
    override fun get(): Any? = BitmapDrawable(resources, bitmapResource.get() as Bitmap)
}
