package app.holder

import android.widget.LinearLayout

/** The exit sheet's native-ad slot: [content] receives the ad view (DispatchCallback kind 11). */
class Holder(@JvmField val content: LinearLayout)
