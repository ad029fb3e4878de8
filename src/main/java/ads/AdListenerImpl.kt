package ads

import com.google.android.gms.ads.AdListener

/** AdMob listener of the online results' native-ad row (kind 1): the row just stays empty when no ad comes. */
class AdListenerImpl(val kind: Int) : AdListener()
