/*
 * Holds the providers the transport runtime is assembled from, one nullable field per dependency,
 * from the executor and context up to the runtime itself. Every field starts null and must be set
 * before its provider is read.
 */
package transport

import android.content.Context
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import java.util.concurrent.Executor
import javax.inject.Provider

/**
 * Datatransport's package-private DaggerTransportRuntimeComponent: the providers TransportComponent.build()
 * wires (the backend registry and schema manager types are package-private there).
 */
class SongInfoListener {
    var executorProvider: Provider<Executor>? = null
    var contextProvider: Provider<Context>? = null
    /**
     * The backend registry and schema manager providers are wildcards, so their values need a cast
     * when read.
     */
    var backendRegistryProvider: Provider<*>? = null
    var schemaManagerProvider: Provider<*>? = null
    var packageNameProvider: Provider<String>? = null
    var eventStoreProvider: Provider<SQLiteEventStore>? = null
    var workSchedulerProvider: Provider<WorkScheduler>? = null
    var schedulerProvider: Provider<DefaultScheduler>? = null
    var uploaderProvider: Provider<Uploader>? = null
    var workInitializerProvider: Provider<WorkInitializer>? = null
    var transportRuntimeProvider: Provider<TransportRuntime>? = null
}
