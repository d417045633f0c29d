package droom.daro.core.adunit

data class DaroNativeAdUnit(
    override val key: String,
    override val placement: String
) : DaroViewAdUnit {
    override val format: Format = Format.NATIVE
}
