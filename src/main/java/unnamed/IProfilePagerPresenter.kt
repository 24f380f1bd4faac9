/*
 * Screen actions for the two profile pages, settings included.
 */
package unnamed

/**
 * The profile pager's pages, dispatched to open the profile on that page.
 */
interface IProfilePagerPresenter {
    object ProfilePage : ScreenAction

    object SettingsPage : ScreenAction
}
