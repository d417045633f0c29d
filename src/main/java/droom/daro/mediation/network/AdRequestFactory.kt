package droom.daro.mediation.network

import android.content.Context

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest

import droom.daro.core.adunit.DaroDefaultAdUnit
import droom.daro.core.model.DaroMediationType

/**
 * 广告请求工厂
 *
 * 根据媒介类型（Google Ad Manager / AdMob）创建对应的 [AdRequest] 实例，
 * 并应用网络适配器附加 extras（通过 [AdLoader2]）。
 */
internal object AdRequestFactory {

    /**
     * 创建广告请求
     *
     * @param context 应用 Context
     * @param unit 广告单元数据
     * @param mediationType 媒介类型（DaroG → GAM，其他 → AdMob）
     * @return 配置好的 AdRequest 实例
     */
    fun createAdRequest(
        context: Context,
        unit: DaroDefaultAdUnit,
        mediationType: DaroMediationType
    ): AdRequest {
        return if (mediationType == DaroMediationType.DaroG) {
            AdManagerAdRequest.Builder().let { builder ->
                (AdRequestExtras.applyNetworkExtras(builder, context, unit) as AdManagerAdRequest.Builder).build()
            }
        } else {
            AdRequest.Builder().let { builder ->
                (AdRequestExtras.applyNetworkExtras(builder, context, unit) as AdRequest.Builder).build()
            }
        }
    }
}
