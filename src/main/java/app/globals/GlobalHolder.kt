package app.globals

import app.multi.TaggedHolder

/** Koin's GlobalContext: the started application's container. */
object GlobalHolder {
    @JvmField
    var instance: TaggedHolder? = null
}
