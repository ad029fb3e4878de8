/*
 * Builds view models by kind: kind 0 gives ObserverViewModel and every other kind gives
 * AlternateViewModel.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import model.AlternateViewModel;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final int kind;

    public ViewModelFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        switch (this.kind) {
            case 0:
                return new ObserverViewModel();
            default:
                return new AlternateViewModel();
        }
    }
}
