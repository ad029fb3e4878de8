package app.subtitle;

/** Media3's package-private DeleteTextSpan: marks text that is removed from a cue. */
public final class CueSpan {
}
