/*
 * Data class holding an id, a receipt Url, a price and a type string.
 */
package unnamed

data class Extracharge(
    val id: String,
    val receipt_url: Url,
    val price: Double,
    val type: String) {
}
