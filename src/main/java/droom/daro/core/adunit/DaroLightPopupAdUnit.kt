/*
 * A light-popup ad unit with a fixed LIGHT_POPUP format that implements DaroAdUnit directly. Its
 * options fall back to a default-constructed DaroLightPopupAdOptions.
 */
package droom.daro.core.adunit

import droom.daro.core.adunit.DaroAdUnit.Format

import droom.daro.core.model.DaroLightPopupAdOptions

data class DaroLightPopupAdUnit(
    override val key: String,
    override val placement: String,
    val options: DaroLightPopupAdOptions = DaroLightPopupAdOptions()
) : DaroAdUnit {
    override val format: Format = Format.LIGHT_POPUP
}
