/*
 * Drives the backup screen reached from the main activity's drawer: a backup is created through a
 * named input dialog, then renamed, shared and deleted through the row's menu and restored through
 * the restore button, while BackupHelper is called directly for the naming rules. The helpers
 * share one pattern: idle the main looper so dialogs and navigation settle, then act on the latest
 * dialog or the first list row. Restore is checked end to end by changing a preference after the
 * backup and finding the old value written back to the preferences file.
 */
package code.com.music.app.fragments.backup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import app.backup.BackupViewHolder
import app.dispatch2.DispatchCallback
import app.misc.AppPreferences
import code.com.music.app.activities.MainActivity
import code.com.music.app.library.LibraryTestSupport
import code.com.music.app.service.TestAudio
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.elnotor.v4appprofree.R
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.internal.common.e_2
import host.StartApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

/** From the main screen's drawer, a backup is made, listed, renamed, shared, restored and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class BackupTest {

    @Before
    fun setUp() {
        // The property is set before MainActivity is built and cleared in tearDown, so it does not
        // reach other tests in the same JVM.
        System.setProperty("app.server", "http://127.0.0.1:1")
        StartApp.grantPermissions()
        TestAudio.boundService()
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty("app.server")
    }

    /**
     * Opens the backups screen by firing the drawer menu's backup action, then idles so navigation
     * replaces the current fragment before it is read.
     */
    private fun openBackups(): BackupFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (main.binding.toolbarHolder as NavigationView).menu.performIdentifierAction(R.id.action_backup, 0)
        ShadowLooper.idleMainLooper()
        return LibraryTestSupport.currentFragment(main) as BackupFragment
    }

    /**
     * Fills the latest MaterialDialog's input and confirms it; idling first lets a dialog posted
     * by the previous click appear.
     */
    private fun answer(text: String) {
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText(text)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
    }

    private fun holder(fragment: BackupFragment): BackupViewHolder {
        val list = fragment.binding!!.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 360, 640)
        return list.findViewHolderForAdapterPosition(0) as BackupViewHolder
    }

    /**
     * Calls the row menu's click handler for row 0 with a fake menu item, so an action runs
     * without a popup on screen.
     */
    private fun menu(fragment: BackupFragment, id: Int) =
        DispatchCallback(15, fragment.adapter!!, holder(fragment)).onMenuItemClick(RoboMenuItem(id))

    @Test
    fun backupIsMadeListedRenamedSharedRestoredAndDeleted() {
        // The sort order at backup time is year DESC; it is switched to title_key before
        // restoring, so finding year DESC in the preferences file afterwards proves the restore
        // wrote the saved value back.
        AppPreferences.sharedPreferences.edit().putString("song_sort_order", "year DESC").commit()
        val fragment = openBackups()
        val binding = fragment.binding!!
        // With no backups yet, the empty-state text is shown.
        assertTrue(LibraryTestSupport.waitFor { binding.textView.visibility == View.VISIBLE })

        binding.createBackup.performClick()
        val prefill = (ShadowDialog.getLatestDialog() as MaterialDialog).getInputField().text.toString()
        // The input is prefilled with a generated name: two digits, a dash, a word of letters with
        // an optional dot, then groups of four and six digits.
        assertTrue(prefill, prefill.matches(Regex("\\d{2}-\\p{L}+\\.? \\d{4} \\d{6}")))
        answer("first")
        assertTrue(LibraryTestSupport.waitFor { fragment.adapter!!.dataSet.size == 1 })
        assertEquals(View.GONE, binding.textView.visibility)
        assertEquals(View.VISIBLE, binding.recyclerView.visibility)
        // The name typed in the dialog becomes the file name with .rmbak appended.
        assertEquals("first.rmbak", fragment.adapter!!.dataSet[0].name)

        menu(fragment, R.id.action_rename)
        answer("second")
        assertTrue(LibraryTestSupport.waitFor { fragment.adapter!!.dataSet.firstOrNull()?.name == "second.rmbak" })
        val backup = fragment.adapter!!.dataSet[0]

        menu(fragment, R.id.action_share)
        val chooser = shadowOf(fragment.requireActivity()).nextStartedActivity
        @Suppress("DEPRECATION")
        val stream = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!).getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared stream is a content Uri whose authority is the app's package name.
        assertEquals(fragment.requireContext().packageName, stream.authority)

        // A picked plain text file named .rmbak is no backup: restoring it shows an error and restarts nothing.
        val activity = fragment.requireActivity()
        val plain = File(activity.cacheDir, "notes.rmbak").apply { writeText("not a backup") }
        binding.restoreBackup.performClick()
        // Answers the document picker with the plain file, which starts RestoreActivity for it.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(plain)))
        val refused = Robolectric.buildActivity(RestoreActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        refused.findViewById<Button>(R.id.restore_button)!!.performClick()
        // A refused restore keeps the activity open and only shows the error toast.
        assertFalse(refused.isFinishing)
        assertEquals(refused.getString(R.string.error_restore_backup), ShadowToast.getTextOfLatestToast())

        // Restore from a picked file: the picker's answer opens RestoreActivity, which writes the data back.
        binding.restoreBackup.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(backup)))
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(RestoreActivity::class.java.name, open.component!!.className)
        AppPreferences.sharedPreferences.edit().putString("song_sort_order", "title_key").commit()
        val restore = Robolectric.buildActivity(RestoreActivity::class.java, open).setup().get()
        restore.findViewById<Button>(R.id.restore_button)!!.performClick()
        assertTrue(restore.isFinishing)
        val prefs = File(restore.applicationInfo.dataDir, "shared_prefs/" + restore.packageName + "_preferences.xml")
        assertTrue(prefs.readText().contains("year DESC"))

        menu(fragment, R.id.action_delete)
        assertTrue(LibraryTestSupport.waitFor { fragment.adapter!!.dataSet.isEmpty() })
        // Deleting removes the file itself, and the emptied list brings the empty-state text back.
        assertFalse(backup.exists())
        assertEquals(View.VISIBLE, binding.textView.visibility)
    }

    @Test
    fun backupNaming() {
        val fragment = openBackups()
        val context = fragment.requireContext()
        val a = BackupHelper.createBackup(context, "a")
        val b = BackupHelper.createBackup(context, "b")
        assertEquals("a.rmbak", a.name)
        File(BackupHelper.backupDirectory(context), "notes.txt").writeText("x")
        // A non-backup file sits beside the two backups; the asserted name set holds only the two
        // .rmbak files.
        assertEquals(setOf("a.rmbak", "b.rmbak"), BackupHelper.backupDirectory(context).listFiles(e_2(4))!!.map { it.name }.toSet())

        // A rename never overwrites another backup.
        a.setLastModified(System.currentTimeMillis() - 60000)
        // With a made a minute older just above, reloading lists the newer b.rmbak at row 0 and
        // a.rmbak at row 1.
        fragment.viewModel.loadBackups()
        assertTrue(LibraryTestSupport.waitFor { fragment.adapter!!.dataSet.size == 2 })
        assertEquals("b.rmbak", fragment.adapter!!.dataSet[0].name)
        val olderRow = fragment.adapter!!.dataSet.indexOfFirst { it.name == "a.rmbak" }
        assertEquals(1, olderRow)
        // Renaming a to b would collide with b.rmbak, so a keeps its file and the file-exists
        // toast appears.
        app.lambdas.ActionFunction(1, a, fragment).invoke(null, "b")
        assertTrue(a.exists())
        assertEquals(context.getString(R.string.file_already_exists), ShadowToast.getTextOfLatestToast())
    }
}
