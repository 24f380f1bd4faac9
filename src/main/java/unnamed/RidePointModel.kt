package unnamed

/**
 * One point of a ride's route as a list row: its text, the leading icon and the row's extras.
 */
data class RidePointModel(
    val content: RouteItemText,
    val iconRes: Int,
    val chevronVisible: Boolean = false,
    val dividerVisible: Boolean = true,
    val trailingIconRes: Int? = null,
    val clickAction: Action? = null
) {
    /** A route row of the order details: the dropoff row can carry an action it doesn't run. */
    constructor(pickupIcon: Int, title: RouteItemText, dropoffActionDisabled: Boolean = false, actionTrigger: Action? = null) :
        this(title, pickupIcon, clickAction = actionTrigger.takeUnless { dropoffActionDisabled })
}
