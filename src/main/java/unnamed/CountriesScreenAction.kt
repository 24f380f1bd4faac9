/*
 * Load is nested inside, so a Load is itself a CountriesScreenAction.
 */
package unnamed

/**
 * Actions of the country list screen; Load asks for the list.
 */
interface CountriesScreenAction : Action {
    interface Load : CountriesScreenAction
}
