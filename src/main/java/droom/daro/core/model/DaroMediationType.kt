package droom.daro.core.model

enum class DaroMediationType(val mediationPlatformName: String, val serverName: String) {
    Daro("admob", "daro"), DaroG("ad_manager", "darog"), DaroM("applovin", "darom");

    companion object {
        /** The type whose server name is [name], ignoring case; null when none is. */
        fun fromName(name: String): DaroMediationType? = entries.firstOrNull { it.serverName.equals(name, ignoreCase = true) }
    }
}
