/*
 * Holds a mutable Lua value and numeric fields; resolveExtra returns extra when it is set, or else
 * size boxed as a Lua integer.
 */
package app.state;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.LuaInteger;

public final class GlyphInfo {
    public LuaValue extra;
    public short kind;
    public short subKind;
    public int size;
    public short revision;

    public final LuaValue resolveExtra() {
            return this.extra == null ? LuaInteger.valueOf(this.size) : this.extra;
    }
}
