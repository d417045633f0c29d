package droom.daro.mediation.network;

import android.app.Application;
import android.content.Context;

import droom.daro.SDKConfig;

import kotlin.coroutines.Continuation;

public interface MediationAdapter {

   void setTargeting(Context context, String notNullParam);

   void setKeyword(Context context, String notNullParam);

   void trackEvent(Context context, String notNullParam);

   void setAdUnitId(Context context, String notNullParam);

   void prepareAds(Context context);

   void releaseAds(Context context);

   String getName();

   Object initialize(
           Application context,
           SDKConfig config,
           Continuation continuation
   );
}
