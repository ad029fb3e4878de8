/*
 * Creates an empty map for pending work and keeps the Scheduler and RunnableScheduler it is given.
 * A static block tags the logger when the class loads.
 */
package scheduling;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.Scheduler;

import java.util.HashMap;

public final class DelayedWorkTracker {
    static {
        Logger.tagWithPrefix("DelayedWorkTracker");
    }

    public static final int initialCount = 0;

    /**
     * Raw HashMap, created empty by the constructor and not filled here.
     */
    public final HashMap pendingWork;
    public final Scheduler scheduler;
    public final RunnableScheduler timeSource;

    public DelayedWorkTracker(Scheduler scheduler, RunnableScheduler timeSource) {
        this.scheduler = scheduler;
        this.timeSource = timeSource;
        this.pendingWork = new HashMap<>();
    }
}
