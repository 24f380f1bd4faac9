/*
 * Defines a keyed context where plus lets added elements replace same-keyed ones and keeps any
 * Interceptor element wrapped in last.
 */
package unnamed

interface CoroutineContext {
	fun <R> fold(initial: R, operation: (R, Element) -> R): R
	operator fun <E : Element> get(key: Key<E>): E?
	fun minusKey(key: Key<*>): CoroutineContext

	/**
	 * Folds each added element into this context; removing its key first makes the new element
	 * win, and an Interceptor found in the remainder is removed and wrapped back in after the
	 * rest.
	 */
	fun plus(context: CoroutineContext): CoroutineContext {
		return if (context === EmptyContext)
			this
		else
			context.fold(this) { acc, element ->
				var result: CoroutineContext = element
				val remaining = acc.minusKey(element.key)
				if (remaining !== EmptyContext) {
					val interceptor = remaining[Interceptor.Key]
					if (interceptor == null) {
						result = CombinedContext(remaining, element)
					} else {
						val withoutInterceptor = remaining.minusKey(Interceptor.Key)
						result = if (withoutInterceptor === EmptyContext) {
							CombinedContext(result, interceptor)
						} else {
							CombinedContext(CombinedContext(withoutInterceptor, element), interceptor)
						}
					}
				}
				result
			}
	}

	interface Key<E : Element>

	interface Element : CoroutineContext {
		val key: Key<*>

		override fun <R> fold(initial: R, operation: (R, Element) -> R): R {
			return operation(initial, this)
		}

		@Suppress("UNCHECKED_CAST")
		override operator fun <E : Element> get(key: Key<E>): E? {
			// A single element acts as a one-entry context, matching only its own key.
			return if (this.key == key) this as E else null
		}

		override fun minusKey(key: Key<*>): CoroutineContext {
			return if (this.key == key) EmptyContext else this
		}
	}
}
