/*
 * Lists the backup folder on the IO dispatcher and posts the sorted files to the LiveData the
 * backup screen observes.
 */
package code.com.music.app.fragments.backup

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core2.ItemComparator
import com.google.firebase.crashlytics.internal.common.e_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/** The backups in the backup folder (".rmbak" files), newest first. */
class BackupViewModel(application: Application) : AndroidViewModel(application) {
    val backups = MutableLiveData<List<File>>()

    fun loadBackups() {
        viewModelScope.launch(Dispatchers.IO) {
            val files = BackupHelper.backupDirectory(getApplication()).listFiles(e_2(4))
            // listFiles gives null when the folder can't be read; an empty list is posted then, so
            // observers still get a value.
            backups.postValue(files?.sortedWith(ItemComparator(0)) ?: emptyList())
        }
    }
}
