package unnamed

typealias Action2 = Action
