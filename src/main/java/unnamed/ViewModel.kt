/*
 * Alias for AndroidX's ViewModel, so its lifecycle and onCleared rules apply.
 */
package unnamed

typealias ViewModel = androidx.lifecycle.ViewModel
