package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.ixratia.groundio.R

/**
 * The screen for CurrentScreenState.Onboarding: the landing and authentication steps.
 */
class OnboardingScreen(
    val activity: Activity,
    parent: ViewGroup
) : LayoutHolder(parent, R.layout.view_onboarding)
