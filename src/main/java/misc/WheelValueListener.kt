package misc

import android.view.View
import com.cheonjaeung.powerwheelpicker.android.WheelPicker

/** The look of a sleep-timer wheel's items: the wheel and the colour of its numbers. */
class WheelValueListener(wheel: WheelPicker, override val textColor: Int) : WheelPicker.ItemEffector {
    override val view: View = wheel
}
