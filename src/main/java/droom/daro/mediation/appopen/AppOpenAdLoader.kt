package droom.daro.mediation.appopen

import android.content.Context
import com.google.android.gms.ads.appopen.AppOpenAd
import droom.daro.core.adunit.DaroAppOpenAdUnit
import droom.daro.core.model.DaroAd
import droom.daro.core.listener.DaroAdListener
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.loader.SingleLoader
import droom.daro.mediation.network.AdRequestFactory

/** Implementation of SingleLoader to handle app open ad specific loading.
 *
 * @property context Android context.
 * @property adUnit The app open ad unit to load.
 */
internal class AppOpenAdLoader (
    context: Context,
    adUnit: DaroAppOpenAdUnit
): SingleLoader(
    context = context,
    adUnit = adUnit
) {

    override suspend fun load(loader: DaroDefaultAdLoader<*, DaroAd<*>, *>, listener: DaroAdListener) {
        AppOpenAd.load(
            context,
            mediationName,
            AdRequestFactory.createAdRequest(
                context = context,
                mediationType = mediationType,
                unit = adUnit
            ),
            AppOpenLoadCallback(loader, listener)
        )
    }
}
