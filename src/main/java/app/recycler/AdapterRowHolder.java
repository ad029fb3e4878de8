package app.recycler;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.s1_2;

import com.elnotor.v4appprofree.adapter.OnlineSongAdapter;
import viewbinding.CardBinding2;

public final class AdapterRowHolder extends s1_2 {
    public final OnlineSongAdapter adapter;

    public final CardBinding2 binding;

    public AdapterRowHolder(OnlineSongAdapter onlineSongAdapter, CardBinding2 cardBinding2) {
        // Keeps the adapter for this row; the root must be a LinearLayout or the cast throws.
        super((LinearLayout) cardBinding2.root);
        this.adapter = onlineSongAdapter;
        this.binding = cardBinding2;

    }
}
