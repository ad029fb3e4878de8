package org.chromium.net

import app.sort.SortBottomSheet

/** Relays the sort order picked in a sort sheet's list to the sheet's listener, then closes it. */
class b_2(private val sheet: SortBottomSheet) {
    fun select(position: Int) {
        sheet.selectedIndex = position
        sheet.listener.setSortOrder(position)
        sheet.dismiss()
    }
}
