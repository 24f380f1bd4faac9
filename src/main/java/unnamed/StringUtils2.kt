/*
 * A second name for StringUtils; both reach the same object.
 */
package unnamed

typealias StringUtils2 = StringUtils
