package app.ref

/** A weakly held callback. */
class FragmentRef(referent: Any?) {
    private val ref = java.lang.ref.WeakReference(referent)
    val reference: Any?
        get() = ref.get()
}
