package sources

/** A user of a shared source. */
interface SourceCaller
