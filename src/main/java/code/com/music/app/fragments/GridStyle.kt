package code.com.music.app.fragments

import androidx.annotation.LayoutRes
import com.elnotor.v4appprofree.R

/** The look of a grid cell, by the id stored in the preferences. */
enum class GridStyle(val id: Int, @LayoutRes val layoutResId: Int) {
    Grid(0, R.layout.item_grid),
    Card(1, R.layout.item_grid),
    Image(2, R.layout.item_grid),
    Circular(3, R.layout.item_grid_circle)
}
