/*
 * Runs an ActivityTask against the fragment's activity, holding the fragment weakly so it can be
 * collected meanwhile.
 */
package music.folder

import code.com.music.app.fragments.folder.FoldersFragment
import java.lang.ref.WeakReference
import task.ActivityTask

class FoldersFragmentTask(fragment: FoldersFragment) :
    ActivityTask(fragment.requireActivity()) {
    val fragmentRef: WeakReference<FoldersFragment> = WeakReference(fragment)
}
