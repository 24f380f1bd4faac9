package unnamed

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's backend services, built on first use against the API host of the host config that the
 * app's session hands in. Calls carry the signed-in driver's token, refreshed on 401.
 */
object ServiceLocator {
    lateinit var hostConfig: ReadOnlyHostConfig

    val tokens: TokenStorage by lazy { AccountStore(SharedPreferencesHolder.context) }

    private val plain: Retrofit by lazy {
        Retrofit.Builder().baseUrl(hostConfig.active_ride()!!.hosts.API)
            .client(OkHttpClient.Builder().addInterceptor(
                HttpLoggingInterceptor(AutoCallLogFilter()).setLevel(HttpLoggingInterceptor.Level.BASIC)
            ).build())
            .addConverterFactory(GsonConverterFactory.create(JsonTypeAdapters.GSON))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

    /** The token refresh call; the client is built only once a refresh is due. */
    val refreshService: RefreshService = object : RefreshService {
        override fun refreshToken(body: RefreshTokenBody) = plain.create(RefreshService::class.java).refreshToken(body)
    }

    private val authorized: Retrofit by lazy {
        val client = (plain.callFactory() as OkHttpClient).newBuilder()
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
        authorized.newBuilder().baseUrl(hostConfig.active_ride()!!.hosts.AUTOCOMPLETE).build().create(PlacesApi::class.java)
    }
}
