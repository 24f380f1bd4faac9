/*
 * Wraps a WheelyPassengerListItem and takes the image loader from the application component.
 */
package unnamed

import com.ixratia.groundio.design.WheelyPassengerListItem

class PassengerListItemHolder(
    val item: WheelyPassengerListItem
) {
    val model: ImageLoader = App.instance.component().imageLoader
}
