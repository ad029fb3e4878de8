package code.name.monkey.appthemehelper.common

import androidx.appcompat.widget.Toolbar
import code.name.monkey.appthemehelper.ATHActivity

/** A themed activity that keeps the toolbar it set as its action bar. */
open class ATHToolbarActivity : ATHActivity() {

    var toolbar: Toolbar? = null
        private set

    override fun setSupportActionBar(toolbar: Toolbar?) {
        this.toolbar = toolbar
        super.setSupportActionBar(toolbar)
    }
}
