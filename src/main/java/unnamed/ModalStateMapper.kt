/*
 * Function reference to toPartnerChangeModalState, which PartnerChangeView passes to observeState.
 */
package unnamed

internal val ModalStateMapper = ::toPartnerChangeModalState
