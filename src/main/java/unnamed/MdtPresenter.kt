/*
 * Loads queue zones when a sign is selected and maps each zone to a QueueItem with its id and
 * coordinates. Results are delivered on the Android main thread. A failure calls onReset instead,
 * and onDismiss clears every pending subscription.
 */
package unnamed

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class MdtPresenter(
        private val mdtApi: DriverApiService,
        private val listener: SelectionListener.ItemsListener?
) : SelectionListener {

    private val disposables = Subscriptions()

    override fun onDismiss() {
        disposables.clear()
    }

    override fun onSelected(signInfo: SignInfo?) {
        disposables.add(mdtApi.getQueueZones(signInfo).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { onSuccess(it) },
                { listener?.onReset() }
        ))
    }

    private fun onSuccess(zones: List<Zone>) {
        listener?.onItemsLoaded(
                zones.map { QueueItem(it.id, it.coordinates) }
        )
    }
}
