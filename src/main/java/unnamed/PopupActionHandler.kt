package unnamed

typealias PopupActionHandler = Handleable
