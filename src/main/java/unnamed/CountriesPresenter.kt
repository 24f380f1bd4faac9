/*
 * A middleware that acts only on Load. It builds the sorted country list, picks the starting
 * country and hands both to CountriesSelectedHandler. Other actions are ignored, and handle
 * returns false in every case.
 */
package unnamed

import android.content.Context
import android.telephony.TelephonyManager
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.ixratia.groundio.architecture.screens.onboarding.authentication.country.CountriesStateAction
import java.util.Locale

/**
 * Loads the countries a phone number can be entered for (libphonenumber's regions, named in the
 * device's language), with the SIM's country selected, else the device locale's, else the first.
 */
class CountriesPresenter<S : State>(private val context: Context) : Middleware2<CountriesScreenAction, S> {

    /** Makes the store's update from the countries and the selected one. */
    val mapper = Mapper

    /**
     * Dispatches each action it is given through ActionDispatcher.
     */
    val callback: (Action) -> Unit = ActionDispatcher::dispatch

    override fun handle(action: CountriesScreenAction, state: S): Boolean {
        if (action is CountriesScreenAction.Load) {
            val util = PhoneNumberUtil.getInstance()
            // Each region code becomes its name in the default locale plus its calling code; for
            // example, GB gives 44. The list is sorted by that name.
            val countries = util.supportedRegions
                .map { PhoneInfo(Locale("", it).displayCountry, util.getCountryCodeForRegion(it).toString(), it) }
                .sortedBy { it.name }
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            val region = telephony?.simCountryIso.orEmpty().uppercase().ifEmpty { Locale.getDefault().country }
            @Suppress("UNCHECKED_CAST")
            CountriesSelectedHandler(this as CountriesPresenter<StoreState>).invoke(countries, countries.firstOrNull { it.code == region } ?: countries.first())
        }
        return false
    }

    object Mapper {
        fun map(countries: List<Country>, selected: Country) = CountriesStateAction.UpdateCountriesState(countries, selected)
    }
}
