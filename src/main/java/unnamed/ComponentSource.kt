/*
 * Another name for Firebase's ComponentContainer; both names refer to the same type.
 */
package unnamed

typealias ComponentSource = com.google.firebase.components.ComponentContainer
