package app.callbacks

/** Media3's audio-device callback; [owner] is the audio output it reports to. */
class ActionCallback(@JvmField val owner: Any?)
