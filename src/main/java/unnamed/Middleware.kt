/*
 * Middleware2 fixed to ApplicationState, leaving only the action type A open.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState

interface Middleware<A: Action> : Middleware2<A, ApplicationState>
