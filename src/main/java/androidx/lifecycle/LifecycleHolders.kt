package androidx.lifecycle

/** A lifecycle holder whose reference [m] is cleared once it is done. */
class e_2(@JvmField var m: Any?)

/** Saved-state support: the view-model store that keeps an owner's saved-state handles. */
object y_2 {
    @JvmStatic
    fun f(owner: ViewModelStoreOwner): ViewModelStore = owner.viewModelStore
}
