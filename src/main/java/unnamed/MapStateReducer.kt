/*
 * Reduces home-map actions into HomeState.Map and changes only its modal state and pressure. The
 * same class also serves as a WebView provider bridge, which reports no features and refuses the
 * compat converter, and as a value provider that reads the service locator's current value. Its
 * companion holds two separate instances and several int arrays of attribute ids. reduce reads no
 * fields, so either instance reduces the same way.
 */
package unnamed

import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.screens.home.HomeState
import com.ixratia.groundio.architecture.screens.home.map.HomeMapAction
import com.ixratia.groundio.architecture.screens.home.map.HomeMapModalState
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

class MapStateReducer : Reducer<HomeMapReducerAction, HomeState.Map, ApplicationState>, WebViewProviderBridge,
    ValueProvider<Any?> {

    /**
     * Nothing is cached, so each call reads the locator's current value afresh.
     */
    override fun get(): Any? {
        return ServiceLocator.instance.current().value()
    }

    override fun reduce(action: HomeMapReducerAction, state: HomeState.Map, appState: ApplicationState): HomeState.Map {
        // Any action not matched below returns the same state instance, so a reference comparison
        // sees no change.
        return when (action) {
            // Going back closes whichever modal is open and keeps the pressure as it is.
            GoBackAction -> state.copy(modalState = null)
            is HomeMapAction.UpdatePressure -> state.copy(pressure = action.pressure)
            is HomeMapAction.GoSettings -> state.copy(modalState = HomeMapModalState.MapSettingsState)
            is HomeMapAction.QueueZoneOnboarding -> {
                // The zone from the action is stored in the modal state, which replaces any modal
                // already open.
                state.copy(modalState = HomeMapModalState.QueueZoneOnboardingState(action.zone))
            }
            else -> state
        }
    }

    /**
     * Returns the one shared zero-length array, so no call allocates a new one.
     */
    override fun getFeatures(): Array<String> {
        return NO_FEATURES
    }

    /**
     * Always throws UnsupportedOperationException, so a caller can never obtain a converter from
     * this bridge.
     */
    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")
    }

    companion object {
        /**
         * JvmField exposes each companion value to Java as a static field of MapStateReducer, with
         * no getter.
         */
        @JvmField
        val INSTANCE = MapStateReducer()

        @JvmField
        val NO_FEATURES: Array<String> = arrayOf()

        // Styleable attribute sets of the design system views
        @JvmField
        val CELL_ATTRS = intArrayOf(R.attr.cell_bottomDividerVisible, R.attr.cell_change_alpha_when_disabled,
            R.attr.cell_chevronVisible, R.attr.cell_chevron_margin, R.attr.cell_content_marginEnd,
            R.attr.cell_content_marginStart, R.attr.cell_divider_color, R.attr.cell_divider_line_width,
            R.attr.cell_dividers_marginEnd, R.attr.cell_dividers_marginStart, R.attr.cell_leadingContent_centerVertical,
            R.attr.cell_leadingContent_height, R.attr.cell_leadingContent_marginBottom,
            R.attr.cell_leadingContent_marginEnd, R.attr.cell_leadingContent_marginStart,
            R.attr.cell_leadingContent_marginTop, R.attr.cell_leadingContent_width, R.attr.cell_leading_layout,
            R.attr.cell_subtitleText, R.attr.cell_subtitleText_ellipsize, R.attr.cell_subtitleText_linesCount,
            R.attr.cell_textCentered, R.attr.cell_textContent_minHeight, R.attr.cell_textContent_vertical_margin,
            R.attr.cell_titleContent_width, R.attr.cell_topDividerVisible, R.attr.cell_trailingContent_height,
            R.attr.cell_trailingContent_marginBottom, R.attr.cell_trailingContent_marginEnd,
            R.attr.cell_trailingContent_marginStart, R.attr.cell_trailingContent_marginTop,
            R.attr.cell_trailingContent_width, R.attr.cell_trailing_and_chevron_layout_gravity,
            R.attr.cell_trailing_and_chevron_margin_top, R.attr.cell_trailing_layout)

        /**
         * If an array like this is passed to obtainStyledAttributes, values are read back by their
         * position in it. Here cell_titleColor is 0 and cell_titleText_linesCount is 4, so
         * reordering the array shifts every index.
         */
        @JvmField
        val CELL_TITLE_ATTRS = intArrayOf(R.attr.cell_titleColor, R.attr.cell_titleStyle, R.attr.cell_titleText,
            R.attr.cell_titleText_ellipsize, R.attr.cell_titleText_linesCount)

        @JvmField
        val CELL_EDIT_TEXT_ATTRS = intArrayOf(R.attr.cell_editTextColor, R.attr.cell_editTextCursorAtEndByDefault,
            R.attr.cell_editTextHint, R.attr.cell_editTextHintColor, R.attr.cell_editTextImeOptions,
            R.attr.cell_editTextInputType, R.attr.cell_editTextStyle, R.attr.cell_editTextText)

        /**
         * Position 0 is subtitle and position 1 is title.
         */
        @JvmField
        val TITLE_ATTRS = intArrayOf(R.attr.subtitle, R.attr.title)

        @JvmField
        val PROGRESS_ATTRS = intArrayOf(R.attr.progress_center_radius, R.attr.progress_color,
            R.attr.progress_stroke_width)

        @JvmField
        val ICON_ATTRS = intArrayOf(R.attr.icon_color, R.attr.leading_icon, R.attr.trailing_icon)

        @JvmField
        val ROW_ATTRS = intArrayOf(R.attr.bottomDividerIsVisible, R.attr.chevronIsVisible, R.attr.content_marginEnd,
            R.attr.content_marginStart, R.attr.dividerColor, R.attr.dividers_marginEnd, R.attr.dividers_marginStart,
            R.attr.leadingContent_height, R.attr.leadingContent_marginBottom, R.attr.leadingContent_marginEnd,
            R.attr.leadingContent_marginStart, R.attr.leadingContent_marginTop, R.attr.leadingContent_width,
            R.attr.leading_layout, R.attr.subtitleIsVisible, R.attr.subtitleMaxLines, R.attr.subtitleStyle,
            R.attr.subtitleText, R.attr.textCentered, R.attr.titleAutoLink, R.attr.titleColor, R.attr.titleMaxLines,
            R.attr.titleStyle, R.attr.titleText, R.attr.topDividerIsVisible, R.attr.trailingContent_marginBottom,
            R.attr.trailingContent_marginEnd, R.attr.trailingContent_marginStart, R.attr.trailingContent_marginTop,
            R.attr.trailing_layout, R.attr.type)

        /**
         * A single entry, so radioIsChecked is at index 0.
         */
        @JvmField
        val RADIO_ATTRS = intArrayOf(R.attr.radioIsChecked)

        @JvmField
        val RATING_ATTRS = intArrayOf(R.attr.numStars, R.attr.rating, R.attr.selectedStar, R.attr.star,
            R.attr.starPadding)

        @JvmField
        val BUTTON_ATTRS = intArrayOf(R.attr.button_appearance)

        @JvmField
        val TEXT_COMPAT_ATTRS = intArrayOf(R.attr.fallback_narrow_no_break_space,
            R.attr.first_baseline_to_top_height_compat, R.attr.last_baseline_to_bottom_height_compat,
            R.attr.line_height_compat)

        @JvmField
        val TOOLBAR_ATTRS = intArrayOf(R.attr.action_icon, R.attr.action_text, R.attr.navigation_icon,
            R.attr.show_progress, R.attr.toolbar_title)

        /**
         * A second instance, separate from INSTANCE, so SHARED === INSTANCE is false even though
         * both behave alike.
         */
        @JvmField
        val SHARED = MapStateReducer()
    }
}
