/*
 * The list is built once, from a snapshot of the flags sorted by name. Flags set after the view is
 * built do not appear until it is built again. group must be non-null.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The feature toggles sheet's content: a row with a switch for each feature flag, by name. */
class FeatureTogglesView(group: ViewGroup?) : RecyclerView(group!!.context) {

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = DiffListAdapter<FeatureToggleHolder>(true).apply {
            submitList(FeatureFlags.flags.toSortedMap().map { (name, on) -> FeatureToggleItem(name, on) })
        }
    }
}
