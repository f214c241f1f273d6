package com.adsdk.core;

import com.torvalia.ptgapi.download.DownloadResult;

/**
 * Callbacks over the life of one download task, each given the task's DownloadResult.
 */
public interface DownloadListener2 {

    /**
     * Called once the download of the task begins.
     */
    void onStart(DownloadResult param1);

    /**
     * 下载进度监听
     *
     * @param task     下载任务
     * @param progress 当前进度
     */
    void onProgress(DownloadResult task, int progress);

    /**
     * 下载暂停回调
     *
     * @param task 下载任务
     */
    void onPause(DownloadResult task);

    /**
     * 下载取消回调
     *
     * @param task 下载任务
     */
    void onCancel(DownloadResult task);

    /**
     * 下载成功回调
     *
     * @param task 下载任务
     */
    void onSuccess(DownloadResult task);

    /**
     * 重试回调
     *
     * @param task                下载任务
     * @param retryCountRemaining 剩余重试次数
     */
    void onRetry(DownloadResult task, int retryCountRemaining);

    /**
     * 下载错误回调
     *
     * @param task  下载任务
     * @param error 错误信息
     */
    void onError(DownloadResult task, Throwable error);
}
