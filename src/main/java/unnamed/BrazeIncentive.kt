/*
 * An incentive card whose clicked flag, once onClick sets it, never clears.
 */
package unnamed

/**
 * As the server sends it.
 */
data class BrazeIncentive(val id: String, val title: String, val url: Url?) {

    /** Set once the driver opened the card. */
    var clicked = false
        private set

    fun onClick() {
        clicked = true
    }
}
