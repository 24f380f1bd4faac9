/*
 * Lists the current ride's drop-off and stops. The RecyclerView gets a stable-id diff adapter and
 * a vertical layout. When the selected drop-off, stops and country code differ from the previous
 * ones, StopsMapper turns them into points that are submitted to the adapter. Creator builds this
 * holder for a given container.
 */
package unnamed

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState

class RideStopsViewHolder(container: ViewGroup) :

        LayoutHolder(container, R.layout.view_ride_stops_content, null),
        StoreBindingHost {

    object Creator : ViewHolderFactory {

        override fun create(activity: AppCompatActivity, container: ViewGroup): LayoutHolder =
                RideStopsViewHolder(container)
    }

    private val stopsAdapter = DiffListAdapter<IconListItemViewHolder>(hasStableIds = true)

    private val stopsMapper = StopsMapper(context, RouteTitleFormatter)

    private val stringProvider = StringProvider()

    init {
        val listView: RecyclerView = containerView.findViewById(R.id.ride_stops_content)
        listView.adapter = stopsAdapter
        listView.layoutManager = LinearLayoutManager(listView.context, RecyclerView.VERTICAL, false)
        RecyclerViewUtils.applyDefaults(listView)

        // re-render only when the stops part of the current ride changes
        observeDistinctState(this, StateSelectors::currentRide, { ride: Ride ->
            Pair(Pair(ride.dropoff, ride.stops), ride.countryCode)
        }) { state ->
            val points = stopsMapper.toFeature(state.dropoff, state.stops, state.countryCode)
            // Each mapped point becomes a list item paired with the text stringProvider resolves
            // for it.
            val pointsContent = points.map { RidePointListItem(it, stringProvider.resolve(it)) }
            stopsAdapter.submitList(pointsContent)
        }
    }
}
