/*
 * Defines the receipts state actions. Two carry lists of extra charge types or extra charges, and
 * two carry a LoadStatus for the charges or for the types.
 */
package com.ixratia.groundio.architecture.screens.currentorder.purchases.receipts

import androidx.annotation.Keep

import com.ixratia.groundio.architecture.screens.currentorder.purchases.PurchasesState.LoadStatus

import unnamed.Extracharge
import unnamed.ExtrachargeType
import unnamed.PurchasesAction
import unnamed.StateAction

@Keep
sealed class ReceiptsStateAction : StateAction, PurchasesAction {

    @Keep
    data class UpdateExtrachargeTypes(val extrachargeTypes: List<ExtrachargeType>) :
        ReceiptsStateAction()

    @Keep
    data class UpdateExtracharges(val extracharges: List<Extracharge>) : ReceiptsStateAction()

    /**
     * This status applies only to the extra charges. The types have their own status action below,
     * so each load is tracked separately.
     */
    @Keep
    data class SetExtrachargesStatus(
        val status: LoadStatus
    ) : ReceiptsStateAction()

    @Keep
    data class SetTypesStatus(
        val status: LoadStatus
    ) : ReceiptsStateAction()
}
