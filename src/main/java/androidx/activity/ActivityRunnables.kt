package androidx.activity

/** FullyDrawnReporter's pending report runnable (Y). */
class m_2 {
    @JvmField var Y: Runnable? = null
}

/** ComponentActivity's deferred menu invalidation. */
class n_2(private val activity: ComponentActivity) {
    companion object {
        @JvmStatic
        fun a(target: n_2) = target.activity.invalidateMenu()
    }
}
