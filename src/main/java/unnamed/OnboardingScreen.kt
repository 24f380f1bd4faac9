package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.ixratia.coreandroid.viewstackcontroller.ViewStackFrameLayout
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.screens.onboarding.OnboardingState
import com.ixratia.groundio.architecture.screens.onboarding.authentication.country.CountriesAction

/**
 * The screen for CurrentScreenState.Onboarding: the landing and authentication steps, one page a
 * step, switched as the onboarding state changes step. Shown with no countries yet, it loads them.
 */
class OnboardingScreen(
    val activity: Activity,
    parent: ViewGroup
) : LayoutHolder(parent, R.layout.view_onboarding), StoreBindingHost {

    private val pages = findViewById<ViewStackFrameLayout>(R.id.onboarding_pages).setStack { container, state: OnboardingState, _ ->
        when (state) {
            OnboardingState.Landing -> OnboardingLandingView(container)
            is OnboardingState.Authentication -> AuthenticationScreen(activity, container)
        }
    }

    init {
        observeDistinctState(this, { StateSelectors.onboardingScreen(it)?.subState }, { it::class }) {
            pages.apply(it, StackTransition.DEFAULT)
        }
    }

    override fun bind() {
        super.bind()
        if (StateSelectors.countries(store().state)?.countries.isNullOrEmpty()) {
            dispatch(CountriesAction.LoadCountries)
        }
    }
}
