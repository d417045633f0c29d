/*
 * Holds immutable SDK startup settings. The private constructor means instances come only from
 * Builder, whose setters each return the same builder so calls can be chained.
 */
package droom.daro

class SDKConfig private constructor(
    val isDebugMode: Boolean = false,
    val setAppMuted: Boolean = false,
    val userId: String? = null,
    val testDeviceAdvertisingIds: List<String> = emptyList()
) {
    class Builder {
        private var isDebugMode = false
        private var setAppMuted = false
        private var userId: String? = null
        private var testDeviceAdvertisingIds: List<String> = emptyList()

        fun setDebugMode(isDebugMode: Boolean) = apply { this.isDebugMode = isDebugMode }
        fun setAppMuted(isMute: Boolean) = apply { setAppMuted = isMute }
        fun setUserId(userId: String) = apply { this.userId = userId }

        fun setTestDeviceAdvertisingIds(ids: List<String>) = apply { this.testDeviceAdvertisingIds = ids }
        /**
         * Copies the builder's current values into a new config, so setter calls made after
         * build() change only the builder and not configs already built.
         */
        fun build() = SDKConfig(isDebugMode,setAppMuted,userId, testDeviceAdvertisingIds)
    }
}
