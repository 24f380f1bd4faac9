/*
 * from turns two flags into one state: if both are set, accepted wins, and if neither is set the
 * driver is still being asked.
 */
package unnamed

/**
 * Where the driver's answer to an offer stands: still asked, accepting, or refusing.
 */
enum class PriceCountingState {
    ASK_FIX_PRICE,
    ACCEPTING,
    REFUSING;

    companion object {
        /**
         * Example: from(true, true) gives ACCEPTING, and from(false, false) gives ASK_FIX_PRICE.
         */
        fun from(accepted: Boolean, rejected: Boolean): PriceCountingState = when {
            accepted -> ACCEPTING
            rejected -> REFUSING
            else -> ASK_FIX_PRICE
        }
    }
}
