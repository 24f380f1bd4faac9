/*
 * Fills a linear layout with one cell per Environment value, in declaration order. The current
 * environment is read once, when the holder is built. A tap dispatches the onboarding navigation
 * with the chosen environment as its reason, even on the current row. EnvironmentOption is the
 * factory a sheet uses to create this holder.
 */
package unnamed

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.screens.home.NavigationReason
import com.ixratia.uilib.components.Cell

/**
 * The debug sheet's environment list: a row per backend environment, the current one marked; a
 * tap switches to that environment, which logs out and restarts the app on it.
 */
class EnvironmentOptions(container: ViewGroup) : LayoutHolder(container, R.layout.view_environment_options) {

    object EnvironmentOption : ViewHolderFactory {
        override fun create(activity: AppCompatActivity, container: ViewGroup): LayoutHolder =
            EnvironmentOptions(container)
    }

    init {
        val list: LinearLayout = findViewById(R.id.environment_options)
        val current = GroundApp.getInstance().coreComponent.environmentProvider.currentEnvironment()
        for (environment in Environment.values()) {
            list.addView(Cell(context, null).apply {
                // Example: with QA current, its row shows QA with a mark appended after a space,
                // and every other row shows the bare name.
                title = if (environment == current) "${environment.name} \u2713" else environment.name
                setOnClickListener {
                    ActionDispatcher.dispatch(
                        CurrentScreenAction.GoToOnboarding(NavigationReason.EnvironmentChange(environment))
                    )
                }
            })
        }
    }
}
