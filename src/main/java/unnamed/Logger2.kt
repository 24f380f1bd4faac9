/*
 * A second name for ErrorReporter; both names refer to one type.
 */
package unnamed

typealias Logger2 = ErrorReporter
