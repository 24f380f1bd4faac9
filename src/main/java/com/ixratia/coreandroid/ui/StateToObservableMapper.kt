/*
 * Maps a state to a one-item stream of its lens value, or an empty stream when that value is null.
 */
package com.ixratia.coreandroid.ui

import unnamed.Observable
import unnamed.State
import unnamed.ValueMapper

class StateToObservableMapper<S : State>(
        private val stateLens: (S) -> String?
) : ValueMapper<S, Observable<String>> {

    override fun map(value: S): Observable<String> {
        return stateLens(value)?.let { Observable.just(it) } ?: Observable.empty()
    }
}
