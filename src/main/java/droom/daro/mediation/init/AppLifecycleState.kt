/*
 * The app's two lifecycle states, foreground and background.
 */
package droom.daro.mediation.init

enum class AppLifecycleState {
    FOREGROUND,
    BACKGROUND
}
