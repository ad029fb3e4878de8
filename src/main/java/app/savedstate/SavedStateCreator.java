/*
 * Creates ExtendableSavedState objects from a Parcel by delegating to
 * ExtendableSavedState.CREATOR, cast to ClassLoaderCreator when a class loader is given. newArray
 * returns typed ExtendableSavedState arrays.
 */
package app.savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.stateful.ExtendableSavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    @Override
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        return ((Parcelable.ClassLoaderCreator) ExtendableSavedState.CREATOR).createFromParcel(in, loader);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ExtendableSavedState[size];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return ExtendableSavedState.CREATOR.createFromParcel(source);
    }
}
