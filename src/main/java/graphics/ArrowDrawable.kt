package graphics

/** The drawer toggle's arrow (DrawerArrowDrawable). */
typealias ArrowDrawable = androidx.appcompat.graphics.drawable.DrawerArrowDrawable
