/*
 * Shows the drop-off addresses found near the user for one site type and connects that screen to
 * the global store. While the view is started, it adds two typed middlewares to the store, one for
 * SearchNearby and one for SelectAutocomplete, and takes them out again on stop. Attaching the
 * view dispatches SearchNearby. Each state from observeState refills the list and updates the
 * progress notification. Tapping an address dispatches SelectAutocomplete.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.DropoffPickerAction
import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.DropoffPickerState
import com.ixratia.groundio.design.WheelyProgressNotificationView
import java.util.concurrent.CopyOnWriteArrayList

class DropoffNearbySearchHolder(
    private val siteType: String,
    parent: ViewGroup,
) : LayoutHolder(parent, R.layout.view_dropoff_picker_nearby_search), StoreBindingHost {

    /**
     * Holds one DropoffAddressItem for each address in the latest state.
     */
    private val adapter = DiffListAdapter<DropoffAddressItem.AddressViewHolder>(false)
    private val manager = SiteFormatter.instance

    private val progressNotification: WheelyProgressNotificationView = containerView.findViewById(
        R.id.dropoff_picker_nearby_progress_notification
    )

    override fun onAttached() {
        super.onAttached()
        // Each attach starts a fresh search for siteType, which the middleware added in onStart
        // handles.
        ActionDispatcher.dispatch(DropoffPickerAction.SearchNearby(siteType))
        containerView.hideKeyboard()
    }

    init {
        val list: RecyclerView = containerView.findViewById(R.id.dropoff_picker_nearby_list)

        // Middlewares are only registered in the store while this view is started.
        val middleware = NearbySearchMiddleware(api = NearbySearchApi(context))
        // onStop removes a newly built TypedMiddleware. That removal matches the wrapper added in
        // onStart only if TypedMiddleware compares equal by action class and middleware.
        lifecycle.addListener(object : LifecycleView.LifecycleListener {
            override fun onStart() {
                val store = GroundApp.instance.store
                (store.middlewares.items as CopyOnWriteArrayList<Any>)
                    .add(TypedMiddleware(DropoffPickerAction.SearchNearby::class.java, middleware))
                // The middleware is started only after it is in the store's list.
                middleware.start()
            }

            override fun onStop() {
                val chain = GroundApp.instance.store
                // onStop runs in the reverse order of onStart: it stops the middleware first, then
                // removes it.
                middleware.stop()
                (chain.middlewares.items as CopyOnWriteArrayList<Any>)
                    .remove(TypedMiddleware(DropoffPickerAction.SearchNearby::class.java, middleware))
            }
        })

        // Uses the same start and stop pattern as the first middleware. It handles the
        // SelectAutocomplete actions that item clicks dispatch.
        val resolveMiddleware = DropoffResolveMiddleware(rideRepository = PlacesRepository(context))
        lifecycle.addListener(object : LifecycleView.LifecycleListener {
            override fun onStart() {
                val store = GroundApp.instance.store
                (store.middlewares.items as CopyOnWriteArrayList<Any>)
                    .add(TypedMiddleware(DropoffPickerAction.SelectAutocomplete::class.java, resolveMiddleware))
                resolveMiddleware.start()
            }

            override fun onStop() {
                val chain = GroundApp.instance.store
                resolveMiddleware.stop()
                (chain.middlewares.items as CopyOnWriteArrayList<Any>)
                    .remove(TypedMiddleware(DropoffPickerAction.SelectAutocomplete::class.java, resolveMiddleware))
            }
        })

        // toDropoffPickerNearby turns store state into the NearBy slice, and onStateChange
        // receives it.
        observeState(this, ::toDropoffPickerNearby, ::onStateChange)

        list.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
            adapter = this@DropoffNearbySearchHolder.adapter
            setHasFixedSize(true)
        }

        // The earlier handler is kept, so items that are not DropoffAddressItem still get their
        // own click behaviour.
        val previousClick = adapter.onItemClick
        adapter.onItemClick = { item, view ->
            if (item is DropoffAddressItem) {
                ActionDispatcher.dispatch(DropoffPickerAction.SelectAutocomplete(item.autocomplete))
            } else {
                previousClick?.invoke(item, view)
            }
        }
    }

    private fun onStateChange(state: DropoffPickerState.NearBy) {
        // Each state replaces the whole list rather than merging into it.
        adapter.clear()
        adapter.addAll(state.result.map { address -> DropoffAddressItem(manager, address) })

        with(progressNotification) {
            // Progress comes before an error: if isProgressing is true and a message is also set,
            // the loading message shows. If there is neither, the notification fades out.
            if (state.isProgressing) {
                fadeIn()
                showLoadingMessage()
            } else if (state.message != null) {
                fadeIn()
                showError(state.message)
            } else {
                fadeOut()
            }
        }
    }
}
