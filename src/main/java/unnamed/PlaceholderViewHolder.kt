/*
 * Wraps a view in ViewHolderBase without adding fields or typed access.
 */
package unnamed

import android.view.View

class PlaceholderViewHolder(view: View) : ViewHolderBase(view)
