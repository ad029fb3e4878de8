package scopes

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.core.scope.Scope
import org.koin.core.scope.ScopeCallback

/** Closes a lifecycle-bound Koin scope when its owner is destroyed. */
class ScopeLifecycleObserver(private val scope: Scope) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        scope.close()
    }
}

/** Keeps the scope's owner until the scope closes. */
class ScopeCloseCallback(private var owner: LifecycleOwner?) : ScopeCallback {
    override fun onScopeClose(scope: Scope) {
        owner = null
    }
}
