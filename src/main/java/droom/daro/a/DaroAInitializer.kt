/*
 * A content provider whose initialize override stores ResourceIds.instance in
 * MediationHolder.resourceIds, which repeats the first step of Daro.init and Daro.initAsync.
 */
package droom.daro.a

import androidx.annotation.Keep
import droom.daro.mediation.holder.MediationHolder
import droom.daro.mediation.provider.BaseContentProvider
import droom.daro.mediation.resources.ResourceIds

/**
 * Only wires up [MediationHolder.resourceIds].
 */
@Keep
class DaroAInitializer : BaseContentProvider() {

    override fun initialize() {
        val resourceIds = ResourceIds.instance
        MediationHolder.resourceIds = resourceIds
    }
}
