/*
 * Downloads a batch of images through DownloadImageTask and gathers the results per URL. URLs are
 * stored as keys of downloadDetails, each later mapped to its DownloadDetail, and are started
 * either all at once, with pendingCount tracking tasks still outstanding, or one at a time, each
 * callback starting the next from a shrinking list. errorMode decides whether a failure clears
 * every result and ends the batch or is skipped, and in sequential mode sizeLimit can stop early.
 * Each path ends in finish, which runs the completion and finish callbacks once each, so setters
 * must be called before starting.
 */
package com.adsdk.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.torvalia.adsdk.lib.utils.img.DownloadImageTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 图片批量下载器
 * 支持并发下载和串行下载及各种条件
 */
public final class ImageBatchDownloader {

    private static final int MODE_CONCURRENT = 0; //并发下载模式
    private static final int MODE_SEQUENTIAL = 1; //串行下载模式

    /**
     * Insertion order makes downloads start in the order keys were put; a null value means no
     * result yet, and callbacks lock on this map when writing.
     */
    final Map<String, DownloadImageTask.DownloadDetail> downloadDetails = new LinkedHashMap<>();
    /**
     * Concurrent tasks started but not yet counted down by a callback.
     */
    AtomicInteger pendingCount = new AtomicInteger();
    int errorMode = ERROR_CONTINUE;

    private OnCompleteCallback completeCallback;
    private OnFinishCallback finishCallback;
    private Context mContext;

    /**
     * Set from task callbacks; volatile so the value written there is visible to later reads.
     */
    volatile boolean hasError;
    /**
     * The negative default means no limit; only the sequential path checks it.
     */
    long sizeLimit = -1L;
    long downloadedSize;
    private int mode;
    private boolean onlyDownload;

    private static final int ERROR_CLEAR = 1;    //出现错误时，清空之前下载的图片
    private static final int ERROR_CONTINUE = 2; //出现错误时，继续未下载的

    /**
     * 仅仅下载不转bitmap
     */
    private ImageBatchDownloader enableOnlyDownload() {
        this.onlyDownload = true;
        return this;
    }




    /**
     * 出现一个错误后直接结束整个下载
     */
    private ImageBatchDownloader setClearOnError() {
        this.errorMode = ERROR_CLEAR;
        return this;
    }

    private AtomicInteger getPendingCount() {
        return pendingCount;
    }

    /**
     * 设置串行下载
     *
     * @param sizeLimitInByte 串行下载的上限，小于等于0表示不限制
     */
    private ImageBatchDownloader setSizeLimit(long sizeLimitInByte) {
        // Example: with a limit of 500000, once loaded images add up to 500000 bytes or more no
        // further image is started; the image that crossed the limit is kept.
        this.mode = MODE_SEQUENTIAL;
        this.sizeLimit = sizeLimitInByte;
        return this;
    }

    /**
     * 设置串行下载
     */
    private ImageBatchDownloader setSequentialMode() {
        this.mode = MODE_SEQUENTIAL;
        return this;
    }

    /**
     * 设置下载完成后的回调
     *
     * @param completeCallback 回调函数
     */
    private ImageBatchDownloader setCompleteCallback(OnCompleteCallback completeCallback) {
        this.completeCallback = completeCallback;
        return this;
    }



    private ImageBatchDownloader setFinishCallback(OnFinishCallback finishCallback) {
        this.finishCallback = finishCallback;
        return this;
    }

    /**
     * 用于还未开始执行下载的情况下放入key
     *
     * @param keys 下载链接
     */
    private void putKeys(String... keys) {
        for (String key : keys) {
            // Null keys are skipped; a key put twice keeps one entry, and re-putting a loaded key
            // resets its result to null.
            if (key != null) downloadDetails.put(key, null);
        }
    }

    /**
     * 放入key并开始下载
     *
     * @param keys 下载链接
     */
    private void addKeysAndStart(String... keys) {
        for (String key : keys) {
            if (key != null) downloadDetails.put(key, null);
        }
        // The keys are copied into a new list because the sequential path consumes its list with
        // remove(0) and must not touch the map's key set.
        Set<String> keySet = downloadDetails.keySet();
        List<String> keys2 = new ArrayList<>();
        keys2.addAll(keySet);
        if (MODE_CONCURRENT == mode) {
            downloadConcurrently(keys2);
        } else if (MODE_SEQUENTIAL == mode) {
            downloadSequentially(keys2);
        }
    }

    private void startAll() {
        Set<String> keySet = downloadDetails.keySet();
        List<String> keys = new ArrayList<>();
        keys.addAll(keySet);
        if (MODE_CONCURRENT == mode) {
            downloadConcurrently(keys);
        } else if (MODE_SEQUENTIAL == mode) {
            downloadSequentially(keys);
        }

    }

    /**
     * 并发方式进行下载
     *
     * @param keys 下载连接
     */
    private void downloadConcurrently(List<String> keys) {
        for (String key : keys) {
            // Counted before the task starts so its callback's decrement has a matching increment;
            // an empty key list starts nothing here and finish is not reached.
            pendingCount.incrementAndGet();
            new DownloadImageTask(mContext, new DownloadImageTask.DownloadDetailCallback() {
                @Override
                public void onLoad(DownloadImageTask.DownloadDetail downloadDetail) {
                    downloadedSize += downloadDetail.requestSize;
                    synchronized (downloadDetails) {
                        downloadDetails.put(key, downloadDetail);
                    }
                    // Only the last outstanding task finishes the batch; in ERROR_CLEAR mode after
                    // an error, finish already ran from onError.
                    if (pendingCount.decrementAndGet() == 0) {
                        if (errorMode == ERROR_CONTINUE
                                || (errorMode == ERROR_CLEAR && !hasError)) {
                            finish();
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    hasError = true;
                    // This path does not decrement pendingCount, so the count can no longer reach
                    // zero and later loads do not finish again; e.g. with three keys and the
                    // second failing, the count goes 3, then 2, stays 2, then 1.
                    if (errorMode == ERROR_CLEAR) {
                        synchronized (downloadDetails) {
                            downloadDetails.clear();
                        }
                        finish();
                    } else if (errorMode == ERROR_CONTINUE) {
                        if (pendingCount.decrementAndGet() == 0) {
                            finish();
                        }
                    }
                }
            }).setOnlyDownload(onlyDownload).start(key);
        }
    }

    /**
     * 串行方式下载
     *
     * @param keys 下载连接
     */
    public final void downloadSequentially(final List<String> keys) {
        // A null or empty list finishes at once, which also ends a batch started with no keys.
        if (keys == null || keys.isEmpty()) {
            finish();
            return;
        }

        String key = keys.remove(0);
        // isLast is taken after the removal; e.g. from ["a","b"] the first call loads a with ["b"]
        // left, and the next loads b with isLast true.
        final boolean isLast = keys.isEmpty();

        new DownloadImageTask(mContext, new DownloadImageTask.DownloadDetailCallback() {
            @Override
            public void onLoad(DownloadImageTask.DownloadDetail downloadDetail) {
                downloadedSize += downloadDetail.requestSize;
                synchronized (downloadDetails) {
                    downloadDetails.put(key, downloadDetail);
                }
                // Checks run in order: last key, an earlier ERROR_CLEAR failure, then the size
                // limit; any of them ends the batch instead of recursing.
                boolean needNext = true;
                if (isLast) {
                    needNext = false;
                } else if (errorMode == ERROR_CLEAR && hasError) {
                    needNext = false;
                } else if (sizeLimit > 0 && downloadedSize >= sizeLimit) {
                    needNext = false;
                }
                if (needNext) {
                    downloadSequentially(keys);
                } else {
                    finish();
                }
            }

            @Override
            public void onError(Exception e) {
                hasError = true;
                if (errorMode == ERROR_CLEAR) {
                    synchronized (downloadDetails) {
                        downloadDetails.clear();
                    }
                    finish();
                } else if (errorMode == ERROR_CONTINUE) {
                    // The failed key keeps its null entry and the chain moves on, unless this was
                    // the last key or the limit is already reached.
                    if (isLast || (sizeLimit > 0 && downloadedSize >= sizeLimit)) {
                        finish(); // 已是最后一个图片或达到下载限制，结束下载过程
                    } else {
                        downloadSequentially(keys);  // 继续下载下一个图片
                    }
                }
            }

        }).setOnlyDownload(onlyDownload).start(key);
    }


    private ImageBatchDownloader(Context context) {
        mContext = AppUtils.getApplication(context);
    }


    /**
     * Synchronized so finish calls from different callbacks run one at a time; results are copied
     * under the map lock.
     */
    public final synchronized void finish() {
        Map<String, DownloadImageTask.DownloadDetail> resultMap = new HashMap<>();
        synchronized (downloadDetails) {
            resultMap.putAll(downloadDetails);
        }

        if (completeCallback != null) {
            Map<String, Bitmap> mapOfBitmap = new HashMap<>();
            for (Map.Entry<String, DownloadImageTask.DownloadDetail> attach : resultMap.entrySet()) {
                if (attach != null &&
                        attach.getKey() != null &&
                        attach.getValue() != null) {
                    mapOfBitmap.put(attach.getKey(), attach.getValue().bitmap);
                }
            }

            // Each callback field is cleared before it is invoked, so repeated finish calls, as
            // from several concurrent ERROR_CLEAR failures, run each callback at most once,
            // completion before finish.
            OnCompleteCallback callback = completeCallback;
            completeCallback = null;
            callback.onComplete();
        }

        if (finishCallback != null) {
            OnFinishCallback callback = finishCallback;
            finishCallback = null;
            callback.onFinish();
        }
    }


    /**
     * 下载完成的回调接口
     */
    public interface OnCompleteCallback {
        /**
         * 全部下载完成
         */
        void onComplete();
    }

    public interface OnFinishCallback {
    /**
     * 下载结束
     */
    void onFinish();
}
}
