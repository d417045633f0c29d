/* Stand-in for Prebid Mobile's bid cache: content saved under a fresh id, and taken out once it is read. */
package org.prebid.mobile

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

internal object CacheManager {
    private val saved = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun save(content: String): String? {
        if (content.isEmpty()) return null
        val cacheId = "Prebid_" + UUID.randomUUID()
        saved[cacheId] = content
        return cacheId
    }

    @JvmStatic
    fun get(cacheId: String): String? = saved.remove(cacheId)
}
