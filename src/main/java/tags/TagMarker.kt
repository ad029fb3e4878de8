package tags

/** View tag ids to stamp with the time and to clear (-1 = skip). */
class TagMarker(@JvmField val timestampTagId: Int, @JvmField val resetTagId: Int)
