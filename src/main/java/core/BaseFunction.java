package core;

/** The marker every Kotlin function type extends (the tree's name for kotlin.Function). */
public interface BaseFunction extends kotlin.Function<Object> {
}
