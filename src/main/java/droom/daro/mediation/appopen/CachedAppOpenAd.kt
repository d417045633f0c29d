package droom.daro.mediation.appopen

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
        fun isExpired(loadedAt: CachedAppOpenAd): Boolean {
            return System.currentTimeMillis() - loadedAt.loadTimeMillis >= TimeUnit.HOURS.toMillis(4)
        }
    }
}
