/*
 * Builds the network pieces once per factory and hands them to every ArtistModelLoader it creates.
 * Two OkHttp clients are made. The API client has a disk cache, the cache-control interceptor and
 * body-level logging, and Retrofit uses it for the artist search. A plain client with only 500 ms
 * timeouts downloads the picture bytes. teardown does nothing, because the clients are owned by
 * the factory instance.
 */
package app.deezer

import android.content.Context
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import config.ServerConfig
import app.network.CacheControlInterceptor
import app.network.DeezerService
import java.io.File
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ArtistModelLoaderFactory(val context: Context) : ModelLoaderFactory<ArtistModel, InputStream> {

    val deezerService: DeezerService
    val okHttpClient: OkHttpClient

    init {
        val cacheDir = File(context.applicationContext.cacheDir.absolutePath, "/okhttp-deezer/")

        // Kotlin's or does not short-circuit, so mkdir is always tried. The 10 MiB cache is
        // attached only if the directory now exists; otherwise the client runs without a disk
        // cache.
        val httpClient = OkHttpClient.Builder()
            .cache(if (cacheDir.mkdir() or cacheDir.isDirectory) Cache(cacheDir, 10 * 1024 * 1024) else null)
            .addInterceptor(CacheControlInterceptor())
            .connectTimeout(500, TimeUnit.MILLISECONDS)
            .readTimeout(500, TimeUnit.MILLISECONDS)
            .writeTimeout(500, TimeUnit.MILLISECONDS)
            .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
            .build()

        // Search calls go through the cached, logging client built just above.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(ServerConfig.route("https://api.deezer.com/"))
            .callFactory(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        deezerService = retrofit.create(DeezerService::class.java)

        // A separate client without cache or interceptors is used for the image downloads that
        // ArtistCallback starts.
        okHttpClient = OkHttpClient.Builder()
            .connectTimeout(500, TimeUnit.MILLISECONDS)
            .readTimeout(500, TimeUnit.MILLISECONDS)
            .writeTimeout(500, TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * Each call returns a new loader, but all of them share this factory's service and client.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ArtistModel, InputStream> {
        return ArtistModelLoader(context, deezerService, okHttpClient)
    }

    override fun teardown() {}
}
