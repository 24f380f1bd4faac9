/*
 * Maps a country list and the selected country through the presenter's mapper and passes the
 * result to the presenter's callback.
 */
package unnamed

class CountriesSelectedHandler(
    private val presenter: CountriesPresenter<StoreState>
) : Function2<List<Country>, Country, Unit> {

    override fun invoke(countries: List<Country>, selectedCountry: Country) {
        with(presenter) { callback(mapper.map(countries, selectedCountry)) }
    }

}
