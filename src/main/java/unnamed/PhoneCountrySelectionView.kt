package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.onboarding.authentication.country.CountrySelectionAction

/** The country selection of the phone sign-in, over the onboarding countries. */
class PhoneCountrySelectionView(activity: Activity, container: ViewGroup) : CountrySelectionView<ApplicationState>(
    activity,
    container,
    StateSelectors::countries,
    { StateSelectors.toAuthenticationIdentification(it)?.countrySelectionState },
    CountrySelectionActions
)
