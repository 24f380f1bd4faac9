package unnamed

/** The driver closes the order chat. */
object FlagSelected : Action
