/*
 * Fetches up to about 2 MiB of a video through the address that VideoProxyServer.getProxyUrl
 * returns, on a thread of the executor given to execute. The queued and cancelled flags form a
 * small state machine. execute submits only when not queued, cancel marks only a queued task, and
 * run clears both flags so the same object can be submitted again.
 */
package com.adsdk.core;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 视频预加载任务类
 * 实现Runnable接口，用于异步下载视频数据进行预加载
 */
public final class VideoPreloadTask implements Runnable {
    /**
     * Shared by every task and never cleared here; a URL is added only when its preload throws,
     * and start returns early for any URL in it.
     */
    private static final List<String> preloadedUrls = new ArrayList<>(); // 预加载出错的URL列表，不再重复预加载
    public int index;           // 预加载任务索引
    public String url;       // 待预加载的视频URL
    private boolean cancelled;  // 取消标志
    private boolean queued;     // 队列标志
    public VideoProxyServer urlResolver;    // URL解析器，用于处理URL转换

    /**
     * 取消预加载任务
     * 仅在任务已入队时标记为已取消
     */
    public final void cancel() {
        if (queued) {
            cancelled = true;
        }
    }

    /**
     * 执行预加载任务
     * 将任务提交到线程池中执行
     * 
     * @param executor 线程池执行器
     */
    public final void execute(ExecutorService executor) {
        // Blocks a second submit while the task waits or runs; queued is reset only at the end of
        // run.
        if (queued) {
            return;
        }
        queued = true;
        executor.submit(this);
    }

    /**
     * 执行预加载逻辑
     * 核心逻辑：
     * 1. 检查URL是否曾预加载出错
     * 2. 通过URL解析器获取实际URL
     * 3. 使用HttpURLConnection下载数据
     * 4. 下载约2MB数据或被取消后停止
     * 5. 出错时记录该URL
     */
    private void start() {
        if (preloadedUrls.contains(url)) {
            return;
        }
        VideoCacheLog.info("start preloaded：" + index);
        String originalUrl = url;
        HttpURLConnection connection = null;
        try {
            String resolvedUrl = urlResolver.getProxyUrl(originalUrl, true);
            URL videoUrl = new URL(resolvedUrl);
            connection = (HttpURLConnection) videoUrl.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setUseCaches(true);
            
            InputStream inputStream = new BufferedInputStream(connection.getInputStream());
            byte[] buffer = new byte[8 * 1024];
            int bytesRead;
            // The buffer contents are discarded, since the loop only counts bytes. Example: with 8
            // KiB reads the total passes 2,097,152 after about 256 reads and the loop breaks,
            // while a shorter stream ends at -1.
            int totalBytesRead = -1;
            
            // 下载2MB数据进行预加载
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                totalBytesRead += bytesRead;
                boolean isCancelled = cancelled;
                if (!isCancelled && totalBytesRead < 2 * 1024 * 1024) {
                    continue;
                }
                if (isCancelled) {
                    VideoCacheLog.info("preloaded cancel：" + index + " data：" + totalBytesRead + " Byte");
                } else {
                    VideoCacheLog.info("preloaded success：" + index + " data：" + totalBytesRead + " Byte");
                }
                break;
            }
        } catch (Exception e) {
            VideoCacheLog.info("preloaded error：" + index + " info：" + e.getMessage());
            // Records the original URL, not the resolved one, to match the check at the start of
            // this method.
            preloadedUrls.add(originalUrl);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            VideoCacheLog.info("preloaded over: " + index);
        }
    }

    /**
     * 运行预加载任务
     * 实现Runnable接口的run方法，供线程池调用
     */
    @Override
    public final void run() {
        // A task cancelled while still waiting skips the download; either way both flags are reset
        // so a later execute is accepted.
        if (!cancelled) {
            start();
        }
        queued = false;
        cancelled = false;
    }
}
