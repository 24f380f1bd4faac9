/*
 * Implementations decide both which inputs they accept and how each input converts.
 */
package unnamed

/**
 * Maps a value of type [T] to a value of type [V] for the values it accepts.
 */
interface Converter<T, V> {

    fun accepts(o: T): Boolean

    fun convert(o: T): V
}
