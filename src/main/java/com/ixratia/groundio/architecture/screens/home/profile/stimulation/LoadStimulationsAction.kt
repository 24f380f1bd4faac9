/*
 * A StimulationAction with no fields, so separate instances hold no data.
 */
package com.ixratia.groundio.architecture.screens.home.profile.stimulation

import androidx.annotation.Keep

import unnamed.StimulationAction

@Keep
class LoadStimulationsAction : StimulationAction
