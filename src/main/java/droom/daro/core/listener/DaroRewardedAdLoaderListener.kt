/*
 * Fixes the generic load listener's ad type to DaroRewardedAd for rewarded loading.
 */
package droom.daro.core.listener

import droom.daro.core.model.DaroRewardedAd

interface DaroRewardedAdLoaderListener : DaroAdLoadListener<DaroRewardedAd>
