/*
 * List row for a ride point: it inflates item_ride_point and copies the RidePointModel fields onto
 * the holder's icon view on each bind.
 */
package unnamed

import android.view.View

import com.ixratia.groundio.R

class RidePointListItem(
    @JvmField val model: RidePointModel,
    id: Long,
) : ListItem<IconListItemViewHolder>(id) {
    override fun getLayoutRes(): Int {
        return R.layout.item_ride_point
    }

    override fun createViewHolder(itemView: View): IconListItemViewHolder {
        return IconListItemViewHolder(itemView)
    }

    override fun bind(vs: IconListItemViewHolder, c: BindCallback) {
        super.bind(vs, c)

        with(vs.icon) {
            title = model.content.title
            setAutoVisibleSubtitle(model.content.subtitle)

            leadingIconView.setImageResource(model.iconRes)
            setChevronVisible(model.chevronVisible)
            bottomDividerIsVisible = model.dividerVisible

            model.trailingIconRes?.let { trailingIconView.setImageResource(it.toInt()) }

            // Without a click action the listener is cleared, so a recycled view keeps no earlier
            // listener.
            model.clickAction?.let { onClick(ActionClickHandler(it)) } ?: setOnClickListener(null)
        }
    }
}
