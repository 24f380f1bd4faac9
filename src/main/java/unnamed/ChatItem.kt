package unnamed

/**
 * A row of the order chat's list, by the id of its message.
 */
abstract class ChatItem(id: Long) : ListItem<ViewHolderBase>(id)
