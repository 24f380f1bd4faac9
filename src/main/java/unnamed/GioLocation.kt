/*
 * A second name for GIOLocation; both names refer to the same type.
 */
package unnamed

typealias GioLocation = GIOLocation
