package restype;

import java.util.List;
import java.util.Set;

/** Material's private ColorResourcesTableCreator.TypeChunk: the entries, their ids and the entry count. */
public final class TypeChunk {

    public final List entries;
    public final Set ids;
    public final int entryCount;

    public TypeChunk(List entries, Set ids, int entryCount) {
        this.entries = entries;
        this.ids = ids;
        this.entryCount = entryCount;
    }
}
