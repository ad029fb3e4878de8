package ads

/** The view a native ad is shown in (AbsSlidingMusicPanelActivity.showNativeAd). */
typealias NativeAdContainer = android.view.ViewGroup
