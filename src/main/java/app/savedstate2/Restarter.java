/*
 * Attaches saved-state handling to a SavedStateRegistryOwner. attach only proceeds while the
 * owner's lifecycle is still INITIALIZED and the object is not yet attached. It then runs the
 * restore callback, registers a RestarterObserver on the lifecycle and marks itself attached. The
 * other fields hold restore state and providers for code that works with this object.
 */
package app.savedstate2;

import app.room.wrappers.SwitchSupplier;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleOwner;

import androidx.savedstate.SavedStateRegistryOwner;

import com.google.android.material.transition.platform.b_2;

import java.util.LinkedHashMap;

public final class Restarter {
    public boolean attached;
    public boolean restored;
    public Bundle savedState;
    public final b_2 cache;
    public final LinkedHashMap<String, androidx.savedstate.SavedStateRegistry.SavedStateProvider> providers;
    public final SavedStateRegistryOwner owner;
    public final SwitchSupplier restoreCallback;
    public boolean restartable;

    public Restarter(SavedStateRegistryOwner owner, SwitchSupplier restoreCallback) {
        this.owner = owner;
        this.restoreCallback = restoreCallback;
        this.cache = new b_2(16);
        this.providers = new LinkedHashMap<>();
        // Starts out permitting restarts.
        this.restartable = true;
    }

    public final void attach() {
        LifecycleOwner lifecycleOwner = this.owner;
        // The owner's lifecycle must be a LifecycleRegistry, or this cast throws
        // ClassCastException.
        Lifecycle.State state = ((LifecycleRegistry) lifecycleOwner.getLifecycle()).getCurrentState();
        if (state != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        if (this.attached) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        }
        // The callback runs before the observer is registered. If it throws, attached stays false
        // and attach can be retried.
        this.restoreCallback.invoke();
        lifecycleOwner.getLifecycle().addObserver(new RestarterObserver(this, 0));
        // Set last, so a second call reaches the already-attached check and throws.
        this.attached = true;
    }
}
