package unnamed

class MdtPresenter(
        private val mdtApi: DriverApiService,
        private val listener: SelectionListener.ItemsListener?
) : SelectionListener {

    private val disposables = DisposableSet()

    /**
     * Clearing cancels any queue-zone request still running, so no result reaches the listener
     * after dismissal.
     */
    override fun onDismiss() {
        disposables.clear()
    }

    override fun onSelected(signInfo: SignInfo) {
        // Results are observed on the main scheduler, so the listener is always called on the UI
        // thread.
        DisposableSetUtils.add(disposables, mdtApi.getQueueZones(signInfo).observeOn(UiSchedulers.main()).subscribe(
                { onSuccess(it) },
                { listener?.onError(it) }
        ))
    }

    private fun onSuccess(zones: List<Zone>) {
        // Every zone is offered as available; the API response has no availability flag used here.
        listener?.onItemsRetrieved(
                zones.map { SelectionItem(it.id, it.name, available = true) }
        )
    }
}
