/*
 * Abstract ListItem base taking an id and a ViewHolderBase type, adding no members.
 */
package unnamed

abstract class SizedViewHolder<V: ViewHolderBase>(id: Long) : ListItem<V>(id)
