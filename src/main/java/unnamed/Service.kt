/*
 * Whether one service is on; equality is by this flag alone.
 */
package unnamed

data class Service(val enabled: Boolean)
