package androidx.appcompat.app

/** TwilightManager's cached twilight state. */
class v0_2 {
    @JvmField var isNight = false
    @JvmField var nextUpdate = 0L
}
