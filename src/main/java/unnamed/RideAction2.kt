package unnamed

/**
 * Country also extends the country and phone screen action types, so one instance reaches all
 * three handlers.
 */
sealed interface RideAction : Action {
    interface Dismiss : RideAction
    interface Pay : RideAction
    interface Cancel : RideAction
    interface Reset : RideAction
    interface Search : RideAction {
        val query: String
    }

    interface Open : RideAction
    interface Country : RideAction, CountryScreenAction, PhoneScreenAction {
        val country: PhoneInfo
    }
}
