package app.scroll

/** A screen that scrolls its list to the top when its bottom tab is selected again. */
interface Scrollable {
    fun scrollToTop()
}
