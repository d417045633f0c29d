/* Stand-in for AdMob's own adapter class, the key its network extras (such as "npa") go under. */
package com.google.ads.mediation.admob

import com.google.android.gms.ads.mediation.Adapter

class AdMobAdapter : Adapter()
