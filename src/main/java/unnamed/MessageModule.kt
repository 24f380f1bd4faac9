package unnamed

/** The MDT message module; DefaultFactory makes a new factory of it on each call. */
class MessageModule {
    class Factory
}
