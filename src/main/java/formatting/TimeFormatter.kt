package formatting

/** Formats a number of seconds as m:ss (h:mm:ss from an hour). */
open class TimeFormatter {
    open fun format(seconds: Int): String {
        val h = seconds / 3600
        val m = seconds / 60 % 60
        val s = seconds % 60
        return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%d:%02d", m, s)
    }
}
