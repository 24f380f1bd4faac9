/*
 * Acts as a source that builds a new component on each get call by pulling one object from each of
 * five other sources and passing them to a constructor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DependencyProvider implements DependencySource {
   public final DependencySource first;
   public final DependencySource second;
   public final DependencySource third;
   public final DependencySource fourth;
   public final DependencySource fifth;
   /**
    * Zero builds a TransportEngine; any other value builds a QueuedScheduler.
    */
   public final int kind;

   public DependencyProvider(DependencySource first, DependencySource second, DependencySource third, DependencySource fourth, DependencySource fifth, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
   }

   // The kind selects which of the two components is assembled from the five sources.
   @Override
   public Object get() {
    // Sources are read in order, first to fifth, and cast to the types the chosen constructor
    // needs; a source yielding the wrong type throws ClassCastException before the component is
    // built.
    switch (kind) {
        case 0: {
            TimeSource first = (TimeSource)this.first.get();
            TimeSource second = (TimeSource)this.second.get();
            TaskScheduler third = (TaskScheduler)this.third.get();
            UploadManager fourth = (UploadManager)this.fourth.get();
            WorkSetup fifth = (WorkSetup)this.fifth.get();
            return new TransportEngine(first, second, third, fourth, fifth);
        }
        default: {
            Executor first = (Executor)this.first.get();
            BackendLookup second = (BackendLookup)this.second.get();
            WorkPlanner third = (WorkPlanner)this.third.get();
            EventStorage fourth = (EventStorage)this.fourth.get();
            SyncGuard fifth = (SyncGuard)this.fifth.get();
            return new QueuedScheduler(first, second, third, fourth, fifth);
        }
    }
}
}
