/*
 * Process-wide registry that routes ad lifecycle events to the listeners registered for each ad.
 * It keeps four concurrent maps: ad data and ad slots keyed by the decimal string of the ad's
 * hashCode, and lists of reward-video and app-download listeners keyed by a buy id. Listeners
 * arrive through the add methods, which create a list on first use and skip duplicates. Each
 * dispatch method looks up the list for one id and calls a single callback on every listener in
 * registration order, doing nothing when none exist. removeAll clears one key from all four maps,
 * and getInstance lazily creates the single shared instance.
 */
package com.adsdk.core;

import android.os.Bundle;

import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdEventDispatcher {
    // 以广告对象的 hashCode 为键
    public final Map<String, AdData> ads = new ConcurrentHashMap<>();
    // 与 ads 使用相同的键
    public final Map<String, AdSlot> adSlots = new ConcurrentHashMap<>();
    /**
     * Per-id listener lists, created and grown only inside addRewardVideoListener and dropped
     * whole by removeAll.
     */
    public final Map<String, List<PtgRewardVideoAd.RewardAdInteractionListener>> rewardVideoListeners = new ConcurrentHashMap<>();
    /**
     * Same layout as rewardVideoListeners, filled by addDownloadListener.
     */
    public final Map<String, List<PtgAppDownloadListener>> downloadListeners = new ConcurrentHashMap<>();
    /**
     * Assigned once, by the first getInstance call that finds it null.
     */
    private static AdEventDispatcher instance;
    
    /**
     * Private so getInstance is the only way to obtain the dispatcher.
     */
    private AdEventDispatcher() {};
    
    /**
     * 单例模式
     */
    public static AdEventDispatcher getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both passed the first check from each building an instance.
        if (instance == null) {
            synchronized (AdEventDispatcher.class) {
                if (instance == null) {
                    instance = new AdEventDispatcher();
                }
            }
        }
        return instance;
    }
    
    /**
     * Passes fileName unchanged to each download listener for buyId. buyId must be non-null, since
     * there is no guard and ConcurrentHashMap.get throws NullPointerException for a null key.
     */
    private void dispatchDownloadFinished(String buyId, String fileName) {
        List<PtgAppDownloadListener> l = downloadListeners.get(buyId);
        if (l != null && !l.isEmpty()) {
            for (PtgAppDownloadListener i : l) {
                i.onDownloadFinished(fileName);
            }
        }
    }

    private void dispatchAdClose(String buyId) {
        // A null id returns before the lookup because ConcurrentHashMap rejects null keys; an id
        // with no registered list silently drops the event.
        if (buyId == null) return;
        List<PtgRewardVideoAd.RewardAdInteractionListener> l = rewardVideoListeners.get(buyId);
        if (l != null && !l.isEmpty()) {
            for (PtgRewardVideoAd.RewardAdInteractionListener i : l) {
                i.onAdClose();
            }
        }
    }
    
    /**
     * Same lookup and null handling as dispatchAdClose, calling onSkippedVideo instead.
     */
    private void dispatchSkippedVideo(String buyId) {
        if (buyId == null) return;
        List<PtgRewardVideoAd.RewardAdInteractionListener> l = rewardVideoListeners.get(buyId);
        if (l != null && !l.isEmpty()) {
            for (PtgRewardVideoAd.RewardAdInteractionListener i : l) {
                i.onSkippedVideo();
            }
        }
    }
    
    /**
     * Returns null when no slot was stored under key.
     */
    private AdSlot getAdSlot(String key) {
        return adSlots.get(key);
    }
    
    /**
     * Returns null when no ad was stored under key.
     */
    private AdData getAd(String key) {
        return ads.get(key);
    }
    
    /**
     * Like dispatchDownloadFinished: non-null buyId required, absent or empty list means no calls.
     */
    private void dispatchInstalled(String buyId, String fileName) {
        List<PtgAppDownloadListener> l = downloadListeners.get(buyId);
        if (l != null && !l.isEmpty()) {
            for (PtgAppDownloadListener i : l) {
                i.onInstalled(fileName);
            }
        }
    }

    /**
     * Carries no file name, only the cancel signal, to each listener for buyId.
     */
    private void dispatchDownloadCancel(String buyId) {
        List<PtgAppDownloadListener> l = downloadListeners.get(buyId);
        if (l != null && !l.isEmpty()) {
            for (PtgAppDownloadListener i : l) {
                i.onDownloadCancel();
            }
        }
    }

    /**
     * Same shape as dispatchDownloadCancel, calling onIdle.
     */
    private void dispatchIdle(String buyId) {
        List<PtgAppDownloadListener> l = downloadListeners.get(buyId);
        if (l != null && !l.isEmpty()) {
            for (PtgAppDownloadListener i : l) {
                i.onIdle();
            }
        }
    }

    /**
     * Forwards the failed file name to each listener; buyId must be non-null.
     */
    private void dispatchDownloadFailed(String buyId, String fileName) {
        List<PtgAppDownloadListener> l = downloadListeners.get(buyId);
        if (l != null && !l.isEmpty()) {
            for (PtgAppDownloadListener i : l) {
                i.onDownloadFailed(fileName);
            }
        }
    }

    /**
     * Stores the ad and its slot under one key, the decimal hashCode string, e.g. hashCode 42
     * gives "42", which is the key removeAll must receive. A second ad with an equal hashCode
     * replaces both entries.
     */
    private void putAd(AdData ad, AdSlot s) {
        synchronized (ads) {
            ads.put(String.valueOf(ad.hashCode()), ad);
        }
        synchronized (ads) {
            adSlots.put(String.valueOf(ad.hashCode()), s);
        }
    }

    /**
     * A null id is ignored. The list is created under the map lock so two threads registering for
     * the same id share one list. contains uses equals, so adding the same listener twice leaves
     * one entry and it is notified once per event.
     */
    private void addRewardVideoListener(String adBuyId, PtgRewardVideoAd.RewardAdInteractionListener i) {
        if (adBuyId == null) return;
        synchronized (rewardVideoListeners) {
            List<PtgRewardVideoAd.RewardAdInteractionListener> l = rewardVideoListeners.get(adBuyId);
            if (l == null) {
                l = new ArrayList<>();
                rewardVideoListeners.put(adBuyId, l);
            }
            if (!l.contains(i)) {
                l.add(i);
            }
        }
    }

    /**
     * Same create-then-add logic as addRewardVideoListener but with no null check, so a null
     * adBuyId throws NullPointerException from the map.
     */
    private void addDownloadListener(String adBuyId, PtgAppDownloadListener i) {
        synchronized (downloadListeners) {
            List<PtgAppDownloadListener> l = downloadListeners.get(adBuyId);
            if (l == null) {
                l = new ArrayList<>();
                downloadListeners.put(adBuyId, l);
            }
            if (!l.contains(i)) {
                l.add(i);
            }
        }
    }

    /**
     * Removes key from every map in turn. Listener lists are cleared only if they were registered
     * under this same string; a key absent from a map is a no-op there.
     */
    public final void removeAll(String key) {
        synchronized (ads) {
            ads.remove(key);
        }
        synchronized (adSlots) {
            adSlots.remove(key);
        }
        synchronized (rewardVideoListeners) {
            rewardVideoListeners.remove(key);
        }
        synchronized (downloadListeners) {
            downloadListeners.remove(key);
        }
    }

    /**
     * Notifies each reward-video listener for buyId that the ad was shown; null or unknown ids do
     * nothing.
     */
    public final void dispatchAdShow(String buyId) {
        if (buyId == null) return;
        List<PtgRewardVideoAd.RewardAdInteractionListener> l = rewardVideoListeners.get(buyId);
        if (l != null && !l.isEmpty()) {
            for (PtgRewardVideoAd.RewardAdInteractionListener i : l) {
                i.onAdShow();
            }
        }
    }

    public final void dispatchAdVideoBarClick(String buyId) {
        if (buyId == null) return;
        List<PtgRewardVideoAd.RewardAdInteractionListener> l = rewardVideoListeners.get(buyId);
        if (l != null && !l.isEmpty()) {
            for (PtgRewardVideoAd.RewardAdInteractionListener i : l) {
                i.onAdVideoBarClick();
            }
        }
    }

    /**
     * z and bundle are passed through untouched; this method does not check or change them.
     */
    public final void dispatchRewardVerify(String buyId, boolean z, Bundle bundle) {
        if (buyId == null) return;
        List<PtgRewardVideoAd.RewardAdInteractionListener> l = rewardVideoListeners.get(buyId);
        if (l != null && !l.isEmpty()) {
            for (PtgRewardVideoAd.RewardAdInteractionListener i : l) {
                i.onRewardVerify(z, bundle);
            }
        }
    }

    public final void dispatchVideoStart(String buyId) {
        if (buyId == null) return;
        List<PtgRewardVideoAd.RewardAdInteractionListener> l = rewardVideoListeners.get(buyId);
        if (l != null && !l.isEmpty()) {
            for (PtgRewardVideoAd.RewardAdInteractionListener i : l) {
                i.onVideoStart();
            }
        }
    }

    public final void dispatchVideoPause(String buyId) {
        if (buyId == null) return;
        List<PtgRewardVideoAd.RewardAdInteractionListener> l = rewardVideoListeners.get(buyId);
        if (l != null && !l.isEmpty()) {
            for (PtgRewardVideoAd.RewardAdInteractionListener i : l) {
                i.onVideoPause();
            }
        }
    }

    public final void dispatchVideoResume(String buyId) {
        if (buyId == null) return;
        List<PtgRewardVideoAd.RewardAdInteractionListener> l = rewardVideoListeners.get(buyId);
        if (l != null && !l.isEmpty()) {
            for (PtgRewardVideoAd.RewardAdInteractionListener i : l) {
                i.onVideoResume();
            }
        }
    }

    public final void dispatchVideoComplete(String buyId) {
        if (buyId == null) return;
        List<PtgRewardVideoAd.RewardAdInteractionListener> l = rewardVideoListeners.get(buyId);
        if (l != null && !l.isEmpty()) {
            for (PtgRewardVideoAd.RewardAdInteractionListener i : l) {
                i.onVideoComplete();
            }
        }
    }

    /**
     * errorCode and errorMsg reach every listener exactly as received.
     */
    public final void dispatchVideoError(String buyId, int errorCode, String errorMsg) {
        if (buyId == null) return;
        List<PtgRewardVideoAd.RewardAdInteractionListener> l = rewardVideoListeners.get(buyId);
        if (l != null && !l.isEmpty()) {
            for (PtgRewardVideoAd.RewardAdInteractionListener i : l) {
                i.onVideoError(errorCode, errorMsg);
            }
        }
    }

    public final void dispatchRenderError(String buyId, AdError adError) {
        if (buyId == null) return;
        List<PtgRewardVideoAd.RewardAdInteractionListener> l = rewardVideoListeners.get(buyId);
        if (l != null && !l.isEmpty()) {
            for (PtgRewardVideoAd.RewardAdInteractionListener i : l) {
                i.onRenderError(adError);
            }
        }
    }

    /**
     * currentTime and endTime are forwarded as given, with no check that currentTime is not
     * greater than endTime.
     */
    public final void dispatchVideoProgress(String buyId, long currentTime, long endTime) {
        if (buyId == null) return;
        List<PtgRewardVideoAd.RewardAdInteractionListener> l = rewardVideoListeners.get(buyId);
        if (l != null && !l.isEmpty()) {
            for (PtgRewardVideoAd.RewardAdInteractionListener i : l) {
                i.onVideoProgressUpdate(currentTime, endTime);
            }
        }
    }

    /**
     * currIndex and allIndex go unchanged to each download listener; buyId must be non-null.
     */
    public final void dispatchDownloadActive(String buyId, long currIndex, long allIndex, String fileName) {
        List<PtgAppDownloadListener> l = downloadListeners.get(buyId);
        if (l != null && !l.isEmpty()) {
            for (PtgAppDownloadListener i : l) {
                i.onDownloadActive(currIndex, allIndex, fileName);
            }
        }
    }

    /**
     * Mirrors dispatchDownloadActive, calling onDownloadPaused.
     */
    public final void dispatchDownloadPaused(String buyId, long currIndex, long allIndex, String fileName) {
        List<PtgAppDownloadListener> l = downloadListeners.get(buyId);
        if (l != null && !l.isEmpty()) {
            for (PtgAppDownloadListener i : l) {
                i.onDownloadPaused(currIndex, allIndex, fileName);
            }
        }
    }
}
