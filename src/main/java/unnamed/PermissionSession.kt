package unnamed

/**
 * Each method builds one action for the session rather than performing it.
 */
interface PermissionSession {
    fun reset(): RideAction2.Reset

    fun selectCountry(phone: PhoneInfo): RideAction2.Country

    fun open(): RideAction2.Open

    fun cancel(): RideAction2.Cancel

    fun search(code: String): RideAction2.Search

    /**
     * Returns the pay action, not a dedicated close action.
     */
    fun close(): RideAction2.Pay
}
