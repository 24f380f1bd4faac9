package unnamed

import android.view.ViewGroup
import android.widget.TextView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.screens.onboarding.OnboardingAction

/** The onboarding landing: its sign-in button goes on to phone sign-in. */
class OnboardingLandingView(container: ViewGroup) : LayoutHolder(container, R.layout.view_onboarding_landing) {
    init {
        findViewById<TextView>(R.id.onboarding_landing_sign_in).setOnClickListener {
            ActionDispatcher.dispatch(OnboardingAction.GoToAuthentication)
        }
    }
}
