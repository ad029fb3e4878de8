package searchui

import com.elnotor.v4appprofree.fragments.SearchOnlineFragment
import config.ConfigEntity
import java.util.Locale

/**
 * Lazy values of the online search screen: kind 0 the country code the suggestions are asked for,
 * any other kind the saved remote config (native-ad settings).
 */
class SearchLazyFactory(private val fragment: SearchOnlineFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> Locale.getDefault().country
        else -> ConfigEntity.load(fragment.requireContext())
    }
}
