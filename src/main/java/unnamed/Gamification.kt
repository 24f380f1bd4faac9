package unnamed

/**
 * Score change a ride brings the driver.
 */
data class Gamification(val score_change: Int? = null)
