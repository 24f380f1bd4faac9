/*
 * Shows the current ride's client photo at full size. It follows the photo URL in the store and
 * reloads the image whenever the URL changes.
 */
package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import com.ixratia.groundio.R

/**
 * The passenger's photo at full size over the order details.
 */
class PassengerPhotoDialog(container: ViewGroup) : LayoutHolder(container, R.layout.view_passenger_photo), StoreBindingHost {

    private val photo: ImageView = findViewById(R.id.passenger_photo)

    init {
        // The selector gives null when there is no current ride or client, and that null still
        // goes through formatPhotoUrl to the loader.
        observeState({ StateSelectors.currentRide(it)?.client?.photoURL }) { url ->
            with(ClientItemMapper(context, 0)) { GroundApp.instance.coreComponent.imageLoader.load(url.formatPhotoUrl()).into(photo) }
        }
    }
}
