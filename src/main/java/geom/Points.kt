package geom

/** graphics-shapes' Point: two floats packed into a Long (x high, y low). */
object Points {
    @JvmStatic
    fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

    @JvmStatic
    fun x(p: Long): Float = Float.fromBits((p shr 32).toInt())

    @JvmStatic
    fun y(p: Long): Float = Float.fromBits((p and 0xFFFFFFFFL).toInt())
}
