/*
 * View holder whose root view must be a TextView, or construction throws.
 */
package unnamed

import android.view.View
import android.widget.TextView

class TextViewHolder(
    view: View
) : BaseViewHolder(view), StoreBindingHost {

    val textView = view as TextView
}
