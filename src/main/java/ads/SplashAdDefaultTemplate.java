/*
 * Default splash renderer that SplashAdController chooses when the shake value does not match; it
 * adds nothing and passes every argument to SplashAdRenderer.
 */
package ads;

import android.content.Context;
import android.view.ViewGroup;

import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.template.rendering.splash.SplashAdRootView;
import com.talnobex.insightvision.openadsdk.template.rendering.splash.renderer.SplashAdRenderer;

public final class SplashAdDefaultTemplate extends SplashAdRenderer {
    public SplashAdDefaultTemplate(Context context, SplashAdRootView splashAdRootView, ViewGroup viewGroup, INativeAd iNativeAd) {
        super(context, splashAdRootView, viewGroup, iNativeAd);
    }
}
