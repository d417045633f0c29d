/*
 * Builds a lookup table from DaroBannerSize ordinals to case numbers, MREC to 1 and Banner to 2;
 * all other sizes stay 0.
 */
package droom.daro.mediation.banner;

import droom.daro.core.model.DaroBannerSize;

public abstract class BannerSizeSwitchMap {
    public static final int[] $SwitchMap$droom$daro$core$model$DaroBannerSize;

    static {
        int[] map = new int[DaroBannerSize.values().length];
        // A constant missing at run time is skipped, leaving its slot 0.
        try {
            map[DaroBannerSize.MREC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[DaroBannerSize.Banner.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$droom$daro$core$model$DaroBannerSize = map;
    }
}
