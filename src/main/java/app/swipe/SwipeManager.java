package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.ItemSlidingAnimator;

/**
 * advrecyclerview's RecyclerViewSwipeManager as its wrapper adapter sees it: the swiping position,
 * axis, slide animator and slide calls, which the library keeps package-private.
 */
public abstract class SwipeManager {
    public int pinnedPosition;
    public boolean swipeHorizontal;
    public ItemSlidingAnimator swipeTarget;

    public abstract void setPinnedPosition(int position);

    public abstract void cancelSwipe(boolean immediately);

    public abstract boolean isSwiping();

    public abstract void applySwipeAmount(RecyclerView.ViewHolder holder, int position, float prevAmount, float amount, boolean proportional, boolean horizontal, boolean shouldAnimate);
}
