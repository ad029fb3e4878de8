package androidx.transition

/** A transition listener as the notifications call it: [b]/[c]/[g] with the transition, [a]/[d] without. */
interface r0_2 {
    fun a()
    fun b(transition: Transition)
    fun c(transition: Transition)
    fun d()
    fun g(transition: Transition)
}

/** Tells one listener of a transition event. */
interface s0_2 {
    fun a(listener: r0_2, sceneEndListener: Transition, returnToOriginal: Boolean)
}
