package adlisteners

import com.elnotor.v4appprofree.adapter.SongDownloadAdapter
import com.google.android.gms.ads.AdListener

/** AdMob listener of the Downloads list's native-ad row (kind 1): the row stays empty when no ad comes. */
class AdLoadListener(val adapter: SongDownloadAdapter, val kind: Int) : AdListener()
