package metadata

import java.nio.ByteBuffer

/** emoji2's metadata list: the buffer, its table start, vtable base and entry count. */
class MetadataTable {
    @JvmField var data: ByteBuffer = ByteBuffer.allocate(0)
    @JvmField var start = 0
    @JvmField var base = 0
    @JvmField var count = 0
}
