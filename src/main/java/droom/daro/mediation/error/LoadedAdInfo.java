/*
 * Captures the ad network name and load latency from a Google Mobile Ads ResponseInfo as a
 * DaroAdInfo, reading both from the adapter that loaded the ad.
 */
package droom.daro.mediation.error;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;

import droom.daro.core.model.DaroAdInfo;

public final class LoadedAdInfo extends DaroAdInfo {
   public final String networkName;
   public final int latency;

   @Override
   public final String getNetworkName() {
      return this.networkName;
   }

   @Override
   public final int getLatency() {
      return this.latency;
   }

   public LoadedAdInfo(ResponseInfo info) {
      AdapterResponseInfo adapterResponseInfo = info.getLoadedAdapterResponseInfo();
      String adSourceName = adapterResponseInfo != null ? adapterResponseInfo.getAdSourceName() : null;
      // With no loaded adapter, or one without a source name, the name becomes an empty string, so
      // networkName is never null.
      if (adSourceName == null) {
         adSourceName = "";
      }
      this.networkName = adSourceName;

      AdapterResponseInfo loadedAdapterResponseInfo = info.getLoadedAdapterResponseInfo();
      long mills;
      if(loadedAdapterResponseInfo != null) {
         mills = loadedAdapterResponseInfo.getLatencyMillis();
      } else {
         mills = 0;
      }

      // Latency falls back to 0 without a loaded adapter; the cast to int keeps only the low 32
      // bits of very large values.
      this.latency = (int) mills;
   }
}
