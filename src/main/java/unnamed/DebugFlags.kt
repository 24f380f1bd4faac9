/*
 * Two constant debug switches, both false in this code.
 */
package unnamed

/**
 * Build-time debug switches; a release build has them all off.
 */
object DebugFlags {
    val isDebug = false
    val forceRestrictRooted = false
}
