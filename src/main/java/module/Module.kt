package module

import org.koin.core.module.Module

object Modules {
    /** Adds [modules] and all the modules they include to [into], each once, in order. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun flatten(modules: List<*>, into: LinkedHashSet<Module>) {
        into.addAll(org.koin.core.module.flatten(modules as List<Module>))
    }
}
