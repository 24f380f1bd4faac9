package unnamed

typealias yw2<A, B> = Pair<A, B>
