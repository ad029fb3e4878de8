package app.product

import android.view.View

/** A coloured card row (cover, title and price texts) tinted from its cover (ThemeTinter kind 2). */
class ProductMenu(val binding: Views) {
    class Views(val card: View, val tertiaryView: View, val quaternaryView: View)
}
