package app.views

/** A view that can be shifted by an offset. */
interface OffsetItem {
    fun setOffset(offset: Float)
}
