package unnamed

typealias Lazy2<T> = androidx.compose.runtime.State<T>
