package unnamed

/**
 * A row of the incentive history: its texts and the action a tap on it dispatches.
 */
data class ScreenListItemData(val title: String, val subtitle: String, val action: Action)
