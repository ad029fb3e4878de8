/*
 * Presents the groups of one regex match as a read-only list, where index 0 is the whole match.
 */
package regex

import app.multi.TaggedHolder
import java.util.regex.Matcher

/** The groups of one regex match. */
class MatchGroups(private val match: TaggedHolder) : AbstractList<String?>() {
    /**
     * groupCount leaves out group 0, so one is added.
     */
    override val size: Int
        get() = (match.primary as Matcher).groupCount() + 1

    override fun get(index: Int): String? = (match.primary as Matcher).group(index)
}
