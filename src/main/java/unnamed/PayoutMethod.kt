/*
 * Holds a payout method's id and its type-specific attributes, and supplies a Gson deserializer
 * that builds them. The deserializer first reads "type", then picks the attributes class from it
 * and decodes "attributes" into that class. For example {"id":"p1","type":"card","attributes":{…}}
 * yields PayoutMethod("p1", Card).
 */
package unnamed

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

data class PayoutMethod(val id: String, val attributes: PayoutAttributes) {

    internal object PayoutMethodDeserializer : JsonDeserializer<PayoutMethod> {
        override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext): PayoutMethod {
            val jsonObject = json.asJsonObject
            val id = jsonObject.getAsJsonPrimitive("id").asString
            // Decoded through the context so the @SerializedName strings below map JSON values to
            // enum constants.
            val payoutMethodType: PayoutMethodType =
                context.deserialize(jsonObject.get("type"), PayoutMethodType::class.java)
            // The when has no else branch, so adding an enum constant requires adding its
            // attributes case here.
            val attr: PayoutAttributes = when (payoutMethodType) {
                PayoutMethodType.CARD -> context.deserialize<PayoutAttributes.Card>(
                    jsonObject.get("attributes"), PayoutAttributes.Card::class.java
                )
                PayoutMethodType.BANK_ACCOUNT_GB -> context.deserialize<PayoutAttributes.BankAccount>(
                    jsonObject.get("attributes"), PayoutAttributes.BankAccount::class.java
                )
            }

            return PayoutMethod(id, attr)
        }

        /**
         * JSON "card" maps to CARD and "bank_account_gb" to BANK_ACCOUNT_GB.
         */
        internal enum class PayoutMethodType {
            @SerializedName("card")
            CARD,
            @SerializedName("bank_account_gb")
            BANK_ACCOUNT_GB
        }
    }
}
