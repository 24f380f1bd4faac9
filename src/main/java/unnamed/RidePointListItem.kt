package unnamed

import android.view.View

import com.ixratia.groundio.R

class RidePointListItem(
    @JvmField val model: RidePointModel,
    id: Long,
) : ListItem(id) {
    override fun getLayoutRes(): Int {
        return R.layout.item_ride_point
    }

    override fun createViewHolder(itemView: View): BaseViewHolder {
        return IconListItemViewHolder(itemView)
    }

    override fun bind(vs: BaseViewHolder, c: BinaryFunction<Any?, Any?, Any?>) {
        // Throws ClassCastException unless the holder was created by createViewHolder.
        super.bind(vs as IconListItemViewHolder, c)

        with(vs.icon) {
            setTitle(model.content.title)
            // The subtitle view is shown or hidden depending on the subtitle value.
            setAutoVisibleSubtitle(model.content.subtitle)

            leadingIconView.setImageResource(model.iconRes)
            setChevronVisible(model.chevronVisible)
            setBottomDividerIsVisible(model.dividerVisible)

            // Without a trailing icon resource the trailing view is left as it was, which may keep
            // content from an earlier binding.
            model.trailingIconRes?.let { trailingIconView.setImageResource(it.toInt()) }

            // Without a click action no listener is set, so a recycled view can keep an earlier
            // listener.
            model.clickAction?.let { ViewExtensions.setOnClick(this, ActionClickHandler(it)) }
        }
    }
}
