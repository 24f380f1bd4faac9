package unnamed

/**
 * A passenger row of the order details: name, phone, photo and what the row calls them.
 */
data class PassengerItem(val title: String?, val phone: String?, val image: String?, val subtitle: String)
