/*
 * Lists three secure modes: Inherit, SecureOn and SecureOff.
 */
package unnamed

enum class SecureMode {
    Inherit, SecureOn, SecureOff
}
