package com.airbnb.lottie

/** Lottie's LottieTask: c() notifies the listeners of the result. */
abstract class c0_2 {
    abstract fun c()
}
