/*
 * Inflates the progress popup layout into the given group and labels it with the loading-text
 * string resource.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixratia.groundio.R

class LoadingPopup(
	s: String,
	group: ViewGroup,
	i: Int
) : PopupBase(
	group,
	R.layout.wheely_progress_popup,
	false
) {

	init {
		(contentView.findViewById<View>(R.id.progress_popup_text) as TextView).setText(R.string.loading_text_with_three_dots)
	}
}
