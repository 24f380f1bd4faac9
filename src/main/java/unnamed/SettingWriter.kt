/*
 * Declares a typed put that stores a value for a Setting of the same type.
 */
package unnamed

interface SettingWriter {

    fun <T> put(setting: Setting<T>, value: T)
}
