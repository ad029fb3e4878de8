package app.palette

/** Colours taken from a cover's palette: a background and the text colours readable on it. */
class ColorScheme(
    @JvmField val backgroundColor: Int,
    @JvmField val primaryTextColor: Int,
    @JvmField val secondaryTextColor: Int
)
