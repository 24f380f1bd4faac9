package unnamed

typealias ActionWithPopup = Handleable
