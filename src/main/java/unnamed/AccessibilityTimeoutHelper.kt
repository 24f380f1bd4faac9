/*
 * Returns the platform's recommended timeout for a base timeout and UI content flags, unchanged.
 */
package unnamed

import android.view.accessibility.AccessibilityManager

object AccessibilityTimeoutHelper {
    fun recommendedTimeoutMillis(accessibilityManager: AccessibilityManager, originalTimeout: Int, uiContentFlags: Int): Int {
        return accessibilityManager.getRecommendedTimeoutMillis(originalTimeout, uiContentFlags)
    }
}
