package app.launch

import android.app.AppOpsManager
import android.os.Process
import android.view.View
import code.com.music.app.activities.PermissionActivity
import com.elnotor.v4appprofree.R
import host.StartApp
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The permission screen asks for the media and notification permissions and the ringtone setting. */
@RunWith(RobolectricTestRunner::class)
class PermissionRequesterTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun asksForMediaAndNotificationsThenOpensTheWriteSettingsScreen() {
        val controller = Robolectric.buildActivity(PermissionActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<View>(R.id.storage_permission)!!.performClick()
        assertArrayEquals(
            arrayOf("android.permission.READ_MEDIA_AUDIO", "android.permission.POST_NOTIFICATIONS"),
            shadowOf(activity).lastRequestedPermission.requestedPermissions
        )
        shadowOf(activity).clearNextStartedActivities()
        // Changing system settings is not allowed yet: the system screen for it opens.
        val appOps = activity.getSystemService(AppOpsManager::class.java)!!
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.packageName, AppOpsManager.MODE_ERRORED)
        activity.findViewById<View>(R.id.ringtone_permission)!!.performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", settings.action)
        assertEquals("package:" + activity.packageName, settings.dataString)

        // Back from the system dialog with the permissions granted: the screen closes.
        StartApp.grantPermissions()
        controller.pause().resume()
        assertTrue(activity.isFinishing)
    }
}
