/*
 * Base adapter that forwards RecyclerView's adapter calls to one wrapped adapter and leaves the
 * wrapped adapter's change events to abstract subclass methods. Those events arrive through an
 * AdapterObserver registered at construction. Item count is 0 and the guarded lifecycle calls do
 * nothing when no wrapped adapter is held. Recycle, attach, detach and failed-recycle calls go
 * through helpers that carry the view type. If the wrapped adapter is a ViewHolderCallback, these
 * calls are sent to its helpers, so wrappers can nest; otherwise they go to its standard
 * RecyclerView method. A plain bind is turned into a payload bind with an empty list.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public abstract class WrapperAdapter extends RecyclerView.Adapter implements ViewHolderCallback, UpdateListener {
  /**
   * Shared immutable empty list that the two-argument bind passes as payloads, so every bind ends
   * in the payload overload.
   */
  public static final List EMPTY_PAYLOADS = Collections.EMPTY_LIST;
  public AdapterObserver observer;
  public RecyclerView.Adapter wrappedAdapter;

  public WrapperAdapter(RecyclerView.Adapter wrapped) {
    this.wrappedAdapter = wrapped;
    // The observer holds this wrapper weakly and forwards the wrapped adapter's changes to
    // onChanged and the onItemRange methods below.
    AdapterObserver observerp = new AdapterObserver(this, wrapped);
    this.observer = observerp;
    wrapped.registerAdapterDataObserver(observerp);
    // Calls the superclass directly, so only this adapter copies the wrapped adapter's flag; the
    // override below would also write it back to the wrapped adapter.
    super.setHasStableIds(wrapped.hasStableIds());
  }

  @Override
  public void recycleViewHolder(RecyclerView.ViewHolder holder, int viewType) {
    // Non-final, unlike the other holder helpers. With no wrapped adapter the recycle is ignored.
    if (hasAdapter()) {
      RecyclerView.Adapter wrapped = wrappedAdapter;
      if (wrapped instanceof ViewHolderCallback) {
        ((ViewHolderCallback) wrapped).recycleViewHolder(holder, viewType);
      } else {
        wrapped.onViewRecycled(holder);
      }
    }
  }

  @Override
  public final int getItemCount() {
    if (hasAdapter()) {
      return wrappedAdapter.getItemCount();
    }
    return 0;
  }

  /**
   * Precondition: a wrapped adapter must be set, because unlike getItemCount this delegates
   * without a hasAdapter check.
   */
  @Override
  public long getItemId(int i) {
    return wrappedAdapter.getItemId(i);
  }

  @Override
  public int getItemViewType(int i) {
    return wrappedAdapter.getItemViewType(i);
  }

  public abstract void invalidateData();

  public final boolean hasAdapter() {
    return wrappedAdapter != null;
  }

  public abstract void onChanged();

  @Override
  public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
    if (hasAdapter()) {
      wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int viewHolderPosition) {
    // Routes the plain bind through the payload overload with EMPTY_PAYLOADS, so subclasses only
    // need to handle that one.
    onBindViewHolder(viewHolder, viewHolderPosition, EMPTY_PAYLOADS);
  }

  @Override
  public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    if (hasAdapter()) {
      wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }
  }

  @Override
  public final boolean onFailedToRecycleView(RecyclerView.ViewHolder viewHolder) {
    return failToRecycle(viewHolder, viewHolder.getItemViewType());
  }

  @Override
  public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
    attachViewHolder(viewHolder, viewHolder.getItemViewType());
  }

  @Override
  public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
    detachViewHolder(viewHolder, viewHolder.getItemViewType());
  }

  @Override
  public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
    recycleViewHolder(viewHolder, viewHolder.getItemViewType());
  }

  public abstract void onItemRangeChanged(int positionStart, int itemCount);

  public abstract void onItemRangeChanged(int positionStart, int itemCount, Object payload);

  public abstract void onItemRangeInserted(int positionStart, int itemCount);

  public abstract void onItemRangeMoved(int fromPosition, int toPosition);

  public abstract void onItemRangeRemoved(int positionStart, int itemCount);

  /**
   * Returns true when the wrapped chain says the holder may still be recycled. Nested wrappers are
   * asked through their own failToRecycle, so the answer comes from the innermost adapter. If that
   * answer is false, the base RecyclerView.Adapter answer is returned instead, which is false by
   * default, and the holder is then not recycled.
   */
  public final boolean failToRecycle(RecyclerView.ViewHolder viewHolder, int viewType) {
    boolean onFailedToRecycleView = false;
    if (hasAdapter()) {
      RecyclerView.Adapter wrapped = wrappedAdapter;
      if (wrapped instanceof ViewHolderCallback) {
        onFailedToRecycleView = ((WrapperAdapter) wrapped).failToRecycle(viewHolder, viewType);
      } else {
        onFailedToRecycleView = wrapped.onFailedToRecycleView(viewHolder);
      }
    }
    if (onFailedToRecycleView) {
      return true;
    }
    return super.onFailedToRecycleView(viewHolder);
  }

  @Override
  public final void setHasStableIds(boolean hasStableIds) {
    // Sets the flag on this adapter and then on the wrapped one, keeping both on the same
    // stable-ID setting.
    super.setHasStableIds(hasStableIds);
    if (hasAdapter()) {
      wrappedAdapter.setHasStableIds(hasStableIds);
    }
  }

  public final void attachViewHolder(RecyclerView.ViewHolder viewHolder, int viewType) {
    if (hasAdapter()) {
      RecyclerView.Adapter wrapped = wrappedAdapter;
      if (wrapped instanceof ViewHolderCallback) {
        ((WrapperAdapter) wrapped).attachViewHolder(viewHolder, viewType);
      } else {
        wrapped.onViewAttachedToWindow(viewHolder);
      }
    }
  }

  public final void detachViewHolder(RecyclerView.ViewHolder viewHolder, int viewType) {
    if (hasAdapter()) {
      RecyclerView.Adapter wrapped = wrappedAdapter;
      if (wrapped instanceof ViewHolderCallback) {
        ((WrapperAdapter) wrapped).detachViewHolder(viewHolder, viewType);
      } else {
        wrapped.onViewDetachedFromWindow(viewHolder);
      }
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int viewHolderPosition, List payloads) {
    // The base version passes the position and payloads through unchanged, and does nothing
    // without a wrapped adapter.
    if (hasAdapter()) {
      wrappedAdapter.onBindViewHolder(viewHolder, viewHolderPosition, payloads);
    }
  }
}
