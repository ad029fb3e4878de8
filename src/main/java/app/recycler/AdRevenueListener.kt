/*
 * Forwards each paid event of a native ad to ElvaRelUtils.logAdRevenueEvent, together with the
 * ad's response info and the format "native". The constructor's mode picks the placement label
 * that is logged with the event.
 */
package app.recycler

import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.elvarel.utils.ElvaRelUtils

class AdRevenueListener(
    val context: Context,
    val ad: NativeAd,
    val mode: Int
) : OnPaidEventListener {

    override fun onPaidEvent(value: AdValue) {

       // Only mode 0 is logged as "native_search". Every other value falls through to
       // "native_list_data", not just 1.
       when(mode) {
        0 ->{  ElvaRelUtils.logAdRevenueEvent(
               context,
               value,
               ad.responseInfo,
               "native",
               "native_search"
           )}
        else -> { ElvaRelUtils.logAdRevenueEvent(
               context,
               value,
              ad.responseInfo,
               "native",
               "native_list_data"
           )}
       }



    }
}
