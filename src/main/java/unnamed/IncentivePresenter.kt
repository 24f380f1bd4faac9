/*
 * Keeps only the context it is built with, open to callers as a property.
 */
package unnamed

import android.content.Context

class IncentivePresenter(val context: Context)
