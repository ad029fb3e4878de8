package app.di.definitions

import code.com.music.app.helper.PlaybackHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definitions built in code (AppModules): 14 the playback controller. */
class DefinitionFactory(val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = PlaybackHelper
}
