package app.state;

import app.support.LuaValue;
import app.support.SongInfoListener;

public final class GlyphInfo {
    public LuaValue extra;
    public short kind;
    public short subKind;
    public int size;
    public short revision;

    /**
     * Falls back to a value built from size whenever extra is null.
     */
    public final LuaValue resolveExtra() {
            return this.extra == null ? SongInfoListener.valueOf(this.size) : this.extra;
    }
}
