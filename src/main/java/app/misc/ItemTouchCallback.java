/*
 * Passes ItemTouchHelper's movement-flag, move and swipe callbacks straight to an ItemTouchAdapter
 * and customizes how rows are drawn. A row being swiped fades out as it moves sideways. A row that
 * is actively touched is lifted just above the elevation of every other visible row, and its
 * original elevation is stored in a view tag.
 */
package app.misc;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.adapter.ItemTouchAdapter;

public final class ItemTouchCallback extends ItemTouchHelper.Callback {

    public final ItemTouchAdapter adapter;

    public ItemTouchCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        return adapter.getMovementFlags(recyclerView, holder);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
        return adapter.onMove(recyclerView, holder, target);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        adapter.onSwiped(holder, direction);
    }


	/**
	 * Replaces the default drawing: it sets alpha, elevation and translation itself and never
	 * calls the superclass.
	 */
	public final void onChildDraw(RecyclerView recyclerView, RecyclerView.ViewHolder holder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
		// State 1 is ItemTouchHelper.ACTION_STATE_SWIPE, so only swipes fade the row.
		if (actionState == 1) {
			// Alpha falls linearly with the swipe distance. For example, dX of -300 on a
			// 1200-pixel-wide list gives 1 - 0.25 = 0.75, and a swipe across the full width gives
			// 0.
			float alpha = 1.0f - (Math.abs(dX) / ((float) recyclerView.getWidth()));
			holder.itemView.setAlpha(alpha);
		}
		View view = holder.itemView;
		// A null tag means the elevation has not been raised yet for this gesture, so the original
		// is saved once and not overwritten on later frames.
		if (isCurrentlyActive && view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
			Float previousElevation = ViewCompat.getElevation(view);
			int childCount = recyclerView.getChildCount();
			float maxElevation = 0.0f;
			for (int index = 0; index < childCount; index++) {
				View childAt = recyclerView.getChildAt(index);
				if (childAt != view) {
					float elevation = ViewCompat.getElevation(childAt);
					if (elevation > maxElevation) {
						maxElevation = elevation;
					}
				}
			}
			// Goes one unit above the highest sibling. For example, siblings at 2 and 4 give 5.
			ViewCompat.setElevation(view, maxElevation + 1.0f);
			view.setTag(R.id.item_touch_helper_previous_elevation, previousElevation);
		}
		// Translation is applied on every frame, including frames where the row is no longer
		// active.
		view.setTranslationX(dX);
		view.setTranslationY(dY);
	}
}
