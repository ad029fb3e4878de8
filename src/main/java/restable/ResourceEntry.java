package restable;

/** Material's private ColorResourcesTableCreator.ColorResource: the entry id it is sorted by. */
public final class ResourceEntry {

    public short id;
}
