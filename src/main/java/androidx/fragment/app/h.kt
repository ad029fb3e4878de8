@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.fragment.app

/** Fragment's animation effect info: completing it completes the operation's effect (both internal). */
internal class h(@JvmField val operation: SpecialEffectsController.Operation, @JvmField val effect: SpecialEffectsController.Effect) {
    fun a() = operation.completeEffect(effect)
}
