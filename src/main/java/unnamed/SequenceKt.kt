/*
 * Sequence helpers: filter and map return FilteringSequence and TransformingSequence wrappers,
 * while max, toCollection and toList walk the whole sequence.
 */
package unnamed

public fun <T> Sequence<T>.filter(predicate: Function1<T, Boolean>): Sequence<T> {
    return FilteringSequence(this, sendWhen = true, predicate)
}

public fun <T, R> Sequence<T>.map(transform: Function1<T, R>): Sequence<R> {
    return TransformingSequence(this, transform)
}

public fun <T : Comparable<T>> Sequence<T>.max(): T? {
    // works on any sequence
    val iterator = this.iterator()
    // An empty sequence yields null; only a strictly greater element replaces max, so for 3, 5, 5
    // the first 5 is returned.
    if (!iterator.hasNext()) return null
    var max: T = iterator.next()
    while (iterator.hasNext()) {
        val e: T = iterator.next()
        if (max.compareTo(e) < 0) max = e
    }
    return max
}

public fun <T, C : MutableCollection<in T>> Sequence<T>.toCollection(destination: C): C {
    for (item: T in this) {
        destination.add(item)
    }
    return destination
}

public fun <T> Sequence<T>.toList(): List<T> {
    // Fills a fresh ArrayList, then passes it to optimizeReadOnlyList for the returned list.
    return ActionSheetUtils.optimizeReadOnlyList(toCollection(ArrayList<T>()))
}
