/*
 * List row that shows a title and a value in the journey-info layout, using a
 * JourneyInfoViewHolder.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.R

internal class JourneyInfoDurationAndDistanceItem(
  val title: String,
  val value: String,
  id: Long
) : ListItem<BaseViewHolder>(id) {

  override fun getLayoutRes() = R.layout.view_journey_info_duration_and_distance

  override fun createViewHolder(itemView: View): BaseViewHolder = JourneyInfoViewHolder(itemView)

  override fun bind(holder: BaseViewHolder, callback: ((ListItem<*>, View) -> Unit)?) {
    // The cast throws for any holder that createViewHolder did not build.
    with(holder as JourneyInfoViewHolder) {
    super.bind(this, callback)
      titleView.setText(title)
      valueView.setText(value)
    }
  }
}
