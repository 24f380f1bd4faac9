/*
 * Names VariationsState as AuthorizedVariations; both are one type.
 */
package unnamed

typealias AuthorizedVariations = VariationsState
