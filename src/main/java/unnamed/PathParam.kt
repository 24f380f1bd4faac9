/*
 * Names Retrofit's Path annotation, so endpoint declarations can mark a path parameter with this
 * alias.
 */
package unnamed

typealias PathParam = retrofit2.http.Path
