/*
 * Names the Play services Tasks helpers, such as await, TaskUtils.
 */
package unnamed

typealias TaskUtils = com.google.android.gms.tasks.Tasks
