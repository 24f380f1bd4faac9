/*
 * Acts as the reducer for the current-order screen state and as an integer provider read from a
 * preference, and its companion holds standalone helpers. reduce updates one field for connection,
 * map-settings and badge actions, and otherwise hands the action to the order, driver and chat
 * sub-reducers. The helpers cover pixel conversion, channel creation, location formatting and mock
 * detection, error texts, rounded rectangles and app restart.
 */
package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.view.animation.Animation
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect as RoundedRect
import com.braze.configuration.BrazeConfigurationProvider
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper as InAppMessageHtmlViewWrapper
import com.braze.ui.inappmessage.IInAppMessageViewWrapper as InAppView
import com.braze.ui.inappmessage.listeners.IInAppMessageViewLifecycleListener as InAppMessageViewWrapperBase
import com.google.android.gms.maps.model.LatLng
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.ConnectionChange
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.screens.mapsettings.MapSettingsAction
import com.ixratia.groundio.architecture.support.SupportMessageAction
import java.time.Duration
import java.time.Instant
import kotlin.system.exitProcess
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

class MapUtils2: Reducer<ScreenAction, CurrentScreenState.CurrentOrder, ApplicationState>, ValueProvider<Int> {

    override fun get(): Int {
        return Preferences.instance.get().value().toInt()
    }
    companion object {
        internal lateinit var sharedState: SharedStateHolder
        val instance = MapUtils2()
        val secondaryInstance = MapUtils2()
     /**
      * Leaves the conversion and rounding to the resources, unlike dpToPx, which truncates.
      */
     fun dimenResToPx(context: Context, @DimenRes dimenResId: Int): Int =
    context.resources.getDimensionPixelSize(dimenResId)


        /**
         * val1's raw bits fill the high 32 bits and val2's fill the low 32, and the mask drops the
         * sign extension that toLong adds. Example: 1f (0x3F800000) and 2f (0x40000000) give
         * 0x3F80000040000000.
         */
        fun packFloats(val1: Float, val2: Float): Long {
        val v1 = val1.toBits().toLong()
        val v2 = val2.toBits().toLong()
        return v1 shl 32 or (v2 and 0xFFFFFFFFL)
    }

    /**
     * Truncates: 3 dp at density 2.625 is 7.875, which is returned as 7.
     */
    fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    /**
     * 0, -1, -2 and Int.MAX_VALUE are the rendezvous, conflated, buffered and unlimited capacities
     * of kotlinx channels, and each is mapped to an explicit factory call.
     */
    fun <E> createChannel(
        capacity: Int = 0,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
        onUndeliveredElement: ((E) -> Unit)? = null
    ): Channel<E> =
        // onUndeliveredElement is not passed on to the created channel
        when (capacity) {
            0 -> {
                // A rendezvous channel has no buffer to drop from, so a dropping strategy gets one
                // slot instead.
                if (onBufferOverflow == BufferOverflow.SUSPEND)
                    Channel(Channel.RENDEZVOUS)
                else
                // support buffer overflow with buffered channel
                    Channel(1, onBufferOverflow)
            }
            -1 -> {
                // Any other overflow mode throws IllegalArgumentException.
                require(onBufferOverflow == BufferOverflow.SUSPEND) {
                    "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                }
                Channel(Channel.CONFLATED)
            }
            Int.MAX_VALUE -> Channel(Channel.UNLIMITED) // ignores onBufferOverflow: it has buffer, but never overflows
            -2 -> { // uses default capacity with SUSPEND
                if (onBufferOverflow == BufferOverflow.SUSPEND)
                    Channel(Channel.BUFFERED, onBufferOverflow)
                else
                    Channel(1, onBufferOverflow)
            }
            else -> {
                // One slot that drops the oldest element behaves as conflation, so the conflated
                // channel is used.
                if (capacity == 1 && onBufferOverflow == BufferOverflow.DROP_OLDEST)
                    Channel(Channel.CONFLATED) // support CONFLATED semantics
                else
                    Channel(capacity, onBufferOverflow) // uses buffer with overflow strategy
            }
        }


    /**
     * Double.toString may use exponent form, so a latitude of 0.0001 prints as 1.0E-4.
     */
    fun LatLng.latLngToString(): String = "$latitude,$longitude"

fun Context.dpToPxFloat(dp: Float): Float = dp * resources.displayMetrics.density

    fun Context.getColorRes(@ColorRes colorResId: Int) =
        ResourceHolder.getColor(this, colorResId)
    /**
     * A null drawable throws IllegalStateException, and the resource name for the message is
     * looked up only in that case.
     */
    @Throws(IllegalStateException::class)
    fun getDrawableOrThrow(context: Context, @DrawableRes drawableResId: Int) = checkNotNull(ResourceHolder.getDrawable(context, drawableResId)) {
        "could not get R.drawable.${context.resources.getResourceName(drawableResId)}"
    }

    /**
     * An empty-app config answers false at once. In debug builds, unless the check is forced, a
     * mock is reported only if the config check is enabled, and nothing is tracked. Otherwise the
     * detector result is returned regardless of that flag, and each mock is tracked.
     */
    fun isMockLocation(location: Location): Boolean {
        val app = GroundApp.instance.coreComponent
        if (app.config.isEmptyApp) return false
        if (DebugFlags.isDebug && !ActionDispatcher2.forceMockCheck()) {
            return app.config.mockLocationCheck.isEnabled && MockLocationDetector.isMockProvider(location)
        }

        val isMockLocation = MockLocationDetector.isMockProvider(location)
        if (isMockLocation) {
            Analytics.instance.track(
                "Device - GPS Spoofing - Mock Provider - Report",
                null,
                setOf(AnalyticsTarget.SNOWPLOW)
            )
        }

        return isMockLocation
    }

    /**
     * lets you apply the same radius to all corners, which is more convenient than repeating the cornerRadius param 4 times.
     */
    fun createRoundedRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        cornerRadius: CornerRadius,
    ): RoundedRect {
        val radius = cornerRadius.copy(cornerRadius.x, cornerRadius.y)
        return RoundedRect(
            left,
            top,
            right,
            bottom,
            radius,
            radius,
            radius,
            radius,
        )
    }

    /**
     * Every component is compared with the top-right x, so only equal circular corners pass; four
     * CornerRadius(8f, 4f) corners give false.
     */
    fun RoundedRect.isUniformRadius(): Boolean =
        (topRightCornerRadius.x == topRightCornerRadius.y) &&
                (topRightCornerRadius.x == bottomRightCornerRadius.x) &&
                (topRightCornerRadius.x == bottomRightCornerRadius.y) &&
                (topRightCornerRadius.x == bottomLeftCornerRadius.x) &&
                (topRightCornerRadius.x == bottomLeftCornerRadius.y) &&
                (topRightCornerRadius.x == topLeftCornerRadius.x) &&
                (topRightCornerRadius.x == topLeftCornerRadius.y)

    /**
     * Turns the fix's elapsed-realtime stamp into wall-clock time by subtracting its age from now;
     * an uptime of 10,000 ms and a fix at 9,500 ms give now minus 500 ms.
     */
    fun locationTimestamp(
        location: Location,
        now: Instant = Instant.now(),
        systemElapsedDuration: Duration = Duration.ofNanos(SystemClock.elapsedRealtimeNanos()),
    ) = now - (systemElapsedDuration - Duration.ofNanos(location.elapsedRealtimeNanos))

    /**
     * Writes key=value and then a comma and a space unless trailingSeparator is false; a null
     * value prints as null.
     */
    fun StringBuilder.appendField(key: String, value: Any?, trailingSeparator: Boolean = true) = this
        .append(key)
        .append("=").append(value)
        .run { if (trailingSeparator) append(", ") else this }

    /**
     * A message source gives title and message when both exist, otherwise the one present as the
     * message, otherwise the invalid-JSON string.
     */
    fun toErrorText(ctx: Context, v: ErrorSource): ErrorText = when (v) {
        is ErrorSource.Message -> {
            val title = v.name
            val message = v.message
            (if (title != null && message != null) ErrorText(title, message) else null)
                ?: title?.let { ErrorText(null, it) }
                ?: message?.let { ErrorText(null, it) }
                ?: ErrorText(null, ErrorStrings.text(ErrorCode.INVALID_JSON, ctx))
        }
        is ErrorSource.Detailed -> {
            // Only list-valued entries are kept, and each item is turned into a string, so null
            // items become the text null.
            val errors = v.body.filterValues { it is List<*> }.mapValues { (it.value as List<*>).map(Any?::toString) }
            // One list of exactly two items is read as title then message, so {email: [Invalid,
            // Try again]} gives the title Invalid.
            if (errors.size == 1 && errors.values.flatten().size == 2) {
                val list = errors.values.flatten()
                ErrorText(list[0], list[1])
            } else {
                // only groups that contain some non-blank text
                val nonBlank = errors.values.filter { it.isNotEmpty() && it.any { text -> text.isNotBlank() } }
                // Kept groups are joined by spaces, blank items included, so [[a, b], [c]] gives a
                // b c; when no group is kept the message is empty.
                ErrorText(null, nonBlank.joinToString(" ") { it.joinToString(" ") })
            }
        }
        is ErrorSource.Coded -> ErrorText(null, ErrorStrings.text(v.code, ctx))
    }

    /**
     * Schedules the launch activity 100 ms ahead and then ends the process; the alarm has to be
     * set first because exitProcess never returns.
     */
    fun Context.restartApp() {
        val activity = PendingIntent.getActivity(
            this,
            123456,
            packageManager.getLaunchIntentForPackage(packageName),
            if (Build.VERSION.SDK_INT >= 31) 301989888 else 268435456
        )
        val alarmManager = getSystemService("alarm") as AlarmManager
        alarmManager.set(1, System.currentTimeMillis() + 100, activity)
        exitProcess(0)
    }

    /**
     * Gives for example (provider=gps, lat=1.5, lng=2.5, ts=...); direction, acc and speed appear
     * only when present, and ts is appended directly so no separator trails it.
     */
    fun Location.locationToString() = "(" + StringBuilder().apply {
        appendField("provider", provider)
        if (hasBearing()) {
            appendField("direction", bearing)
        }
        appendField("lat", latitude)
        appendField("lng", longitude)
        if (hasAccuracy()) {
            appendField("acc", accuracy)
        }
        if (hasSpeed()) {
            appendField("speed", speed)
        }
        val ts = locationTimestamp(this@locationToString)
        append("ts").append("=").append(ts)
    } + ")"

    fun isSameValue(first: Int, second: Int): Boolean = first == second

    /**
     * Any other code, including 0, gives Unknown.
     */
    fun pointerTypeName(type: Int) = when (type) {
        1 -> "Touch"
        2 -> "Mouse"
        3 -> "Stylus"
        4 -> "Eraser"
        else -> "Unknown"
    }

    /**
     * Converts the given bits, read as an unsigned value, to a double.
     */
    public fun Long.toUnitDouble(): Double =
        ushr(11).toDouble() * 2048 + (this and 0x7FFL)
    }

    /**
     * Connection, map-settings and badge actions update only their own field and never reach the
     * sub-reducers. Any other action goes to each sub-reducer whose type it matches, so one that
     * is both an OrderAction and a DriverAction2 updates both slices, and unmatched slices carry
     * over.
     */
    override fun reduce(
        action: ScreenAction,
        state: CurrentScreenState.CurrentOrder,
        appState: ApplicationState
    ): CurrentScreenState.CurrentOrder {
        val stateFinal = when {
             action is ConnectionChange -> {
                state.copy(
                    connection = action.connection
                )
            }

            action is MapSettingsAction -> {
                state.copy(
                    mapSettings = MapSettingsReducer.reduce(
                        action,
                        state.mapSettings,
                        appState
                    )
                )
            }

            action is SupportMessageAction.UpdateBadge -> {
                state.copy(
                    supportMessageCount = action.count
                )
            }
            else -> {
                // The chat result is cast to ChatState, so any other return type throws
                // ClassCastException.
                state.copy(
                    subState = when (action) {
                        is OrderAction -> OrderReducer.reduce(action, state.subState, appState)
                        else -> state.subState
                    },
                    driverState = when (action) {
                        is DriverAction2 -> DriverReducer.reduce(action, state.driverState, appState)
                        else -> state.driverState
                    },
                    chatState = when (action) {
                        is ChatEvent -> CountrySelectionReducer.INSTANCE.reduce(
                            action,
                            state.chatState,
                            appState
                        ) as ChatState
                        else -> state.chatState
                    }
                )
            }

        }
        return stateFinal
    }

    /**
     * Forwards every argument unchanged and in order to the library's default wrapper, including
     * null animations and a null clickable view.
     */
    fun createInAppView(
        inAppMessageView: View,
        inAppMessage: IInAppMessage,
        inAppMessageViewWrapper: InAppMessageViewWrapperBase,
        configurationProvider: BrazeConfigurationProvider,
        openingAnimation: Animation?,
        closingAnimation: Animation?,
        clickableInAppMessageView: View?
    ): InAppView {
        return InAppMessageHtmlViewWrapper(
            inAppMessageView,
            inAppMessage,
            inAppMessageViewWrapper,
            configurationProvider,
            openingAnimation,
            closingAnimation,
            clickableInAppMessageView
        )
    }

}
