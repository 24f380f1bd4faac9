package unnamed

/**
 * Autocall results have nowhere to go, so this listener overrides nothing.
 */
class NoOpAutocallListener : AutocallInteractor.Listener
// Doesn't use callbacks
