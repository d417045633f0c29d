/*
 * Listens to Glide drawable loads only to log failures; both callbacks return false, so Glide
 * still applies its normal handling of the target.
 */
package droom.daro.mediation.nativead;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class GlideRequestListener implements RequestListener<Drawable> {
   public final boolean onLoadFailed(
           GlideException e,
           Object model,
           Target<Drawable> target,
           boolean isFirstResource) {
      // The exception can be null, so root causes are logged under the GlideError tag only when
      // one is present.
      if (e != null) {
         e.logRootCauses("GlideError");
      }

      return false;
   }

   public final boolean onResourceReady(
           Drawable resource,
           Object model,
           Target<Drawable> target,
           DataSource dataSource,
           boolean isFirstResource) {
      // Returning false lets Glide set the loaded drawable on the target itself.
      return false;
   }
}
