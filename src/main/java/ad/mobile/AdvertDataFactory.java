/*
 * Builds native advert data from an AdInfo by copying its fields into a NativeAdvertDataImpl, but
 * only when one of two conditions admits it; otherwise the result is null.
 */
package ad.mobile;

import cj.mobile.adsdk.lib.interf.NativeAdvertData;

public final class AdvertDataFactory {
  private AdvertDataFactory() {
    throw new AssertionError("No instances allowed");
  }
  
  /**
   * A null adInfo returns null at once. adType 8 with enabled true takes the first branch. Any
   * other combination depends on adInfo.videoInfo.
   */
  public static NativeAdvertData createNativeAdvert(int adType, boolean enabled, AdInfo adInfo) {
    if (adInfo == null)
      return null; 
    // Both constructor calls pass the same arguments in the same order, so a change to the
    // argument list must be made in both places.
    if (adType == 8 && enabled)
      return (NativeAdvertData)new NativeAdvertDataImpl(adInfo
          .getTitle(), adInfo
          .getDesc(), adInfo
          .getStyle(), adInfo
          .getImageList(), adInfo
          .getMime(), adInfo
          .getWidth(), adInfo
          .getHeight(), adInfo.action, adInfo.appInfo, adInfo.extraData, adInfo
          .isVideo(), adInfo
          .getVideoPath(), adInfo
          .getVideoUrl(), adInfo
          .getDuration(), adInfo
          .getSource(), adInfo
          .getLogo(), adInfo
          .isSupportShake(), adInfo.interactionInfo, adInfo
          .getButtonText(), adInfo.materialId, adInfo.url); 
    AdConfig2 adConfig2 = adInfo.videoInfo;
    // For example, adType 3 with a non-null videoInfo whose enabled is true still yields an
    // object, while a null videoInfo falls through.
    if (adConfig2 != null && adConfig2.enabled)
      return (NativeAdvertData)new NativeAdvertDataImpl(adInfo
          .getTitle(), adInfo
          .getDesc(), adInfo
          .getStyle(), adInfo
          .getImageList(), adInfo
          .getMime(), adInfo
          .getWidth(), adInfo
          .getHeight(), adInfo.action, adInfo.appInfo, adInfo.extraData, adInfo
          .isVideo(), adInfo
          .getVideoPath(), adInfo
          .getVideoUrl(), adInfo
          .getDuration(), adInfo
          .getSource(), adInfo
          .getLogo(), adInfo
          .isSupportShake(), adInfo.interactionInfo, adInfo
          .getButtonText(), adInfo.materialId, adInfo.url); 
    // Reached when adType is not 8 or enabled is false, and videoInfo is null or not enabled.
    return null;
  }
}
