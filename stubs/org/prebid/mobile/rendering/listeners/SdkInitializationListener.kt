/* Stand-in for Prebid Mobile's SDK initialization listener. */
package org.prebid.mobile.rendering.listeners

import org.prebid.mobile.api.data.InitializationStatus

fun interface SdkInitializationListener {
    fun onInitializationComplete(status: InitializationStatus)
}
