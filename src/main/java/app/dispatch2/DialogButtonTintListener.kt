/*
 * Tints an AlertDialog's positive, negative and neutral buttons through tintText once the dialog
 * has been shown.
 */
package app.dispatch2

import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

class DialogButtonTintListener(
	@JvmField val dialog: AlertDialog,
	@JvmField val kind: Int
) : DialogInterface.OnShowListener {

	/**
	 * Runs after show, once the buttons exist. It uses the stored dialog rather than its argument,
	 * and both kind branches make the same three calls.
	 */
	override fun onShow(dialogg: DialogInterface) {
		when (kind) {
			0 -> {
				tintText(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
				tintText(dialog.getButton(DialogInterface.BUTTON_NEGATIVE))
				tintText(dialog.getButton(DialogInterface.BUTTON_NEUTRAL))
			}
			else -> {
				tintText(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
				tintText(dialog.getButton(DialogInterface.BUTTON_NEGATIVE))
				tintText(dialog.getButton(DialogInterface.BUTTON_NEUTRAL))
			}
		}
	}
}
