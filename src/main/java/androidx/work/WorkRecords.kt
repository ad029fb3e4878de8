package androidx.work

import java.util.UUID
import workspec.WorkSpecRecord

/** Constraints of a work request. */
class c_2(kind: Int) {
    @JvmField var a: NetworkType = NetworkType.NOT_REQUIRED
    @JvmField var b = false
    @JvmField var c = false
    @JvmField var d = false
    @JvmField var e = false
    @JvmField var f = -1L
    @JvmField var g = -1L
    @JvmField var h = e_2()

    companion object {
        @JvmField
        val i = c_2(0)
    }
}

/** Content-URI triggers of the constraints. */
class e_2 {
    @JvmField val a = HashSet<Any?>()
}

/** A one-time work request: id, spec and tags. */
class p_2 {
    @JvmField var a: UUID? = null
    @JvmField var b: WorkSpecRecord? = null
    @JvmField var c: Set<String>? = null
}

/** A content-URI trigger: the URI and whether its descendants count. */
class d_2(@JvmField val b: Boolean, @JvmField val a: android.net.Uri)
