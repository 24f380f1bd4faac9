package unnamed

/** An empty first stack: a view stack that shows nothing until a state is set. */
val NoOpViewController: List<Nothing> = emptyList()
