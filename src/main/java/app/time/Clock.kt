package app.time

/** The clock the ad caches measure age with. */
object Clock {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
