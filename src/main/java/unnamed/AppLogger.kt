/*
 * Names ErrorReporter as AppLogger, so both names refer to one type.
 */
package unnamed

typealias AppLogger = ErrorReporter
