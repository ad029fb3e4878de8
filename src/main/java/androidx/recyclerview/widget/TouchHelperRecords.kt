package androidx.recyclerview.widget

/** ItemTouchHelper's recover animation: its view holder (e), ended (k) and finished (l) flags. */
class u_2(@JvmField val e: RecyclerView.ViewHolder) {
    @JvmField var k = false
    @JvmField var l = false
}

/** ItemTouchHelper: its recycler view (r), recover animations (p) and callback (m). */
class z_2(@JvmField val r: RecyclerView) {
    @JvmField val p = ArrayList<u_2>()
    @JvmField var m: Any? = null
}
