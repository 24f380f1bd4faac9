// Stands in for the backend's phone sign-in endpoints (AuthApi) and the SMS that carries the PIN.
package stubs

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.SecureRandom
import java.util.Base64
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * Identifying by a driver's phone number "sends" a fresh 4-digit PIN to it (kept in [sentCodes])
 * and returns a token pair that [state] refuses until that PIN is verified for it; a number no driver
 * has signs up a new driver. An identification
 * carrying a device attestation is refused unless the statement holds the nonce last issued for
 * that number (used once) and passes both integrity verdicts; Google's signature over it is not
 * checked here.
 */
class AuthEndpoints(private val state: BackendState) {

    /** The last PIN sent to each phone number, as its SMS would carry it. */
    val sentCodes = mutableMapOf<String, String>()
    /** The phone number and refresh token of each unverified access token. */
    private val awaitingPin = mutableMapOf<String, Pair<String, String>>()
    /** The calls made to phone numbers, each dictating the PIN last sent there. */
    val calls = mutableListOf<Pair<String, String>>()
    /** The nonce (Base64) last issued to each phone number for attesting the device. */
    val issuedNonces = mutableMapOf<String, String>()
    private val random = SecureRandom()

    /** The answer to an auth request (these take no access token), or null for other paths. */
    fun handle(request: RecordedRequest): MockResponse? {
        if (request.method != "POST") return null
        val body = runCatching { JsonParser.parseString(request.body.clone().readUtf8()).asJsonObject }.getOrNull()
        return when (request.requestUrl?.encodedPath) {
            "/v6/auth/phone" -> request.getHeader("X-Attestation").let { attestation ->
                val phone = body?.get("phone_number")?.asString
                if (attestation == null || attested(phone, attestation)) identify(phone)
                else DriverEndpoints.error(403, "attestation_failed", "The device could not be attested")
            }
            "/v6/auth/call" -> body?.get("phone_number")?.asString.let { phone ->
                if (attested(phone, request.getHeader("X-Attestation") ?: "")) call(phone!!)
                else DriverEndpoints.error(403, "attestation_failed", "The device could not be attested")
            }
            "/v6/auth/nonce" -> nonce(body?.get("phone")?.asString)
            "/v6/auth/pin" -> verify(body?.get("token")?.asString, body?.get("pin")?.asString)
            else -> null
        }
    }

    private fun identify(phone: String?): MockResponse {
        phone ?: return DriverEndpoints.error(422, "invalid_phone", "No phone number")
        // A number no driver has starts a sign-up: a new driver with just that number.
        val known = state.drivers.values.firstOrNull { it.get("phone").asString == phone }
        val driverId = known?.get("id")?.asString ?: "s${state.drivers.size + 1}".also { id ->
            state.drivers[id] = JsonObject().apply { addProperty("id", id); addProperty("phone", phone) }
        }
        val token = state.issueToken(driverId)
        val (access, refresh) = token.get("token").asString to token.get("refresh_token").asString
        state.unverified += listOf(access, refresh)
        awaitingPin[access] = phone to refresh
        sentCodes[phone] = "%04d".format(random.nextInt(10_000))
        return DriverEndpoints.json(JsonObject().apply {
            add("user_token", token)
            addProperty("sign_up", known == null)
        })
    }

    private fun call(phone: String): MockResponse {
        val pin = sentCodes[phone] ?: return DriverEndpoints.error(404, "no_pending_code", "No code was sent to $phone")
        calls += phone to pin
        return DriverEndpoints.json(JsonObject())
    }

    private fun nonce(phone: String?): MockResponse {
        phone ?: return DriverEndpoints.error(422, "invalid_phone", "No phone number")
        val nonce = Base64.getEncoder().encodeToString(ByteArray(24).also(random::nextBytes))
        issuedNonces[phone] = nonce
        return DriverEndpoints.json(JsonObject().apply { addProperty("nonce", nonce) })
    }

    /** Whether [jws] is a statement over the nonce issued to [phone] (which it uses up) with both verdicts true. */
    private fun attested(phone: String?, jws: String): Boolean {
        val issued = issuedNonces.remove(phone) ?: return false
        return runCatching {
            val payload = JsonParser.parseString(String(Base64.getUrlDecoder().decode(jws.split(".")[1]))).asJsonObject
            Base64.getDecoder().decode(payload.get("nonce").asString).contentEquals(Base64.getDecoder().decode(issued)) &&
                payload.get("basicIntegrity").asBoolean && payload.get("ctsProfileMatch").asBoolean
        }.getOrDefault(false)
    }

    private fun verify(token: String?, pin: String?): MockResponse {
        val (phone, refresh) = awaitingPin[token] ?: return DriverEndpoints.error(401, "invalid_token", "Token is unknown or already verified")
        if (pin == null || pin != sentCodes[phone]) return DriverEndpoints.error(422, "invalid_pin", "Wrong code")
        awaitingPin.remove(token)
        sentCodes.remove(phone)
        state.unverified -= listOf(token!!, refresh)
        return DriverEndpoints.json(JsonObject())
    }
}
