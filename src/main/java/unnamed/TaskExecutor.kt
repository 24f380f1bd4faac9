/*
 * Names java.util.concurrent.Executor TaskExecutor; any Executor fits where it is expected.
 */
package unnamed

typealias TaskExecutor = java.util.concurrent.Executor
