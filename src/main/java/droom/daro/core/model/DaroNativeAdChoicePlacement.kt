/*
 * Lists the four corners where the ad-choices mark can sit.
 */
package droom.daro.core.model

enum class DaroNativeAdChoicePlacement {
    TOP_RIGHT,
    TOP_LEFT,
    BOTTOM_RIGHT,
    BOTTOM_LEFT
}
