package media

/** The song ids of one album. */
class AlbumGroup(@JvmField val ids: LongArray)
