/*
 * Adapts a Work to Runnable; each run calls its perform method.
 */
package unnamed;

public final class WorkRunnable implements Runnable {
    public final Work work;

    public WorkRunnable(Work work) {
        this.work = work;
    }

    @Override
    public final void run() {
        this.work.perform();
    }
}
