/*
 * Runnable base class holding a mutable start time (default zero) and a mutable listener.
 */
package unnamed

abstract class ScheduledTask(

    @JvmField var startTime: Long = 0,

    @JvmField var listener: cd4 = ActionSheetUtils.defaultListener,

    ) : Runnable {


}
