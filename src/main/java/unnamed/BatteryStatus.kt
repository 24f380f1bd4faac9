/*
 * Holds only the PlugState enum, with its two values, plugged and unplugged.
 */
package unnamed

class BatteryStatus {
    enum class PlugState { PLUGGED, UNPLUGGED }
}
