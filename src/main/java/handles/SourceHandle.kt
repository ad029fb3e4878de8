package handles

/** The key under which one shared source is registered. */
class SourceHandle
