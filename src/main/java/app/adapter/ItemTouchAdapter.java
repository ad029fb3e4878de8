package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

/** The adapter behind ItemTouchCallback: which moves it allows and what a move or swipe does. */
public interface ItemTouchAdapter {
    int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder);

    boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target);

    void onSwiped(RecyclerView.ViewHolder holder, int direction);
}
