/*
 * Exposes one shared EmptyState, created once when the class is loaded.
 */
package app.state;

public final class EmptyState extends LuaInstructionUtil {
    public static final EmptyState instance;

    static {
        instance = new EmptyState();
    }
}
