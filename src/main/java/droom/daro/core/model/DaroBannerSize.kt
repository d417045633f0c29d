/*
 * Fixed banner dimensions in dp, with helpers that convert them to pixels for the given context's
 * screen density.
 */
package droom.daro.core.model

import android.content.Context

enum class DaroBannerSize(val width: Int, val height: Int) {
    Banner(320, 50),
    MREC(300, 250);

    /**
     * Multiplies dp by density and rounds to the nearest pixel; for example, 50 dp at density 2.75
     * gives 137.5, which rounds to 138.
     */
    private fun convertDpToPx(context: Context, dp: Int) =
        Math.round(dp * context.resources.displayMetrics.density)

    fun getWidthInDp(context: Context) = convertDpToPx(context, width)

    fun getHeightInDp(context: Context) = convertDpToPx(context, height)
}
