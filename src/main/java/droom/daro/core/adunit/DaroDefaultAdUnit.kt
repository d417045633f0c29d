package droom.daro.core.adunit

/**
 * Ad units that load through a mediation single loader (every kind but the light popup).
 */
sealed interface DaroDefaultAdUnit : DaroAdUnit
