/* Stand-in for AppLovin's AdMob adapter and its network extras builder. */
package com.applovin.mediation

import android.os.Bundle
import com.google.android.gms.ads.mediation.Adapter

class ApplovinAdapter : Adapter()

class AppLovinExtras {
    class Builder {
        private var muteAudio = false

        fun setMuteAudio(muteAudio: Boolean) = apply { this.muteAudio = muteAudio }

        fun build() = Bundle().apply { putBoolean("mute_audio", muteAudio) }
    }
}
