/*
 * Shows the details of the current ride: client and passenger, comment, booking number, pickup
 * time, class, diamond score, a legal-info link and the route as a list. The views are looked up
 * once at construction. In init, each block subscribes to a slice of the store state and redraws
 * its views when that slice's key changes. Buttons only dispatch actions. The three dialogs are
 * opened or closed later, when the store's modal state reaches handleModalViewState. The dialogs
 * sit in the activity's dialog container, not in this screen's view.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderModalState
import com.ixratia.groundio.architecture.screens.currentorder.details.DetailsAction
import com.ixratia.groundio.architecture.screens.currentorder.details.DetailsModalState
import com.ixratia.groundio.design.WheelyPassengerListItem
import com.ixratia.uilib.components.WheelyListItem

/**
 * Gets its layout and title from ScreenBase and takes observeState and observeDistinctState from
 * StoreBindingHost; init uses both.
 */
class CurrentOrderDetailsScreen(
    activity: Activity,
    container: ViewGroup,
) : ScreenBase(container, R.string.details_title, R.layout.view_current_order_details)
        , StoreBindingHost {

    private val passengerClientItem: WheelyPassengerListItem = view.findViewById(R.id.order_details_client)
    private val passengerItem: WheelyPassengerListItem = view.findViewById(R.id.order_details_passenger)
    private val commentHeader: View = view.findViewById(R.id.order_details_comment_header)
    private val commentItem: WheelyListItem = view.findViewById(R.id.order_details_comment)
    private val bookingHeader: WheelyListItem = view.findViewById(R.id.order_details_booking_header)
    /**
     * The pickup time and class rows never change themselves, so only their trailing text views
     * are kept.
     */
    private val pickupTimeText: TextView = view.findViewById<WheelyListItem>(R.id.order_details_pickup_time).findViewById(R.id.trail_text)
    private val classText: TextView = view.findViewById<WheelyListItem>(R.id.order_details_class).findViewById(R.id.trail_text)
    private val diamondsItem: WheelyListItem = view.findViewById(R.id.order_details_diamonds)
    /**
     * The diamonds text sits inside diamondsItem, so visibility is switched on the item while the
     * text is set here.
     */
    private val diamondsText: TextView = diamondsItem.findViewById(R.id.diamonds_text)
    private val legalInfoHeader: View = view.findViewById(R.id.order_details_legal_info_header)
    private val legalInfoItem: WheelyListItem = view.findViewById(R.id.order_details_legal_info)

    private val imageLoader =
            GroundApp.getInstance().coreComponent.imageLoader

    /**
     * Used in renderClientPassenger as the receiver of a with block.
     */
    private val clientItemMapper: ClientItemMapper = ClientItemMapper(context, 0)

    // All modal dialogs are shown inside the activity's shared dialog container
    private val passengerPhotoDialog = AnimatedViewController(lifecycle) {
        PassengerPhotoDialog(
                activity.findViewById(R.id.mdt_dialog_content)
        )
    }
    private val chatDialog = AnimatedViewController(lifecycle) {
        ChatView(activity, activity.findViewById(R.id.mdt_dialog_content))
    }
    private val legalInfoDialog = AnimatedViewController(lifecycle) {
        // The navigator is given this screen as its argument.
        WebPageHost(
                activity.findViewById(R.id.mdt_dialog_content),
                legalInfoNavigator = LegalInfoNavigator(this)
        )
    }

    /**
     * Holds the route rows; the route block replaces its whole content on each render through
     * submitList.
     */
    private val routeAdapter = DiffListAdapter<IconListItemViewHolder>(true)
    private val routeMapper = RouteMapper(context, RouteTitleFormatter)
    private val pickupFormatter = ContextHolder(context)
    private val optionsFormatter =
            GroundApp.getInstance().coreComponent.tagMap()
    private val routeItemMapper = StringProvider()

    init {
        WindowInsetsHelper.prepare(view)
        // The listener returns true for every touch, so taps do not reach the views beneath this
        // screen.
        view.setOnTouchListener { _, _ -> true }

        val routeList: RecyclerView = view.findViewById(R.id.order_details_route_list)
        routeList.adapter = routeAdapter
        routeList.layoutManager = LinearLayoutManager(routeList.context)

        // The chat dialog does not open here; it appears when the modal state becomes
        // DetailsModalState.Chat.
        passengerClientItem.chatButton.onClick { ActionDispatcher2.dispatch(DetailsAction.OpenChat) }

        // Each block renders the selected ride again only when its key changes
        observeDistinctState(
            selector = StateSelectors::currentRide,
            selectorKey = { ride -> ride.comment }
        ) { ride: Ride ->
            val comment = ride.comment
            // Both the header and the item are hidden for a null comment and for an empty one. An
            // empty comment is still assigned as the title.
            commentHeader.visibility = (!comment.isNullOrEmpty()).toVisibility()
            commentItem.visibility = (!comment.isNullOrEmpty()).toVisibility()
            commentItem.title = comment
        }

        observeDistinctState(
            selector = StateSelectors::currentRide,
            selectorKey = { ride -> ride.number }
        ) { ride: Ride ->
            val number = ride.number
            // A null or empty number gives the plain booking header. Any other number is formatted
            // and put into booking_header_with_no.
            bookingHeader.title = if (number.isNullOrEmpty()) {
                context.getString(R.string.booking_header)
            } else {
                context.getString(R.string.booking_header_with_no, ActionSheetUtils.formatNumber(number))
            }
        }

        observeDistinctState(
            selector = StateSelectors::currentRide,
            selectorKey = { ride -> ride.ride_legal_info_url }
        ) { ride: Ride ->
            val url = ride.ride_legal_info_url
            // Only null counts as missing here, so an empty url string still shows the legal-info
            // rows.
            val hasUrl = url != null
            legalInfoHeader.isVisible = hasUrl
            legalInfoItem.isVisible = hasUrl
            url?.run {
                // The listener is set only when url is not null. The dialog opens once
                // ShowLegalInfo has changed the modal state.
                legalInfoItem.setOnClickListener { ActionDispatcher.dispatch(DetailsAction.ShowLegalInfo(url)) }
            }
        }

        observeDistinctState(
            selector = StateSelectors::currentRide,
            selectorKey = { ride -> ride.gamification }
        ) { ride: Ride ->
            val scoreChange = ride.gamification?.score_change
            // A null gamification and a null score_change both hide the row. For example, a
            // score_change of 5 shows "+5".
            if (scoreChange == null) {
                diamondsItem.isVisible = false

            } else {
                diamondsItem.isVisible = true
                diamondsText.text = "+$scoreChange"
            }
        }

        observeDistinctState(
            selector = StateSelectors::currentRide,
            selectorKey = { ride -> ride.options }
        ) { ride: Ride ->
            ride.options?.let {
                // If options is null, the class text keeps whatever it showed before.
                classText.text = optionsFormatter.resolveFirstTag(it)
            }
        }

        // The key pairs the route with the country code, so a change of country alone formats
        // every route title again.
        observeDistinctState(
            selector = {
                val rideRoute = StateSelectors.currentRide(it)
                val ride = StateSelectors.currentRide(it)
                if (rideRoute != null && ride != null) Pair(rideRoute, ride) else null
            },
            selectorKey = { (rideRoute, ride) -> Pair(rideRoute, ride.countryCode) }
        ) { (rideRoute, ride) ->
            val countryCode = ride.countryCode
            // The list always starts with the pickup row and ends with the dropoff row, with the
            // stops in between. Two stops therefore give four rows.
            val points: List<RouteItem> = buildList {
                val pickupTitle = RouteTitleFormatter.format(routeMapper.context, rideRoute.pickup, countryCode)
                add(
                    element = RouteItem(
                        pickupIcon = R.drawable.ic_pickup,
                        title = pickupTitle
                    )
                )

                val stops = rideRoute.stops
                stops?.forEachIndexed { index, point ->
                    val iconResId = R.drawable.ic_route_direction
                    val stopTitle = RouteTitleFormatter.format(routeMapper.context, point, countryCode)
                    val stopRouteItem = RouteItem(
                        pickupIcon = iconResId,
                        title = stopTitle
                    )
                    add(element = stopRouteItem)
                }

                val dropoff = rideRoute.dropoff
                // Without a dropoff, the last row shows the no-dropoff string, wrapped in
                // RouteItemText with null as its second argument.
                val dropoffText = dropoff?.let {
                    RouteTitleFormatter.format(routeMapper.context, it, countryCode)
                } ?: run {
                    val resolveDropoffText = routeMapper.context.getString(R.string.route_item_title_no_dropoff)
                    RouteItemText(resolveDropoffText, null)
                }
                // The dropoff row carries DoResolveDropoff(false) and also has
                // dropoffActionDisabled set to true.
                val action: CurrentOrderAction = CurrentOrderAction.DoResolveDropoff(false)
                val lastItem = RouteItem(
                    pickupIcon = R.drawable.dropoff_m,
                    title = dropoffText,
                    dropoffActionDisabled = true,
                    actionTrigger = action
                )
                add(element = lastItem)
            }

            // Each point is paired with the value routeItemMapper resolves for it before the
            // adapter diffs the new list against the old one.
            val listItems = points.map { RidePointListItem(it, routeItemMapper.resolve(it)) }
            routeAdapter.submitList(listItems)
        }

        // The key covers the client, the other passenger and the chat flag. A change to any of
        // them redraws both people rows.
        observeDistinctState(
            selector = {
                val ride = StateSelectors.currentRide(it)
                val chatState = StateSelectors.currentOrderScreen(it)?.chatState
                if (ride != null && chatState != null) Pair(ride, chatState) else null
            },
            selectorKey = { (ride, chatState) ->
                Pair(Pair(ride.client, ride.other_passenger), chatState.isPassengerHaveChat)
            }
        ) { (ride, chatState) ->
            renderClientPassenger(ride, chatState)
        }

        // Uses observeState with no key, so the pickup time text is recomputed on every emission
        // of the current ride.
        observeState(
            selector = StateSelectors::currentRide
        ) { ride: Ride ->
            pickupTimeText.text = pickupFormatter.formatEtaPickup(ride)
        }

        // The key is the class of the inner modal state, so two states of the same kind in a row
        // count as no change and do not render again.
        observeDistinctState(
            selector = { StateSelectors.currentOrderModalState(it) as? CurrentOrderModalState.Details },
            selectorKey = { state -> state.modalState?.let { it::class } },
            render = ::handleModalViewState
        )

    }

    /**
     * The client row is always filled, and the second row only when other_passenger exists. The
     * client is labelled as the passenger when riding alone and as the customer otherwise.
     */
    private fun renderClientPassenger(ride: Ride, chatState: ChatState) {
        val client = ride.client
        val passenger = ride.other_passenger
        val isPassengerHaveChat = chatState.isPassengerHaveChat
        var otherPassengerItem: PassengerItem? = null
        with(clientItemMapper) {
            val passengerClientName = client.name
            val clientPhoneNumber = client.phone
            val clientPhotoUrl = client.photoURL
            val imageUri = clientPhotoUrl?.formatPhotoUrl()
            val clientSubtitle = context.getString(
                if (passenger == null)
                    R.string.passenger_list_item_subtitle
                else R.string.customer_list_item_subtitle
            )
            if (passenger != null) {
                val title = passenger.name
                val phone = passenger.phone
                val subtitle = context.getString(R.string.passenger_list_item_subtitle)
                // The other passenger's item is built with null as its third argument, where the
                // client's image would go.
                otherPassengerItem = PassengerItem(title, phone, null, subtitle)
            }
            passengerClientItem.apply {
                title = passengerClientName
                subtitle = clientSubtitle
                chatButton.visibility = isPassengerHaveChat.toVisibility()
                // A call listener is attached only when the client has a phone number.
                clientPhoneNumber
                        ?.run { callButton.setOnClickListener(PhoneClickListener(this, 0)) }
                imageUri?.run {
                    imageLoader
                            .load(imageUri)
                            .into(passengerImage)
                    // The image and its click listener are set only when the client has a photo
                    // URL.
                    setImageOnClickListener(PassengerImageClickListener)
                }
            }
            // Hides the second row whenever the ride has no other passenger.
            passengerItem.visibility = (otherPassengerItem != null).toVisibility()
            otherPassengerItem?.run {
                passengerItem.title = title
                passengerItem.subtitle = subtitle
                // The other passenger's call button gets a listener only when their phone is not
                // null.
                phone?.run { passengerItem.callButton.setOnClickListener(PhoneClickListener(this, 0)) }
            }
        }
    }

    private fun handleModalViewState(newState: CurrentOrderModalState.Details) {
        // modalState holds a single value, so at most one of the three dialogs is visible at a
        // time. A null modalState hides all three.
        passengerPhotoDialog.setVisible(newState.modalState is DetailsModalState.PassengerPhoto)
        legalInfoDialog.setVisible(newState.modalState is DetailsModalState.LegalInfo)
        chatDialog.setVisible(newState.modalState is DetailsModalState.Chat)
    }

}
