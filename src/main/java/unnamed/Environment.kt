/*
 * The backend choices, in the order the debug list shows them.
 */
package unnamed

/**
 * Backend environment the app talks to; stored by ordinal, so the order stays.
 */
enum class Environment {
    DEV,
    QA,
    PROD
}
