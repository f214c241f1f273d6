/*
 * Builds one AdRequest from an AdData and the slot given at construction. It flattens app info,
 * the link fields, texts and media URLs into the request constructor's arguments. The public
 * convert casts its input and delegates to the private overload. Any exception thrown inside that
 * overload's body turns into a null result.
 */
package com.adsdk.core;

import com.torvalia.adsdk.lib.model.AdSlot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AdDataConverter extends AdConverter {

    /**
     * Every request built here takes its tracking data and slot identifiers from this slot.
     */
    private final AdSlot slot;

    public AdDataConverter(AdSlot adSlot, AdData adData) {
        super(adData);
        this.slot = adSlot;
    }

    private AdRequest convert(AdData adData) {
        try {
            List<String> imgs= new ArrayList<>();
            String name = "";
            String packageName = "";
            String icon = "";
            // A missing appInfo, or a null name, package or icon, leaves an empty string, so those
            // three arguments are never null.
            if (adData.appInfo != null) {
                name = adData.appInfo.getName() == null ? "" : adData.appInfo.getName();
                packageName = adData.appInfo.getPackage_name() == null ? "" : adData.appInfo.getPackage_name();
                icon = adData.appInfo.getIcon_url() == null ? "" : adData.appInfo.getIcon_url();
            }
            String link = "";
            String deepLink = "";
            int actionType = adData.action;
            // The unused one of link and deepLink stays empty. For example, action 2 puts url into
            // deepLink and leaves link as an empty string.
            if (actionType == 0) {
                link = adData.url;
            } else {
                deepLink = adData.url;
            }
            String desc = adData.summary;
            desc = desc == null ? "" : desc;
            // The video URL goes first in imgs, followed by each image URL in list order. A video
            // ad with two images therefore yields three entries.
            VideoCreative video = adData.getCreativeVideo();
            if (video != null) {
                imgs.add(video.url);
            }
            List<ImageInfo> images = adData.getImageList();
            if (images!= null) {
                for (ImageInfo img : images) {
                    imgs.add(img.url);
                }
            }
            // The creative's desc becomes the button text and its title the play title. The null
            // checks also cover a creative whose own field is null.
            String buttonTxt = adData.getDesc() == null ? "" : adData.getDesc();
            String playTitle = adData.getTitle() == null ? "" : adData.getTitle();

            String postId = adData.adId;
            return new AdRequest(slot.getTrackingData().oI0lO1II,postId,slot.getPtgSlotID(),
                    slot.getStype(), slot.getCodeId(), "ptgapi",
                    "",icon, imgs, playTitle, buttonTxt,"",
                    deepLink,desc,name,link,packageName,"");
        } catch (Exception e) {
            // A null slot, null tracking data or any other exception inside the body returns null,
            // so callers must check the result.
            return null;
        }
    }

    @Override
    public final AdRequest convert(Object input) {
        // The cast happens outside the private overload's try, so an input that is not an AdData
        // throws ClassCastException instead of returning null.
        return convert((AdData) input);
    }

    @Override
    public final Map<String, String> getExtras() {
        Map<String, String> extras = null;
        // Reads the superclass's data as an AdData. When that data is null, the result is null.
        AdData data = (AdData) this.data;
        if (data != null) extras = data.extras;
        return extras;
    }

}
