/*
 * Toggles the Restarter's restartable flag with the lifecycle. The flag is set on ON_START and
 * cleared on ON_STOP, and every other event leaves it unchanged, so it holds only while the owner
 * is started.
 */
package app.savedstate2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** Lets the registry save state only between ON_START and ON_STOP (savedstate's lifecycle observer lambda). */
public final class RestarterObserver implements LifecycleEventObserver {
    private final Restarter restarter;

    public RestarterObserver(Restarter restarter, int kind) {
        this.restarter = restarter;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            restarter.restartable = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            restarter.restartable = false;
        }
    }
}
