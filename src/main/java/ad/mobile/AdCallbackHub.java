/*
 * Keeps per-key registries of ad data and listeners, and routes each ad event to the listener
 * stored under the same string key. The six maps share one key space: the put methods fill them,
 * the notify methods look up the entry for a key and call it, and removeAll clears all six for
 * that key together. A null or empty key makes every method return at once (getters return null),
 * and an event whose key has no listener is dropped without error. Ad data keeps its first
 * registration, while a listener put replaces the one already held.
 */
package ad.mobile;

import android.text.TextUtils;

import cj.mobile.adsdk.lib.core.model.AdErrorImpl;
import cj.mobile.adsdk.lib.interf.PtgInteractionAd;
import cj.mobile.adsdk.lib.interf.PtgVideoAdListener;
import cj.mobile.adsdk.lib.model.AdSlot;
import cj.mobile.fw.activity.PtgInteractionPortraitActivity;

import java.util.concurrent.ConcurrentHashMap;

public class AdCallbackHub {

    /**
     * Created on the first getInstance call and shared by every caller after that.
     */
    private static AdCallbackHub instance;

    /**
     * Holds the screen settings registered through putAdData; it keeps its first value for a key
     * until removeAll drops it.
     */
    public final ConcurrentHashMap<String, ScreenConfig> screenConfigs = new ConcurrentHashMap<>();

    public final ConcurrentHashMap<String, AdInfo> adInfos = new ConcurrentHashMap<>();

    public final ConcurrentHashMap<String, AdSlot> adSlots = new ConcurrentHashMap<>();

    public final ConcurrentHashMap<String, PtgInteractionAd.AdInteractionListener> interactionListeners = new ConcurrentHashMap<>();

    public final ConcurrentHashMap<String, PtgVideoAdListener> videoListeners = new ConcurrentHashMap<>();

    public final ConcurrentHashMap<String, PtgInteractionPortraitActivity.OnCloseListener> closeListeners = new ConcurrentHashMap<>();

    private AdCallbackHub() {
    }

    /**
     * The outer check skips the lock once the hub exists; the inner check under the class lock
     * stops two threads that both passed the outer check from each building a hub.
     */
    public static AdCallbackHub getInstance() {
        if (instance == null) {
            synchronized (AdCallbackHub.class) {
                if (instance == null) {
                    instance = new AdCallbackHub();
                }
            }
        }
        return instance;
    }

    /**
     * Builds an error whose code and platform code are both 50007, carries the given text as the
     * platform message, and passes it to the key's interaction listener; with no listener
     * registered, the failure is not reported anywhere.
     */
    public final void notifyRenderError(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        PtgInteractionAd.AdInteractionListener adInteractionListener = this.interactionListeners.get(str);
        if (adInteractionListener != null) {
            AdErrorImpl adError = new AdErrorImpl();
            adError.platform = "ptgapi";
            adError.code = 50007;
            adError.platformMessage = str2;
            adError.platformCode = 50007;
            adError.message = "渲染失败！";
            adInteractionListener.onRenderError(adError);
        }
    }

    public final void notifyAdClicked(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        PtgInteractionAd.AdInteractionListener adInteractionListener = this.interactionListeners.get(str);
        if (adInteractionListener != null) {
            adInteractionListener.onAdClicked();
        }
    }

    /**
     * Reports the given message with the fixed code 50025 to the key's video listener, if one is
     * registered.
     */
    public final void notifyVideoError(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        PtgVideoAdListener ptgVideoAdListener = this.videoListeners.get(str);
        if (ptgVideoAdListener != null) {
            ptgVideoAdListener.onVideoError(50025, str2);
        }
    }

    private void notifyAdShow(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        PtgInteractionAd.AdInteractionListener adInteractionListener = this.interactionListeners.get(str);
        if (adInteractionListener != null) {
            adInteractionListener.onAdShow();
        }
    }

    private void notifyAdDismiss(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        PtgInteractionAd.AdInteractionListener adInteractionListener = this.interactionListeners.get(str);
        if (adInteractionListener != null) {
            adInteractionListener.onAdDismiss();
        }
    }

    private void notifyVideoResume(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        PtgVideoAdListener ptgVideoAdListener = this.videoListeners.get(str);
        if (ptgVideoAdListener != null) {
            ptgVideoAdListener.onVideoResume();
        }
    }

    private void removeCloseListener(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (this.closeListeners.contains(str)) {
            this.closeListeners.remove(str);
        }
    }

    private ScreenConfig getScreenConfig(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return this.screenConfigs.get(str);
    }

    /** Drops every object and listener registered under the given key. */
    public final void removeAll(String str) {
        // An empty key returns before any map is touched, so calling removeAll with it clears
        // nothing.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.screenConfigs.remove(str);
        this.adInfos.remove(str);
        this.adSlots.remove(str);
        this.interactionListeners.remove(str);
        this.videoListeners.remove(str);
        this.closeListeners.remove(str);
    }

    private void notifyClose(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        PtgInteractionPortraitActivity.OnCloseListener onCloseListener = this.closeListeners.get(str);
        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
    }

    private void notifyVideoComplete(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        PtgVideoAdListener ptgVideoAdListener = this.videoListeners.get(str);
        if (ptgVideoAdListener != null) {
            ptgVideoAdListener.onVideoComplete();
        }
    }

    private AdInfo getAdInfo(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return this.adInfos.get(str);
    }

    private void notifyVideoPause(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        PtgVideoAdListener ptgVideoAdListener = this.videoListeners.get(str);
        if (ptgVideoAdListener != null) {
            ptgVideoAdListener.onVideoPause();
        }
    }

    /**
     * Both long values reach the listener unchanged and in the same order.
     */
    private void notifyVideoProgress(String str, long j, long j2) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        PtgVideoAdListener ptgVideoAdListener = this.videoListeners.get(str);
        if (ptgVideoAdListener != null) {
            ptgVideoAdListener.onVideoProgressUpdate(j, j2);
        }
    }

    private void notifyVideoStart(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        PtgVideoAdListener ptgVideoAdListener = this.videoListeners.get(str);
        if (ptgVideoAdListener != null) {
            ptgVideoAdListener.onVideoStart();
        }
    }

    private AdSlot getAdSlot(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return this.adSlots.get(str);
    }

    /**
     * The final put replaces any listener already held for the key, so later video events go only
     * to the latest one; ConcurrentHashMap rejects a null value, so passing a null listener throws
     * NullPointerException.
     */
    private void putVideoListener(String str, PtgVideoAdListener ptgVideoAdListener) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (this.videoListeners.contains(str)) {
            this.videoListeners.remove(str);
        }
        this.videoListeners.put(str, ptgVideoAdListener);
    }

    private void putCloseListener(String str, PtgInteractionPortraitActivity.OnCloseListener onCloseListener) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (this.closeListeners.contains(str)) {
            this.closeListeners.remove(str);
        }
        this.closeListeners.put(str, onCloseListener);
    }

    /**
     * putIfAbsent keeps the values from the first registration, so calling again with the same key
     * does not refresh them until removeAll has dropped it; a null value for any of the three
     * throws NullPointerException.
     */
    private void putAdData(String str, ScreenConfig screenConfig, AdInfo adInfo, AdSlot adSlot) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.screenConfigs.putIfAbsent(str, screenConfig);
        this.adInfos.putIfAbsent(str, adInfo);
        this.adSlots.putIfAbsent(str, adSlot);
    }

    /**
     * Like the video listener put, the latest listener for a key wins, and a null listener throws.
     */
    private void putInteractionListener(String str, PtgInteractionAd.AdInteractionListener adInteractionListener) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (this.interactionListeners.contains(str)) {
            this.interactionListeners.remove(str);
        }
        this.interactionListeners.put(str, adInteractionListener);
    }
}
