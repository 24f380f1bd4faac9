/*
 * Holds the dropoff picker's sub-state, which defaults to a fresh Catalog when none is given.
 */
package com.ixratia.groundio.architecture.screens.currentorder

import androidx.annotation.Keep
import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.DropoffPickerState

@Keep
data class CurrentOrderDropoffPickerState(
    val subState: DropoffPickerState = DropoffPickerState.Catalog(),
)
