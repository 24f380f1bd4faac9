/*
 * Adds no members to Action and only names a subtype.
 */
package unnamed

interface ModalSink : Action
