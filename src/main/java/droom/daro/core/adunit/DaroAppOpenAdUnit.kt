/*
 * An app-open ad unit whose format is always APP_OPEN, for any key or placement.
 */
package droom.daro.core.adunit

import droom.daro.core.adunit.DaroAdUnit.Format

data class DaroAppOpenAdUnit(
    override val key: String,
    override val placement: String,
) : DaroDefaultAdUnit {
    override val format: Format
        get() = Format.APP_OPEN
}
