/*
 * Names RxJava's global plugin hooks, RxJavaPlugins, StreamHooks for short.
 */
package unnamed

typealias StreamHooks = io.reactivex.rxjava3.plugins.RxJavaPlugins
