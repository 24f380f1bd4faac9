/*
 * A local name for AndroidX ContextCompat, the compat helpers for Context.
 */
package unnamed

typealias ResourceHolder = androidx.core.content.ContextCompat
