/*
 * Builds, once when the object initializes, the fixed list of six Koin modules for the app. Five
 * are filled by ModuleSetup with codes 8 to 12, and one is built by hand to register a singleton
 * MediaController definition.
 */
package app.ads2

import app.di.definitions.DefinitionFactory
import org.koin.core.qualifier.named
import org.koin.core.module.Module as DefinitionRegistry
import app.dispatch2.ModuleSetup
import code.com.music.app.helper.PlaybackHelper as MediaController
import org.koin.core.definition.Kind

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
object AppModules {
    @JvmField
    val modules: List<DefinitionRegistry>
    
    init {
        val setup1 = ModuleSetup(8)
        val koinModule1 = DefinitionRegistry().apply { setup1.invoke(this) }
        
        val setup2 = ModuleSetup(9)
        val koinModule2 = DefinitionRegistry().apply { setup2.invoke(this) }
        
        // Single definition for the media controller
        val midTier = DefinitionRegistry()
        val mediaFactory = DefinitionFactory(14)
        // Qualified as "_root_" with no secondary types, so only the primary MediaController type
        // is indexed below; DefinitionFactory(14) supplies the instance when it is first
        // requested.
        val mediaDef = org.koin.core.definition.BeanDefinition(named("_root_"), MediaController::class, null, mediaFactory, Kind.Singleton, emptyList())
        val mediaInstance = org.koin.core.instance.SingleInstanceFactory(mediaDef)
        midTier.indexPrimaryType(mediaInstance)
        
        val rootParam = DefinitionRegistry().apply { ModuleSetup(10).invoke(this) }
        val networkModule = DefinitionRegistry().apply { ModuleSetup(11).invoke(this) }
        val apiModule = DefinitionRegistry().apply { ModuleSetup(12).invoke(this) }
        
        // The order of this list differs from the order of construction, and asList gives a
        // fixed-size view of the array.
        modules = arrayOf(rootParam, networkModule, midTier, apiModule, koinModule1, koinModule2).asList()
    }
}
