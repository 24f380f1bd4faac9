/*
 * Models a prioritised set of API and occurrences hosts that apply under conditions, and converts
 * it to and from JSON through one shared Gson instance. Conditions are polymorphic, so a custom
 * adapter writes each one as a type tag plus a value and reads it back by switching on that tag.
 * Lists, single configs and the encrypted remote payload are all parsed by the same instance.
 * Decryption derives a key from the salt, decrypts the payload, and then parses it with an extra
 * Duration adapter added on top.
 */
package unnamed

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import unnamed.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import unnamed.JsonSerializer
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type
import android.util.Base64
import java.security.MessageDigest
import java.time.Duration
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

data class HostConfig(
    val priority: Int,
    val source: ConfigSource,
    val conditions: List<Condition>,
    val hosts: Hosts,
    val occurrences_hosts: OccurrencesHosts
) {
    data class Hosts(val API: String, val CDN: String, val AUTOCOMPLETE:String, val MDT: String?)
    data class OccurrencesHosts(val RECEIPTS: String?, val API: String?, val CDN: String, val WEB: String?)

    enum class ConfigSource {
        @SerializedName("firebase")
        REMOTE_CONFIG,
        @SerializedName("push")
        PUSH_MESSAGE
    }

    sealed class Condition {
        data class Country(val countries: List<String>) : Condition()

        data class RideCount(val min: Int) : Condition()

        /**
         * Registered for Condition in gsonInstance, so each value declared as Condition, including
         * list elements, goes through these two methods instead of reflection.
         */
        object ConditionAdapter : JsonSerializer<Condition>, JsonDeserializer<Condition> {

            private const val KEY_TYPE = "type"
            private const val KEY_VALUE = "value"
            private const val TYPE_COUNTRY = "country"
            private const val TYPE_RIDES_COUNT = "rides_count"

            override fun serialize(
                src: Condition,
                typeOfSrc: Type?,
                context: JsonSerializationContext
            ): JsonElement = JsonObject().apply {
                when (src) {
                    is Country -> {
                        // Example: Country(listOf("DE", "FR")) is written as
                        // {"type":"country","value":["DE","FR"]}.
                        val countries = JsonArray().apply {
                            src.countries.forEach {
                                add(it)
                            }
                        }
                        addProperty(KEY_TYPE, TYPE_COUNTRY)
                        add(KEY_VALUE, countries)
                    }
                    is RideCount -> {
                        addProperty(KEY_TYPE, TYPE_RIDES_COUNT)
                        // Example: RideCount(3) is written as {"type":"rides_count","value":3}.
                        addProperty(KEY_VALUE, src.min)
                    }
                }
            }

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type?,
                context: JsonDeserializationContext
            ): Condition = with(json.asJsonObject) {
                // The value is read before the tag is checked, and a missing type key throws
                // instead of reaching the else branch.
                val value = get(KEY_VALUE)
                when (getAsJsonPrimitive(KEY_TYPE).asString) {
                    TYPE_COUNTRY -> Country(value.asJsonArray.map { it.asString })
                    TYPE_RIDES_COUNT -> RideCount(value.asInt)
                    else -> throw IllegalStateException("unsupported type")
                }
            }
        }
    }

    companion object {

        /**
         * Shared by parseList, parseSingle, serialize and decrypt; decrypt builds from it with
         * newBuilder, so the Condition adapter still applies there.
         */
        val gsonInstance = GsonBuilder()
            .registerTypeAdapter(Condition::class.java, Condition.ConditionAdapter)
            .create()

        fun parseList(src: String): List<HostConfig> = gsonInstance.fromJson(src, HostConfigList::class.java)
        fun parseSingle(src:String): HostConfig = gsonInstance.fromJson(src, HostConfig::class.java)
        fun HostConfig.serialize(): String = gsonInstance.toJson(this)

        /**
         * Remote host config data: Base64 of a 12-byte IV and AES-GCM ciphertext of its JSON
         * (updateInterval in seconds), keyed by SHA-256 of the salt, or of the default salt when the
         * salt is empty. Null when missing or undecryptable.
         */
        fun decrypt(base64Data: String, salt: String, defaultSalt: String): HostConfigData? = try {
            val bytes = Base64.decode(base64Data, Base64.DEFAULT)
            // An empty salt falls back to defaultSalt, and the 32-byte digest makes this an
            // AES-256 key.
            val key = MessageDigest.getInstance("SHA-256").digest(salt.ifEmpty { defaultSalt }.toByteArray())
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // The first 12 bytes are the GCM nonce, with a 128-bit tag; doFinal below decrypts
            // only the bytes after them and throws if the tag does not verify.
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, bytes, 0, 12))
            gsonInstance.newBuilder()
                .registerTypeAdapter(Duration::class.java, JsonDeserializer { json, _, _ -> Duration.ofSeconds(json.asLong) })
                .create().fromJson(String(cipher.doFinal(bytes, 12, bytes.size - 12)), HostConfigData::class.java)
        } catch (e: Exception) {
            // Bad Base64, too few bytes, a tag mismatch and malformed JSON all end here as null
            // instead of propagating.
            null
        }

    }
}
