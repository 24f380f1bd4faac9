/*
 * Sealed, so when expressions over the slot must handle Text, Progress and Icon.
 */
package unnamed

/**
 * What the toolbar's action slot shows: a text, a progress spinner or an icon.
 */
sealed class ToolbarActionViewModel {
    data class Text(val stringRes: Int) : ToolbarActionViewModel()

    object Progress : ToolbarActionViewModel()

    data class Icon(val drawableRes: Int) : ToolbarActionViewModel()
}
