/*
 * Wraps closing a request session as a no-argument function object.
 */
package droom.daro.mediation.nativead

import droom.daro.mediation.prebid.fetch.AdRequestResult

class AdSessionCloser(private val session: AdRequestResult) : () -> Unit {
    override fun invoke() {
        session.close()
    }
}
