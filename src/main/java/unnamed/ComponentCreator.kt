/*
 * Another name for Firebase's ComponentFactory; both names refer to the same type.
 */
package unnamed

typealias ComponentCreator<T> = com.google.firebase.components.ComponentFactory<T>
