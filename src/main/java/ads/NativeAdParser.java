/*
 * Turns a JSON ad response into at most one UnifyAdInfo and reports it to a native-ad listener.
 * Only the first bid and that bid's first ad are read. Bid and impression ids, pid, crid and price
 * go into an extra-info map, while title, layout, media, links, display info and monitor lists are
 * copied onto the result. When nothing usable is found, the raw response is parsed again as a
 * plain JSON object to get an error code and message for onAdLoadErr.
 */
package ads;

import com.talnobex.insightvision.openadsdk.api.IAdLoader;
import com.talnobex.insightvision.openadsdk.common.ImageInfo;
import com.talnobex.insightvision.openadsdk.common.UnifyAdInfo;
import com.talnobex.insightvision.openadsdk.common.VideoInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdDspDisplayInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdImageInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdInteractInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdLayoutInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdVideoInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.BidInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.InsightInfo;
import com.talnobex.insightvision.openadsdk.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class NativeAdParser {

    /**
     * The listener may be null; the response is still parsed, but nothing is reported.
     */
    public static void handleResponse(IAdLoader.OnNativeAdLoadListener onNativeAdLoadListener, String response) {
        UnifyAdInfo unifyAdInfo;
        InsightInfo insightInfo = JsonUtil.parseObject(response, InsightInfo.class);
        // A missing, unsuccessful or bid-less response leaves unifyAdInfo null, which selects the
        // error path below.
        if (insightInfo == null || !insightInfo.isSuccess() || insightInfo.getBidInfoList() == null || insightInfo.getBidInfoList().isEmpty()) {
            unifyAdInfo = null;
        } else {
            // Bids after the first are ignored, and so are ads after the first within it.
            BidInfo bidInfo = (BidInfo) insightInfo.getBidInfoList().get(0);
            List<AdInfo> adInfoList = bidInfo.getAdInfoList();
            if (adInfoList == null || adInfoList.isEmpty()) {
                unifyAdInfo = null;
            } else {
                AdInfo adInfo = adInfoList.get(0);
                unifyAdInfo = new UnifyAdInfo();
                // Raw map holding identifiers and price under decoded keys; it is attached as
                // extra info after everything else.
                HashMap hashMap = new HashMap();
                hashMap.put(StringDecoder.decrypt("sfr`je"), bidInfo.getId());
                hashMap.put(StringDecoder.decrypt("jnq`je"), bidInfo.getImpId());
                unifyAdInfo.setTitle(adInfo.getTitle());
                unifyAdInfo.setSubTitle(adInfo.getSubTitle());
                hashMap.put(StringDecoder.decrypt("qje"), adInfo.getPid());
                hashMap.put(StringDecoder.decrypt("dsje"), adInfo.getCrid());
                hashMap.put(StringDecoder.decrypt("qsjdf"), adInfo.getPrice());
                AdLayoutInfo layout = adInfo.getLayout();
                // Layout, video, image, logo and display info are optional; each null part leaves
                // its matching field unset.
                if (layout != null) {
                    unifyAdInfo.setSplashShowTime(layout.getShowTime());
                    AdInteractInfo interact = layout.getInteract();
                    if (interact != null) {
                        unifyAdInfo.setAdInteractInfo(interact);
                    }
                }
                AdVideoInfo video = adInfo.getVideo();
                if (video != null) {
                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.setDuration(video.getDuration());
                    videoInfo.setHeight(video.getHeight());
                    videoInfo.setWidth(video.getWidth());
                    videoInfo.setUrl(video.getUrl());
                    videoInfo.setSize(video.getSize());
                    unifyAdInfo.setVideoInfo(videoInfo);
                }
                AdImageInfo image = adInfo.getImage();
                if (image != null) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setImageUrl(image.getUrl());
                    imageInfo.setWidth(image.getWidth());
                    imageInfo.setHeight(image.getHeight());
                    unifyAdInfo.setImageInfo(imageInfo);
                }
                if (adInfo.getLogo() != null) {
                    unifyAdInfo.setLogoUrl(adInfo.getLogo().getUrl());
                }
                // Deep link, landing page URL and APK info are set even when null.
                unifyAdInfo.setDpUrl(adInfo.getDpLink());
                unifyAdInfo.setLdpUrl(adInfo.getLdpUrl());
                unifyAdInfo.setAdApkInfo(adInfo.getApk());
                AdDspDisplayInfo dspDisplay = adInfo.getDspDisplay();
                if (dspDisplay != null) {
                    unifyAdInfo.setAdDspDisplayInfo(dspDisplay);
                }
                // Runs after the direct copies, so the media, links and display info are already
                // on unifyAdInfo when it is called.
                AdInfoEnricher.enrich(adInfo, unifyAdInfo);
                // Each monitor list is passed over from the ad info as its getter returns it.
                unifyAdInfo.setDpMonitorList(adInfo.getDpMonitorList());
                unifyAdInfo.setImpMonitorList(adInfo.getpMonitorList());
                unifyAdInfo.setClickMonitorList(adInfo.getcMonitorList());
                unifyAdInfo.setDownloadStartMonitorList(adInfo.getdStartMonitorList());
                unifyAdInfo.setDownloadFinishMonitorList(adInfo.getdFinishMonitorList());
                unifyAdInfo.setCsmMonitorList(adInfo.getCsmMonitorList());
                unifyAdInfo.setWinMonitorList(adInfo.getWinMonitorList());
                unifyAdInfo.setLossMonitorList(adInfo.getLossMonitorList());
                unifyAdInfo.setExtraInfo(hashMap);
            }
        }
        if (onNativeAdLoadListener != null) {
            if (unifyAdInfo != null) {
                // Success delivers a list with exactly one element.
                ArrayList arrayList = new ArrayList();
                arrayList.add(unifyAdInfo);
                onNativeAdLoadListener.onAdLoaded(arrayList);
                return;
            }
            JSONObject parseObject = JsonUtil.parseObject(response);
            // Defaults are code -1 and an empty message. They are used when the body isn't a JSON
            // object or lacks the keys; a non-numeric code is printed and also leaves -1.
            int code = -1;
            String message = "";
            if (parseObject != null) {
                if (parseObject.containsKey(StringDecoder.decrypt("nth`dpef"))) {
                    try {
                        code = Integer.parseInt(parseObject.getString(StringDecoder.decrypt("nth`dpef")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (parseObject.containsKey(StringDecoder.decrypt("nth"))) {
                    message = parseObject.getString(StringDecoder.decrypt("nth"));
                }
            }
            onNativeAdLoadListener.onAdLoadErr(code, message);
        }
    }
}
