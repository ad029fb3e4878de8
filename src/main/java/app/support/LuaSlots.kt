package app.support

import org.luaj.vm2.LuaValue

/** A slot of a Lua table that may hold the entry for a key. */
interface Condition {
    fun lookup(key: LuaValue): Condition?
    fun matchesRaw(key: LuaValue): Boolean
}

/** A slot that holds exactly one key. */
interface KeyedCondition : Condition

/** A chain of Lua table slots (LuaTable.Slot). */
interface SqlChain : Condition {
    fun first(): Condition?
    fun removeFrom(v: Condition): SqlChain?
    fun appendTail(u: SqlChain?): SqlChain?
    fun rewrite(v: Condition, b: LuaValue): SqlChain?
    fun nextNode(): SqlChain?
    fun merge(u: SqlChain?): SqlChain?
    fun size(i: Int): Int
}

/** One key and its value: the last slot of a chain. */
class Match(@JvmField val left: LuaValue, @JvmField val right: LuaValue) : KeyedCondition, SqlChain {
    override fun lookup(key: LuaValue): Condition? = if (left.raweq(key)) this else null
    override fun matchesRaw(key: LuaValue): Boolean = left.raweq(key)
    override fun first(): Condition? = this
    override fun removeFrom(v: Condition): SqlChain? = if (v.matchesRaw(left)) null else this
    override fun appendTail(u: SqlChain?): SqlChain? = u ?: this
    override fun rewrite(v: Condition, b: LuaValue): SqlChain? = if (v.lookup(left) != null) Match(left, b) else this
    override fun nextNode(): SqlChain? = null
    override fun merge(u: SqlChain?): SqlChain? = u ?: this
    override fun size(i: Int): Int = i + 1
}
