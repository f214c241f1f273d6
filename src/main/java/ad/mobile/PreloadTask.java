/*
 * Warms up a remote resource by downloading up to about 2 MB of it on an executor and discarding
 * the bytes. execute marks the task started and submits it. run resolves the url, streams it in 8
 * KB chunks, stops on cancellation or the size limit, then clears started and cancelled so the
 * same instance can be submitted again. A failure records the url in a list shared by all
 * instances, and later attempts for that url return without connecting.
 */
package ad.mobile;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class PreloadTask implements Runnable {

    /**
     * Holds the unresolved url strings whose download threw; nothing in this class removes
     * entries, so a failed url stays skipped.
     */
    private static final List<String> failedUrls = new ArrayList<>();
    public UrlResolver urlResolver;
    public String url;
    /**
     * Used here only to label log lines.
     */
    public int index;
    private boolean cancelled;
    private boolean started;

    /**
     * Before execute the flag is not set, so a cancel issued earlier is ignored.
     */
    public final void cancel() {
        if (started) {
            cancelled = true;
        }
    }

    /**
     * Same download as run, but leaves started and cancelled unchanged.
     */
    private void start() {
        if (failedUrls.contains(url)) return;
        Logger2.info("start preloaded：" + index);
        HttpURLConnection conn = null;
        try {
            String u = urlResolver.resolve(url, true);
            URL url = new URL(u);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setUseCaches(true);
            InputStream in = new BufferedInputStream(conn.getInputStream());
            byte[] buffer = new byte[8 * 1024];
            int length;
            int count = -1;
            while ((length = in.read(buffer)) != -1) {
                count += length;
                // Stop once cancelled or after about 2 MB have been read
                if (cancelled || count >= 2 * 1024 * 1024) {
                    Logger2.info(cancelled ? "preloaded cancel：" + index + " data：" + count + " Byte" : "preloaded success：" + index + " data：" + count + " Byte");
                    break;
                }
            }
        } catch (Exception e) {
            Logger2.info("preloaded error：" + index + " info：" + e.getMessage());
            failedUrls.add(url);
        } finally {
            if (null != conn) {
                conn.disconnect();
            }
            Logger2.info("preloaded over: " + index);
        }
    }

    public final void execute(ExecutorService executorService) {
        // A second call while the task is still pending or running returns, so it is never queued
        // twice.
        if (started) return;
        this.started = true;
        executorService.submit(this);
    }

    @Override
    public final void run() {
        // Checked before connecting, so a cancel between submit and run skips the download
        // entirely.
        if (!cancelled && !failedUrls.contains(url)) {
            Logger2.info("start preloaded：" + index);
            HttpURLConnection conn = null;
            try {
                String u = urlResolver.resolve(url, true);
                URL url = new URL(u);
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                // Lets an installed ResponseCache keep the response, since the bytes read here are
                // discarded.
                conn.setUseCaches(true);
                InputStream in = new BufferedInputStream(conn.getInputStream());
                byte[] buffer = new byte[8 * 1024];
                int length;
                int count = -1;
                while ((length = in.read(buffer)) != -1) {
                    count += length;
                    // Stop once cancelled or after about 2 MB have been read
                    if (cancelled || count >= 2 * 1024 * 1024) {
                        Logger2.info(cancelled ? "preloaded cancel：" + index + " data：" + count + " Byte" : "preloaded success：" + index + " data：" + count + " Byte");
                        break;
                    }
                }
            } catch (Exception e) {
                Logger2.info("preloaded error：" + index + " info：" + e.getMessage());
                // The local URL is scoped to the try block, so this records the original field
                // string, matching the contains checks.
                failedUrls.add(url);
            } finally {
                if (null != conn) {
                    conn.disconnect();
                }
                Logger2.info("preloaded over: " + index);
            }
        }
        // Reset after every run, including skipped or failed ones, so execute can submit this task
        // again.
        this.started = false;
        this.cancelled = false;
    }
}
