/*
 * Marks log-related actions as Action2, giving them one shared supertype.
 */
package com.ixratia.groundio.architecture.logs

import androidx.annotation.Keep
import unnamed.Action2

@Keep
interface ILogAction : Action2
