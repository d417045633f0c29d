/* Stand-in for Amazon APS's AdMob custom event, the key its network extras go under. */
package com.amazon.admob_adapter

import com.google.android.gms.ads.mediation.Adapter

class APSAdMobCustomEvent : Adapter()
