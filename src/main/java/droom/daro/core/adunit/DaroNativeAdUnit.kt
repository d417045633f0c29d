/*
 * A native ad unit, a DaroViewAdUnit whose format is always NATIVE.
 */
package droom.daro.core.adunit

import droom.daro.core.adunit.DaroAdUnit.Format

data class DaroNativeAdUnit(
    override val key: String,
    override val placement: String
) : DaroViewAdUnit {
    override val format: Format = Format.NATIVE
}
