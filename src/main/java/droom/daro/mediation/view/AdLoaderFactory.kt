package droom.daro.mediation.view

import android.content.Context
import droom.daro.loader.DaroAdLoader
import droom.daro.view.DaroAdView

class AdLoaderFactory(
    private val view: DaroAdView,
    private val context: Context,
) : () -> DaroAdLoader {
    override fun invoke(): DaroAdLoader = view.buildAdLoader(context, view.adUnit).apply {
        listener = view
    }
}
