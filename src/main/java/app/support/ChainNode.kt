/*
 * Holds one link of a chain that pairs a LuaValue key with a LuaValue value or, through the
 * database constructor, a shared compiled statement guarded by an in-use flag. A link counts as
 * live only while both sides are non-null. removeFrom and rewrite hand back the successor when the
 * key is gone, and appendTail and merge do so when either side is gone. Such links therefore drop
 * out as calls recurse along next.
 */
package app.support

import app.influence.Callback2
import app.sqlite2.SqliteStatementWrapper
import com.onesignal.OneSignalApiResponseHandler
import java.util.concurrent.atomic.AtomicBoolean
import org.luaj.vm2.LuaValue

abstract class ChainNode(primary: Any? = null, secondary: Any? = null, next: SqlChain? = null) : SqlChain 
{
    // Chain mode stores the key, value and successor here. Statement mode stores the database, an
    // AtomicBoolean in-use flag and a Lazy statement.
    @JvmField var primary: Any? = primary
    @JvmField var secondary: Any? = secondary
    @JvmField var next: Any? = next

    // The flag starts free, and the lazy compiles the shared statement from getQueryName only when
    // it is first read.
    constructor(database: androidx.room.c_2) : this() {
        this.primary = database
        this.secondary = AtomicBoolean(false)
        this.next = lazy {
            val db = this.primary as androidx.room.c_2
            val create = getQueryName()
            db.a()
            db.b()
            db.j().getWritableDatabase().N(create)
        }
    }

    abstract fun sendRequest(
        query: String,
        flags: Int,
        callback: Callback2,
        handler: OneSignalApiResponseHandler,
    )

    override fun lookup(b: LuaValue): Condition? {
        return first()?.let { (it as KeyedCondition).lookup(b) }
    }

    // A dead link clears both fields here, so later getLeft and getRight calls also report it
    // gone.
    override fun first(): Condition? {
        val primary = getLeft()
        val secondary = getRight()
        if (primary != null && secondary != null) {
            return Match(primary, secondary)
        }
        this.primary = null
        this.secondary = null
        return null
    }

    // A raw match on the key clears only the value, so the link stays in place until a later call
    // sees it dead.
    override fun removeFrom(v: Condition): SqlChain? {
        val left = getLeft()
        if (left == null) {
            // Key is gone; this node drops out of the chain.
            return (next as SqlChain).removeFrom(v)
        }
        if (v.matchesRaw(left)) {
            secondary = null
            return this
        }
        next = (next as SqlChain).removeFrom(v)
        return this
    }

    override fun matchesRaw(b: LuaValue): Boolean {
        val match = first()
        return match != null && b.raweq((match as Match).left)
    }

    // For A(live)->B(dead), A.appendTail(u) returns A with next set to u, because B takes u as its
    // next and then hands it back.
    override fun appendTail(u: SqlChain?): SqlChain? {
        val current = next as SqlChain?
        next = if (current != null) current.appendTail(u) else u
        return if (getLeft() != null && getRight() != null) { this } else { next as SqlChain? }
    }

    override fun rewrite(v: Condition, b: LuaValue): SqlChain? {
        val primary = getLeft()
        return if (primary != null && v.lookup(primary) != null) {
            this.withPrimary(b)
        } else if (primary != null) {
            // Can't change the primary, but may be able to change down the line.
            next = (next as SqlChain).rewrite(v, b)
            this
        } else {
            // Key is gone; pass the call on and drop this node.
            (next as SqlChain).rewrite(v, b)
        }
    }

    override fun nextNode(): SqlChain? {
        return next as SqlChain?
    }

    // A live link becomes withNext(u) unless both u and next are null, in which case it returns
    // itself; a dead link yields u.
    override fun merge(u: SqlChain?): SqlChain? {
        var n = u
        if (getLeft() != null && getRight() != null) {
            // Both key and value are still alive, so this node is kept.
            if (u == null && next == null) {
                return this
            }
            n = withNext(n)
        }
        return n
    }

    override fun size(i: Int): Int {
        return 0
    }

    // compareAndSet gives the shared statement to one holder at a time. Other callers get a
    // freshly compiled statement, which releaseStatement ignores.
    fun acquireStatement(): SqliteStatementWrapper {
        val db = primary as androidx.room.c_2
        db.a()
        if ((secondary as AtomicBoolean).compareAndSet(false, true)) {
            // Hand out the shared statement and mark it as taken.
            return (next as Lazy<SqliteStatementWrapper>).value
        } else {
            // The shared statement is in use, so compile a new one.
            val create = getQueryName()
            db.a()
            db.b()
            return db.j().getWritableDatabase().N(create)
        }
    }

    abstract fun withPrimary(newPrimary: LuaValue): SqlChain

    abstract fun withNext(newNext: SqlChain?): ChainNode

    abstract fun getQueryName(): String

    // Uses an identity compare. Reading value compiles the shared statement if it was never built.
    fun releaseStatement(statement: SqliteStatementWrapper) {
        if (statement === (next as Lazy<*>).value) {
            // Only the shared statement frees the lock.
            (secondary as AtomicBoolean).set(false)
        }
    }

    fun getLeft(): LuaValue? {
        return primary as LuaValue?
    }

    fun getRight(): LuaValue? {
        return secondary as LuaValue?
    }
}
