package droom.daro.core.model

enum class DaroMediationType(val mediationPlatformName: String, val serverName: String) {
    Daro("admob", "daro"), DaroG("ad_manager", "darog"), DaroM("applovin", "darom");

    companion object
}
