package app.common

/** Which indexes of a list count as visible. */
class VisibilityRule(
    @JvmField val enabled: Boolean,
    @JvmField val stopWhenPastEnd: Boolean,
    @JvmField var excludedIndexes: Set<Int>?
)
