/*
 * Wraps another adapter and passes its data-change events on, while keeping the swiped (pinned)
 * item's position in SwipeManager in step. The pinned swipe is cancelled when its item is removed
 * or the whole data set changes. Binding writes swipe state flags onto each swipeable holder and
 * reapplies its slide amount through SwipeManager. Recycling clears the holder's slide state and
 * view translation, so a reused holder starts unswiped.
 */
package app.swipe;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.ItemSlidingAnimator;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemViewHolder;

import app.adapter.WrapperAdapter;
import app.util.AppUtils;

import java.util.List;

public final class SwipeableAdapter extends WrapperAdapter {

  public SwipeableItemAdapter wrapper;

  public SwipeManager swipeManager;
  /**
   * -1 means no item is pinned; isPinned relies on this.
   */
  public long pinnedItemId;
  /**
   * While this is true, a full data change leaves the pinned swipe in place.
   */
  public boolean releaseScheduled;

  public final boolean isPinned() { return this.pinnedItemId != -1; }

  public SwipeableAdapter(RecyclerView.Adapter adapter) {
    super(adapter);
  }

  @Override
  public final void invalidateData() {
    this.wrapper = null;
    this.swipeManager = null;
    this.pinnedItemId = -1;
  }

  @Override
  public final void onChanged() {
    // A full change gives no positions to adjust, so the pinned swipe is cancelled.
    if (this.isPinned() && !this.releaseScheduled) {
      SwipeManager s = this.swipeManager;
      if (s != null) s.cancelSwipe(false);
    }
    this.notifyDataSetChanged();
  }

  @Override
  public final void onItemRangeChanged(int positionStart, int itemCount) {
    this.notifyItemRangeChanged(positionStart, itemCount);
  }

  @Override
  public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
    this.notifyItemRangeChanged(positionStart, itemCount, payload);
  }

  @Override
  public final void onItemRangeInserted(int positionStart, int itemCount) {
    // An insert at or before the pinned item shifts it. With pinned 5, inserting 2 items at 3 or
    // at 5 gives 7, and inserting at 6 leaves it at 5.
    if (this.isPinned()) {
      SwipeManager s = this.swipeManager;
      int pinnedPosition = s.pinnedPosition;
      if (pinnedPosition >= positionStart) {
        s.setPinnedPosition(pinnedPosition + itemCount);
      }
    }
    this.notifyItemRangeInserted(positionStart, itemCount);
  }

  @Override
  public final void onItemRangeMoved(int fromPosition, int toPosition) {
    // With pinned 4, a move 2→6 gives 3, a move 7→1 gives 5, and moving the pinned item itself
    // gives the target position.
    if (this.isPinned()) {
      SwipeManager s = this.swipeManager;
      int pinnedPosition = s.pinnedPosition;
      if (pinnedPosition == fromPosition) {
        pinnedPosition = toPosition;
      } else if (fromPosition < pinnedPosition && toPosition >= pinnedPosition) {
        pinnedPosition--;
      } else if (fromPosition > pinnedPosition && toPosition <= pinnedPosition) {
        pinnedPosition++;
      }
      s.setPinnedPosition(pinnedPosition);
    }
    this.notifyItemMoved(fromPosition, toPosition);
  }

  @Override
  public final void onItemRangeRemoved(int positionStart, int itemCount) {
    if (this.isPinned()) {
      SwipeManager s;
      int pinnedPosition;
      // With pinned 8, removing 3 items at 2 gives 5. Removing 2 items at 7 covers item 8, so the
      // swipe is cancelled.
      if ((pinnedPosition = (s = this.swipeManager).pinnedPosition) >= positionStart && pinnedPosition < positionStart + itemCount) {
        if (s != null) s.cancelSwipe(false);
      } else if (positionStart < pinnedPosition) {
        s.setPinnedPosition(pinnedPosition - itemCount);
      }
    }
    this.notifyItemRangeRemoved(positionStart, itemCount);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder wh = this.wrappedAdapter.onCreateViewHolder(parent, viewType);
    if (wh instanceof SwipeableItemViewHolder) {
      ((SwipeableItemViewHolder)wh).setSwipeStateFlags(-1);
    }
    return wh;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
    SwipeableItemViewHolder wh = holder instanceof SwipeableItemViewHolder ? (SwipeableItemViewHolder)holder : null;
    // The slide amount is read before binding, along the axis SwipeManager swipes on. A swipeable
    // holder therefore needs swipeManager to be set.
    float old = wh != null ? (this.swipeManager.swipeHorizontal?wh.getSwipeItemHorizontalSlideAmount():wh.getSwipeItemVerticalSlideAmount()): 0;
    if (this.isPinned()) {
      // While an item is pinned, that holder gets flags 3 and the others get 1. With nothing
      // pinned every holder gets 0.
      setSwipeFlags(holder, holder.getItemId() == this.pinnedItemId ? 3 : 1);
      super.onBindViewHolder(holder, position, payloads);
    } else {
      setSwipeFlags(holder, 0);
      super.onBindViewHolder(holder, position, payloads);
    }
    if (wh != null) {
      SwipeManager s = this.swipeManager;
      float now = s.swipeHorizontal?wh.getSwipeItemHorizontalSlideAmount():wh.getSwipeItemVerticalSlideAmount();
      boolean isReserved = wh.isProportionalSwipeAmountModeEnabled();
      boolean isFinishStart = s.isSwiping();
      boolean isHolderEquals = false;
      ItemSlidingAnimator swipeTarget;
      if ((swipeTarget = s.swipeTarget) != null) isHolderEquals = swipeTarget.isRunning(holder);
      // The amount is reapplied if binding changed it, or if no swipe is in progress and this
      // holder is not animating.
      if (old != now || (!isFinishStart && !isHolderEquals)) s.applySwipeAmount(holder, position, old, now, isReserved, s.swipeHorizontal, true);
    }
  }

  @Override
  public final void recycleViewHolder(RecyclerView.ViewHolder vh, int code) {
    super.recycleViewHolder(vh, code);
    // When the pinned holder is recycled, its swipe is cancelled, which needs swipeManager to be
    // set.
    if (this.pinnedItemId != -1L && this.pinnedItemId == vh.getItemId()) this.swipeManager.cancelSwipe(false);
    if (vh instanceof SwipeableItemViewHolder) {
      SwipeManager sm = this.swipeManager;
      if (sm != null) {
        ItemSlidingAnimator st = sm.swipeTarget;
        if (st != null) {
          // Any running slide animation is ended before the amounts are reset, so it cannot write
          // over the zeros below.
          st.endAnimation(vh);
        }
      }
      SwipeableItemViewHolder swipeHolder = (SwipeableItemViewHolder)vh;
      swipeHolder.setSwipeItemHorizontalSlideAmount(0);
      swipeHolder.setSwipeItemVerticalSlideAmount(0);
      swipeHolder.setProportionalSwipeAmountModeEnabled(true);
      View itemView = AppUtils.findSwipeContainerView(swipeHolder);
      if (itemView != null) {//アニメーションをキャンセルし、移動量をリセット
        ViewCompat.animate(itemView).cancel();
        itemView.setTranslationX(0);
        itemView.setTranslationY(0);
      }
    }
  }

  // 以前の値が未設定か、値が変わった場合は最上位ビットを立てる
  public static void setSwipeFlags(RecyclerView.ViewHolder holder, int flags) {
    // Non-swipeable holders are left untouched.
    if (!(holder instanceof SwipeableItemViewHolder)) return;
    SwipeableItemViewHolder last = (SwipeableItemViewHolder)holder;
    // The XOR ignores the top bit. With a previous value of 0x80000001 and flags 1, the result is
    // 0, so 1 is stored. With a previous value of 1 and flags 3, the result is 2, so 0x80000003 is
    // stored.
    last.setSwipeStateFlags(last.getSwipeStateFlags() == -1 || ((last.getSwipeStateFlags() ^ flags) & Integer.MAX_VALUE) != 0 ? (0x80000000 | flags) : flags);
  }
}
