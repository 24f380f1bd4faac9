/*
 * Exercises ExtraChargesApi, the partner calls made through PartnerRepository and
 * DriverApiService, and S3PresignedUploader, each against a Backend started for the test. The init
 * block stores a d1 token in an AccountStore and builds the Retrofit from it, so every API call is
 * made as d1. Callbacks deliver into LinkedBlockingQueues, and each check waits until its queue is
 * non-empty before polling. The backend is shut down after each test.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import stubs.Backend

/** The app's API interfaces other than DriverApi, through its own client code, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StandInApisTest {

    private val backend = Backend().start()
    /**
     * Built only after setAuth, so the AccountStore already holds d1's token when backendRetrofit
     * receives it.
     */
    private val retrofit: Retrofit

    init {
        val storage = AccountStore(RuntimeEnvironment.getApplication())
        storage.setAuth(AccessTokenResponse.from(Gson().fromJson(backend.issueToken("d1"), UserToken::class.java)))
        retrofit = backendRetrofit(backend, storage)
    }

    @After
    fun stop() = backend.shutdown()

    /**
     * Builds a multipart image part whose form name is name, whose file name is name.jpg and whose
     * bytes are text. For example, part("stop", "wait") sends stop.jpg holding wait.
     */
    private fun part(name: String, text: String) =
        MultipartBody.Part.createFormData(name, "$name.jpg", text.toRequestBody("image/jpeg".toMediaType()))

    @Test
    fun extraChargeReceiptsOfAnOfferedRideAreStored() {
        val api = retrofit.create(ExtraChargesApi::class.java)
        // Receipts are accepted only for a ride offered to d1. r2 is never offered, so its call
        // below fails with 404.
        backend.offerRide("d1", JsonObject().apply { addProperty("rideId", "r1") })
        api.fetchExtraCharges("r1", part("pickup", "toll"), part("dropoff", "parking"), part("stop", "wait"), SignInfo("d1"))
            .blockingAwait()
        val stored = backend.extraCharges.uploads.getValue("r1")
        // Each part is stored under its form name, so reading pickup, dropoff and stop gives back
        // toll, parking and wait.
        assertEquals(listOf("toll", "parking", "wait"), listOf("pickup", "dropoff", "stop").map { String(stored.getValue(it).bytes) })
        assertEquals("dropoff.jpg", stored.getValue("dropoff").fileName)

        val error = assertThrows(HttpException::class.java) {
            api.fetchExtraCharges("r2", part("pickup", "toll"), part("dropoff", "parking"), part("stop", "wait"), SignInfo("d1"))
                .blockingAwait()
        }
        assertEquals(404, error.code())
    }

    @Test
    fun partnerFoundByPhoneIsAskedForAndTheRequestWithdrawnOnce() {
        val events = LinkedBlockingQueue<Any>()
        val results = LinkedBlockingQueue<Result<Unit>>()
        val repository = PartnerRepository(retrofit.create(DriverApiService::class.java), object : ProfileApi.EventListener {
            override fun onChanged(contact: UserContact, method: UserContact.ContactMethod) = events.put(contact to method)
            override fun onError(error: SupportMessage) = events.put(error)
        })
        val info = SignInfo("d1")
        // A number written with spaces finds partner p1, whose stored phone has none. The unknown
        // email below yields the not-found SupportMessage instead of a contact.
        repository.saveToken("+44 7700 900100", info)
        val partner = UserContact("p1", "North Fleet", "office@northfleet.example", "+447700900100", false)
        // awaitMain runs until something is queued, and poll then takes it.
        assertEquals(partner to UserContact.ContactMethod.PHONE, events.also { q -> awaitMain { q.isNotEmpty() } }.poll())
        repository.saveToken("nobody@example.com", info)
        assertEquals(SupportMessage(titleId = com.ixratia.groundio.R.string.home_profile_settings_partner_not_found_error), events.also { q -> awaitMain { q.isNotEmpty() } }.poll())

        // updateProfile with the partner's id asks for that partner. The first deleteTransfer
        // withdraws the request and succeeds. The second finds nothing to withdraw and fails with
        // HTTP 404.
        repository.updateProfile(partner.id, info) { results.put(it) }
        assertEquals(Result<Unit>(Unit), results.also { q -> awaitMain { q.isNotEmpty() } }.poll())
        repository.deleteTransfer(info) { results.put(it) }
        assertEquals(Result<Unit>(Unit), results.also { q -> awaitMain { q.isNotEmpty() } }.poll())
        repository.deleteTransfer(info) { results.put(it) }
        assertEquals(404, (Result.exceptionOrNull(results.also { q -> awaitMain { q.isNotEmpty() } }.poll()!!.value) as HttpException).code())
    }

    @Test
    fun logsGoToTheUrlTheUploaderSigns() {
        val logs = File.createTempFile("logs", ".zip").apply { writeText("zipped logs"); deleteOnExit() }
        val outcomes = LinkedBlockingQueue<Any>()
        val listener = object : S3PresignedUploader.UploadListener {
            override fun onSuccess() = outcomes.put("uploaded")
            override fun onFailure(e: Exception) = outcomes.put(e)
        }
        // Requests go through backend.proxy(), so the calls to s3.example reach the Backend.
        val client = OkHttpClient.Builder().proxy(backend.proxy()).build()
        // Signed with the backend's secretKey, the upload is stored under
        // uploads.example/logs/android/ plus the file name, with content type application/zip.
        S3PresignedUploader(S3Client(S3Signer(backend.uploads.secretKey), client)).upload("d1.zip", logs, listener, "http", "s3.example")
        assertEquals("uploaded", outcomes.poll(5, TimeUnit.SECONDS))
        val (contentType, bytes) = backend.uploads.objects.getValue("uploads.example/logs/android/d1.zip")
        assertEquals("application/zip" to "zipped logs", contentType to String(bytes))

        // Signing with any other key makes the upload end in onFailure with an IOException.
        S3PresignedUploader(S3Client(S3Signer("another key"), client)).upload("d1.zip", logs, listener, "http", "s3.example")
        assertTrue(outcomes.poll(5, TimeUnit.SECONDS) is IOException)
    }
}
