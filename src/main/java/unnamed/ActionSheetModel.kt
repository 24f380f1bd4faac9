package unnamed

/**
 * What an action sheet shows: header texts, its buttons, and the provider of its own content
 * view or the factory of its content holder, if any.
 */
data class ActionSheetModel(
    val title: String? = null,
    val message: String? = null,
    val primaryButton: ActionSheetButton? = null,
    val secondaryButton: ActionSheetButton? = null,
    val tertiaryButton: ActionSheetButton? = null,
    val confirmButton: ActionSheetButton? = null,
    val dividerAbove: ActionSheetButton? = null,
    val factory: ActionSheetProvider<*>? = null,
    val optionsViewHolderFactory: ViewHolderFactory? = null,
    val cancelable: Boolean = false,
    val showHeader: Boolean = true
)
