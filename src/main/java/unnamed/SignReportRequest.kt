package unnamed

import com.garrilix.common.network.NetworkCallbacks

/** Tells the server the sign-in reward was shown. */
class SignReportRequest : NetworkCallbacks() {
    fun execute(listener: ApiObserver.Listener<Any?>) =
        enqueue(api().signReport(header(), params()), ApiObserver(listener))
}
