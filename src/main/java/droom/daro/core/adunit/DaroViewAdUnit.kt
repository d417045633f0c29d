package droom.daro.core.adunit

/**
 * Ad units shown inside a view (banner and native).
 */
sealed interface DaroViewAdUnit : DaroDefaultAdUnit
