/*
 * Reports a picked SignInfo or a dismissal; ItemsListener reports loaded QueueItems and resets.
 */
package unnamed

interface SelectionListener {
  fun onSelected(signInfo: SignInfo?)

  fun onDismiss()

  interface ItemsListener {
    fun onItemsLoaded(list: List<QueueItem>)

    fun onReset()
  }
}
