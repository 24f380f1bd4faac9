package unnamed

typealias Actionable = Handleable
