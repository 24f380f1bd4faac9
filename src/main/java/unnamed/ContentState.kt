/*
 * Empty is a singleton; Loaded wraps a ContentList and a flag for whether to show the footer.
 */
package unnamed

/** What the profile page shows: nothing yet, its content, or an error message. */
sealed class ContentState {

    object Empty : ContentState()

    class Loaded(val content: ContentList, val showFooter: Boolean) : ContentState()

    class Error(val message: String) : ContentState()
}
