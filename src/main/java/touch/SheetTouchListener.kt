package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Touches on the timer sheet's background are the sheet's own: they do not drag it. */
class SheetTouchListener(val sheet: BottomSheetDialog) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        sheet.behavior.isDraggable = false
        return false
    }
}
