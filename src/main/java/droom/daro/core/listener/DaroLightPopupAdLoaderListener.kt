/*
 * Fixes the generic load listener's ad type to DaroLightPopupAd for light popup loading.
 */
package droom.daro.core.listener

import droom.daro.core.model.DaroLightPopupAd

interface DaroLightPopupAdLoaderListener : DaroAdLoadListener<DaroLightPopupAd>
