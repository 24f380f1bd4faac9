/*
 * Inflates view_assistant_card, shows the card's title, wires the switch row to SwitchClickHandler
 * and SwitchStateObserver, and sends clicks on the delete row to a DeleteCardClickListener bound
 * to this card.
 */
package unnamed

import android.view.ViewGroup
import com.ixratia.groundio.R
import com.ixratia.groundio.design.WheelySwitchListItem
import com.ixratia.groundio.ui.widget.WheelySwitch
import com.ixratia.uilib.components.WheelyListItem

/**
 * View holder for an assistant card: a switch, the card's display name and a delete item.
 */
class AssistantCardViewHolder(parent: ViewGroup, data: AssistantViewModel.Card) : LayoutHolder(parent, R.layout.view_assistant_card, null), StoreBindingHost {

    init {
        val switcher: WheelySwitchListItem = containerView.findViewById(R.id.assistant_card_switch)
        val displayName: WheelyListItem = containerView.findViewById(R.id.assistant_card_display_name)
        val deleteItem: WheelyListItem = containerView.findViewById(R.id.assistant_card_delete_item)
        displayName.title = data.title
        switcher.switch.listener = WheelySwitch.ChangeListener.acceptAll
        switcher.onClick(SwitchClickHandler(switcher))
        // The observer is registered on the holder's lifecycle rather than on a view and gets the
        // same switcher row as the click handler.
        lifecycle.addListener(SwitchStateObserver(switcher))
        deleteItem.onClick(DeleteCardClickListener(data))
    }
}
