/*
 * A request body with one field, the notification id.
 */
package unnamed

data class ConfirmDeliveryBody(val notification_id: String)
