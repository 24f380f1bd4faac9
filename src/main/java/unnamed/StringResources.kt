package unnamed

import android.content.Context

/** The context a screen reads its texts from. */
class StringResources(val context: Context)
