package fontdata

import java.nio.ByteBuffer

/** A font file's bytes. */
class FontSource(@JvmField val buffer: ByteBuffer?)
