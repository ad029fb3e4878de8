/*
 * Records one swipe gesture's starting state for a view holder. It decodes per-direction flags
 * from a packed int, keeps the orientation, and reads the item container's size. It also stores
 * the reciprocals of that size so distances can later be turned into fractions by multiplying.
 */
package app.swipe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

public final class SwipeState {

  public final boolean vertical;
  public SwipeManager swipeManager;
  public RecyclerView.ViewHolder holder;
  public View containerView;

  public int leftSwipeFlags;
  public int upSwipeFlags;
  public int rightSwipeFlags;
  public int downSwipeFlags;
  public int swipeResult;
  public int swipeReaction;

  public float invWidth;
  public float invHeight;

  public int touchStartX;
  public int touchStartY;
  public float swipeAmount;

  public int width;
  public final int height;

  public SwipeState(SwipeManager swipeManager, RecyclerView.ViewHolder vh, int supportsFlags, boolean v) {
    this.swipeManager = swipeManager;
    this.holder = vh;

    // 6ビットごとに並んだ2ビットのフラグを取り出す
    this.leftSwipeFlags = supportsFlags & 0b00000000000000000000000000000011;
    // Directions sit six bits apart: left in bits 0–1, up in 6–7, right in 12–13, down in 18–19.
    // For supportsFlags 0x1041, left, up and right are 1 and down is 0.
    this.upSwipeFlags = (supportsFlags >>> 6) & 0b00000000000000000000000000000011;
    this.rightSwipeFlags = ((supportsFlags >>> 6) >>> 6) & 0b00000000000000000000000000000011;
    this.downSwipeFlags = (((supportsFlags >>> 6) >>> 6) >>> 6) & 0b00000000000000000000000000000011;

    this.vertical = v;

    // The container must be non-null, because its size is read right away.
    this.containerView = AppUtils.findSwipeContainer(vh);
    this.width = containerView.getWidth();
    this.height = containerView.getHeight();
    // A zero size gives 0 instead of an infinite reciprocal, so scaled amounts come out as 0.
    this.invWidth = width != 0 ? 1f / width : 0;
    this.invHeight = height != 0 ? 1f / height : 0;
  }
}
