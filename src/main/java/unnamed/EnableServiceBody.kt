/*
 * Data class wrapping a Service; create builds one from only the enabled flag.
 */
package unnamed

data class EnableServiceBody(val service: Service) {
    companion object {
        @JvmStatic
        fun create(enabled: Boolean): EnableServiceBody {
            return EnableServiceBody(Service(enabled))
        }
    }
}
