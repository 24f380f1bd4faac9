/*
 * Looks up the section title's text view and divider once, when the holder is made, for binding
 * code to set.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.ixratia.groundio.R

class ProfileSectionTitleViewHolder(view: View) : BaseViewHolder(view) {
    val title: TextView = view.findViewById(R.id.profile_section_title_text)
    val divider: View = view.findViewById(R.id.profile_section_title_divider)
}
