/*
 * Loads one ad image, or the first frame of a video, on a background thread through a disk cache
 * keyed by the MD5 of the URL, then hands the bitmap to a Target on the main thread. A start
 * variant sets the options (timeout, blur, video cover) and runs doInBackground on the task's own
 * thread pool. doInBackground reads the cache and otherwise downloads or grabs a frame, writes the
 * result into the cache, and can also store a blurred copy. onPostExecute delivers the result.
 * Callback targets also get onError, and with a positive timeout a delayed main-thread runnable
 * can report a timeout first. Each path clears mTarget after notifying it, and the flags
 * imageLoadSuccess, protectionCallback and mCompleted decide which of the three paths may still
 * notify.
 */
package cj.mobile.adsdk.lib.utils.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import ad.mobile.BlurUtils;
import ad.mobile.CommonUtils;
import cj.mobile.adsdk.lib.utils.Logger;
import cj.mobile.adsdk.lib.utils.ot.LruDiskUtils;
import ad.mobile.LifecycleUtils;
import ad.mobile.DeviceInfoHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

    /**
     * Bound to the main looper, so the error post and the timeout runnable run on the UI thread,
     * the same thread as onPostExecute.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Only written when mTimeout > 0: true in onPostExecute, false in the error post; the timeout
     * runnable reads it.
     */
    private boolean imageLoadSuccess;//是否加载成功
    private boolean protectionCallback;//是否执行加载保护
    private boolean loadBlurry;//是否加载高斯模糊背景图
    /**
     * When true, a cache hit is checked by file existence only and nothing is decoded, so a hit
     * delivers a null bitmap.
     */
    private boolean onlyDownload = false;
    /**
     * Holds a DownloadDetail FROM_ constant; 0 matches FROM_UNKNOWN and is what video mode leaves
     * in place, since that branch never sets it.
     */
    private int mDownloadFrom = 0;
    /**
     * Byte counts passed to DownloadDetail: request size from download(), cache size from the
     * cached file's length; both are zeroed on error.
     */
    private long mCacheSize;
    private long mRequestSize;
    private Target mTarget;
    private Context mContext;
    /**
     * Volatile because the error path writes it on the worker thread and onPostExecute reads it on
     * the main thread.
     */
    private volatile boolean mCompleted = false;

    /**
     * 4 core threads, at most 8, a 30 s keep-alive and a queue of 30. Extra threads start only
     * when the queue is full, and once 8 are busy the oldest queued task is dropped. A dropped
     * task never runs, so only its timeout runnable, if scheduled, can report anything.
     */
    private final ThreadPoolExecutor mFixExecutor = new ThreadPoolExecutor(
            4,
            8,
            30L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(30),
            new ThreadFactory() {
                private final AtomicInteger mCount = new AtomicInteger(1);

                public Thread newThread(Runnable r) {
                    // Threads are named ImageDownload-1, ImageDownload-2 and so on; priority 1
                    // equals Thread.MIN_PRIORITY.
                    Thread t = new Thread(r, "ImageDownload-" + this.mCount.getAndIncrement());
                    t.setPriority(1);
                    t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                        public void uncaughtException(Thread t, Throwable e) {
                            Logger.e("DownloadError", "Thread " + t.getName() + " crashed", e);
                        }
                    });
                    return t;
                }
            }, new ThreadPoolExecutor.DiscardOldestPolicy()) {
        public void beforeExecute(Thread t, Runnable r) {
            super.beforeExecute(t, r);
            // Lets core threads also die after 30 s idle, so an unused pool ends up with no
            // threads.
            allowCoreThreadTimeOut(true);
        }
    };

    /**
     * With no timeout argument mTimeout stays 0, so no timeout runnable is scheduled.
     */
    public void start(String... params) {
        executeOnExecutor(mFixExecutor, params);
    }

    /**
     * The timeout is in milliseconds, as passed to postDelayed. The timer is scheduled after the
     * task is submitted.
     */
    public void start(int timeout, String... params) {
        this.mTimeout = timeout;
        executeOnExecutor(mFixExecutor, params);

        //启动加载图片保护
        startLoadImageProtection();
    }

    public void start(boolean loadBlurry, String... params) {
        this.loadBlurry = loadBlurry;
        executeOnExecutor(mFixExecutor, params);
    }

    public void start(int timeout, boolean loadBlurry, String... params) {
        this.mTimeout = timeout;
        this.loadBlurry = loadBlurry;
        executeOnExecutor(mFixExecutor, params);

        //启动加载图片保护
        startLoadImageProtection();
    }

    private boolean isVideoMode = false;

    /**
     * params[0] is read as a video URL; the cached and delivered image is a half-size first frame.
     */
    public void startVideoCover(int timeout, boolean loadBlurry, String... params) {
        this.isVideoMode = true;
        this.mTimeout = timeout;
        this.loadBlurry = loadBlurry;
        executeOnExecutor(mFixExecutor, params);

        //启动加载图片保护
        startLoadImageProtection();
    }

    public DownloadImageTask(Context context, Callback callback) {
        this.mTarget = callback;
        // Only the application context from LifecycleUtils is kept, which the disk cache is opened
        // with.
        this.mContext = LifecycleUtils.getAppContext(context);
    }

    /**
     * Errors and timeouts reach this target through Callback.onError; results arrive as both
     * onLoad(DownloadDetail) and onLoad(Bitmap).
     */
    public DownloadImageTask(Context context, DownloadDetailCallback callback) {
        this.mTarget = callback;
        this.mContext = LifecycleUtils.getAppContext(context);
    }

    public DownloadImageTask(Context context, ImageView imageView) {
        // An ImageView target is not a Callback, so it never gets errors or timeouts; on failure
        // it receives null, which it ignores.
        this.mTarget = new ImageViewTarget(imageView);
        this.mContext = LifecycleUtils.getAppContext(context);
    }

    /**
     * Delay in ms for the timeout runnable; 0 disables it and the imageLoadSuccess bookkeeping.
     */
    private int mTimeout = 0;

    /**
     * LoadCallback is a plain Target, so it gets results only, including null on failure.
     */
    public DownloadImageTask(Context context, LoadCallback loadCallback) {
        this.mTarget = loadCallback;
        this.mContext = LifecycleUtils.getAppContext(context);
    }

    @Override
    public Bitmap doInBackground(String... params) {
        // Only the first parameter is used; a null or empty URL becomes an error.
        String url = params[0];
        // Same MD5 key that hasCache and tryFindCache compute, so all cache lookups and writes
        // agree.
        String key = CommonUtils.md5(url);
        Bitmap finalBitmap = null;
        boolean needDownload = false;
        LruDiskUtils.Transaction tem = null;
        try {
            if (isVideoMode) {//加载视频第一帧背景图
                MediaMetadataRetriever media = null;
                try {
                    if (onlyDownload) {
                        needDownload = !this.hasCache(url);
                    } else {
                        finalBitmap = this.tryFindCache(url);
                        if (finalBitmap == null) {
                            needDownload = true;
                        }
                    }
                    if (needDownload) {//如果没缓存需下载
                        media = new MediaMetadataRetriever();
                        // Opens the remote URL with an empty header map; a failure here throws
                        // into the catch below.
                        media.setDataSource(url, new HashMap<String, String>());
                        // Takes the sync frame closest to time 0.
                        Bitmap firstFrame = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (firstFrame != null) {
                            // Halves each side before caching, e.g. a 1080x1920 frame is stored as
                            // 540x960, JPEG quality 80, under the plain key.
                            finalBitmap = Bitmap.createScaledBitmap(firstFrame, firstFrame.getWidth() / 2,
                                    firstFrame.getHeight() / 2, true);
                            LruDiskUtils.Transaction coverTransaction = LruDiskUtils.get(mContext).transaction(key);
                            File destination = coverTransaction.file;
                            try (FileOutputStream fos = new FileOutputStream(destination)) {
                                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                            } catch (IOException e) {
                                //ignore
                            }
                            coverTransaction.commit();
                            firstFrame.recycle();
                        }
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                    // Rethrown so the outer catch runs the same error reporting as for ordinary
                    // images.
                    throw ignore;
                } finally {
                    try {
                        if (media != null)
                            media.release();
                    } catch (Exception ignored) {
                    }
                }

            } else {//其他普通图片广告请求
                if (TextUtils.isEmpty(url)) {
                    // Turns an empty URL into an exception so the outer catch reports it to a
                    // Callback.
                    throw new NullPointerException("download image url empty");
                }

                // 检查是否需要下载
                if (onlyDownload) {
                    needDownload = !this.hasCache(url);
                } else {
                    finalBitmap = this.tryFindCache(url);
                    if (finalBitmap == null) {
                        needDownload = true;
                    }
                }

                if (needDownload) {
                    tem = LruDiskUtils.get(mContext).transaction(key);
                    // tem is kept in the outer scope so the catch can call fail() if the download
                    // throws; the byte count becomes requestSize.
                    mRequestSize = this.download(url, tem.file);
                    tem.commit();
                    // Decodes the stored file again; if it is not a decodable image the result is
                    // null and the next check raises an error.
                    finalBitmap = this.tryFindCache(url);
                    mCacheSize = 0;
                    mDownloadFrom = DownloadDetail.FROM_NETWORK;
                    if (finalBitmap == null) {
                        throw new NullPointerException("download image download fail");
                    }
                } else {
                    // Cache hit: requestSize is 0 and cacheSize is the file length, or 0 if the
                    // cache returns no file.
                    File cacheFile = LruDiskUtils.get(mContext).file(key);
                    mRequestSize = 0;
                    mCacheSize = cacheFile == null ? 0 : cacheFile.length();
                    mDownloadFrom = DownloadDetail.FROM_CACHE;
                }
            }
        } catch (Exception e) {
            Logger.e("Error", e.getMessage());
            e.printStackTrace();

            // Only a transaction opened by the download branch is failed here; the video branch
            // keeps its own local transaction.
            if (tem != null) tem.fail();

            // Only Callback targets are told about errors here. onPostExecute still runs
            // afterwards with whatever bitmap was returned.
            if (mTarget != null && mTarget instanceof Callback) {
                Callback callback = (Callback) mTarget;
                // Set before posting, so the later onPostExecute skips onLoad for this Callback.
                mCompleted = true;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // In timeout mode an already fired timeout means the target was
                            // already told; otherwise the pending timer is cancelled before
                            // onError.
                            if (mTimeout > 0) {
                                if (protectionCallback) {
                                    return;
                                }
                                //标记无效
                                imageLoadSuccess = false;
                                //关闭加载保护
                                stopLoadImageProtection();
                            }
                            if (mTarget != null) {
                                callback.onError(e);
                                mTarget = null;
                            }
                        } catch (Throwable ignored) {
                            ignored.printStackTrace();
                        }
                    }
                });
            }
            mRequestSize = 0;
            mCacheSize = 0;
        }
        //生成高斯模糊图片
        if (loadBlurry) {
            if (finalBitmap != null) {
                String blurKey = CommonUtils.md5(url) + "_blur";
                if (LruDiskUtils.get(mContext).getAsBitmap(blurKey) == null) {
                    Bitmap blurryBitmap = BlurUtils.blur(finalBitmap);
                    LruDiskUtils.Transaction blurTransaction = LruDiskUtils.get(mContext).transaction(blurKey);
                    try (FileOutputStream fos = new FileOutputStream(blurTransaction.file)) {
                        blurryBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    } catch (IOException e) {
                        //ignore
                    }
                    blurTransaction.commit();
                }
            }
        }
        return finalBitmap;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        // Runs on the main thread. A fired timeout drops the result; otherwise success is recorded
        // and the timer cancelled before delivery.
        if (mTimeout > 0) {
            if (protectionCallback) {
                return;
            }
            //标记有效
            imageLoadSuccess = true;
            //关闭加载保护
            stopLoadImageProtection();
        }
        if (this.mTarget != null) {
            if (this.mTarget instanceof Callback) {
                // Skips delivery when the error path already claimed this Callback.
                if (!mCompleted) {
                    mCompleted = true;
                    // DownloadDetailCallback gets onLoad(detail) first; the onLoad(bitmap) call
                    // that follows hits its empty default.
                    if (this.mTarget instanceof DownloadDetailCallback) {
                        ((DownloadDetailCallback) this.mTarget).onLoad(new DownloadDetail(bitmap, mRequestSize, mCacheSize, mDownloadFrom));
                    }
                    this.mTarget.onLoad(bitmap);
                }
            } else {
                // Non-Callback targets get the bitmap unconditionally, including null.
                this.mTarget.onLoad(bitmap);
            }
            this.mTarget = null;
        }
    }

    /**
     * Streams the response into the file with a 1 KB buffer and returns the number of bytes
     * written. HTTP error statuses make getInputStream throw an IOException, which reaches
     * doInBackground's catch.
     */
    private long download(String url, File destination) throws IOException {
        long result = 0;
        InputStream input = null;
        OutputStream output = null;
        try {
            byte data[] = new byte[1024];
            int count;
            String ua = "";
            // The User-Agent header stays empty when no device info has been set.
            if (DeviceInfoHolder.deviceInfo != null) {
                ua = DeviceInfoHolder.deviceInfo.getUserAgent();
            }
            URL url1 = new URL(url);
            HttpURLConnection url_con = (HttpURLConnection) url1.openConnection();
            url_con.addRequestProperty("Host", url1.getAuthority());
            url_con.addRequestProperty("User-Agent", ua);
            url_con.setRequestMethod("GET");
            // 10 s connect timeout; the streams are closed in finally even when reading throws.
            url_con.setConnectTimeout(10000);
            input = url_con.getInputStream();
            output = new FileOutputStream(destination.getPath());
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
                result += count;
            }
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (output != null) {
                    output.close();
                }
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * Existence check without decoding; returns false for a null context or URL, or when the cache
     * lookup throws.
     */
    private boolean hasCache(String url) {
        boolean hasCache = false;
        if (mContext == null || url == null) {
            return hasCache;
        }
        try {
            String key = CommonUtils.md5(url);
            File file = LruDiskUtils.get(mContext).file(key);
            if (file != null && file.exists()) {
                hasCache = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasCache;
    }

    /**
     * Decodes the cached file for the URL; returns null on a miss, on a null context or URL, or
     * when decoding throws.
     */
    private Bitmap tryFindCache(String url) {
        Bitmap cache = null;
        if (mContext == null || url == null) {
            return cache;
        }
        try {
            String key = CommonUtils.md5(url);
            cache = LruDiskUtils.get(mContext).getAsBitmap(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cache;
    }

    /**
     * Returns this for chaining. Call it before start, because doInBackground reads the flag on
     * the worker thread.
     */
    public DownloadImageTask setOnlyDownload(boolean onlyDownload) {
        this.onlyDownload = onlyDownload;
        return this;
    }

    private void startLoadImageProtection() {
        // Only schedules when mTimeout > 0; runnable is a field set at construction, so it is
        // present by the time start calls this.
        if (this.mTimeout > 0 && this.mHandler != null && this.runnable != null) {
            //启动图片加载保护
            this.mHandler.postDelayed(this.runnable, this.mTimeout);
        }
    }

    private void stopLoadImageProtection() {
        // Removes a pending timeout so it cannot fire after a result or error has been handled.
        if (this.mHandler != null && this.runnable != null) {
            //关闭图片加载保护
            this.mHandler.removeCallbacks(this.runnable);
        }
    }

    /**
     * The timeout guard runs on the main thread. If no success was recorded and the target is a
     * Callback, it reports "image load timeout!" once and marks protectionCallback so that later
     * results are ignored. Other targets still get the late result.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!imageLoadSuccess && mTarget instanceof Callback) {//执行加载保护
                try {
                    protectionCallback = true;
                    if (mTarget != null) {
                        ((Callback) mTarget).onError(new Exception("image load timeout!"));
                        mTarget = null;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * Marker type: a Target that accepts results but never receives errors or timeouts.
     */
    public interface LoadCallback extends Target {
    }

    /**
     * onError runs on the main thread with the thrown exception or with an "image load timeout!"
     * exception.
     */
    public interface Callback extends Target {
        void onError(Exception e);
    }

    public interface Target {

        void onLoad(Bitmap bitmap);

    }

    /**
     * Adapter whose bitmap onLoad does nothing, so subclasses only implement
     * onLoad(DownloadDetail).
     */
    public static abstract class DownloadDetailCallback implements Callback {

        @Override
        public void onLoad(Bitmap bitmap) {
            // empty
        }

        public abstract void onLoad(DownloadDetail detail);

    }

    /**
     * Inner, non-static class. from is FROM_NETWORK after a download, FROM_CACHE after a hit, or
     * FROM_UNKNOWN (0) in video mode.
     */
    public class DownloadDetail {

        private static final int FROM_UNKNOWN = 0;
        public static final int FROM_NETWORK = 1;
        public static final int FROM_CACHE = 2;
        public final Bitmap bitmap;
        public final long requestSize;
        public final long cacheSize;
        public final int from;

        public DownloadDetail(Bitmap finalBitmap, long requestSize, long cacheSize, int from) {
            this.bitmap = finalBitmap;
            this.requestSize = requestSize;
            this.cacheSize = cacheSize;
            this.from = from;
        }

        @Override
        public String toString() {
            return "DownloadDetail{" +
                    "requestSize=" + requestSize +
                    ", cacheSize=" + cacheSize +
                    ", from=" + from +
                    '}';
        }
    }

    /**
     * Holds the view weakly, so a collected view or a null bitmap makes onLoad do nothing.
     */
    public static class ImageViewTarget implements Target {

        private WeakReference<ImageView> mImg;

        public ImageViewTarget(ImageView imageView) {
            this.mImg = new WeakReference<>(imageView);
        }

        @Override
        public void onLoad(Bitmap bitmap) {
            ImageView imageView = mImg.get();
            if (imageView == null) {
                return;
            }
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }

    }

}
