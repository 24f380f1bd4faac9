/*
 * Supplies the main schedulers whenever invoked as a no-argument function.
 */
package com.ixratia.groundio.android

import unnamed.AppSchedulers

object MainSchedulerProvider : () -> AppSchedulers {

    override operator fun invoke(): AppSchedulers {
        return AppSchedulers.main()
    }
}
