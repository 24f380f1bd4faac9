/*
 * Purchases screen states. They cover a receipts screen whose extracharge types and extracharges
 * load separately, a price entry for one type with an optional photo, and a full view of one
 * receipt.
 */
package com.ixratia.groundio.architecture.screens.currentorder.purchases

import androidx.annotation.Keep

import java.io.File

import unnamed.Extracharge
import unnamed.ExtrachargeType
import unnamed.Receipt

@Keep
sealed class PurchasesState {
    enum class LoadStatus { LOADING, ERROR, DONE }

    @Keep data class Receipts(
            val extrachargeTypes: List<ExtrachargeType> = emptyList(),
            val extracharges: List<Extracharge> = emptyList(),
            val extrachargesStatus: LoadStatus = LoadStatus.DONE,
            val typesStatus: LoadStatus = LoadStatus.DONE
    ) : PurchasesState() {
        /**
         * Each status is checked on its own, so isLoading and isError can both be true, e.g. types
         * LOADING with extracharges ERROR.
         */
        val isLoading: Boolean get() = typesStatus == LoadStatus.LOADING || extrachargesStatus == LoadStatus.LOADING
        val isError: Boolean get() = typesStatus == LoadStatus.ERROR || extrachargesStatus == LoadStatus.ERROR
    }

    @Keep data class Price(val type: ExtrachargeType, val price: Double = 0.0, val photoFile: File? = null) : PurchasesState()
    @Keep data class FullView(val receipt: Receipt) : PurchasesState()
}
