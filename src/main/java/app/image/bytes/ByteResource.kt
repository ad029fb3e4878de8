package app.image.bytes

import com.bumptech.glide.load.engine.Resource

/** Glide's SimpleResource over [data]; [kind] is its size in bytes. */
class ByteResource(private val data: Any, private val kind: Int) : Resource<Any> {
    override fun getResourceClass(): Class<Any> = data.javaClass
    override fun get(): Any = data
    override fun getSize(): Int = kind
    override fun recycle() {}
}
