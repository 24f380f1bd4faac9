/*
 * Checks DriverApi's request methods, paths, bodies and parsing against a MockWebServer, with
 * Retrofit built here on Gson and RxJava3 instead of the app's client. Each call is answered by
 * the response queued just before it. takeRequest then returns that call's request, so the checks
 * stay paired with their calls.
 */
package unnamed

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class DriverApiTest {

    private val server = MockWebServer().apply { start() }
    /**
     * Relative endpoint paths resolve under /api/; a path that starts with a slash replaces it, as
     * the taxi pass request shows.
     */
    private val api = Retrofit.Builder().baseUrl(server.url("/api/"))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build().create(DriverApi::class.java)

    @After
    fun stop() = server.shutdown()

    @Test
    fun endpointsSendTheirBodiesAndParseTheirAnswers() {
        server.enqueue(MockResponse().setResponseCode(204))
        api.postDriverService("s1", EnableServiceBody.create(true)).blockingAwait()
        val patch = server.takeRequest()
        assertEquals("PATCH /api/v6/driver/services/s1", "${patch.method} ${patch.path}")
        // The body wraps the flag in a service object.
        assertEquals("""{"service":{"enabled":true}}""", patch.body.readUtf8())

        server.enqueue(MockResponse().setBody("""{"cities":{"m":{"id":"msk","center":{"latitude":1.5,"longitude":2.5},"country_code":"RU"}}}"""))
        val cities = api.getCities().blockingFirst()
        // Cities are stored under a map key but found by their id field, here msk rather than m.
        assertEquals(GeoPoint(1.5, 2.5), cities.findCityById("msk")!!.center)
        assertEquals("/api/v6/cities", server.takeRequest().path)

        server.enqueue(MockResponse().setBody("""{"cars":[]}"""))
        api.getRivals(GeoPosition(55.75, 37.62)).blockingFirst()
        // The position goes out as one query value, latitude and longitude joined by an encoded
        // comma.
        assertEquals("/api/v6/rivals?position=55.75%2C37.62", server.takeRequest().path)

        server.enqueue(MockResponse().setResponseCode(204))
        api.postTaxiPass(TaxiPassRequest(DriverTaxiPass("p1"))).blockingAwait()
        // This endpoint's path is absolute, so the request goes outside /api/.
        assertEquals("PUT /v6/driver/taxi_pass", server.takeRequest().run { "$method $path" })
    }
}
