/*
 * Drives the whole app, signed in as driver d1 and launched into its single activity, through the
 * current order screen. Each test goes home, sets a ride as serving, then clicks views or
 * dispatches actions and checks both the rendered views and the store state. A test backend
 * supplies drivers, receipts and reachability; tests change these directly and restore them in
 * finally blocks. Rendering runs on the main looper, so views are read only after idle() or
 * awaitMain lets pending work finish. RecyclerViews are measured and laid out by hand so that
 * their rows exist.
 */
package unnamed

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import com.ixratia.groundio.architecture.websocket.OutgoingRideEventAction
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.groundio.R
import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction
import com.ixratia.groundio.architecture.screens.home.rideoffer.RideOfferAction
import com.ixratia.uilib.components.WheelyIconListItem
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonParser
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState
import com.ixratia.groundio.architecture.externalactivity.ExternalActivityResultAction
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderModalState
import com.ixratia.groundio.architecture.screens.currentorder.purchases.PurchasesState
import com.ixratia.groundio.architecture.screens.currentorder.purchases.PurchasesStateAction
import com.ixratia.groundio.architecture.screens.currentorder.purchases.price.PriceStateAction
import com.ixratia.groundio.architecture.screens.currentorder.purchases.price.ReceiptAction
import com.ixratia.uilib.components.WheelyListItem
import com.ixratia.groundio.design.WheelyPassengerListItem
import com.ixratia.groundio.architecture.screens.currentorder.details.DetailsModalState
import java.io.File
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The current order's modals, sheets and purchases, from the launcher with a ride on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class OrderJobsTest {

    private val app = GroundApp.instance
    /**
     * Runs everything queued on the main looper; it is called after dispatches and clicks, before
     * views are read.
     */
    private val idle = { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Signs in, launches, goes home and sets the ride as serving. An empty ride id becomes "r1",
     * which the rating test expects.
     */
    private fun launch(ride: Ride): SingleScreenActivity {
        signIn("d1")
        val activity = launchApp()
        app.store.dispatch(CurrentScreenAction.StartHome())
        app.store.dispatch(RideOfferAction.DoRideSet(ride.copy(rideId = ride.rideId.ifEmpty { "r1" }, status = RideStatus2.SERVING)))
        idle()
        return activity
    }

    /**
     * The container that dialogs and sheets are added to; the newest one is its last child.
     */
    private fun dialogs(activity: SingleScreenActivity) = activity.findViewById<ViewGroup>(R.id.mdt_dialog_content)

    @Test
    fun theStopsSheetListsEachStopThenTheDropoff() {
        // The stop has only line1 and the dropoff only full_address, so the expected titles show
        // which field each row takes.
        val activity = launch(Ride().copy(stops = listOf(GioLocation(line1 = "Stop A", line2 = "Berlin")), dropoff = GioLocation(full_address = "End St 9")))
        app.store.dispatch(ActionSheetAction.RideStops)
        idle()

        val list = activity.findViewById<RecyclerView>(R.id.ride_stops_content)
        // A detached RecyclerView creates no rows until it is measured and laid out; 1000 by 1000
        // leaves room for both rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val titles = (0 until list.childCount).map { (list.getChildAt(it) as WheelyIconListItem).title.toString() }
        assertEquals(listOf("Stop A", "End St 9"), titles)
    }

    @Test
    fun theOrdersSupportDialsTheDriversSupportPhoneItsMapSettingsOpenAndBackClosesThem() {
        val driver = BackendGroundApp.backend.state.drivers.getValue("d1")
        // The backend's driver record is edited while holding the lock on the backend state. The
        // phone is removed again in finally so later tests see the driver unchanged, even if
        // launch fails.
        synchronized(BackendGroundApp.backend.state) { driver.addProperty("support_phone", "+442079460000") }
        val activity = try {
            // Waits until the driver loaded at launch carries the support phone.
            launch(Ride()).also { awaitMain { app.store.state.driverState?.driver?.support_phone != null } }
        } finally {
            synchronized(BackendGroundApp.backend.state) { driver.remove("support_phone") }
        }
        activity.findViewById<View>(R.id.current_order_support_button).performClick()
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.home_support_current_order_label).visibility)
        // Makes the dial intent resolvable, so tapping call starts it and the started intent's
        // tel: data can be checked.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:+442079460000")), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "dialer.Dial" }
        })
        activity.findViewById<View>(R.id.home_support_call_to_controller).performClick()
        assertEquals("tel:+442079460000", shadowOf(activity).nextStartedActivity.dataString)

        // Back closes support before map settings opens; the missing support label below shows
        // that the first modal is gone.
        app.store.dispatch(GoBackAction)
        activity.findViewById<View>(R.id.current_order_map_settings_button).performClick()
        idle()
        assertEquals(null, activity.findViewById<View>(R.id.home_support_current_order_label))
        activity.findViewById<View>(R.id.waze_radio_button).performClick()
        // Tapping the radio button stores the navigator choice in the current order's map
        // settings.
        assertEquals(NavigatorType.WAZE, StateSelectors.currentOrderScreen(app.store.state)?.mapSettings?.navigatorType)

        // A second back closes map settings and leaves no modal open.
        app.store.dispatch(GoBackAction)
        idle()
        assertNull(StateSelectors.currentOrderModalState(app.store.state))
    }

    /**
     * The purchases modal's sub-state, or null when another modal or no modal is open.
     */
    private fun purchases() = (StateSelectors.currentOrderModalState(app.store.state) as? CurrentOrderModalState.Purchases)?.subState

    /**
     * Writes a fresh 40 by 30 JPEG to the cache dir on each call, used as the camera's photo.
     */
    private fun photo() = File(app.cacheDir, "taken.jpg").also { file ->
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /**
     * Text of the popup currently shown. When no popup is shown, the null text becomes the string
     * "null" through toString().
     */
    private fun popupText(activity: SingleScreenActivity) =
        (activity.popupNavigator.current as? PopupBase)?.contentView?.findViewById<TextView>(R.id.popup_message_text)?.text.toString()

    @Test
    fun anAcceptedRideTakesAReceiptPhotoWithItsPriceAndListsIt() {
        val backend = BackendGroundApp.backend
        // Home with a socket service, then accepts an offered ride rp1 through it, with the due
        // time 30 seconds ahead.
        val (activity, service) = homeWithSocket()
        acceptOfferedRide(JsonParser.parseString("""{"rideId":"rp1","offer_id":"o1","service_name":"Standard","currency_code":"EUR",
            "pickup":{"latitude":51.5,"longitude":-0.12},"client":{"phone":"+441"},"due_time":"${Instant.now().plusSeconds(30)}"}""").asJsonObject)

        ActionDispatcher.dispatch(CurrentOrderAction.GoPurchases(PurchasesContext.BILLING))
        // Waits until the receipts have finished loading and have extracharge types before tapping
        // add parking.
        awaitMain { (purchases() as? PurchasesState.Receipts)?.let { it.extrachargeTypes.isNotEmpty() && !it.isLoading } == true }
        activity.findViewById<View>(R.id.receipts_add_parking).performClick()
        idle()
        // Back from the price entry returns to the receipts list.
        app.store.dispatch(GoBackAction)
        awaitMain { (purchases() as? PurchasesState.Receipts)?.let { it.extrachargeTypes.isNotEmpty() && !it.isLoading } == true }
        activity.findViewById<View>(R.id.receipts_add_parking).performClick()
        idle()
        // The price is typed as text, and "12.5" reaches the backend unchanged as the receipt's
        // price.
        activity.findViewById<WheelyListItem>(R.id.purchases_price_input_item).input.setText("12.5")
        activity.findViewById<View>(R.id.purchases_price_upload).performClick()
        // Uploading first asks for a picture through the get-picture action sheet.
        assertEquals(ActionSheetState.GetPicture, app.store.state.actionSheetState)

        // The camera hands back its photo; it is compressed and sent with the price.
        ActionDispatcher.dispatch(ExternalActivityResultAction.OpenCameraResult(true, photo()))
        // Done when the list holds one extracharge; the backend then holds exactly one receipt for
        // rp1.
        awaitMain { (purchases() as? PurchasesState.Receipts)?.extracharges?.size == 1 }
        val receipt = backend.receipts.receipts.getValue("rp1").single()
        assertEquals(listOf("parking", "12.5"), listOf(receipt.get("type").asString, receipt.get("price").asString))
        val list = activity.findViewById<RecyclerView>(R.id.receipts_list)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertEquals(1, list.childCount)

        // Its full view deletes it once the sheet confirms.
        list.getChildAt(0).performClick()
        idle()
        activity.findViewById<View>(R.id.receipt_full_delete).performClick()
        idle()
        // Confirms with the primary button of the newest dialog, the delete confirmation sheet.
        dialogs(activity).let { it.getChildAt(it.childCount - 1) }.findViewById<View>(R.id.action_sheet_primary_button).performClick()
        // Waits both for the reload to finish and for the backend's receipts for rp1 to be empty.
        awaitMain { (purchases() as? PurchasesState.Receipts)?.extrachargesStatus == PurchasesState.LoadStatus.DONE && backend.receipts.receipts.getValue("rp1").isEmpty() }
        assertEquals(emptyList<Extracharge>(), (purchases() as PurchasesState.Receipts).extracharges)
        // Stops the socket service so that it does not outlive the test.
        service.destroy()
    }

    @Test
    fun aReceiptWithoutAPriceIsNotSentAndAFailedUploadShowsTheBackendsMessageOrNoConnection() {
        val activity = launch(Ride().copy(rideId = "receipts-unknown"))
        ActionDispatcher.dispatch(CurrentOrderAction.GoPurchases(PurchasesContext.BILLING))
        ActionDispatcher.dispatch(PurchasesStateAction.AddPurchase(ExtrachargeType("parking")))
        ActionDispatcher.dispatch(PriceStateAction.ReceiptPhotoCompressed(photo()))
        // With a photo but no price, the upload is refused without a request, and the empty-price
        // popup shows.
        ActionDispatcher.dispatch(ReceiptAction.UploadReceiptPhoto)
        idle()
        assertEquals(activity.getString(R.string.purchases_price_empty), popupText(activity))

        // The backend knows no ride receipts-unknown, so it refuses the upload and the entry stays open.
        ActionDispatcher.dispatch(PriceStateAction.UpdatePrice(3.0))
        ActionDispatcher.dispatch(ReceiptAction.UploadReceiptPhoto)
        awaitMain { popupText(activity) == "No order receipts-unknown" }
        // The price entry stays open with the 3.0 still set.
        assertEquals(3.0, (purchases() as PurchasesState.Price).price, 0.0)

        // With the backend out of reach, the app's own text for no connection shows.
        val noConnection = activity.getString(R.string.error_no_connection)
        BackendGroundApp.backend.reachable = false
        try {
            ActionDispatcher.dispatch(ReceiptAction.UploadReceiptPhoto)
            awaitMain { popupText(activity) == noConnection }
        } finally {
            BackendGroundApp.backend.reachable = true
        }
        assertEquals(noConnection, popupText(activity))
    }

    @Test
    fun theRemindersWatchWhereTheDriverArrivedThenTheDropoff() {
        launch(Ride())
        // The last known GPS location the reminder middleware reads when the driver arrives.
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.5; longitude = 13.4 }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
        // Started by hand with its own preferences file and stopped at the end of the test.
        val reminders = ReminderMiddleware(app, app.getSharedPreferences("reminders", 0)).also { it.start() }
        // ARRIVED: the tracker watches where the driver arrived, the last known location 52.5,
        // 13.4.
        app.store.dispatch(CurrentOrderAction.UpdateCurrent(StateSelectors.currentRide(app.store.state)!!.copy(status = RideStatus2.ARRIVED)))
        assertEquals(listOf(52.5, 13.4), (reminders.tracker as BeginJourneyRemindTracker).location.let { listOf(it.latitude, it.longitude) })

        // SERVING with a dropoff: the tracker switches to the dropoff at 52.6, 13.5.
        app.store.dispatch(CurrentOrderAction.UpdateCurrent(StateSelectors.currentRide(app.store.state)!!.copy(status = RideStatus2.SERVING, dropoff = GioLocation(52.6, 13.5))))
        assertEquals(listOf(52.6, 13.5), (reminders.tracker as DoneRemindTracker).location.let { listOf(it.latitude, it.longitude) })
        reminders.stop()
    }

    @Test
    fun aDoneRideShowsItsPriceOnHomeAndTheStarTappedRatesItAndClosesTheDialog() {
        val activity = launch(Ride().copy(price = 23.4, currency_code = "GBP"))
        val sent = mutableListOf<Action>()
        app.store.subscribe<OutgoingRideEventAction>(object : Middleware2<Action, State> {
            // sent.add always returns true, so the handler always answers false after recording
            // the event.
            override fun handle(action: Action, state: State) = sent.add(action) && false
        })
        app.store.dispatch(CurrentOrderAction.Done(StateSelectors.currentRide(app.store.state)!!, PurchasesContext.BILLING))
        idle()
        // A price of 23.4 in GBP renders with two decimals as £23.40.
        assertEquals("£23.40", activity.findViewById<TextView>(R.id.ride_done_price).text.toString())
        val stars = activity.findViewById<View>(R.id.ride_done_rating)
        // A down and an up far to the right, at x 10000, land on the last star, so ride r1 is
        // rated 5.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 10_000f, 1f, 0)) }
        assertEquals(OutgoingRideEventAction.Rate("r1", 5), sent.last())
        // Rating closes the done dialog, so its state is gone.
        assertNull(StateSelectors.rideDoneState(app.store.state))
    }

    @Test
    fun theDetailsListTheRouteAndThePassengerWhosePhotoOpensLarge() {
        // No dropoff is given, so the route ends with the no-dropoff row after the pickup and the
        // stop.
        val activity = launch(Ride().copy(pickup = GioLocation(full_address = "Main St 1"), stops = listOf(GioLocation(line1 = "Stop A")),
            client = Customer(name = "Ann", phone = "+15550100", photoURL = "https://cdn.example/ann.jpg"), number = "1234"))
        activity.findViewById<View>(R.id.current_order_details_button).performClick()
        idle()

        val route = activity.findViewById<RecyclerView>(R.id.order_details_route_list)
        route.measure(0, 0); route.layout(0, 0, 1000, 1000)
        val titles = (0 until route.childCount).map { (route.getChildAt(it) as WheelyIconListItem).title.toString() }
        assertEquals(listOf("Main St 1", "Stop A", activity.getString(R.string.route_item_title_no_dropoff)), titles)
        val client = activity.findViewById<WheelyPassengerListItem>(R.id.order_details_client)
        assertEquals("Ann", client.title.toString())
        // The booking number 1234 shows in the header as "123 4".
        assertEquals(activity.getString(R.string.booking_header_with_no, "123 4"), activity.findViewById<WheelyListItem>(R.id.order_details_booking_header).title.toString())

        (client.passengerImage.parent as View).performClick()
        assertEquals(CurrentOrderModalState.Details(DetailsModalState.PassengerPhoto), StateSelectors.currentOrderModalState(app.store.state))
        app.store.dispatch(GoBackAction)
        assertEquals(CurrentOrderModalState.Details(), StateSelectors.currentOrderModalState(app.store.state))
    }
}
