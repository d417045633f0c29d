/* Stand-in for Prebid Mobile's ad unit configuration: keeps the formats it is given. */
package org.prebid.mobile.configuration

import org.prebid.mobile.api.data.AdFormat

class AdUnitConfiguration {
    val adFormats = mutableSetOf<AdFormat>()

    fun setAdFormat(format: AdFormat) {
        adFormats.clear()
        adFormats += format
    }
}
