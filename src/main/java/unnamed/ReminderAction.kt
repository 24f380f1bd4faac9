package unnamed

/** The actions the MDT service's reminder middleware handles. */
interface ReminderAction : Action
