package unnamed

import android.content.Context

/**
 * Styles the current order's buttons in the context of their screen.
 */
class ButtonStyleHelper(val context: Context)
