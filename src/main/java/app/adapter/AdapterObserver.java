package app.adapter;

import androidx.recyclerview.widget.o0_2;
import androidx.recyclerview.widget.q0_2;

import java.lang.ref.WeakReference;

/**
 * Forwards data changes from the wrapped adapter to the wrapper. Both are held weakly, so this
 * observer keeps neither alive once dropped elsewhere.
 */
public final class AdapterObserver extends q0_2 {

  public final WeakReference listenerRef;
  public final WeakReference wrappedAdapterRef;

  public AdapterObserver(WrapperAdapter listener, o0_2 wrapped) {
    this.listenerRef = new WeakReference(listener);
    this.wrappedAdapterRef = new WeakReference(wrapped);
  }

  @Override
  public final void a() {
    // Each callback returns silently once either side has been collected.
    UpdateListener listener = (UpdateListener) listenerRef.get();
    o0_2 wrapped = (o0_2) wrappedAdapterRef.get();
    if (listener == null || wrapped == null) {
      return;
    }
    ((WrapperAdapter) listener).onChanged();
  }

  @Override
  public final void b(int positionStart, int itemCount) {
    UpdateListener listener = (UpdateListener) listenerRef.get();
    o0_2 wrapped = (o0_2) wrappedAdapterRef.get();
    if (listener == null || wrapped == null) {
      return;
    }
    ((WrapperAdapter) listener).onItemRangeChanged(positionStart, itemCount);
  }

  /**
   * The payload is passed through unchanged with the range.
   */
  @Override
  public final void c(int positionStart, int itemCount, Object payload) {
    UpdateListener listener = (UpdateListener) listenerRef.get();
    o0_2 wrapped = (o0_2) wrappedAdapterRef.get();
    if (listener == null || wrapped == null) {
      return;
    }
    ((WrapperAdapter) listener).onItemRangeChangedWithPayload(positionStart, itemCount, payload);
  }

  @Override
  public final void d(int positionStart, int itemCount) {
    UpdateListener listener = (UpdateListener) listenerRef.get();
    o0_2 wrapped = (o0_2) wrappedAdapterRef.get();
    if (listener == null || wrapped == null) {
      return;
    }
    ((WrapperAdapter) listener).onItemRangeInserted(positionStart, itemCount);
  }

  @Override
  public final void e(int positionStart, int itemCount) {
    UpdateListener listener = (UpdateListener) listenerRef.get();
    o0_2 wrapped = (o0_2) wrappedAdapterRef.get();
    if (listener == null || wrapped == null) {
      return;
    }
    ((WrapperAdapter) listener).onItemRangeRemoved(positionStart, itemCount);
  }

  /**
   * Moves pass a from and a to position, not a start and a count.
   */
  @Override
  public final void f(int fromPosition, int toPosition) {
    UpdateListener listener = (UpdateListener) listenerRef.get();
    o0_2 wrapped = (o0_2) wrappedAdapterRef.get();
    if (listener == null || wrapped == null) {
      return;
    }
    ((WrapperAdapter) listener).onItemRangeMoved(fromPosition, toPosition);
  }
}
