package app.sort

/** Gets the index of the order picked in the sort sheet. */
interface SortListener {
    fun setSortOrder(sortOrder: Int)
}
