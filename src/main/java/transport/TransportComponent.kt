// Dagger hands one raw provider where differently typed ones are expected (see build()).
@file:Suppress("ARGUMENT_TYPE_MISMATCH")
package transport

import android.content.Context
import android.os.Build
import androidx.appcompat.widget.b0_2
import androidx.media3.common.Format
import asynccodec.AsyncCodecFactory
import codec.Loader
import codec.LoaderFactory
import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory
import com.google.android.datatransport.runtime.TransportRuntime_Factory
import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory
import com.google.android.datatransport.runtime.dagger.internal.Preconditions
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory
import com.google.android.datatransport.runtime.scheduling.Scheduler
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_PackageNameFactory
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory
import com.google.common.util.concurrent.c4_2
import androidx.media3.common.MimeTypes
import app.loader.LoaderArgs
import app.media.MediaHelper
import app.sqlite.Box
import app.sqlite.SqliteLoaderFactory
import app.sqlite.SqliteLoader
import app.sqlite.framework.SqliteLoaderImpl
import app.support.helpers.Constants
import androidx.media3.common.util.Log
import java.io.IOException
import javax.inject.Provider

/**
 * Serves three roles. configureCodec chooses a MediaCodec adapter factory for a request,
 * createLoader builds a SQLite loader for a named database, and build wires the datatransport
 * runtime's providers into a SongInfoListener. Only build insists that context is set;
 * configureCodec copes with a null context by skipping the device-feature check.
 */
class TransportComponent : LoaderFactory, SqliteLoaderFactory {
    /**
     * Stays null when the no-argument constructor is used, and build then fails its builder check.
     */
    var context: Context? = null

    constructor(context: Context) {
        this.context = context
    }

    constructor()

    @Throws(IOException::class)
    override fun configureCodec(request: b0_2): Loader {
        // Asynchronous adapter from API 31, or from API 28 on Amazon TV devices
        if (Build.VERSION.SDK_INT >= 31 || (context != null && Build.VERSION.SDK_INT >= 28 && context!!.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen"))) {
            val trackType = MimeTypes.getTrackType((request.Z as Format).sampleMimeType)
            Log.i("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type " + Constants.trackTypeToString(trackType))
            val asyncMediaCodecAdapter_Factory =
                AsyncCodecFactory(c4_2(trackType, 2), c4_2(trackType, 3))
            // The flag is set before delegating, so it applies to this configureCodec call.
            asyncMediaCodecAdapter_Factory.asyncFlagEnabled = true
            return asyncMediaCodecAdapter_Factory.configureCodec(request)
        }
        // Every other device delegates to a MediaHelper constructed with 10.
        return MediaHelper(10).configureCodec(request)
    }

    override fun createLoader(config: LoaderArgs): SqliteLoader {
        val context = context
        val name = config.operation as String?
        val delegate = config.resultBox as Box
        // Both null and empty names are rejected with IllegalArgumentException before any loader
        // is built.
        require(!(name == null || name.length == 0)) { "Must set a non-null database name to a configuration that uses the no backup directory." }
        // The arguments are rebuilt with this component's context in place of any context that
        // config carried, and with true as the last argument. Only operation and resultBox are
        // taken from config.
        val configuration = LoaderArgs(context, name, delegate, true)
        // The loader is built from the rebuilt arguments, so it receives this component's context,
        // which is null for an instance made by the no-argument constructor.
        return SqliteLoaderImpl(configuration.context as Context?, configuration.operation as String, configuration.resultBox as Box, configuration.client)
    }

    fun build(): SongInfoListener {
        // Throws IllegalStateException when context was never set, so build needs the one-argument
        // constructor.
        Preconditions.checkBuilderRequirement(context, Context::class.java)
        val context = context
        val component = SongInfoListener()
        // A provider wrapped in DoubleCheck creates its instance once and returns that same
        // instance on every later get. The bare factories below create a new instance on each get.
        component.executorProvider = DoubleCheck.provider(ExecutionModule_ExecutorFactory.create())
        component.contextProvider = InstanceFactory.create(context)
        val createFactoryProvider: CreationContextFactory_Factory =
            CreationContextFactory_Factory.create(component.contextProvider, TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create())
        component.backendRegistryProvider = DoubleCheck.provider(MetadataBackendRegistry_Factory.create(component.contextProvider, createFactoryProvider))
        component.schemaManagerProvider = SchemaManager_Factory.create(component.contextProvider, EventStoreModule_DbNameFactory.create(), EventStoreModule_SchemaVersionFactory.create())
        component.packageNameProvider = DoubleCheck.provider(EventStoreModule_PackageNameFactory.create(component.contextProvider))
        // The event store depends on the schema manager and package name providers, so those must
        // be assigned first. Every later provider reads the event store from the component field.
        component.eventStoreProvider = DoubleCheck.provider(SQLiteEventStore_Factory.create(TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), EventStoreModule_StoreConfigFactory.create(), component.schemaManagerProvider, component.packageNameProvider))
        val config = SchedulingConfigModule_ConfigFactory.create(TimeModule_EventClockFactory.create())
        val mWorkSchedulerProvider: SchedulingModule_WorkSchedulerFactory = SchedulingModule_WorkSchedulerFactory.create(component.contextProvider, component.eventStoreProvider, config, TimeModule_UptimeClockFactory.create())
        component.workSchedulerProvider = mWorkSchedulerProvider
        // The !! assertions hold only because each field is assigned above; moving these
        // statements earlier would throw NullPointerException. The same event store provider fills
        // several parameter slots.
        component.schedulerProvider = DefaultScheduler_Factory.create(component.executorProvider!!, component.backendRegistryProvider!!, mWorkSchedulerProvider, component.eventStoreProvider!!, component.eventStoreProvider!!)
        component.uploaderProvider = Uploader_Factory.create(component.contextProvider, component.backendRegistryProvider!!, component.eventStoreProvider!!, component.workSchedulerProvider!!, component.executorProvider!!, component.eventStoreProvider!!, TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), component.eventStoreProvider!!)
        component.workInitializerProvider = WorkInitializer_Factory.create(component.executorProvider!!, component.eventStoreProvider!!, component.workSchedulerProvider!!, component.eventStoreProvider!!)
        // schedulerProvider is cast to Provider<Scheduler> to match the runtime factory's
        // parameter. The runtime is memoized, so every get shares one instance.
        component.transportRuntimeProvider = DoubleCheck.provider(TransportRuntime_Factory.create(TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), component.schedulerProvider as Provider<Scheduler>, component.uploaderProvider!!, component.workInitializerProvider!!))
        // The returned component only holds providers. No executor, store or runtime is created
        // until a provider's get is first called.
        return component
    }
}
