package registry

import app.multi.TaggedHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** The scopes of one Koin holder: the defined qualifiers, the open scopes and the root scope. */
class ScopeRegistry(@JvmField val koin: TaggedHolder) {
    @JvmField
    val scopeDefinitions = HashSet<Qualifier>()
    @JvmField
    val scopes = HashMap<String, Scope>()
    lateinit var rootScope: Scope
}
