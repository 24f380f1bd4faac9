/*
 * Adds nothing beyond Action2; it only gives it this name.
 */
package unnamed

interface LifecycleAware : Action2
