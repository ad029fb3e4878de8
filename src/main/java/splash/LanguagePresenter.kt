package splash

import android.content.Context
import android.preference.PreferenceManager
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Carries the screen (or application) that started the SDK set-up; as the app-set-id listener it
 * saves the id under "<package>AppSetId".
 */
class LanguagePresenter(val host: Any) : OnSuccessListener<AppSetIdInfo> {

    override fun onSuccess(info: AppSetIdInfo) {
        val context = host as Context
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(context.packageName + "AppSetId", info.id).apply()
    }
}
