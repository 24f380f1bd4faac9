/*
 * Names AndroidX TextViewCompat TextViewMetrics; calls go to the same static helpers.
 */
package unnamed

typealias TextViewMetrics = androidx.core.widget.TextViewCompat
