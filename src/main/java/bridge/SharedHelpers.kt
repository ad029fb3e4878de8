package bridge

import android.content.ComponentCallbacks
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.EditText
import app.select.ToastHelper
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier

object SharedHelpers {
    /** A mutated copy of [drawable] tinted with [color]. */
    @JvmStatic
    fun tintDrawable(drawable: Drawable?, color: Int): Drawable? = ToastHelper.tintDrawable(drawable, color)

    @JvmStatic
    fun tintEditText(editText: EditText, color: Int) {
        editText.backgroundTintList = ColorStateList.valueOf(color)
    }

    /** Koin's scope id for a component: its class name and identity. */
    @JvmStatic
    fun scopeId(component: Any): String = component.javaClass.name + "@" + System.identityHashCode(component)

    @JvmStatic
    fun scopeQualifier(component: Any): Qualifier = TypeQualifier(component::class)
}
