/*
 * Fixes the generic load listener's ad type to DaroAppOpenAd for app-open loading.
 */
package droom.daro.core.listener

import droom.daro.core.model.DaroAppOpenAd

interface DaroAppOpenAdLoaderListener : DaroAdLoadListener<DaroAppOpenAd>
