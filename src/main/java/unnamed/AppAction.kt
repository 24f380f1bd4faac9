package unnamed

/** The app's actions under the name the middlewares take them by. */
typealias AppAction = Action
