/*
 * Shows the available vehicles as rows built from the home screen's vehicle selection state, and
 * dispatches a load each time the modal is attached. A tapped row is mapped back to its vehicle,
 * which is dispatched as a selection.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.screens.home.vehicle.LoadAvailableVehiclesAction
import com.ixratia.groundio.architecture.screens.home.vehicle.SelectVehicleAction
import com.ixratia.groundio.architecture.screens.home.vehicle.VehicleSelectionState

/** The vehicle selection modal: loads the driver's available vehicles; a tapped one becomes the driver's. */
class VehicleModalView(container: ViewGroup) :
    ScreenBase(container, R.string.vehicle_selection_title, R.layout.view_vehicle_selection), StoreBindingHost {

    /**
     * Stable ids come from each row's list index.
     */
    private val adapter = DiffListAdapter<BaseViewHolder>(hasStableIds = true)

    private var rows: List<ListItem<*>> = emptyList()

    private var state = VehicleSelectionState()

    init {
        val list: RecyclerView = findView(R.id.vehicle_selection_list)
        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(context)
        // rows and state are replaced together in the observer, so a row's index in rows is the
        // index of its vehicle. A vehicle without an id dispatches nothing.
        adapter.onItemClick = { item: ListItem<*>, _ ->
            state.vehicles[rows.indexOf(item)].vehicle.id?.let { dispatch(SelectVehicleAction(it)) }
        }
        observeState(this, { StateSelectors.homeScreen(it)?.vehicleSelection }) { selection: VehicleSelectionState ->
            state = selection
            // Every row is enabled and has no subtitle, so only the model and the plate show.
            rows = selection.vehicles.mapIndexed { index, it ->
                VehicleLicensePlateItem(VehicleProfile(it.vehicle.model, null, it.licensePlateNumber.toString(), true), id = index.toLong())
            }
            adapter.submitList(rows)
        }
    }

    override fun onAttached() {
        dispatch(LoadAvailableVehiclesAction)
    }
}
