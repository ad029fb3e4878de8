package app.adapter2

import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.elnotor.v4appprofree.R
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder

/**
 * A list row: it finds the common views of the row layouts (those a layout lacks stay null) and
 * takes taps and long presses; the queue drags and swipes it.
 */
open class BaseViewHolder(itemView: View) : AbstractDraggableSwipeableItemViewHolder(itemView),
    View.OnClickListener, View.OnLongClickListener {

    val image: ImageView? = itemView.findViewById(R.id.image)
    val title: TextView? = itemView.findViewById(R.id.title)
    val text: TextView? = itemView.findViewById(R.id.text)
    val menu: View? = itemView.findViewById(R.id.menu)
    val menuView: View? get() = menu
    val anchorView: View? get() = menu
    val header: View? = itemView.findViewById(R.id.header)
    val extraView: View? = itemView.findViewById(R.id.extra_view)
    val containerView: View? = itemView.findViewById(R.id.container)
    val itemContainer: View? get() = containerView
    val playingIndicator: View? = itemView.findViewById(R.id.playing_indicator)
    val animationView: LottieAnimationView? get() = playingIndicator as? LottieAnimationView
    val trackNumber: TextView? = itemView.findViewById(R.id.track_number)
    val durationText: TextView? = itemView.findViewById(R.id.duration)
    /** Parts a row tints from its cover's colours (ThemeTinter); rows without them keep null. */
    val colorContainer: View? = itemView.findViewById(R.id.palette_color_container)
    val tintView: View? = itemView.findViewById(R.id.tint_view)
    val imageIcon: ImageView? get() = image
    val cardView: com.google.android.material.card.MaterialCardView? = itemView.findViewById(R.id.image_container_card)

    init {
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
    }

    override fun getSwipeableContainerView(): View = containerView ?: itemView

    override fun onClick(view: View) {}

    override fun onLongClick(v: View): Boolean = false

    open fun onItemSelected(item: MenuItem): Boolean = false
}
