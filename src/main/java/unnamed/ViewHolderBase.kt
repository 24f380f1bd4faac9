/*
 * Alias: ViewHolderBase and BaseViewHolder name the same class.
 */
package unnamed

typealias ViewHolderBase = BaseViewHolder
