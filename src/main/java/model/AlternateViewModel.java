package model;

import androidx.lifecycle.ViewModel;

/** The second view model that app.viewmodel.ViewModelFactory builds (any kind other than 0). */
public class AlternateViewModel extends ViewModel {
}
