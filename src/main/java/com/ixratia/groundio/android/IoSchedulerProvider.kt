/*
 * Supplies the IO schedulers whenever invoked as a no-argument function.
 */
package com.ixratia.groundio.android

import unnamed.AppSchedulers

object IoSchedulerProvider : () -> AppSchedulers {

    override operator fun invoke(): AppSchedulers {
        return AppSchedulers.io()
    }
}
