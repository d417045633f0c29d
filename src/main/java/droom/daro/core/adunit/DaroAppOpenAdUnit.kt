package droom.daro.core.adunit

data class DaroAppOpenAdUnit(
    override val key: String,
    override val placement: String,
) : DaroDefaultAdUnit {
    override val format: Format
        get() = Format.APP_OPEN
}
