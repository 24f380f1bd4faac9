package unnamed

/**
 * A tab of the home screen's menu.
 */
enum class MenuItem {
    Map,
    Preorders,
    Support,
    Profile
}
