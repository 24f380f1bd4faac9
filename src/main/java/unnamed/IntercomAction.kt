package unnamed

/**
 * IntercomMiddleware reacts to actions of several families (driver, screen, support), so it
 * takes every action.
 */
typealias IntercomAction = Action
