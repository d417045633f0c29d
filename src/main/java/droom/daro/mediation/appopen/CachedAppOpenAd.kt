package droom.daro.mediation.appopen

import droom.daro.a.appopen.DaroAppOpenAdManager
import droom.daro.core.model.DaroAppOpenAd
import java.util.concurrent.TimeUnit

/** Wrapper class that contains an app open ad and the time that said ad was first loaded.
 *
 * @property ad The daro app open ad to cache.
 * @property loadTimeMillis the time that this app open ad was first loaded (in milliseconds since epoch).
 */
internal data class CachedAppOpenAd (val ad: DaroAppOpenAd, val loadTimeMillis: Long) {
    companion object {
        /** Returns true if the cached ad was loaded four or more hours ago. */
        @JvmStatic
        fun isExpired(cachedAd: CachedAppOpenAd): Boolean {
            return System.currentTimeMillis() - cachedAd.loadTimeMillis >= TimeUnit.HOURS.toMillis(DaroAppOpenAdManager.DEFAULT_EXPIRATION_HOURS)
        }
    }
}
