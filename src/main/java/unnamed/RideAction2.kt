/*
 * Nested marker interfaces for ride flow actions. Search carries a query, and Country carries
 * phone info shared with the country and phone screens.
 */
package unnamed

interface RideAction2 : AuthenticationFlowAction {
    interface Dismiss : RideAction2
    interface Pay : RideAction2
    interface Cancel : RideAction2
    interface Reset : RideAction2
    interface Search : RideAction2 {
        val query: String
    }

    interface Open : RideAction2
    interface Country : RideAction2, CountryScreenAction, PhoneScreenAction {
        val country: PhoneInfo
    }
}
