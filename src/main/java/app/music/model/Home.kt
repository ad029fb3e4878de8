/*
 * Pairs a home-screen section id and a string-resource title with that section's items, and builds
 * equality and hash from all three.
 */
package app.music.model

import androidx.annotation.StringRes

class Home(val homeSection: Int, @StringRes val titleRes: Int, val items: List<*>) {
    override fun toString(): String {
        return "Home(arrayList=$items, homeSection=$homeSection, titleRes=$titleRes)"
    }

    /**
     * Items compare through the list's own equals, so two sections with equal contents match.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is Home -> false
        items != other.items -> false
        homeSection != other.homeSection -> false
        titleRes != other.titleRes -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + homeSection
        result = 31 * result + titleRes
        return result
    }
}
