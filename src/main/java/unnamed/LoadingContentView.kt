/*
 * Implementers supply both views up front, and neither may be null.
 */
package unnamed

import android.view.View

/**
 * Content loaded in place: a progress view while loading, an error view when loading fails.
 */
interface LoadingContentView {
    val progressView: View
    val errorView: View
}
