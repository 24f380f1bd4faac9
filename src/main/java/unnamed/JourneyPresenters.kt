/*
 * Bundles the journeys and earnings-breakdown presenters, creating each from the context unless
 * one is supplied.
 */
package unnamed

import android.content.Context

class JourneyPresenters(
    val context: Context,
    val journeysPresenter: JourneysPresenter = JourneysPresenter(context),
    val breakdownPresenter: EarningsBreakdownMapper = EarningsBreakdownMapper(context)
)
