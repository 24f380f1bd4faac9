/*
 * Lets each row subclass supply just its text. The layout defaults to the shared profile row, and
 * the holder is a TextViewHolder.
 */
package unnamed

import android.content.Context
import android.view.View
import com.ixratia.groundio.R

/** A row of the profile page showing one line of text. */
abstract class ProfileRowItem(id: Long, private val layoutRes: Int = R.layout.item_profile_row) :
    ListItem<TextViewHolder>(id) {

    abstract fun text(context: Context): String

    override fun getLayoutRes() = layoutRes

    override fun createViewHolder(view: View) = TextViewHolder(view)

    override fun bind(viewHolder: TextViewHolder, onClick: ((ListItem<*>, View) -> Unit)?) {
        super.bind(viewHolder, onClick)
        // The text is read through the bound view's context on every bind, after the base bind
        // runs.
        viewHolder.textView.text = text(viewHolder.textView.context)
    }
}
