package droom.daro.mediation.network;

import android.content.Context;

import droom.daro.core.adunit.DaroDefaultAdUnit;

import kotlin.Pair;

public interface AdLoader2 {
   AdRequestExtras DEFAULT_LOADER = AdRequestExtras.INSTANCE;

   Pair loadAdUnit(Context context, DaroDefaultAdUnit adUnit) ;
}
