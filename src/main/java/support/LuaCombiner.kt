package support

import app.support.Match
import app.support.SqlChain
import org.luaj.vm2.LuaValue

/** Builds and reads the slots of a Lua table. */
interface LuaCombiner {
    fun merge(first: LuaValue, second: LuaValue): SqlChain
    fun getItem(array: Array<LuaValue>, index: Int): LuaValue
    fun identity(value: LuaValue): LuaValue
    fun getWrapped(): LuaValue
}

object SqlChains {
    /** The slot holding [key] and [value]. */
    @JvmStatic
    fun combine(key: LuaValue, value: LuaValue): SqlChain = Match(key, value)
}
