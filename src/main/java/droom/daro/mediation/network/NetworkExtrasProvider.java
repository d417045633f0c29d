/*
 * Gives one network's extras for an ad unit: the adapter class that receives them, paired with the
 * Bundle to attach to a request.
 */
package droom.daro.mediation.network;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

import droom.daro.core.adunit.DaroDefaultAdUnit;

import kotlin.Pair;

public interface NetworkExtrasProvider {
   AdRequestExtras DEFAULT_LOADER = AdRequestExtras.INSTANCE;

   Pair<Class<? extends MediationExtrasReceiver>, Bundle> getNetworkExtras(Context context, DaroDefaultAdUnit adUnit) ;
}
