/*
 * Closed set of navigation providers, each a singleton with a fixed lowercase identifier as value,
 * which toString returns, or an empty string if value is null.
 */
package unnamed

sealed class NavigationProvider : NavigationValue {
    object GoogleProvider : NavigationProvider() {
        override val value: String = "google"
    }
    object YandexProvider : NavigationProvider() {
        override val value: String = "yandex"
    }
    object WazeProvider : NavigationProvider() {
        override val value: String = "waze"
    }
    object DgisProvider : NavigationProvider() {
        override val value: String = "dgis"
    }

    override fun toString(): String {
        return value.orEmpty()
    }
}
