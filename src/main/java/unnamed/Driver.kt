/*
 * Serializable driver profile in which every field has a default, so partial data still builds.
 * score and vehicle are var, and as data class properties they feed equals and hashCode, so
 * changing them changes both.
 */
package unnamed

import java.io.Serializable

data class Driver(
    val id: String? = null,
    val number: String? = null,
    val first_name: String? = null,
    val last_name: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val rating: Double = 0.0,
    val acceptance: Double = 0.0,
    val photo_url: Url? = null,
    var score: Int? = null,
    var vehicle: Vehicle? = null,
    val services: List<DriverService> = emptyList(),
    val support_phone: String? = null,
    val vehicles_hidden: Boolean = false,
    val city_id: String? = null,
    val demand_heatmap_available: Boolean = false,
    val mandatory_dropoff: Boolean = false,
    val taxi_pass_required: Boolean? = null,
    val country_code: String? = null,
    val document_types: List<DocumentType> = emptyList(),
    val driver_transfer_request: TransferRequest? = null,
    val partner: IdNamePair? = null
) : Serializable {

    // Phone and e-mail are masked; only the presence of a photo is shown.
    override fun toString(): String {
        // The number segment, trailing comma included, is dropped when number is null, so id 7
        // with no number prints as Driver(id=7, first_name=...; the prefix comes from the class's
        // simple name.
        return "${Driver::class.java.simpleName}(id=$id, ${number?.let { "number=$it, " } ?: ""}" +
            "first_name=$first_name, last_name=$last_name, *, *, rating=$rating, acceptance=$acceptance, " +
            "photo_url=${photo_url != null}, score=$score, vehicle=$vehicle, services=$services, " +
            "support_phone=$support_phone, vehicles_hidden=$vehicles_hidden, city_id=$city_id, " +
            "demand_heatmap_available=$demand_heatmap_available, mandatory_dropoff=$mandatory_dropoff, " +
            "taxi_pass_required=$taxi_pass_required, country_code=$country_code, document_types=$document_types, " +
            "driver_transfer_request=$driver_transfer_request, partner=$partner)"
    }

    /**
     * Document kinds; JsonName gives BANK_ACCOUNT the serialized name bank_account.
     */
    enum class DocumentType {
        @JsonName("bank_account") BANK_ACCOUNT
    }
}
