/*
 * Builds one OkHttp stack lazily and derives two Retrofit instances from it: a plain one, and one
 * that adds the driver's token. hostConfig must be assigned before the first service or refresh is
 * used, or reading the lateinit throws.
 */
package unnamed

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Invocation
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's backend services, built on first use; each call goes to the hosts of the host config
 * that the app's session holds at that time. Calls carry the signed-in driver's token, refreshed on 401.
 */
object ServiceLocator {
    lateinit var hostConfig: ReadOnlyHostConfig

    val tokens: TokenStorage by lazy { AccountStore(SharedPreferencesHolder.context) }

    private val plain: Retrofit by lazy {
        // The base URL comes from the config that is active at first build, and the build fails on
        // the !! if none is active then. toCurrentHost keeps later calls on the hosts current at
        // call time.
        Retrofit.Builder().baseUrl(hostConfig.active_ride()!!.hosts.API)
            .client(OkHttpClient.Builder().addInterceptor(::toCurrentHost).addInterceptor(
                HttpLoggingInterceptor(AutoCallLogFilter()).setLevel(HttpLoggingInterceptor.Level.BASIC)
            ).build())
            .addConverterFactory(GsonConverterFactory.create(JsonTypeAdapters.GSON))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

    /** Moves a call to the current config's AUTOCOMPLETE host for the address search, its API host for the rest. */
    private fun toCurrentHost(chain: Interceptor.Chain): Response {
        val hosts = hostConfig.active_ride()?.hosts ?: return chain.proceed(chain.request())
        // Retrofit tags each request with its Invocation, so the declaring interface tells the
        // address search apart from the other calls.
        val search = chain.request().tag(Invocation::class.java)?.method()?.declaringClass == PlacesApi::class.java
        val host = (if (search) hosts.AUTOCOMPLETE else hosts.API).toHttpUrl()
        // Only the scheme, host and port change; the path and query stay as they were.
        val url = chain.request().url.newBuilder().scheme(host.scheme).host(host.host).port(host.port).build()
        return chain.proceed(chain.request().newBuilder().url(url).build())
    }

    /** The token refresh call; the client is built only once a refresh is due. */
    val refreshService: RefreshService = object : RefreshService {
        // Uses the plain client, so a refresh never passes through the token interceptor. A new
        // service proxy is created on each refresh.
        override fun refreshToken(body: RefreshTokenBody) = plain.create(RefreshService::class.java).refreshToken(body)
    }

    private val authorized: Retrofit by lazy {
        // The cast holds because plain was built with an OkHttpClient. newBuilder shares that
        // client's connection pool and dispatcher.
        val client = (plain.callFactory() as OkHttpClient).newBuilder()
        // At index 0 this interceptor runs first, so any request it retries still goes through the
        // host rewrite and the logging.
        client.interceptors().add(0, AuthTokenInterceptor(tokens, refreshService))
        plain.newBuilder().client(client.build()).build()
    }

    val authApi: AuthApi by lazy { authorized.create(AuthApi::class.java) }

    val driverApi: DriverApi by lazy { authorized.create(DriverApi::class.java) }

    val driverApiService: DriverApiService by lazy { authorized.create(DriverApiService::class.java) }

    val receiptsApi: ReceiptsApi by lazy { authorized.create(ReceiptsApi::class.java) }

    val assistantService: AssistantService by lazy { authorized.create(AssistantService::class.java) }

    /** The address search, on the host config's AUTOCOMPLETE host. */
    val placesApi: PlacesApi by lazy {
        // The base URL comes from AUTOCOMPLETE, and the calls carry the token like the other
        // services.
        authorized.newBuilder().baseUrl(hostConfig.active_ride()!!.hosts.AUTOCOMPLETE).build().create(PlacesApi::class.java)
    }
}
