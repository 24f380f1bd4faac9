package unnamed

/**
 * Holds state for the Toolbar where it's placed.
 */
data class ToolbarViewModel (
    /**
     * ViewModel that holds the state of the toolbar action view.
     */
    val toolbarActionViewModel: ToolbarActionViewModel? = null,
    /**
     * Defines if the action view is shown.
     */
    val isActionVisible: Boolean = false,
    /**
     * Navigation icon resource.
     */
    val navigationIcon: Int? = null,
    /**
     * Navigation icon action click listener.
     */
    val navigationAction: (() -> Unit)? = null
)
