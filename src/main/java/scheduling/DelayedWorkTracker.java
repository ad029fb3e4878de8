package scheduling;

import androidx.work.o_2;

import java.util.HashMap;

import presenter.LanguagePresenter;

/**
 * Holds the scheduler and time source it was built with. pendingWork starts empty and is a plain,
 * unsynchronized HashMap.
 */
public final class DelayedWorkTracker {
    static {
        o_2.h("DelayedWorkTracker");
    }

    public static final int initialCount = 0;

    public final HashMap pendingWork;
    public final WorkScheduler scheduler;
    public final LanguagePresenter timeSource;

    public DelayedWorkTracker(WorkScheduler scheduler, LanguagePresenter timeSource) {
        this.scheduler = scheduler;
        this.timeSource = timeSource;
        this.pendingWork = new HashMap<>();
    }
}
