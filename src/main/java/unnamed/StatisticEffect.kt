/*
 * Another name for Compose's Interaction type.
 */
package unnamed

typealias StatisticEffect = androidx.compose.foundation.interaction.Interaction
