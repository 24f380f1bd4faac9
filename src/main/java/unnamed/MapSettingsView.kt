/*
 * Map settings screen that lets the user pick one of four navigators and turn traffic display on
 * or off, wired to the store in both directions. Each click on a radio item dispatches a
 * SwitchNavigatorType action and then logs an analytics event. The traffic switch dispatches a
 * prepared toggle action and logs the switch's checked value. The controls' checked states are
 * written by handleState from the observed MapSettingsState rather than by the click handlers.
 * handleState also prepares the next toggle action, so the switch listener relies on at least one
 * state having been handled first.
 */
package unnamed

import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.mapsettings.MapSettingsAction
import com.ixratia.groundio.architecture.screens.mapsettings.MapSettingsState
import com.ixratia.groundio.design.WheelySwitchListItem
import com.ixratia.groundio.ui.widget.WheelySwitch
import com.ixratia.uilib.components.WheelyRadioListItem
import android.view.ViewGroup

class MapSettingsView(container: ViewGroup, stateLens: (ApplicationState) -> MapSettingsState) :
    ScreenBase(container, R.string.map_settings_title, R.layout.view_map_settings), StoreBindingHost {

    val trafficSwitch: WheelySwitchListItem = findViewById(R.id.traffic_switch)

    val googleRadio: WheelyRadioListItem = findViewById(R.id.google_radio_button)
    val yandexRadio: WheelyRadioListItem = findViewById(R.id.yandex_radio_button)
    val dgisRadio: WheelyRadioListItem = findViewById(R.id.dgis_radio_button)
    val wazeRadio: WheelyRadioListItem = findViewById(R.id.waze_radio_button)


    // Action that flips the traffic setting relative to the last handled state.
    private lateinit var toggleTraffic: Action

    init {
        // Each radio handler dispatches before logging. Its checked mark changes only once the
        // resulting state reaches handleState.
        googleRadio.onItemClick {
            ActionDispatcher.dispatch(MapSettingsAction.SwitchNavigatorType(NavigatorType.GOOGLE))
            AnalyticsLogger.instance.logEvent(
                "Map - Navigator - Switch",
                -mapOf(
                    "source" to NavigationProvider.GoogleProvider,
                ),
                setOf(AnalyticsTarget.SNOWPLOW),
            )
        }

        yandexRadio.onItemClick {
            ActionDispatcher.dispatch(MapSettingsAction.SwitchNavigatorType(NavigatorType.YANDEX))
            AnalyticsLogger.instance.logEvent(
                "Map - Navigator - Switch",
                -mapOf(
                    "source" to NavigationProvider.YandexProvider,
                ),
                setOf(AnalyticsTarget.SNOWPLOW),
            )
        }

        dgisRadio.onItemClick {
            ActionDispatcher.dispatch(MapSettingsAction.SwitchNavigatorType(NavigatorType.DGIS))
            AnalyticsLogger.instance.logEvent(
                "Map - Navigator - Switch",
                -mapOf(
                    "source" to NavigationProvider.DgisProvider,
                ),
                setOf(AnalyticsTarget.SNOWPLOW),
            )
        }

        wazeRadio.onItemClick {
            ActionDispatcher.dispatch(MapSettingsAction.SwitchNavigatorType(NavigatorType.WAZE))
            AnalyticsLogger.instance.logEvent(
                "Map - Navigator - Switch",
                -mapOf(
                    "source" to NavigationProvider.WazeProvider,
                ),
                setOf(AnalyticsTarget.SNOWPLOW),
            )
        }

        trafficSwitch.switch.listener = object : WheelySwitch.ChangeListener {
            override fun decideChange(checked: Boolean): Boolean? {
                // The toggle action comes from the last handled state, not from the checked
                // argument. For example, if showTraffic was true, this sends SwitchTraffic(false).
                // A tap before any state has arrived would hit the uninitialized lateinit
                // toggleTraffic.
                ActionDispatcher.dispatch(toggleTraffic)

                AnalyticsLogger.instance.logEvent(
                    "Map - Traffic - Switch",
                    -mapOf(
                        "state" to checked,
                    ),
                    setOf(AnalyticsTarget.SNOWPLOW),
                )
                // The listener returns null instead of a Boolean. The visible checked state is set
                // separately by handleState from the store.
                return null
            }
        }

        // Registers handleState against the MapSettingsState that stateLens selects from
        // ApplicationState, passing the whole state through the { it } selector.
        observeDistinctState(this, stateLens, { it }, ::handleState)
    }

    private fun handleState(state: MapSettingsState) {
        trafficSwitch.switch.setChecked(state.showTraffic)
        // When navigatorType equals one of these four values, exactly one radio is checked and the
        // other three are cleared. Any other value leaves all four unchecked.
        googleRadio.radioButton.setChecked(state.navigatorType == NavigatorType.GOOGLE)
        yandexRadio.radioButton.setChecked(state.navigatorType == NavigatorType.YANDEX)
        dgisRadio.radioButton.setChecked(state.navigatorType == NavigatorType.DGIS)
        wazeRadio.radioButton.setChecked(state.navigatorType == NavigatorType.WAZE)

        // This is recomputed on every handled state, so the next switch tap requests the opposite
        // of the current setting. For example, showTraffic false yields SwitchTraffic(true).
        toggleTraffic = MapSettingsAction.SwitchTraffic(!state.showTraffic)
    }
}
