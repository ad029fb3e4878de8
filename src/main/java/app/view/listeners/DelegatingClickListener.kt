/*
 * Routes a click to one of 30 actions chosen by kind. Each branch casts the untyped target to the
 * type that branch expects and then calls into it. The cast only runs on click, so a kind paired
 * with the wrong target type fails with a ClassCastException when the view is tapped, not when the
 * listener is built. The branches cover back navigation from player screens, dismissing a route
 * dialog, forwarding the clicked view to static handlers on ad component views, text field
 * end-icon actions, the backup and restore screens, search navigation and a plain lambda.
 */
package app.view.listeners

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.mediarouter.app.MediaRouteControllerDialog
import code.com.music.app.activities.DriveModeActivity
import code.com.music.app.fragments.backup.BackupFragment
import code.com.music.app.fragments.backup.BackupNameCallback
import code.com.music.app.fragments.backup.RestoreActivity
import code.com.music.app.fragments.folder.FoldersFragment
import code.com.music.app.fragments.player.md3.MD3PlayerFragment
import code.com.music.app.fragments.player.normal.PlayerFragment
import code.com.music.app.fragments.player.simple.SimplePlayerFragment
import com.bytedance.sdk.openadsdk.activity.single.TTWebsiteActivity
import com.bytedance.sdk.openadsdk.common.emh
import com.elnotor.v4appprofree.R
import com.google.android.material.sidesheet.f_2
import com.google.android.material.textfield.j_2
import com.google.android.material.textfield.v_2
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton
import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentGridView
import com.mbridge.msdk.config.dynamic.baseview.ComponentHorizontalScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView
import com.mbridge.msdk.config.dynamic.baseview.ComponentInduceClickView
import com.mbridge.msdk.config.dynamic.baseview.ComponentLinearLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentListView
import com.mbridge.msdk.config.dynamic.baseview.ComponentRelativeLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentTextView
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView
import app.common.AppHelpers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import util.StringNormalizer

class DelegatingClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // Kinds 0, 2 and 25 press back on the host activity of a player fragment.
            // requireActivity throws if the fragment is not attached.
            0 -> (target as MD3PlayerFragment).requireActivity().onBackPressed()
            1 -> (target as MediaRouteControllerDialog).dismiss()
            2 -> (target as PlayerFragment).requireActivity().onBackPressed()
            // Kinds 3 to 15, 20, 21 and 26 pass both the target and the clicked view to a static
            // method on the target's class. The view may be null there, since onClick accepts
            // null.
            3 -> ComponentButton.a(target as ComponentButton, view)
            4 -> ComponentFrameLayout.a(target as ComponentFrameLayout, view)
            5 -> ComponentGridView.a(target as ComponentGridView, view)
            6 -> ComponentHorizontalScrollView.a(target as ComponentHorizontalScrollView, view)
            7 -> ComponentImageView.a(target as ComponentImageView, view)
            8 -> ComponentInduceClickView.a(target as ComponentInduceClickView, view)
            9 -> ComponentLinearLayout.a(target as ComponentLinearLayout, view)
            10 -> ComponentListView.a(target as ComponentListView, view)
            11 -> ComponentRelativeLayout.a(target as ComponentRelativeLayout, view)
            12 -> ComponentScrollView.a(target as ComponentScrollView, view)
            13 -> ComponentTextView.a(target as ComponentTextView, view)
            14 -> TTWebsiteActivity.a(target as TTWebsiteActivity, view)
            15 -> emh.a(target as emh, view)
            16 -> f_2.b(target as f_2)
            17 -> {
                // Kind 17 clears the text held in i and then calls p(), but only when i is
                // non-null; otherwise the click does nothing.
                val textInputLayout = target as com.google.android.material.textfield.c_2
                val editText = textInputLayout.i
                if (editText != null) {
                    // If the text is null the clear is skipped, but p() still runs.
                    editText.text?.clear()
                    textInputLayout.p()
                }
            }
            18 -> (target as j_2).t()
            19 -> {
                // Kind 19 flips the masking on f. A field masked with PasswordTransformationMethod
                // switches to null (plain text), and any other state switches to masked.
                val delegate = target as v_2
                if (delegate.f != null) {
                    // The cursor end is read before the swap and set again afterwards, so a cursor
                    // at 5 stays at 5. A value of -1 means there is no selection, so nothing is
                    // restored.
                    val selectionEnd = delegate.f.selectionEnd
                    val edit =
                        if (delegate.f != null &&
                            delegate.f.transformationMethod is PasswordTransformationMethod
                        ) {
                            null
                        } else {
                            PasswordTransformationMethod.getInstance()
                        }
                    delegate.f.transformationMethod = edit
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd)
                    }
                    delegate.p()
                }
            }
            20 -> MoreOfferContainerView.c(target as MoreOfferContainerView, view)
            21 -> SoundImageView.b(target as SoundImageView, view)
            22 -> {
                val activity = target as BackupFragment
                // Kind 22 builds the new-backup dialog. Its input is prefilled with the current
                // time in the "dd-MMM yyyy HHmmss" pattern for the default locale, and the entered
                // name goes to BackupNameCallback. All configuration happens before show().
                val materialDialog = StringNormalizer.materialDialog(activity)
                com.afollestad.materialdialogs.a_2.e(materialDialog, Integer.valueOf(R.string.action_rename), null, 2)
                com.afollestad.materialdialogs.input.a_2.c(
                    materialDialog,
                    null,
                    SimpleDateFormat(
                        "dd-MMM yyyy HHmmss",
                        Locale.getDefault(),
                    )
                        .format(Date()),
                    BackupNameCallback(activity),
                    251,
                )
                com.afollestad.materialdialogs.a_2.d(
                    materialDialog,
                    Integer.valueOf(android.R.string.ok),
                    null,
                    6,
                )
                com.afollestad.materialdialogs.a_2.c(
                    materialDialog,
                    Integer.valueOf(R.string.action_cancel),
                    null,
                    6,
                )
                materialDialog.setTitle(R.string.title_new_backup)
                materialDialog.show()
            }
            // Kind 23 launches the stored launcher with a single MIME filter for generic binary
            // data.
            23 -> (target as androidx.activity.result.ActivityResultLauncher<Array<String>>).launch(
                arrayOf<String>("application/octet-stream"),
            )
            24 -> (target as RestoreActivity).finish()
            25 -> (target as SimplePlayerFragment).requireActivity().onBackPressed()
            26 -> ComponentWebView.a(target as ComponentWebView, view)
            27 -> {
                val fragment = target as FoldersFragment
                // Kind 27 navigates to the search destination with no arguments, using the
                // fragment's own navOptions.
                AppHelpers.findNavController(fragment)
                    .navigate(R.id.action_search, null, fragment.navOptions as androidx.navigation.NavOptions, null)
            }
            // Kind 28 runs the target as a no-argument lambda. Any kind above 28 treats the target
            // as DriveModeActivity and presses back.
            28 -> (target as () -> Unit).invoke()
            else -> (target as DriveModeActivity).onBackPressed()
        }
    }
}
