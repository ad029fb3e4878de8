package app.loader

/** Media3 LoadEventInfo with its media load data. */
class LoadEvent(@JvmField val info: Any?, @JvmField val data: Any?)
