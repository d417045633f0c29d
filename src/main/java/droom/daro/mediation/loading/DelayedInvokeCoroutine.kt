/*
 * Suspends for delayMillis, then runs the callback; cancelling during the delay skips it.
 */
package droom.daro.mediation.loading

import kotlinx.coroutines.delay

internal suspend fun delayedInvokeCoroutine(
    delayMillis: Long,
    callback: LoadCallback
) {
    delay(delayMillis)
    callback()
}
