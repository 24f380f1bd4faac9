/*
 * handle casts the action and state, maps each FixSettingsToGoOnlineAction case to a system
 * settings Intent and starts it from the given context. It returns the action's consume flag
 * whether or not anything was started; start and stop do nothing.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.FixSettingsToGoOnlineAction

/**
 * Opens the Android settings screen requested by a [FixSettingsToGoOnlineAction]
 */
class OpenSettingsMiddleware(
	private val context: Context
) : Middleware2<Action, State> {
	override fun handle(
		rawAction: Action2, rawState: State
	): Boolean {
		// The cast throws ClassCastException for any other action type, so only this action type
		// should reach this middleware.
		val action = rawAction as FixSettingsToGoOnlineAction
		@Suppress("UNUSED_VARIABLE")
		val state = rawState as ApplicationState
		// FLAG_ACTIVITY_NEW_TASK is added to every intent because it is started from a plain
		// Context rather than an Activity.
		val settingsIntent = when (action) {
			FixSettingsToGoOnlineAction.Location ->
				Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)

			FixSettingsToGoOnlineAction.DateTime ->
				Intent(Settings.ACTION_DATE_SETTINGS)

			// The application details screen needs a package URI naming this app.
			FixSettingsToGoOnlineAction.Application ->
				Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
					.setData(Uri.fromParts("package", context.packageName, null))

			FixSettingsToGoOnlineAction.Developer ->
				Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)

			FixSettingsToGoOnlineAction.BatteryOptimization ->
				Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
		}.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

		// The intent is started only when isResolvable returns true; if it returns false, nothing
		// opens and consume is still returned.
		if (settingsIntent.isResolvable(context)) {
			context.startActivity(settingsIntent)
		}
		return action.consume
	}

	// region lifecycle
	override fun start() {
	}

	override fun stop() {
	}

	// endregion

	override fun toString() = "OpenSettingsMiddleware"
}
