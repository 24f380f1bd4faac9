/*
 * Log tag strings per subsystem, read through tag(); only DEFAULT's string differs from its
 * constant name.
 */
package unnamed

internal enum class LogTag constructor(
        private val tag: String) {

    DEFAULT("SendBird"),
    CONNECTION("CONNECTION"),
    PINGER("PINGER"),
    DB("DB"),
    MESSAGE_SYNC("MESSAGE_SYNC"),
    AUTO_RESENDER("AUTO_RESENDER"),
    ;

    fun tag() = tag
}
