package unnamed

/**
 * Navigation app the driver routes with; stored by name.
 */
enum class NavigatorType {
    YANDEX,
    GOOGLE,
    WAZE,
    DGIS
}
