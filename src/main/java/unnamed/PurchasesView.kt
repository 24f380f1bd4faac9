/*
 * Hosts the purchases modal and swaps its single inner page to match the kind of the purchases
 * sub-state. While the view is started, one ReceiptUploadMiddleware is registered with the store
 * for photo, external-result and full-view actions, and it is removed again on stop. The price
 * page gets this view as its PostActionHandler, so its work can be queued on this view's thread.
 */
package unnamed

import android.view.ViewGroup
import android.widget.FrameLayout
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.externalactivity.ExternalActivityResultAction
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderModalState
import com.ixratia.groundio.architecture.screens.currentorder.purchases.PurchasesState
import com.ixratia.groundio.architecture.screens.currentorder.purchases.fullview.ReceiptFullViewAction
import com.ixratia.groundio.architecture.screens.currentorder.purchases.price.ReceiptAction
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The purchases modal of the current order: the receipts list, a purchase's price entry or a
 * receipt's full view, as its state says; while shown, the receipt photo, upload and delete steps run.
 */
class PurchasesView(container: ViewGroup) :
    LayoutHolder(container, R.layout.view_purchases), StoreBindingHost, PostActionHandler {

    /**
     * Holds the one current page; showPage swaps the child views inside it.
     */
    private val content: FrameLayout = findViewById(R.id.purchases_content)

    /**
     * Holds the page now shown, or null when the sub-state kind has no page.
     */
    private var page: LayoutHolder? = null

    init {
        // The API is read through a lambda, so the data source fetches it from ServiceLocator at
        // each call, and network calls run on the io scheduler.
        val middleware = ReceiptUploadMiddleware(context, ReceiptsDataSource(context, { ServiceLocator.receiptsApi }, { Schedulers.io() }))
        lifecycle.addListener(object : LifecycleView.LifecycleListener {
            // The same middleware instance is registered once for each of the three action
            // classes.
            override fun onStart() = listOf(ReceiptAction::class.java, ExternalActivityResultAction::class.java, ReceiptFullViewAction::class.java)
                .forEach { GroundApp.instance.store.emitMiddleware(it, middleware) }

            // Stopping first clears the middleware's pending uploads and deletes, so none of them
            // dispatches after the view stops.
            override fun onStop() {
                middleware.stop()
                GroundApp.instance.store -= middleware
            }
        })
        // The selector yields only the sub-state's class, or null outside the purchases modal, so
        // each page reads its own data from the store.
        observeState({ ((StateSelectors.currentOrderModalState(it) as? CurrentOrderModalState.Purchases)?.subState)?.javaClass }, ::showPage)
    }

    /**
     * The old page is unbound and detached before the new one is built, so two pages never observe
     * the store at once.
     */
    private fun showPage(kind: Class<out PurchasesState>) {
        page?.let {
            it.unbind()
            content.removeView(it.view)
        }
        // An unlisted sub-state kind leaves the container empty and page null.
        page = when (kind) {
            PurchasesState.Receipts::class.java -> ReceiptsView(content)
            PurchasesState.Price::class.java -> PurchasesPriceView(content, this)
            PurchasesState.FullView::class.java -> ReceiptFullView(content)
            else -> null
        }?.also {
            content.addView(it.view)
            it.bind()
        }
    }

    /**
     * Queues the action on this view's message queue, so it runs later on the main thread.
     */
    override fun post(action: () -> Unit) {
        view.post(action)
    }

    /**
     * The child page unbinds before this view does.
     */
    override fun unbind() {
        page?.unbind()
        super.unbind()
    }
}
