/*
 * A local name for the raw Java Map type with wildcard parameters.
 */
package unnamed

typealias RequestParams = java.util.Map<*, *>
