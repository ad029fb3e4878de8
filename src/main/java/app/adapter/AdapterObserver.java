/*
 * Relays data-change events from a wrapped RecyclerView adapter to a WrapperAdapter, holding both
 * only through weak references. Each callback first resolves both references and drops the event
 * if either has been cleared. Otherwise it calls the WrapperAdapter method of the same name with
 * the same arguments.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * The WrapperAdapter constructor registers this observer on the wrapped adapter, so the adapter
 * holds the observer strongly while the observer holds neither end strongly.
 */
public final class AdapterObserver extends RecyclerView.AdapterDataObserver {

  public final WeakReference listenerRef;
  public final WeakReference wrappedAdapterRef;

  public AdapterObserver(WrapperAdapter listener, RecyclerView.Adapter wrapped) {
    this.listenerRef = new WeakReference(listener);
    this.wrappedAdapterRef = new WeakReference(wrapped);
  }

  @Override
  public final void onChanged() {
    // The referent is always the WrapperAdapter given to the constructor, so this cast and the
    // WrapperAdapter cast below succeed while it is reachable.
    UpdateListener listener = (UpdateListener) listenerRef.get();
    RecyclerView.Adapter wrapped = (RecyclerView.Adapter) wrappedAdapterRef.get();
    // Both referents must still exist. The wrapped adapter is only checked here and is not passed
    // on, and a cleared one alone stops forwarding.
    if (listener == null || wrapped == null) {
      return;
    }
    ((WrapperAdapter) listener).onChanged();
  }

  @Override
  public final void onItemRangeChanged(int positionStart, int itemCount) {
    UpdateListener listener = (UpdateListener) listenerRef.get();
    RecyclerView.Adapter wrapped = (RecyclerView.Adapter) wrappedAdapterRef.get();
    if (listener == null || wrapped == null) {
      return;
    }
    ((WrapperAdapter) listener).onItemRangeChanged(positionStart, itemCount);
  }

  @Override
  public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
    UpdateListener listener = (UpdateListener) listenerRef.get();
    RecyclerView.Adapter wrapped = (RecyclerView.Adapter) wrappedAdapterRef.get();
    if (listener == null || wrapped == null) {
      return;
    }
    ((WrapperAdapter) listener).onItemRangeChanged(positionStart, itemCount, payload);
  }

  @Override
  public final void onItemRangeInserted(int positionStart, int itemCount) {
    UpdateListener listener = (UpdateListener) listenerRef.get();
    RecyclerView.Adapter wrapped = (RecyclerView.Adapter) wrappedAdapterRef.get();
    if (listener == null || wrapped == null) {
      return;
    }
    ((WrapperAdapter) listener).onItemRangeInserted(positionStart, itemCount);
  }

  @Override
  public final void onItemRangeRemoved(int positionStart, int itemCount) {
    UpdateListener listener = (UpdateListener) listenerRef.get();
    RecyclerView.Adapter wrapped = (RecyclerView.Adapter) wrappedAdapterRef.get();
    if (listener == null || wrapped == null) {
      return;
    }
    ((WrapperAdapter) listener).onItemRangeRemoved(positionStart, itemCount);
  }

  /**
   * Moves pass a from and a to position; the count (always 1 from RecyclerView) is not passed on.
   */
  @Override
  public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
    UpdateListener listener = (UpdateListener) listenerRef.get();
    RecyclerView.Adapter wrapped = (RecyclerView.Adapter) wrappedAdapterRef.get();
    if (listener == null || wrapped == null) {
      return;
    }
    ((WrapperAdapter) listener).onItemRangeMoved(fromPosition, toPosition);
  }
}
