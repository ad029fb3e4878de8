package car

import android.content.AsyncQueryHandler
import android.net.Uri

/** The car-connection state query (DispatchReceiver's default kind re-runs it). */
abstract class CarStateTracker {
    abstract val queryHandler: AsyncQueryHandler

    companion object {
        @JvmStatic
        val connectionUri: Uri = Uri.parse("content://androidx.car.app.connection")
    }
}
