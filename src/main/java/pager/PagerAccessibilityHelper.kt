package pager

/** The accessibility actions of a ViewPager2. */
class PagerAccessibilityHelper(@JvmField val viewPager: Any)
