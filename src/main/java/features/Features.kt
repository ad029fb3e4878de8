/*
 * Feature pairs a webkit feature's name with its enabled and preview flags; Feature.all is one
 * shared mutable set, and FeatureHost holds an untyped manager.
 */
package features

/** A webkit feature flag. */
interface FeatureEntry

class Feature(@JvmField val name: String, private val enabled: Boolean, private val preview: Boolean) : FeatureEntry {
    fun isEnabled() = enabled
    fun isPreview() = preview

    companion object {
        @JvmField
        val all: MutableSet<FeatureEntry> = HashSet()
    }
}

object FeatureHost {
    @JvmField
    var manager: Any? = null
}
