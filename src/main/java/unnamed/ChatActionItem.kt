package unnamed

/** Marks the chat actions that change the chat's own items: connection, history, sent messages, input. */
interface ChatActionItem
