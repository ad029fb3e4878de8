/*
 * Returns the LoaderManager for an owner; the intersection cast requires the owner to also be a
 * ViewModelStoreOwner, or ClassCastException follows.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.LifecycleOwner;

public abstract class ViewModelProviderFactory {
    public static androidx.loader.app.LoaderManager create(LifecycleOwner owner) {
        return androidx.loader.app.LoaderManager.getInstance((LifecycleOwner & ViewModelStoreOwner) owner);
    }
}
