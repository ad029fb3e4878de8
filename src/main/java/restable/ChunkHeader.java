package restable;

/** Material's private ColorResourcesTableCreator.ResChunkHeader: type, header size, chunk size. */
public final class ChunkHeader {

    public final short type;
    public final short headerSize;
    public final int chunkSize;

    public ChunkHeader(short type, short headerSize, int chunkSize) {
        this.type = type;
        this.headerSize = headerSize;
        this.chunkSize = chunkSize;
    }
}
