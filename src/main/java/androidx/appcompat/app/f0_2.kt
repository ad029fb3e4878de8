package androidx.appcompat.app

/** AppCompat's auto night-mode manager as DispatchReceiver kind 1 sees it; g() = onChange(). */
abstract class f0_2 {
    abstract fun g()
}
