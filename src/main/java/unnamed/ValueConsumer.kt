/*
 * Single-method callback that receives one value of type T.
 */
package unnamed

interface ValueConsumer<T> {
  fun accept(value: T)
}
