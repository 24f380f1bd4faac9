package unnamed

/** The chat actions' base: channel actions, which the order chat reducer hands to the open chat. */
typealias ChatActionBase = ChannelAction
