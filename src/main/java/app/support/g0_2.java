package app.support;

/** LuaJ's package-private compiler InstructionPtr: the code array Z and the index Y into it. */
public final class g0_2 {

    public Object Z;
    public int Y;

    /** The instruction word at Y. */
    public int f() {
        return ((int[]) Z)[Y];
    }
}
