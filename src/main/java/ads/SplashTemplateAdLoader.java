/*
 * Builds a splash template ad from loaded native ads. After the base loader's handling, the first
 * ad in the list is wrapped in a SplashExpressAd and delivered as a one-element list. A null or
 * empty list reports error code -1 instead, and with no listener both outcomes are dropped.
 */
package ads;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.IAdLoader;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.template.rendering.splash.SplashExpressAd;

import java.util.ArrayList;
import java.util.List;

public final class SplashTemplateAdLoader extends BaseTemplateLoader {
    @Override
    public final void loadTemplateAds(AdSlot adSlot, List list, IAdLoader.OnTemplateAdLoadListener onTemplateAdLoadListener) {
        super.loadTemplateAds(adSlot, list, onTemplateAdLoadListener);
        if (list == null || list.isEmpty()) {
            if (onTemplateAdLoadListener != null) {
                onTemplateAdLoadListener.onAdLoadErr(-1, StringDecoder.decrypt("be!jt!fnquz\""));
                return;
            }
            return;
        }
        // Ads after the first are ignored. The first item must be an INativeAd, or the cast
        // throws.
        SplashExpressAd splashExpressAd = new SplashExpressAd((INativeAd) list.get(0));
        ArrayList arrayList = new ArrayList();
        arrayList.add(splashExpressAd);
        if (onTemplateAdLoadListener != null) {
            onTemplateAdLoadListener.onAdLoaded(arrayList);
        }
    }
}
