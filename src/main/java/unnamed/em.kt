package unnamed

import com.jakewharton.rxrelay3.BehaviorRelay

/** RxRelay's BehaviorRelay under its short name; its constructor is package-private, so this builds one through create(). */
fun <T : Any> em(): BehaviorRelay<T> = BehaviorRelay.create()
