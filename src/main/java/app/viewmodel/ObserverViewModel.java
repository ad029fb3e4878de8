/*
 * Holds observer entries in a sparse array and, when the view model is cleared, destroys each
 * entry and empties the array.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import androidx.collection.SparseArrayCompat;

public class ObserverViewModel extends ViewModel {

    /**
     * Factory kind 0 builds this class.
     */
    public static final ViewModelFactory FACTORY = new ViewModelFactory(0);
    public final SparseArrayCompat observers = new SparseArrayCompat();
    public boolean isCleared = false;

    @Override
    public final void onCleared() {
        // Every entry is destroyed with true before any slot is nulled; the slots are then nulled
        // and the array is cleared.
        SparseArrayCompat observers = this.observers;
        int n = observers.size();
        for (int i = 0; i < n; i++) {
            ObserverEntry weakObserver = (ObserverEntry) observers.valueAt(i);
            weakObserver.destroy(true);
        }
        // Empties the array in place.
        int count = observers.size();
        for (int i = 0; i < count; i++) {
            observers.setValueAt(i, null);
        }
        observers.clear();
    }
}
