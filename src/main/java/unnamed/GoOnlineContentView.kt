/*
 * Shows the go-online list of a vehicle plate row followed by one switch row per driver service,
 * rebuilt from the store's driver state. Tapping the plate row dispatches
 * ShowVehicleSelectionAction. A vehicle modal, built lazily in the activity's dialog container, is
 * shown or hidden according to the GoOnline action sheet's modal state.
 */
package unnamed

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState
import com.ixratia.groundio.architecture.driver.DriverState
import com.ixratia.groundio.architecture.Status
import com.ixratia.groundio.architecture.screens.home.vehicle.ShowVehicleSelectionAction

class GoOnlineContentView(
    activity: AppCompatActivity,
    parent: ViewGroup
) : LayoutHolder(parent, R.layout.view_go_online_content, null), StoreBindingHost {

    private val serviceTagHolder =
        ServiceTagHolder(parent.context.getColorRes(R.color.grey_450), GroundApp.getInstance().component().tagMap())

    /**
     * Stable ids are on, so each item built below needs an id that stays the same across rebuilds.
     */
    private val adapter = DiffListAdapter<BaseViewHolder>(hasStableIds = true)

    private val bottomSheet = AnimatedViewController(lifecycle,
        viewFactory = {
            VehicleModalView(activity.findViewById<ViewGroup>(R.id.mdt_dialog_content)).apply {
                // Raised elevation draws the modal above sibling views of lower elevation.
                ViewCompat.setElevation(itemView, 101f)
            }
        }
    )

    /**
     * Turns plate numbers and service ids into the stable ids the adapter needs.
     */
    private val stableIdProvider = StringProvider()

    init {
        val recyclerView: RecyclerView = containerView.findViewById(R.id.go_online_content)

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        // Clicks on any other item type are ignored.
        adapter.onItemClick = { item: ListItem<*>, _ ->
            when (item) {
                is VehicleLicensePlateItem -> dispatch(ShowVehicleSelectionAction)
            }
        }

        observeState(this, StateSelectors::driverState, ::handleDriver)

        // Only the modal state is compared, so the sheet toggles only when it changes; a non-null
        // modal state shows it.
        observeDistinctState(this, StateSelectors::tertiaryActionSheet,
            { state: ActionSheetState.GoOnline -> state.modalState }, {
            goOnlineState ->
            bottomSheet.setVisible(goOnlineState.modalState != null)
        })
    }

    // Rebuilds the vehicle and service rows once the driver state has finished loading.
    private fun handleDriver(state: DriverState) {
        // For any other status nothing is submitted and the list keeps its previous rows.
        if(state.status == Status.Done) {
            with(serviceTagHolder) {
                val items = arrayListOf<ListItem<*>>()
                // A Done state is assumed to carry a driver; a null one throws here.
                val driver = state.driver!!
                // A null result adds no vehicle row, leaving only service rows.
                val vehicleItem = createVehicleItem(driver, serviceKind, serviceTagMapper, true)
                val serviceItems = driver.driverServices()

                vehicleItem?.let {
                    // Without a plate number the item itself becomes the id key.
                    items.add(VehicleLicensePlateItem(it,
                        R.layout.item_vehicle_go_online,
                        stableIdProvider.resolve(it.plateNumber ?: it)))
                }


                for(drvServiceBid in serviceItems) {
                    val item = ServiceSwitchItem(
                        drvServiceBid,
                        false,
                        R.layout.item_driver_service_go_online,
                        stableIdProvider.resolve(drvServiceBid.id ?: drvServiceBid)
                    )
                    items.add(
                        item
                    )
                }
                adapter.submitList(items)
            }
        }
    }
}
