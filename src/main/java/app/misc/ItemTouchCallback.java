package app.misc;

import android.view.View;

import androidx.core.view.e1_2;
import androidx.core.view.s0_2;
import androidx.recyclerview.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.s1_2;
import androidx.recyclerview.widget.w_2;

import java.util.WeakHashMap;

import app.adapter.ItemTouchAdapter;

public final class ItemTouchCallback extends w_2 {

    public final ItemTouchAdapter adapter;

    public ItemTouchCallback(ItemTouchAdapter adapter) {
        this.a = -1;
        this.adapter = adapter;
    }


	public final void onChildDraw(RecyclerView recyclerView, s1_2 holder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
		// In action state 1, alpha fades linearly with horizontal offset. A dX of half the width
		// gives 0.5.
		if (actionState == 1) {
			float alpha = 1.0f - (Math.abs(dX) / ((float) recyclerView.getWidth()));
			holder.itemView.setAlpha(alpha);
		}
		View view = holder.itemView;
		// The tag marks that elevation was already raised for this view. It is raised once per
		// drag, and the prior value is kept in the tag.
		if (isCurrentlyActive && view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
			WeakHashMap viewMap = e1_2.a;
			Float previousElevation = s0_2.i(view);
			int childCount = recyclerView.getChildCount();
			float maxElevation = 0.0f;
			for (int index = 0; index < childCount; index++) {
				View childAt = recyclerView.getChildAt(index);
				if (childAt != view) {
					WeakHashMap childViewMap = e1_2.a;
					float elevation = s0_2.i(childAt);
					if (elevation > maxElevation) {
						maxElevation = elevation;
					}
				}
			}
			// The item is lifted one unit above its highest sibling so it draws on top. Siblings
			// at 2 and 4 give 5.
			s0_2.s(view, maxElevation + 1.0f);
			view.setTag(R.id.item_touch_helper_previous_elevation, previousElevation);
		}
		view.setTranslationX(dX);
		view.setTranslationY(dY);
	}
}
