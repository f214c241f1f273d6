package com.adsdk.core;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.utils.img.DownloadImageTask;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告资源预下载工具
 * <p>
 * 功能：统一管理广告素材的预下载流程，支持：
 * - 图片广告预加载
 * - 视频广告封面预加载
 * - 去重机制避免重复下载
 * - 回调通知加载结果
 */

public final class AdSourceLoader {
    private static final String TAG = "PtgAdSourceLoadTag";

    /**
     * 资源加载回调
     */
    public interface LoadCallback {

        void onSuccess();

        void onFailure();
    }

    /**
     * 下载中资源的去重集合，键为 CommonUtil.md5(url)，任务回调后移除
     */
    private final Map<String, Boolean> pendingUrls = new ConcurrentHashMap<>();

    public static final class InstanceHolder {
        private static final AdSourceLoader instance = new AdSourceLoader();

        private InstanceHolder() {
        }

        public static AdSourceLoader getInstance() {
            return instance;
        }
    }

    private static AdSourceLoader getLoader() {
        return InstanceHolder.getInstance();
    }

    private AdSourceLoader() {
    }

    /**
     * 发起资源加载请求（带回调）。
     */
    public final void loadRequestWithCallback(AdRequest.AdRequestSlot slot, LoadCallback callback) {
        try {
            AdCreative detail = extractFirstDetail(slot);
            if (detail == null) {
                if (callback != null) {
                    callback.onFailure();
                }
                return;
            }
            if (detail.isVideo()) {
                VideoCreative video = detail.videoCreative;
                String coverUrl = video.coverUrl;
                if (!TextUtils.isEmpty(coverUrl)) {
                    enqueueUrl(coverUrl, false, callback);
                } else {
                    enqueueUrl(video.url, true, callback);
                }
            } else {
                List<ImageInfo> images = detail.images;
                if (images != null && !images.isEmpty()) {
                    int num1 = images.size();
                    for (int i = 0; i < num1; i++) {
                        ImageInfo img = images.get(i);
                        enqueueUrl(img.url, false, i == 0 ? callback : null);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    /**
     * 发起资源加载请求。按素材类型分发下载（图片/视频封面）。
     */
    private void loadRequest(AdRequest.AdRequestSlot slot) {
        loadRequestWithCallback(slot, null);
    }

    private void dispatchEntry(AdData entry, LoadCallback callback) {
        try {
            AdCreative eDetail = AdSourceLoader.extractDetail(entry);
            if (eDetail == null) {
                callback.onFailure();
                return;
            }
            if (eDetail.isVideo()) {
                VideoCreative video = eDetail.videoCreative;
                String cover = video.coverUrl;
                if (!TextUtils.isEmpty(cover)) {
                    enqueueUrl(cover, false, callback);
                } else {
                    enqueueUrl(video.url, true, callback);
                }
            } else {
                List<ImageInfo> images = eDetail.images;
                if (images != null && !images.isEmpty()) {
                    int num2 = images.size();
                    for (int i = 0; i < num2; i++) {
                        ImageInfo img = images.get(i);
                        enqueueUrl(img.url, false, i == 0 ? callback : null);
                    }
                } else {
                    callback.onFailure();
                }
            }
        } catch (Exception e) {
            e.getMessage();
            callback.onFailure();
        }
    }

    private static AdCreative extractDetail(AdData entry) {
        if (null != entry) {
            return entry.creative;
        }
        return null;
    }

    public final void enqueueUrl(String url, boolean video, LoadCallback callback) {
        if (TextUtils.isEmpty(url)) return;
        synchronized (pendingUrls) {
            String key = CommonUtil.md5(url);
            if (pendingUrls.containsKey(key)) {
                // 相同资源正在下载，视为成功
                if (callback != null) {
                    callback.onSuccess();
                }
                return;
            }
            pendingUrls.put(key, Boolean.TRUE);
            // 任务回调后移除键，之后再请求同一资源会重新下载（已缓存则直接读缓存）
            LoadCallback done = new LoadCallback() {
                @Override
                public void onSuccess() {
                    pendingUrls.remove(key);
                    if (callback != null) callback.onSuccess();
                }

                @Override
                public void onFailure() {
                    pendingUrls.remove(key);
                    if (callback != null) callback.onFailure();
                }
            };
            if (video) {
                BackgroundExecutor.execute(new VideoCoverTask(url, done));
            } else {
                BackgroundExecutor.execute(new ImageLoadTask(url, done));
            }
        }
    }

    private static AdCreative extractFirstDetail(AdRequest.AdRequestSlot slot) {
        if (null != slot) {
            AdObject aObj = slot.payload;
            if (null != aObj) {
                List<AdData> ads = aObj.ads;
                if (ads != null && !ads.isEmpty()) {
                    AdData entry = ads.get(0);
                    if (null != entry) {
                        return entry.creative;
                    }
                }
            }
        }
        return null;
    }

    private static void noOpA() {
    }

    private static void noOpB() {
    }

    public static final class ImageLoadTask implements Runnable {
        private final String imageUrl;
        private LoadCallback callback;

        public ImageLoadTask(String url, LoadCallback cb) {
            this.imageUrl = url;
            this.callback = cb;
        }

        @Override
        public final void run() {
            try {
                DownloadImageTask task = new DownloadImageTask(PtgAdSdk.getContext(), new com.torvalia.adsdk.lib.utils.img.DownloadImageTask.Callback() {
                    @Override
                    public final void onLoad(Bitmap bitmap) {
                        if (null != getCallback(ImageLoadTask.this)) {
                            getCallback(ImageLoadTask.this).onSuccess();
                            clearCallback(ImageLoadTask.this);
                        }
                    }

                    @Override
                    public final void onError(Exception e) {
                        if (null != getCallback(ImageLoadTask.this)) {
                            getCallback(ImageLoadTask.this).onFailure();
                            clearCallback(ImageLoadTask.this);
                        }
                    }
                });
                task.setOnlyDownload(true);
                task.start(3 * 1000, true, new String[]{imageUrl});
            } catch (Exception e) {
                Thread.currentThread().interrupt();
                if (null != callback) {
                    callback.onFailure();
                    this.callback = null;
                }
            }
        }

        public static LoadCallback getCallback(ImageLoadTask task) {
            return task.callback;
        }

        public static LoadCallback clearCallback(ImageLoadTask task) {
            task.callback = null;
            return null;
        }
    }

    public static final class VideoCoverTask implements Runnable {
        private final String videoUrl;
        private LoadCallback callback;

        public VideoCoverTask(String url, LoadCallback cb) {
            this.videoUrl = url;
            this.callback = cb;
        }

        @Override
        public final void run() {
            try {
                DownloadImageTask vTask = new DownloadImageTask(PtgAdSdk.getContext(), new com.torvalia.adsdk.lib.utils.img.DownloadImageTask.Callback() {
                    @Override
                    public final void onLoad(Bitmap bitmap) {
                        if (null != getCallback(VideoCoverTask.this)) {
                            getCallback(VideoCoverTask.this).onSuccess();
                            clearCallback(VideoCoverTask.this);
                        }
                    }

                    @Override
                    public final void onError(Exception e) {
                        if (null != getCallback(VideoCoverTask.this)) {
                            getCallback(VideoCoverTask.this).onFailure();
                            clearCallback(VideoCoverTask.this);
                        }
                    }
                });
                vTask.setOnlyDownload(true);
                vTask.startVideoCover(3 * 1000, true, videoUrl);
            } catch (Exception e) {
                Thread.currentThread().interrupt();
                if (null != callback) {
                    callback.onFailure();
                    callback = null;
                }
            }
        }

        public static LoadCallback getCallback(VideoCoverTask task) {
            LoadCallback loadCallback = task.callback;
            return loadCallback;
        }

        public static LoadCallback clearCallback(VideoCoverTask task) {
            task.callback = null;
            return null;
        }
    }
}
