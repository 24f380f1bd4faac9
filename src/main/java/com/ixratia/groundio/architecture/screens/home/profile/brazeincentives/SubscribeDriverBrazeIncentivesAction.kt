/*
 * Declares a stateless action type with no members beyond the SuggestionCallback it implements.
 */
package com.ixratia.groundio.architecture.screens.home.profile.brazeincentives

import androidx.annotation.Keep
import unnamed.SuggestionCallback

@Keep
class SubscribeDriverBrazeIncentivesAction : SuggestionCallback
