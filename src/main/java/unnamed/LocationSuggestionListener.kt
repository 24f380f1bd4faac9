/*
 * Combines BaseListener and OrderAction into one interface without adding members.
 */
package unnamed

interface LocationSuggestionListener : BaseListener, OrderAction
