package code.com.music.app.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

/** An app bar that holds one toolbar, made here when the layout gives none. */
class TopAppBarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppBarLayout(context, attrs) {

    val toolbar: MaterialToolbar
        get() = (0 until childCount).map { getChildAt(it) }.filterIsInstance<MaterialToolbar>().firstOrNull()
            ?: MaterialToolbar(context).also { addView(it) }
}
