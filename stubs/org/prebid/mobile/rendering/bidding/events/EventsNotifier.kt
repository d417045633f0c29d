/* Stand-in for Prebid Mobile's event notifier: no Prebid server stands in, so the win notices are kept, not sent. */
package org.prebid.mobile.rendering.bidding.events

object EventsNotifier {
    val notified = mutableListOf<String>()

    @JvmStatic
    fun notify(url: String?) {
        if (!url.isNullOrBlank()) notified += url
    }
}
