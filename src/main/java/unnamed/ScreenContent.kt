package unnamed

/**
 * The content a [ViewState.Content] shows.
 */
interface ScreenContent
