package app.dispatch2

import app.ads2.ModuleDefinition
import app.network.LastFmApi
import code.com.music.app.repository.libraryModule
import com.elnotor.v4appprofree.repository.SearchOnlineRepositoryImpl
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import retrofit2.Retrofit
import search.SearchService
import java.util.concurrent.TimeUnit

/**
 * The bodies of the app's Koin modules (AppModules): 8 the online search, 10 the library,
 * 11 the HTTP client, 12 the Last.fm and suggestion APIs (ModuleDefinition 0-2); 9 has no
 * definitions of its own.
 */
class ModuleSetup(val kind: Int) : (Module) -> Unit {
    override fun invoke(module: Module) {
        when (kind) {
            8 -> module.single { SearchOnlineRepositoryImpl(get()) }
            10 -> module.includes(libraryModule)
            11 -> module.single {
                OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()
            }
            12 -> {
                module.single<Retrofit> { ModuleDefinition(0).invoke(this, it) as Retrofit }
                module.single<LastFmApi> { ModuleDefinition(1).invoke(this, it) as LastFmApi }
                module.single<SearchService> { ModuleDefinition(2).invoke(this, it) as SearchService }
            }
        }
    }
}
