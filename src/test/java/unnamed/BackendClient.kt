/*
 * Builds a Retrofit aimed at the Backend's API host, resolving that host the way the app does. The
 * Backend's host config is enabled as remote config, and the API host of its active ride becomes
 * the base URL.
 */
package unnamed

import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.Backend

/**
 * The app's client stack as ServiceLocator builds it (the API host from HostConfigManager, the
 * token refreshed through AuthTokenInterceptor), pointed at a running backend stand-in. Built per
 * test, since ServiceLocator is built once per process.
 */
fun backendRetrofit(backend: Backend, storage: TokenStorage): Retrofit {
    val hostConfig = HostConfigManager(RuntimeEnvironment.getApplication()).apply {
        enable(listOf(HostConfig.parseSingle(backend.hostConfig())), HostConfig.ConfigSource.REMOTE_CONFIG)
    }
    val builder = Retrofit.Builder().baseUrl(hostConfig.active_ride()!!.hosts.API)
        .addConverterFactory(GsonConverterFactory.create(JsonTypeAdapters.GSON))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
    // Built before the client is set, so the refresh service uses a plain client. The final
    // Retrofit shares the converters and adapters but adds AuthTokenInterceptor.
    val refresh = builder.build().create(RefreshService::class.java)
    return builder.client(OkHttpClient.Builder().addInterceptor(AuthTokenInterceptor(storage, refresh)).build()).build()
}
