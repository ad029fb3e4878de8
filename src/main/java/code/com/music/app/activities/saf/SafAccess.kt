package code.com.music.app.activities.saf

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.misc.AppPreferences
import app.util4.AppUtils
import java.io.File

/**
 * Deleting files the app can't write (an SD card before Android 11): through the SD card's tree the
 * user granted (AppUtils.deleteFileOrDocument). Without a saved tree, SAFGuideActivity explains it
 * first and the system's tree picker follows; its answer is saved (AppUtils.saveSafUri).
 */
object SafAccess {
    @JvmStatic
    fun deleteFiles(activity: FragmentActivity, paths: List<String>) {
        val granted = !AppPreferences.sharedPreferences.getString("saf_sdcard_uri", "").isNullOrEmpty()
        if (granted || paths.all { File(it).canWrite() }) {
            paths.forEach { AppUtils.deleteFileOrDocument(null, activity, it) }
            return
        }
        // Registered on the activity's registry: the caller (a dialog) may be gone by the answer.
        val registry = activity.activityResultRegistry
        lateinit var tree: ActivityResultLauncher<Uri?>
        tree = registry.register("saf_tree", ActivityResultContracts.OpenDocumentTree()) { uri ->
            tree.unregister()
            if (uri != null) {
                AppUtils.saveSafUri(activity, Intent().setData(uri))
                paths.forEach { AppUtils.deleteFileOrDocument(null, activity, it) }
            }
        }
        lateinit var guide: ActivityResultLauncher<Intent>
        guide = registry.register("saf_guide", ActivityResultContracts.StartActivityForResult()) {
            guide.unregister()
            tree.launch(null)
        }
        guide.launch(Intent(activity, SAFGuideActivity::class.java))
    }
}
