/*
 * Gathers the Android resource IDs for native ad layouts, the views inside them and two drawables
 * into static constants, so other code reads them from one place.
 */
package droom.daro.mediation.resources;

import droom.daro.a.R;

public final class ResourceIds {
  /**
   * The shared instance carries no state of its own, because every field is static.
   */
  public static final ResourceIds instance = new ResourceIds();
  /**
   * Layout resource IDs, one for each native ad format named here: line, centered line, banner and
   * light popup.
   */
  public static final int layoutNativeLineAd = R.layout.layout_native_line_ad;
  public static final int layoutNativeLineCenterAd = R.layout.layout_native_line_center_ad;
  public static final int layoutNativeBannerAd = R.layout.layout_native_banner_ad;
  public static final int layoutLightPopup = R.layout.layout_lightpopup;
  /**
   * View IDs for the parts of an ad, such as title, body, icon, media, ad mark and close button,
   * looked up inside the layouts above.
   */
  public static final int adContentContainer = R.id.ad_content_container;
  public static final int layoutAdDetails = R.id.layoutAdDetails;
  public static final int viewTitle = R.id.viewTitle;
  public static final int viewBody = R.id.viewBody;
  public static final int viewCtaBtn  = R.id.viewCtaBtn;
  public static final int viewIcon  = R.id.viewIcon;
  public static final int viewAdMark  = R.id.viewAdMark;
  public static final int viewDivider  = R.id.viewDivider;
  public static final int viewBtnText  = R.id.viewBtnText;
  public static final int viewBtnArrowIcon  = R.id.viewBtnArrowIcon;
  public static final int viewMediaContainer  = R.id.viewMediaContainer;
  public static final int viewMedia  = R.id.viewMedia;
  public static final int viewCloseBtnText  = R.id.viewCloseBtnText;
  public static final int viewCloseBtnIcon  = R.id.viewCloseBtnIcon;
  public static final int viewBackground  = R.id.viewBackground;
  public static final int viewAdMain  = R.id.viewAdMain;
  public static final int viewAdMarkLabel  = R.id.viewAdMarkLabel;
  public static final int viewButtonClose  = R.id.viewButtonClose;

  /**
   * Drawable IDs for the gray ad badge background and the call-to-action button background.
   */
  public static final int backgroundAdGrayBadge = R.drawable.background_ad_gray_badge;
  public static final int ctaButtonBg = R.drawable.cta_button_bg;
}
