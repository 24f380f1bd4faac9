package unnamed

import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.Backend

/** The phone sign-in through the app's own client code against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthApiBackendTest {

    private val backend = Backend().start()
    private val storage = AccountStore(RuntimeEnvironment.getApplication())
    private val auth: AuthApi
    private val api: DriverApi

    init {
        val hostConfig = HostConfigManager(RuntimeEnvironment.getApplication()).apply {
            enable(listOf(HostConfig.parseSingle(backend.hostConfig())), HostConfig.ConfigSource.REMOTE_CONFIG)
        }
        val builder = Retrofit.Builder().baseUrl(hostConfig.active_ride()!!.hosts.API)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        val refresh = builder.build().create(RefreshService::class.java)
        val retrofit = builder.client(OkHttpClient.Builder().addInterceptor(AuthTokenInterceptor(storage, refresh)).build()).build()
        auth = retrofit.create(AuthApi::class.java)
        api = retrofit.create(DriverApi::class.java)
    }

    @After
    fun stop() = backend.shutdown()

    private fun identify() =
        AccessTokenResponse.from(auth.identify(IdentifyRequest(PHONE, GeoPosition(51.5, -0.12))).blockingFirst().userToken)

    @Test
    fun theCodeSentToThePhoneSignsTheDriverIn() {
        val token = identify()
        auth.sendPin(PinRequest(token.access_token, backend.auth.sentCodes.getValue(PHONE))).blockingFirst()
        storage.setAuth(token)
        assertEquals("d1", runBlocking { api.getDriver() }.driver!!.id)
    }

    @Test
    fun aWrongCodeIsRefusedAsTheServersMessage() {
        val token = identify()
        val wrong = "%04d".format((backend.auth.sentCodes.getValue(PHONE).toInt() + 1) % 10_000)
        val error = assertThrows(HttpException::class.java) { auth.sendPin(PinRequest(token.access_token, wrong)).blockingFirst() }
        assertEquals(ErrorSource.Message(422, "invalid_pin", "Wrong code"), ErrorMapper2.toApiError(error))
    }

    private companion object {
        const val PHONE = "+447700900001"
    }
}
