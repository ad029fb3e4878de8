package androidx.lifecycle

/** ProcessLifecycleOwner: started (X) and resumed (Y) counts, pause/stop flags, its registry. */
class n0_2(owner: LifecycleOwner) {
    @JvmField var X = 0
    @JvmField var Y = 0
    @JvmField var Z = true
    @JvmField var e0 = true
    @JvmField val g0 = LifecycleRegistry(owner)
}
