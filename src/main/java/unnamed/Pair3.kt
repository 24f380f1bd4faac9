package unnamed

typealias Pair3<A, B> = Pair<A, B>
