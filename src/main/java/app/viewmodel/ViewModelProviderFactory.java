package app.viewmodel;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.x_2;

public abstract class ViewModelProviderFactory {
    /**
     * Throws ClassCastException unless owner is also a ViewModelStoreOwner.
     */
    public static StoreBoundManager create(x_2 owner) {
        return new StoreBoundManager(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }
}
