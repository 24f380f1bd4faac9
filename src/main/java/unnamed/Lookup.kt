/*
 * A Single under another name, so every Single API applies unchanged.
 */
package unnamed

typealias Lookup<T> = io.reactivex.rxjava3.core.Single<T>
