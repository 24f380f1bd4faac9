/*
 * A contract with a single count() returning an Int; implementers define what is counted.
 */
package unnamed

interface Countable {
	fun count(): Int
}
