/*
 * Prefetches the media of a native ad so that it is downloaded before display. A request's first
 * ad yields a material, which selects a video label, a video URL, or every image URL. Each URL
 * becomes one download task run through TaskExecutor. The shared instance tracks running downloads
 * by the MD5 of their URL, so a repeat request for a URL that is still downloading reports success
 * at once instead of downloading again. A caller's LoadCallback hears about at most one URL: the
 * label or video URL, or the first image.
 */
package ad.mobile;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cj.mobile.adsdk.lib.PtgAdSdk;
import cj.mobile.adsdk.lib.utils.img.DownloadImageTask;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdSourceLoader {
    private static final String TAG = "PtgAdSourceLoadTag";

    // Keys of URLs whose download task is still running; a key is dropped when its task reports
    private final Map<String, Boolean> inFlightKeys = new ConcurrentHashMap<>();

    /**
     * The JVM creates INSTANCE once, when this holder class is first initialized, which the first
     * getInstance call triggers.
     */
    public static final class SingletonHolder {
        private static final AdSourceLoader INSTANCE = new AdSourceLoader((byte) 0);

        private SingletonHolder() {
        }

        public static AdSourceLoader getInstance() {
            return INSTANCE;
        }
    }

    private AdSourceLoader() {
    }

    public AdSourceLoader(byte unused) {
        this();
    }

    private static AdSourceLoader getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Walks request, then ad object, then ad list, then the first ad's material, and returns null
     * at the first missing link; ads after index 0 are never read, so a list of three ads yields
     * only the first one's material.
     */
    private static NativeAdInfo extractMaterialFromRequest(AdRequest2.AdRequestData requestData) {
        if (requestData == null) {
            return null;
        }
        AdObject adObject = requestData.adObject;
        if (adObject == null) {
            return null;
        }
        List<AdInfo> ads = adObject.ads;
        if (ads == null || ads.isEmpty()) {
            return null;
        }
        AdInfo adInfo = ads.get(0);
        return (adInfo != null) ? adInfo.material : null;
    }

    private static NativeAdInfo getMaterial(AdInfo adInfo) {
        return (adInfo != null) ? adInfo.material : null;
    }

    /**
     * A null callback makes every report below a no-op, so this only starts downloads.
     */
    private void loadRequest(AdRequest2.AdRequestData requestData) {
        loadRequestWithCallback(requestData, null);
    }

    /**
     * A missing material, an image list that is empty or null, or any exception thrown while
     * choosing URLs reports onFailure; otherwise the outcome comes later from the download task.
     */
    public final void loadRequestWithCallback(AdRequest2.AdRequestData requestData, LoadCallback callback) {
        NativeAdInfo material = null;
        try {
            material = extractMaterialFromRequest(requestData);
            if (null == material) {
                if (null != callback) {
                    callback.onFailure();
                }
                return;
            }
            if (material.hasVideo()) {
                VideoInfo video = material.video;
                String cover = video.label;
                String url = video.url;
                // A non-empty label is loaded as a plain image with asVideoCover false; only when
                // it is empty does the video URL go to the video cover task.
                if (!TextUtils.isEmpty(cover)) {
                    loadUrl(cover, false, callback);
                } else {
                    loadUrl(url, true, callback);
                }
            } else {
                List<ImageInfo> images = material.images;
                if (null != images && !images.isEmpty()) {
                    int n = images.size();
                    for (int i = 0; i < n; i++) {
                        ImageInfo ii = images.get(i);
                        // Only image 0 carries the caller's callback, so with three images the
                        // caller learns the outcome of the first, while images 1 and 2 download
                        // without any report.
                        LoadCallback cb = (i == 0) ? callback : null;
                        loadUrl(ii.url, false, cb);
                    }
                } else {
                    if (null != callback) {
                        callback.onFailure();
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
            if (null != callback) {
                callback.onFailure();
            }
        }
    }

    /**
     * This follows the same selection as loadRequestWithCallback but starts from one AdInfo. It
     * calls the callback without a null check, so it needs a non-null callback.
     */
    private void loadItem(AdInfo adInfo, LoadCallback callback) {
        try {
            NativeAdInfo material = getMaterial(adInfo);
            if (null == material) {
                callback.onFailure();
                return;
            }
            if (material.hasVideo()) {
                VideoInfo video = material.video;
                String cover = video.label;
                String url = video.url;
                if (!TextUtils.isEmpty(cover)) {
                    loadUrl(cover, false, callback);
                } else {
                    loadUrl(url, true, callback);
                }
            } else {
                List<ImageInfo> images = material.images;
                if (null != images && !images.isEmpty()) {
                    int n = images.size();
                    for (int i = 0; i < n; i++) {
                        ImageInfo ii = images.get(i);
                        LoadCallback cb = (i == 0) ? callback : null;
                        loadUrl(ii.url, false, cb);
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

    /**
     * @param url 单个资源 URL（image 或 video）
     */
    public final void loadUrl(String url, boolean asVideoCover, LoadCallback callback) {
        // An empty or null URL returns before any task or callback, so a caller waiting on this
        // URL gets no report.
        if (TextUtils.isEmpty(url)) return;

        // Holding the lock across the check and the put keeps two threads asking for the same URL
        // from both starting a task.
        synchronized (inFlightKeys) {
            // Equal URL strings give equal keys, so a URL counts as in flight no matter which ad
            // or request asked for it.
            String key = CommonUtils.md5(url);
            // A URL whose download is still running reports success at once and starts no new task.
            if (inFlightKeys.containsKey(key)) {
                if (null != callback)
                    callback.onSuccess();
                return;
            }
            inFlightKeys.put(key, Boolean.TRUE);
            // The key is dropped when the task reports, so a later request for a failed or finished
            // URL starts a new task (a cached image then loads from disk).
            LoadCallback done = new LoadCallback() {
                @Override
                public void onSuccess() {
                    inFlightKeys.remove(key);
                    if (null != callback) callback.onSuccess();
                }

                @Override
                public void onFailure() {
                    inFlightKeys.remove(key);
                    if (null != callback) callback.onFailure();
                }
            };
            // The video cover task calls the downloader's startVideoCover, and the image task
            // calls start; both use download-only mode.
            Runnable task = asVideoCover ?
                    new VideoCoverTask(url, done) :
                    new ImageTask(url, done);
            // The task runs on TaskExecutor, so loadUrl returns before the download ends, and the
            // callbacks arrive later.
            TaskExecutor.execute(task);
        }
    }

    private static void release() {
    }

    private static void cleanup() {
    }

    /**
     * Downloads one image URL through DownloadImageTask with the SDK context, and reports the
     * result to its callback at most once.
     */
    public static final class ImageTask implements Runnable {
        private final String imageUrl;
        private LoadCallback callback;

        public ImageTask(String imageUrl, LoadCallback callback) {
            this.imageUrl = imageUrl;
            this.callback = callback;
        }

        @Override
        public final void run() {
            try {
                DownloadImageTask task =
                        new DownloadImageTask(PtgAdSdk.getContext(), new DownloadImageTask.Callback() {
                            @Override
                            public final void onError(Exception exception) {
                                if (null != callback) {
                                    callback.onFailure();
                                    // Setting the callback to null after the first report keeps a
                                    // second report from reaching it. This covers a downloader
                                    // that reports both error and load, and the catch block
                                    // running after a report.
                                    callback = null;
                                }
                            }

                            @Override
                            public final void onLoad(Bitmap bitmap) {
                                if (null != callback) {
                                    callback.onSuccess();
                                    callback = null;
                                }
                            }
                        });
                task.setOnlyDownload(true).start(3000, true, imageUrl);
            } catch (Exception e) {
                Thread.currentThread().interrupt();
                // If building or starting the download throws, the callback gets onFailure, and
                // this also frees the URL's in-flight key in loadUrl's wrapper.
                if (null != callback) {
                    callback.onFailure();
                    callback = null;
                }
            }
        }
    }

    /**
     * Works like ImageTask, but passes the video URL to startVideoCover instead of start.
     */
    public static final class VideoCoverTask implements Runnable {
        private final String videoUrl;
        private LoadCallback callback;

        public VideoCoverTask(String url, LoadCallback callback) {
            this.videoUrl = url;
            this.callback = callback;
        }

        @Override
        public final void run() {
            try {
                DownloadImageTask task =
                        new DownloadImageTask(PtgAdSdk.getContext(), new DownloadImageTask.Callback() {
                            @Override
                            public final void onError(Exception e) {
                                if (null != callback) {
                                    callback.onFailure();
                                    callback = null;
                                }
                            }

                            @Override
                            public final void onLoad(Bitmap bitmap) {
                                if (null != callback) {
                                    callback.onSuccess();
                                    callback = null;
                                }
                            }
                        });
                task.setOnlyDownload(true).startVideoCover(3000, true, videoUrl);
            } catch (Exception e) {
                Thread.currentThread().interrupt();
                if (null != callback) {
                    callback.onFailure();
                    callback = null;
                }
            }
        }
    }

    /**
     * loadUrl wraps this callback, so either method is called only after the URL's in-flight key
     * has been removed.
     */
    public interface LoadCallback {
        void onSuccess();

        void onFailure();
    }
}
