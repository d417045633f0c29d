/*
 * Value holder for the message describing why an ad failed to display.
 */
package droom.daro.core.model

data class DaroAdDisplayFailError(val message: String)
