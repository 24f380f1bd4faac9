package unnamed

import com.ixratia.groundio.design.WheelyBigButtonView

/** A sheet button: its text, the action dispatched when tapped, and an optional look. */
data class ActionSheetButton(
    val text: String,
    val action: Action,
    val appearance: WheelyBigButtonView.BigButtonAppearance? = null
)
