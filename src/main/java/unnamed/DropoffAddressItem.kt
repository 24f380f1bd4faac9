/*
 * Provides a list row for an address suggestion in a drop-off picker. Its id comes from the
 * autocomplete value through the companion StringProvider. bind fills the title, an auto-hiding
 * subtitle and a leading icon. Only typed suggestions of type airport or railway_hub show an icon;
 * every other row hides it.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.R
import com.ixratia.uilib.components.WheelyIconListItem

class DropoffAddressItem(
    val siteFormatter: SiteFormatter,
    val autocomplete: Autocomplete
) : ListItem<DropoffAddressItem.AddressViewHolder>() {

    override fun getItemId(): Long
        = COMPANION.resolve(autocomplete)

    override fun bind(viewHolder: AddressViewHolder, payloads: ((ListItem<*>, View) -> Unit)?) {
        super.bind(viewHolder, payloads)

        val view = viewHolder.itemView as WheelyIconListItem

        view.title = siteFormatter.formatTitle(autocomplete)
        view.setAutoVisibleSubtitle(siteFormatter.formatSubtitle(autocomplete))

        val leadingIcon = view.leadingIconView

        // Untyped suggestions give a null type and fall through to the hidden-icon branch.
        val type = autocomplete.let {
            when (it) {
                is Autocomplete.TypedSuggestion -> it.type
                else -> null
            }
        }
        if (type == "airport") {
            leadingIcon.visibility = View.VISIBLE
            leadingIcon.setImageResource(R.drawable.airport_m)
        } else if (type == "railway_hub") {
            leadingIcon.visibility = View.VISIBLE
            leadingIcon.setImageResource(R.drawable.railway_m)
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so titles line up across rows; an
            // image is still set even though it is not shown.
            leadingIcon.visibility = View.INVISIBLE
            leadingIcon.setImageResource(R.drawable.railway_m)
        }
    }

    override fun createViewHolder(itemView: View): AddressViewHolder {
        return AddressViewHolder(itemView)
    }

    override fun getLayoutRes(): Int
        = R.layout.item_dropoff_picker_address

    class AddressViewHolder(itemView: View) : BaseViewHolder(itemView)

    companion object {
        val COMPANION: StringProvider = StringProvider()
    }
}
